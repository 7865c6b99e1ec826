// Stand-in for Google Mobile Ads FullScreenContentCallback: not the real SDK.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
