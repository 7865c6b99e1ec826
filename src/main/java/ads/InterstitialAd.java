package ads;

import android.app.Activity;

import adapi.InterstitialAdapter;

import interstitial.LoadedInterstitial;

import tracking.TransitionDaoImpl;

public final class InterstitialAd implements InterstitialAdapter {
    public final String adUnitId;
    public final DismissTask listener;
    public LoadedInterstitial interstitial;
    public TransitionDaoImpl manager;

    public InterstitialAd(String posId) {
        this.adUnitId = posId;
        // Kind 0 makes each dismissal record this ad unit on the manager, when one is set.
        this.listener = new DismissTask(this, 0);
    }

    @Override
    public final void show(Activity activity) {
        // Does nothing until an interstitial has been stored in this field.
        LoadedInterstitial loaded = this.interstitial;
        if (loaded != null) {
            loaded.show(activity);
        }
    }
}
