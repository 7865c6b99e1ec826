// Stand-in for Google Mobile Ads LoadAdError: not the real SDK.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** What a stand-in load reports when MobileAds.failLoads is set. */
    public static LoadAdError noFill() {
        return new LoadAdError("No fill (stand-in)");
    }
}
