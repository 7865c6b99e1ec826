// Stand-in for the MBridge (Mintegral) SDK: not the real SDK; the placeholder banner takes its
// container's size, so the requested one is not kept.
package com.mbridge.msdk.out;

public final class BannerSize {
    public BannerSize(int type, int width, int height) {
    }
}
