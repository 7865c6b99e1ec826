// Stand-in for the MBridge (Mintegral) SDK banner view: not the real SDK. load answers at once:
// a plain placeholder view and onLoadSuccessed, or onLoadFailed when MBridgeSDK.failLoads is set.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mbridge.msdk.MBridgeSDK;

public final class MBBannerView extends FrameLayout {
    private MBridgeIds ids;
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    /**
     * Ignored here, as is the refresh time below: no close button is shown and the banner never
     * reloads by itself.
     */
    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (MBridgeSDK.failLoads) {
            if (listener != null) listener.onLoadFailed(ids, "no fill (stand-in)");
            return;
        }
        removeAllViews();
        addView(new View(getContext()));
        if (listener != null) listener.onLoadSuccessed(ids);
    }

    public void release() {
        removeAllViews();
        listener = null;
    }
}
