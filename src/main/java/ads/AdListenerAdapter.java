/*
 * Routes load-failure and close events from Google Mobile Ads to the banner or native loader that
 * created this adapter. The loader passes itself as owner along with a kind, and each callback
 * casts owner by that kind, so kind 0 must come with a GoogleBannerAd and any other kind with a
 * GoogleNativeAd. Failures are logged and passed to the owner's onFailure callback, and closes are
 * recorded on the owner's AdCloseLimiter.
 */
package ads;

import android.view.ViewGroup;

import adapi.AdLoader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.functions.Function0;

import tracking.AdCloseLimiter;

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
        switch (kind) {
            case 0:
                System.out.println("google banner:" + error.getMessage());
                // A failed load invokes onFailure. A null callback is skipped.
                Function0 bannerOnFailure = ((GoogleBannerAd) owner).onFailure;
                if (bannerOnFailure != null) {
                    bannerOnFailure.invoke();
                    return;
                }
                return;
            default:
                System.out.println("google native:" + error.getMessage());
                Function0 nativeOnFailure = ((GoogleNativeAd) owner).onFailure;
                if (nativeOnFailure != null) {
                    nativeOnFailure.invoke();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 0:
                GoogleBannerAd googleBannerAd = (GoogleBannerAd) owner;
                AdCloseLimiter bannerLimiter = googleBannerAd.manager;
                String adUnitId = googleBannerAd.adUnitId;
                // The limit is checked before this close is recorded, so the banner is cleared
                // only when earlier closes have already reached the limit. The ad view is removed
                // from the container but not destroyed.
                if (bannerLimiter != null && bannerLimiter.isLimited(adUnitId)) {
                    ViewGroup container = googleBannerAd.container;
                    if (container != null) {
                        container.removeAllViews();
                    }
                }
                // The close is recorded whether or not the container was cleared.
                if (bannerLimiter != null) {
                    bannerLimiter.record(adUnitId);
                    return;
                }
                return;
            default:
                GoogleNativeAd googleNativeAd = (GoogleNativeAd) owner;
                AdCloseLimiter nativeLimiter = googleNativeAd.manager;
                if (nativeLimiter != null) {
                    nativeLimiter.record(googleNativeAd.adUnitId);
                    return;
                }
                return;
        }
    }
}
