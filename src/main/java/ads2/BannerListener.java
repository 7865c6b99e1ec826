/*
 * Receives the banner view's events for one BannerAd. Only a failed load does any work: it prints
 * the message and runs the owner's current callback. Success, impression, click and the other
 * events only check that their ids are non-null.
 */
package ads2;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBridgeIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class BannerListener implements BannerAdListener {
    /**
     * The owner's callback is read when the event arrives, so a failure reports to the callback of
     * the most recent load.
     */
    public final BannerAd owner;

    public BannerListener(BannerAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadSuccessed(MBridgeIds ids) {
        // A successful load does not run the callback, so the caller hears only about failures.
        Intrinsics.checkNotNullParameter(ids, "ids");
    }

    @Override
    public final void onLoadFailed(MBridgeIds ids, String msg) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        Intrinsics.checkNotNullParameter(msg, "msg");
        System.out.println("mintegral banner:" + msg);
        Function0 callback = owner.callback;
        if (callback != null)
            callback.invoke();
    }

    @Override
    public final void onLogImpression(MBridgeIds ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
    }

    @Override
    public final void onClick(MBridgeIds ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
    }

    @Override
    public final void onLeaveApp(MBridgeIds ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
    }

    @Override
    public final void showFullScreen(MBridgeIds ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
    }

    @Override
    public final void closeFullScreen(MBridgeIds ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
    }

    @Override
    public final void onCloseBanner(MBridgeIds ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
    }
}
