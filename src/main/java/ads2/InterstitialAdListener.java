/*
 * Turns interstitial load results into two callbacks. A successful load runs onSuccess; a failed
 * load prints the error and runs onFailure if it is set. The show, click and close events only
 * check their arguments.
 */
package ads2;


import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class InterstitialAdListener implements InterstitialListener {
    public final Function0 onSuccess;
    public final Function0 onFailure;

    /**
     * Argument order is success, then failure; InterstitialAd.load passes its second callback
     * first.
     */
    public InterstitialAdListener(Function0 onSuccess, Function0 onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void onInterstitialLoadSuccess(MBridgeIds ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        // Runs as soon as the load succeeds, which leaves it to the caller to decide when to call
        // show.
        onSuccess.invoke();
    }

    @Override
    public final void onInterstitialLoadFail(MBridgeIds ids, String errorMsg) {
        System.out.println("mintegral interstitial:" + errorMsg);
        Function0 callback = this.onFailure;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public final void onInterstitialAdClick(MBridgeIds ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
    }

    @Override
    public final void onInterstitialShowSuccess(MBridgeIds ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
    }

    /**
     * A failed show runs neither callback.
     */
    @Override
    public final void onInterstitialShowFail(MBridgeIds ids, String errorMsg) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
    }

    @Override
    public final void onInterstitialClosed(MBridgeIds ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
    }
}
