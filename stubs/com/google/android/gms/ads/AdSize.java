// Stand-in for Google Mobile Ads AdSize: not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize INVALID = new AdSize(0);
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The real method also derives a height for the device; this keeps the width only.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return width <= 0 ? INVALID : new AdSize(width);
    }
}
