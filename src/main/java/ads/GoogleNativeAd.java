/*
 * Loads one native ad through the Google Mobile Ads loader and shows it in a NativeAdRenderer
 * placed in the given container. Each load call replaces the limiter and the failure callback. The
 * listener made at construction reports failures to onFailure and records closes by adUnitId.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;

import adapi.AdLoader;

import kotlin.jvm.functions.Function0;

import tracking.AdCloseLimiter;

public final class GoogleNativeAd implements AdLoader {
    public final String adUnitId;
    public final AdListenerAdapter listener;
    public AdCloseLimiter manager;
    public Function0 onFailure;

    public GoogleNativeAd(String posId) {
        this.adUnitId = posId;
        this.listener = new AdListenerAdapter(this, 1);
    }

    @Override
    public final void load(ViewGroup viewGroup, Activity activity, Function0 callback) {
        // A new limiter is created on every load call, so the limit check below always has one to
        // ask.
        this.manager = new AdCloseLimiter(activity);
        this.onFailure = callback;
        NativeAdRenderer renderer = new NativeAdRenderer(activity);
        com.google.android.gms.ads.AdLoader nativeLoader = new com.google.android.gms.ads.AdLoader.Builder(activity, adUnitId)
                .forNativeAd(nativeAd -> {
                    // Clearing first ensures the container holds only this ad view. It also detaches
                    // the view if it was already in this container.
                    viewGroup.removeAllViews();
                    viewGroup.addView(renderer);
                    renderer.setNativeAd(nativeAd);
                })
                .withAdListener(this.listener)
                .build();
        AdCloseLimiter limiter = this.manager;
        // A unit the limiter reports as limited sends no request, so neither onFailure nor the
        // renderer is called.
        if (limiter != null && !limiter.isLimited(adUnitId)) {
            nativeLoader.loadAd(new AdRequest.Builder().build());
        }
    }
}
