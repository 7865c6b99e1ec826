package ads;

import com.google.android.gms.ads.FullScreenContentCallback;

import tracking.TransitionDaoImpl;

/**
 * Kind 0 expects an InterstitialAd target. Any other kind expects a TransitionDaoImpl and records
 * its parentKey on its parent.
 */
public final class DismissTask extends FullScreenContentCallback {
    // 0: interstitial ad, otherwise a tracker forwarding to its parent.
    public final int kind;
    public final Object target;

    public DismissTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                InterstitialAd interstitialAd = (InterstitialAd) obj;
                TransitionDaoImpl transitionDaoImpl = interstitialAd.manager;
                if (transitionDaoImpl != null) {
                    transitionDaoImpl.record(interstitialAd.adUnitId);
                    return;
                }
                return;
            default:
                TransitionDaoImpl tracker = (TransitionDaoImpl) obj;
                TransitionDaoImpl transitionDaoImpl2 = (TransitionDaoImpl) tracker.parent;
                // Nothing is recorded when the tracker has no parent.
                if (transitionDaoImpl2 != null) {
                    transitionDaoImpl2.record((String) tracker.parentKey);
                    return;
                }
                return;
        }
    }
}
