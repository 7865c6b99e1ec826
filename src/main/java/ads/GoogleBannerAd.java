package ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.tw0;
import com.google.android.gms.internal.ads.xs;

import adapi.AdLoader;

import admob.AdRequest;
import admob.AdSize;
import admob.AdView;
import admob.BaseAdView;

import functions.Callback;

import request.RequestBuilder;

import tracking.TransitionDaoImpl;

public final class GoogleBannerAd implements AdLoader {
    public final String adUnitId;
    public ViewGroup container;
    public final AdListenerAdapter listener;
    public TransitionDaoImpl manager;
    public Callback onLoaded;

    public GoogleBannerAd(String posId) {
        this.adUnitId = posId;
        this.listener = new AdListenerAdapter(this, 0);
    }

    @Override
    public final void load(ViewGroup viewGroup, Activity activity, Callback callback) {
        Context context = activity;
        // The callback and container are stored first, so the listener can reach them once the ad
        // reports back.
        this.onLoaded = callback;
        this.container = viewGroup;
        BaseAdView adView = new AdView(activity);
        // Created only once, then reused across later loads.
        if (this.manager == null) {
            this.manager = new TransitionDaoImpl(activity);
        }
        // The container is emptied so the new ad view is its only child.
        viewGroup.removeAllViews();
        viewGroup.addView(adView);
        String adUnitId = this.adUnitId;
        adView.setAdUnitId(adUnitId);
        // Container width in px converted to dp with rounding. For example, 1080 px at density 3.0
        // gives 360 dp. A container not yet laid out gives 0.
        int widthDp = (int) (((float) viewGroup.getWidth()) / Resources.getSystem().getDisplayMetrics().density + 0.5f);
        AdSize standardSize = AdSize.STANDARD;
        tw0 adsConfig = xs.b;
        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : context)
                .getResources();
        DisplayMetrics displayMetrics;
        int screenHeightDp;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            // -1 marks an unknown screen height and leads to AdSize.INVALID.
            screenHeightDp = -1;
        }
        AdSize adSize;
        if (screenHeightDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Height is capped at 15% of the screen and 90dp, and is at least 50dp.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f));
            int height;
            if (widthDp > 655) {
                height = Math.round(widthDp / 728.0f * 90.0f);
            } else if (widthDp > 632) {
                height = 81;
            } else if (widthDp > 526) {
                height = Math.round(widthDp / 468.0f * 60.0f);
            } else if (widthDp > 432) {
                height = 68;
            } else {
                // For example, 360 dp wide gives round(360 / 320 * 50) = 56. On an 800 dp screen
                // the cap is min(90, 120) = 90, so the height stays 56.
                height = Math.round(widthDp / 320.0f * 50.0f);
            }
            adSize = new AdSize(widthDp, Math.max(Math.min(height, maxHeight), 50));
        }
        adSize.adaptive = true;
        adView.setAdSize(adSize);
        StringBuilder sb = new StringBuilder("adview width:");
        AdSize adSize2 = adView.getAdSize();
        sb.append(adSize2 != null ? Integer.valueOf(adSize2.width) : null);
        System.out.println(sb.toString());
        // The listener is attached before load so that failure and close events reach the adapter.
        adView.setAdListener(this.listener);
        TransitionDaoImpl transitionDaoImpl = this.manager;
        // A request is sent only when the unit is not limited. Otherwise the view stays in the
        // container without loading. The extras ask for a banner collapsible at the bottom.
        if (transitionDaoImpl != null && !transitionDaoImpl.isLimited(adUnitId)) {
            Bundle bundle = new Bundle();
            bundle.putString("collapsible", "bottom");
            RequestBuilder builder = new RequestBuilder(6);
            builder.putExtras(bundle);
            adView.load(new AdRequest(builder));
        }
    }
}
