package ads;

import android.app.Activity;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.bj;
import com.google.android.gms.internal.ads.bm;

import dynamite.AdClients;
import dynamite.EmptyLoader;
import dynamite.FallbackLoader;
import dynamite.ListenerBridge;
import dynamite.LoaderBuilder;
import dynamite.LoaderBuilderTask;
import dynamite.LoaderFactory;
import dynamite.LoaderService;

import adapi.AdLoader;

import admob.AdRequest;
import admob.NativeLoader;

import functions.Callback;

import request.RequestBuilder;

import tracking.TransitionDaoImpl;

public final class GoogleNativeAd implements AdLoader {
    public final String adUnitId;
    public final AdListenerAdapter listener;
    public TransitionDaoImpl manager;
    public Callback onLoaded;

    public GoogleNativeAd(String posId) {
        this.adUnitId = posId;
        this.listener = new AdListenerAdapter(this, 1);
    }

    @Override
    public final void load(ViewGroup viewGroup, Activity activity, Callback callback) {
        // Unlike the banner, a new manager is created on every load and replaces any earlier one.
        this.manager = new TransitionDaoImpl(activity);
        this.onLoaded = callback;
        TemplateType templateType = TemplateType.OTHER_TEMPLATE;
        NativeAdRenderer renderer = new NativeAdRenderer(activity);
        LoaderFactory loaderFactory = AdClients.instance.loaderFactory;
        bm bmVar = new bm();
        String adUnitId = this.adUnitId;
        LoaderBuilder loaderBuilder = (LoaderBuilder) new LoaderBuilderTask(loaderFactory, activity, adUnitId, bmVar).create(activity, false);
        androidx.privacysandbox.ads.adservices.java.internal.a_2 nativeListener = new androidx.privacysandbox.ads.adservices.java.internal.a_2(4,
                viewGroup, renderer);
        // Registration failures are logged, not rethrown, so the load continues without that
        // listener.
        try {
            loaderBuilder.addNativeListener(new bj(nativeListener, 1));
        } catch (RemoteException e10) {
            at.h("Failed to add google native ad listener", e10);
        }
        ListenerBridge listenerBridge = new ListenerBridge(this.listener);
        try {
            // A failure here is likewise only logged, and loading goes ahead.
            loaderBuilder.setAdListener(listenerBridge);
        } catch (RemoteException e11) {
            at.h("Failed to set AdListener.", e11);
        }
        NativeLoader nativeLoader;
        try {
            LoaderService loaderService = loaderBuilder.build();
            nativeLoader = new NativeLoader(activity, loaderService);
        } catch (RemoteException e12) {
            at.e("Failed to build AdLoader.", e12);
            EmptyLoader emptyLoader = new EmptyLoader();
            FallbackLoader fallbackLoader = new FallbackLoader(emptyLoader);
            nativeLoader = new NativeLoader(activity, fallbackLoader);
        }
        TransitionDaoImpl transitionDaoImpl = this.manager;
        // The manager was just created, so only isLimited can stop the request. Unlike the banner,
        // the request carries no extras.
        if (transitionDaoImpl != null && !transitionDaoImpl.isLimited(adUnitId)) {
            nativeLoader.load(new AdRequest(new RequestBuilder(6)));
        }
    }
}
