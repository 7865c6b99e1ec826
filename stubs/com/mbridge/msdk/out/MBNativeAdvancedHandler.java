// Stand-in for the MBridge (Mintegral) SDK native ad: not the real SDK. load answers at once:
// a plain placeholder view in getAdViewGroup() and onLoadSuccessed, or onLoadFailed when
// MBridgeSDK.failLoads is set.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.MBridgeSDK;

import org.json.JSONObject;

public final class MBNativeAdvancedHandler {
    private final MBridgeIds ids;
    private final FrameLayout adView;
    private NativeAdvancedAdListener listener;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
        this.adView = new FrameLayout(activity);
    }

    public void setNativeViewSize(int width, int height) {
        adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    /**
     * This and the three setters below do nothing here; the real handler applies close-button,
     * mute, autoplay and style settings to the ad it shows.
     */
    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int state) {
    }

    public void setViewElementStyle(JSONObject style) {
    }

    public ViewGroup getAdViewGroup() {
        return adView;
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener == null) return;
        if (MBridgeSDK.failLoads) {
            listener.onLoadFailed(ids, "no fill (stand-in)");
            return;
        }
        adView.removeAllViews();
        adView.addView(new View(adView.getContext()));
        listener.onLoadSuccessed(ids);
    }

    public void release() {
        adView.removeAllViews();
        listener = null;
    }
}
