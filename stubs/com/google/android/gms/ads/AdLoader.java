// Stand-in for Google Mobile Ads AdLoader (native ads): not the real SDK. loadAd answers at once
// with a placeholder NativeAd, or onAdFailedToLoad when MobileAds.failLoads is set.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        if (MobileAds.failLoads) {
            if (builder.adListener != null) builder.adListener.onAdFailedToLoad(LoadAdError.noFill());
            return;
        }
        if (builder.nativeListener != null) builder.nativeListener.onNativeAdLoaded(new NativeAd(builder.adUnitId));
        if (builder.adListener != null) builder.adListener.onAdLoaded();
    }

    public static final class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;

        /**
         * The real builder uses the context to load ads; this one ignores it and keeps only the ad
         * unit ID.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
