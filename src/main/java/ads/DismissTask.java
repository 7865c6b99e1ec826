package ads;

import com.google.android.gms.ads.FullScreenContentCallback;

import tracking.AdCloseLimiter;

/**
 * Kind 0 expects an InterstitialAd target. Any other kind expects an AdCloseLimiter and records
 * its parentKey on its parent.
 */
public final class DismissTask extends FullScreenContentCallback {
    // 0: interstitial ad, otherwise a limiter forwarding to its parent.
    public final int kind;
    public final Object target;

    public DismissTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0:
                InterstitialAd interstitialAd = (InterstitialAd) target;
                AdCloseLimiter limiter = interstitialAd.manager;
                if (limiter != null) {
                    limiter.record(interstitialAd.adUnitId);
                    return;
                }
                return;
            default:
                AdCloseLimiter forwarder = (AdCloseLimiter) target;
                AdCloseLimiter parent = forwarder.parent;
                // Nothing is recorded when the limiter has no parent.
                if (parent != null) {
                    parent.record(forwarder.parentKey);
                    return;
                }
                return;
        }
    }
}
