package com.solrevia.airquality;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.compose.runtime.internal.StabilityInferred;

import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.bm;
import com.google.android.gms.internal.ads.ff;
import com.google.android.gms.internal.ads.jf;
import com.google.android.gms.internal.ads.jg;
import com.google.android.gms.internal.ads.vs;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import config.AdsFactory;
import config.AppConfig;
import config.SharedPrefsFactory;

import app.ads.dynamite.c1_2;
import app.ads.dynamite.h2_2;
import app.ads.dynamite.i2_2;
import app.ads.dynamite.j2_2;
import app.ads.dynamite.r_2;

import network.NetworkConfig;

import l6.e_2;
import l6.j_2;

import app.alerts.ForecastPrefs;

import java.util.Map;

@StabilityInferred(parameters = 0)
public final class MyApplication extends Application {
    public final j_2 settingsLazy = e_2.n(new SharedPrefsFactory(this, 0));
    public final j_2 adsLazy = e_2.n(AdsFactory.instance);


    @Override
    public final void onCreate() {
        super.onCreate();
        Integer num = null;
        ForecastPrefs preferencesHolder = (ForecastPrefs) this.settingsLazy.getValue();
        SharedPreferences preferences = preferencesHolder.getPreferences();
        Context context = preferencesHolder.context;
        // The stored night mode is kept as a string. A missing key or a null value leaves num
        // null, and a string that is not an integer makes parseInt throw here.
        if (preferences.contains(context.getString(2131886089))) {
            String string = preferencesHolder.getPreferences().getString(context.getString(2131886089), "-1");
            if (string != null) {
                num = Integer.parseInt(string);
            }
        }
        // -1 is AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, used when no mode is stored.
        AppCompatDelegate.setDefaultNightMode(num != null ? num.intValue() : -1);

        // Forces creation of the lazily held ad SDK object.
        this.adsLazy.getValue();

        ForecastPrefs prefs = (ForecastPrefs) this.settingsLazy.getValue();
        boolean isChina = AppConfig.instance.getIsChina();
        // When the key is absent, the flag defaults to the isChina setting. The block below runs
        // only when the flag is false.
        boolean getCanShowPrivacy = prefs.sharedPreferences.getBoolean(prefs.needShowPrivacyKey, isChina);
        if (!getCanShowPrivacy) {
            new NetworkConfig();
            this.adsLazy.getValue();
        }

        initMtg();
    }

    /**
     * Only the first caller that finds neither b nor c set goes on to start
     * mobileAdsSettingManager, because the check and the set of b happen together under lock a.
     * The MBridge init at the end runs on every call.
     */
    private void initMtg() {
        NetworkConfig config = new NetworkConfig();
        String appId = config.appId;
        String appKey = config.appKey;
        j2_2 mobileAdsSettingManager = j2_2.d();
        Object obj;
        obj = mobileAdsSettingManager.a;
        boolean alreadyStarted;
        synchronized (obj) {
            alreadyStarted = mobileAdsSettingManager.b || mobileAdsSettingManager.c;
            if (!alreadyStarted) {
                mobileAdsSettingManager.b = true;
            }
        }
        if (!alreadyStarted) {
            synchronized (mobileAdsSettingManager.d) {
                try {
                    // A RemoteException from these calls is caught, so the rest of the start
                    // sequence still runs.
                    mobileAdsSettingManager.c(this);
                    ((c1_2) mobileAdsSettingManager.f).c1(new i2_2(mobileAdsSettingManager));
                    ((c1_2) mobileAdsSettingManager.f).m2(new bm());
                } catch (RemoteException e) {
                    at.h("MobileAdsSettingManager initialization failed", e);
                }

                jf.a(this);
                // Background initialization only when both the feature and the flag allow it.
                boolean initOnBgThread = false;
                // The bg-thread path needs both jg.a.k() and flag w9. Otherwise jg.b.k() with w9
                // selects vs.b, and every other case calls f(this) on the calling thread.
                if ((Boolean) jg.a.k()) {
                    ff flag = jf.w9;
                    initOnBgThread = (Boolean) r_2.d.c.a(flag);
                }
                if (initOnBgThread) {
                    at.b("Initializing on bg thread");
                    vs.a.execute(new h2_2(mobileAdsSettingManager, this, 0));
                } else if ((Boolean) jg.b.k()) {
                    ff flag2 = jf.w9;
                    final boolean initOnBgThread2 = (Boolean) r_2.d.c.a(flag2);
                    if (initOnBgThread2) {
                        vs.b.execute(new h2_2(mobileAdsSettingManager, this, 1));
                    } else {
                        at.b("Initializing on calling thread");
                        mobileAdsSettingManager.f(this);
                    }
                } else {
                    at.b("Initializing on calling thread");
                    mobileAdsSettingManager.f(this);
                }
            }
        }

        // This runs even when the manager start above was skipped, using the appId and appKey read
        // from a fresh NetworkConfig.
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        Map<String, String> map = sdk.getMBConfigurationMap(appId, appKey);
        sdk.init(map, (Context) this);
    }
}
