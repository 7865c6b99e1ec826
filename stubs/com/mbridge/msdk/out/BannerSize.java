// Stand-in for the MBridge (Mintegral) SDK: not the real SDK.
package com.mbridge.msdk.out;

public final class BannerSize {
    public final int type;
    public final int width;
    public final int height;

    public BannerSize(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }
}
