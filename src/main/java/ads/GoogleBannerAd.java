package ads;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import adapi.AdLoader;

import kotlin.jvm.functions.Function0;

import tracking.AdCloseLimiter;

public final class GoogleBannerAd implements AdLoader {
    public final String adUnitId;
    public ViewGroup container;
    public final AdListenerAdapter listener;
    public AdCloseLimiter manager;
    public Function0 onFailure;

    public GoogleBannerAd(String posId) {
        this.adUnitId = posId;
        this.listener = new AdListenerAdapter(this, 0);
    }

    @Override
    public final void load(ViewGroup viewGroup, Activity activity, Function0 callback) {
        // The callback and container are stored first, so the listener can reach them once the ad
        // reports back.
        this.onFailure = callback;
        this.container = viewGroup;
        AdView adView = new AdView(activity);
        // Created only once, then reused across later loads.
        if (this.manager == null) {
            this.manager = new AdCloseLimiter(activity);
        }
        // An ad view left by an earlier load is destroyed, then the container is emptied so the new
        // ad view is its only child.
        if (viewGroup.getChildAt(0) instanceof AdView) {
            ((AdView) viewGroup.getChildAt(0)).destroy();
        }
        viewGroup.removeAllViews();
        viewGroup.addView(adView);
        adView.setAdUnitId(adUnitId);
        // Container width in px converted to dp with rounding. For example, 1080 px at density 3.0
        // gives 360 dp. The managers load after layout, so the width is measured.
        int widthDp = (int) (((float) viewGroup.getWidth()) / Resources.getSystem().getDisplayMetrics().density + 0.5f);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp);
        adView.setAdSize(adSize);
        StringBuilder sb = new StringBuilder("adview width:");
        AdSize viewSize = adView.getAdSize();
        sb.append(viewSize != null ? Integer.valueOf(viewSize.getWidth()) : null);
        System.out.println(sb.toString());
        // The listener is attached before load so that failure and close events reach the adapter.
        adView.setAdListener(this.listener);
        AdCloseLimiter limiter = this.manager;
        // A request is sent only when the unit is not limited. Otherwise the view stays in the
        // container without loading. The extras ask for a banner collapsible at the bottom.
        if (limiter != null && !limiter.isLimited(adUnitId)) {
            Bundle bundle = new Bundle();
            bundle.putString("collapsible", "bottom");
            adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build());
        }
    }
}
