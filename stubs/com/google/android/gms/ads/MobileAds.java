// Stand-in for Google Mobile Ads (com.google.android.gms.ads): not the real SDK. It serves no ads;
// every load answers at once through the app's own listener.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /** Stand-in switch, not SDK API: a test sets it to make every load fail. */
    public static boolean failLoads = false;
    /** Stand-in record, not SDK API: set once initialize has run. */
    public static boolean initialized = false;

    private MobileAds() {
    }

    /**
     * The real call initializes the SDK; this ignores the context and only sets the flag.
     */
    public static void initialize(Context context) {
        initialized = true;
    }
}
