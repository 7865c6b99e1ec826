package com.solrevia.airquality;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.work.Configuration;

import com.google.android.gms.ads.MobileAds;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import config.AppConfig;

import network.NetworkConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.alerts.ForecastPrefs;

import java.util.Map;

@StabilityInferred(parameters = 0)
public final class MyApplication extends Application implements Configuration.Provider {
    public final Lazy settingsLazy = LazyKt.lazy(() -> new ForecastPrefs(this));
    public final Lazy adsLazy = LazyKt.lazy(MBridgeSDKFactory::getMBridgeSDK);


    @Override
    public final void onCreate() {
        super.onCreate();
        Integer nightMode = null;
        ForecastPrefs preferencesHolder = (ForecastPrefs) this.settingsLazy.getValue();
        SharedPreferences preferences = preferencesHolder.getPreferences();
        Context context = preferencesHolder.context;
        // The stored night mode is kept as a string. A missing key or a null value leaves nightMode
        // null, and a string that is not an integer makes parseInt throw here.
        if (preferences.contains(context.getString(R.string.key_night_mode))) {
            String storedMode = preferencesHolder.getPreferences().getString(context.getString(R.string.key_night_mode), "-1");
            if (storedMode != null) {
                nightMode = Integer.parseInt(storedMode);
            }
        }
        // AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM (-1) is used when no mode is stored.
        AppCompatDelegate.setDefaultNightMode(nightMode != null ? nightMode.intValue() : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        // Forces creation of the lazily held ad SDK object.
        this.adsLazy.getValue();

        ForecastPrefs prefs = (ForecastPrefs) this.settingsLazy.getValue();
        boolean isChina = AppConfig.instance.getIsChina();
        // When the key is absent, the flag defaults to the isChina setting. The block below runs
        // only when the flag is false.
        boolean needShowPrivacy = prefs.sharedPreferences.getBoolean(prefs.needShowPrivacyKey, isChina);
        if (!needShowPrivacy) {
            new NetworkConfig();
            this.adsLazy.getValue();
        }

        initMtg();
    }

    /**
     * Starts Google Mobile Ads, then MBridge with the app id and key of a fresh NetworkConfig.
     */
    public void initMtg() {
        NetworkConfig config = new NetworkConfig();
        String appId = config.appId;
        String appKey = config.appKey;
        MobileAds.initialize(this);

        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        Map<String, String> configuration = sdk.getMBConfigurationMap(appId, appKey);
        sdk.init(configuration, (Context) this);
    }

    /** WorkManager starts on demand with its default configuration. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
