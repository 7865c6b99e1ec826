package ads;

import android.view.ViewGroup;

import adapi.AdLoader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.functions.Function0;

import tracking.TransitionDaoImpl;

/**
 * Kind 0 treats the owner as a GoogleBannerAd and any other kind as a GoogleNativeAd. An owner
 * that does not match its kind fails the cast.
 */
public final class AdListenerAdapter extends AdListener {
    public final AdLoader owner;
    // 0: banner ad, otherwise native ad.
    public final int kind;

    public AdListenerAdapter(AdLoader adLoader, int kind) {
        this.kind = kind;
        this.owner = adLoader;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        int kind = this.kind;
        AdLoader adLoader = this.owner;
        switch (kind) {
            case 0:
                System.out.println("google banner:" + error.getMessage());
                // A failed load still invokes onLoaded. A null callback is skipped.
                Function0 callback = ((GoogleBannerAd) adLoader).onLoaded;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            default:
                System.out.println("google native:" + error.getMessage());
                Function0 callback2 = ((GoogleNativeAd) adLoader).onLoaded;
                if (callback2 != null) {
                    callback2.invoke();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdClosed() {
        int kind = this.kind;
        AdLoader adLoader = this.owner;
        switch (kind) {
            case 0:
                GoogleBannerAd googleBannerAd = (GoogleBannerAd) adLoader;
                TransitionDaoImpl transitionDaoImpl = googleBannerAd.manager;
                String str = googleBannerAd.adUnitId;
                // isLimited is checked before record, so it sees the state from before this close.
                // The container is cleared only when the unit is limited.
                if (transitionDaoImpl != null && transitionDaoImpl.isLimited(str)) {
                    ViewGroup viewGroup = googleBannerAd.container;
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                    }
                }
                // Every close is recorded, whether or not the unit was limited.
                TransitionDaoImpl transitionDaoImpl2 = googleBannerAd.manager;
                if (transitionDaoImpl2 != null) {
                    transitionDaoImpl2.record(str);
                    return;
                }
                return;
            default:
                // Native closes only record the unit. No view is removed.
                GoogleNativeAd googleNativeAd = (GoogleNativeAd) adLoader;
                TransitionDaoImpl transitionDaoImpl3 = googleNativeAd.manager;
                if (transitionDaoImpl3 != null) {
                    transitionDaoImpl3.record(googleNativeAd.adUnitId);
                    return;
                }
                return;
        }
    }
}
