/*
 * Handles native ad events for one NativeAd. A failed load prints the message and runs the owner's
 * onFailure if it is set. A successful load empties the owner's container and adds the owner's ad
 * view. The other events do nothing.
 */
package ads2;

import android.view.ViewGroup;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class NativeAdListener implements NativeAdvancedAdListener {
    public final NativeAd owner;


    @Override
    public final void onLogImpression(MBridgeIds ids) {
    }


    @Override
    public final void closeFullScreen(MBridgeIds ids) {
    }


    @Override
    public final void onClick(MBridgeIds ids) {
    }

    @Override
    public final void onLoadFailed(MBridgeIds ids, String msg) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        Intrinsics.checkNotNullParameter(msg, "msg");
        System.out.println("mintegral native:" + msg);
        // Read when the event arrives, so this is the callback stored by the latest load.
        Function0 callback = owner.onFailure;
        if (callback != null) {
            callback.invoke();
        }
    }


    @Override
    public final void onLoadSuccessed(MBridgeIds ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        ViewGroup container = this.owner.container;
        if (container != null) {
            // The container is cleared first so that the ad view becomes its only child. A null
            // adView leaves the container empty.
            container.removeAllViews();
        }
        if (container != null && this.owner.adView != null) {
            container.addView(this.owner.adView);
        }
    }


    @Override
    public final void showFullScreen(MBridgeIds ids) {
    }


    @Override
    public final void onLeaveApp(MBridgeIds ids) {
    }


    @Override
    public final void onClose(MBridgeIds ids) {
    }

    public NativeAdListener(NativeAd owner) {
        this.owner = owner;
    }
}
