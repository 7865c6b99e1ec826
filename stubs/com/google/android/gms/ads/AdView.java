// Stand-in for Google Mobile Ads AdView: not the real SDK. loadAd answers at once: a plain
// placeholder view and onAdLoaded, or onAdFailedToLoad when MobileAds.failLoads is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The real AdView throws IllegalStateException when the ad size or unit ID is unset at loadAd;
     * this one loads without checking either.
     */
    public void loadAd(AdRequest request) {
        if (MobileAds.failLoads) {
            if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
            return;
        }
        removeAllViews();
        addView(new View(getContext()));
        if (adListener != null) adListener.onAdLoaded();
    }

    public void destroy() {
        removeAllViews();
    }
}
