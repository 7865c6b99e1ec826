// Stand-in for Google Mobile Ads LoadAdError: not the real SDK.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** What a stand-in load reports when MobileAds.failLoads is set. */
    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill (stand-in)");
    }
}
