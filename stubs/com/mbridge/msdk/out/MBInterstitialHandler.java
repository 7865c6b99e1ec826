// Stand-in for the MBridge (Mintegral) SDK interstitial: not the real SDK. preload answers at
// once; show reports the ad as closed straight away.
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.MBridgeSDK;

import java.util.HashMap;

public final class MBInterstitialHandler {
    private final MBridgeIds ids;
    private InterstitialListener listener;

    /**
     * Only the placement and unit IDs are read from params; the context and any other entries are
     * ignored.
     */
    public MBInterstitialHandler(Context context, HashMap<String, Object> params) {
        this.ids = new MBridgeIds((String) params.get(MBridgeConstans.PLACEMENT_ID), (String) params.get("unit_id"));
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        if (listener == null) return;
        if (MBridgeSDK.failLoads) listener.onInterstitialLoadFail(ids, "no fill (stand-in)");
        else listener.onInterstitialLoadSuccess(ids);
    }

    public void show() {
        if (listener == null) return;
        listener.onInterstitialShowSuccess(ids);
        listener.onInterstitialClosed(ids);
    }
}
