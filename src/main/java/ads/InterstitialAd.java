/*
 * Wraps one Google Mobile Ads interstitial for a single ad unit: load fetches the ad and stores it
 * in interstitial, and show displays whatever is stored. Each load is gated by an AdCloseLimiter,
 * which is created on the first load and kept afterward. The DismissTask built at construction is
 * attached to every loaded ad, so dismissals are recorded on that same limiter.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import adapi.InterstitialAdapter;

import kotlin.jvm.functions.Function0;

import tracking.AdCloseLimiter;

public final class InterstitialAd implements InterstitialAdapter {
    public final String adUnitId;
    public final DismissTask listener;
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitial;
    public AdCloseLimiter manager;

    public InterstitialAd(String posId) {
        this.adUnitId = posId;
        this.listener = new DismissTask(this, 0);
    }

    @Override
    public final void show(Activity activity) {
        // Calling show before a successful load, or after a failed one, does nothing because
        // interstitial is null.
        com.google.android.gms.ads.interstitial.InterstitialAd loaded = this.interstitial;
        if (loaded != null) {
            loaded.show(activity);
        }
    }

    /**
     * A limited unit answers as a failed load. A loaded ad gets the dismissal listener, so each
     * close is recorded. onFailure may be null.
     */
    @Override
    public final void load(Activity activity, Function0 onFailure, Function0 onSuccess) {
        if (this.manager == null) {
            this.manager = new AdCloseLimiter(activity);
        }
        if (this.manager.isLimited(this.adUnitId)) {
            if (onFailure != null) onFailure.invoke();
            return;
        }
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, this.adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        // The newest loaded ad replaces any earlier one, so show uses the latest.
                        interstitial = ad;
                        ad.setFullScreenContentCallback(listener);
                        onSuccess.invoke();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        System.out.println("google interstitial:" + error.getMessage());
                        // Clearing the stored ad keeps show from displaying an ad from an earlier
                        // load.
                        interstitial = null;
                        if (onFailure != null) onFailure.invoke();
                    }
                });
    }
}
