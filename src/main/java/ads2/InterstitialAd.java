/*
 * Loads and shows an interstitial ad. load builds a new handler from the placement id and unit id,
 * attaches an InterstitialAdListener, and preloads. show then calls show on whatever handler the
 * latest load created.
 */
package ads2;

import adapi.InterstitialAdapter;

import android.app.Activity;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.MBInterstitialHandler;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class InterstitialAd implements InterstitialAdapter {
    public final String posId;
    public final String unitId;
    /**
     * Null until load runs, so calling show before any load does nothing.
     */
    public MBInterstitialHandler handler;

    public InterstitialAd(String posId, String unitId) {
        Intrinsics.checkNotNullParameter(posId, "posId");
        Intrinsics.checkNotNullParameter(unitId, "unitId");
        this.posId = posId;
        this.unitId = unitId;
    }

    @Override
    public final void show(Activity activity) {
        MBInterstitialHandler mBInterstitialHandler = this.handler;
        if (mBInterstitialHandler != null) {
            mBInterstitialHandler.show();
        }
    }

    /**
     * callback runs on a failed load and callback2 on a successful one, because the listener's
     * constructor takes success first and failure second.
     */
    public final void load(Activity activity, Function0 callback, Function0 callback2) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        HashMap<String, Object> hashMap = new HashMap<>();
        String string = MBridgeConstans.PLACEMENT_ID;
        Intrinsics.checkNotNullExpressionValue(string, "PLACEMENT_ID");
        hashMap.put(string, this.posId);
        hashMap.put("unit_id", this.unitId);
        // Each load replaces the handler, so show always uses the one from the most recent load.
        this.handler = new MBInterstitialHandler(activity, hashMap);
        MBInterstitialHandler mBInterstitialHandler = this.handler;
        if (mBInterstitialHandler != null) {
            mBInterstitialHandler.setInterstitialListener(new InterstitialAdListener(callback2, callback));
        }
        MBInterstitialHandler mBInterstitialHandler2 = this.handler;
        if (mBInterstitialHandler2 != null) {
            mBInterstitialHandler2.preload();
        }
    }
}
