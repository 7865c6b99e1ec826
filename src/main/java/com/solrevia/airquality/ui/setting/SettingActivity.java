/*
 * Hosts the settings screen: it wraps its base context so resources follow the language saved in
 * preferences, places a SettingFragment in the content container, and starts SettingCoroutine in
 * the lifecycle scope. onAirQualityNow tints the action bar and status bar with the color for the
 * given AQI, or blue-gray when no reading is given, and the home button acts as back.
 */
package com.solrevia.airquality.ui.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import app.alerts.AqiInterpolator;
import app.alerts.ForecastPrefs;
import app.permission.PreferencesHolder;

import com.solrevia.airquality.R;
import com.solrevia.airquality.beans.AirQualityBean;
import com.solrevia.airquality.ui.MainViewModel;
import com.solrevia.airquality.ui.UiHelpers;
import com.zenvirex.baselib.baseui.BaseActivity;

import java.util.Locale;

import tasks.SettingCoroutine;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@StabilityInferred(parameters = 0)
public final class SettingActivity extends BaseActivity<MainViewModel> {
    public static final int $stable = 8;
    /**
     * Built on first access, once the activity's context is attached; attachBaseContext cannot use
     * it and builds its own.
     */
    private final Lazy sharedPreferencesUtil = LazyKt.lazy(() -> new ForecastPrefs(this));

    // Applies the language stored in the settings: "0" selects Chinese, any other value English.
    @Override
    public void attachBaseContext(Context context) {
        Configuration config;
        Context newBaseContext;
        Locale locale;
        Intrinsics.checkNotNullParameter(context, "newBase");
        // Reads preferences through the incoming context because this activity has no base context
        // until super.attachBaseContext below.
        PreferencesHolder prefsHolder = new ForecastPrefs(context);
        SharedPreferences prefs = prefsHolder.getPreferences();
        String languageKey = prefsHolder.context.getString(R.string.key_lang);
        String langCode = prefs.getString(languageKey, null);
        if (langCode == null) {
            // No stored language keeps the device's default locale.
            locale = Locale.getDefault();
        } else {
            switch (langCode) {
                case "0":
                    locale = Locale.CHINA;
                    break;
                default:
                    locale = Locale.ENGLISH;
                    break;
            }
        }
        Intrinsics.checkNotNull(locale);
        Resources res = context.getResources();
        // Without resources there is no configuration to change, and the original context is
        // attached unchanged.
        if (res == null) {
            config = null;
        } else {
            config = res.getConfiguration();
        }
        if (config != null) {
            config.setLocale(locale);
        }
        // On API 24 and above, the locale list is also set, so the chosen locale is its only
        // entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && config != null) {
            LocaleList localeList = new LocaleList(locale);
            config.setLocales(localeList);
        }
        if (config == null) {
            newBaseContext = context;
        } else {
            // The new context's resources use the changed configuration, and the activity is built
            // on it.
            newBaseContext = context.createConfigurationContext(config);
        }
        super.attachBaseContext(newBaseContext);
    }

    public final ForecastPrefs getSharedPreferencesUtil() {
        return (ForecastPrefs) this.sharedPreferencesUtil.getValue();
    }

    public final void onAirQualityNow(AirQualityBean bean) {
        // In night mode the bar colors are left untouched.
        if (!UiHelpers.isNightMode(this)) {
            int color;
            if (bean != null) {
                ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setBackgroundDrawable(new ColorDrawable(AqiInterpolator.getAqiColor(this, bean.getAqi())));
                }
                // The same AQI color goes to both the action bar and the status bar.
                color = AqiInterpolator.getAqiColor(this, bean.getAqi());
            } else {
                ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorBlueGray)));
                }
                // A null bean falls back to blue-gray for both bars.
                color = ContextCompat.getColor(this, R.color.colorBlueGray);
            }
            getWindow().setStatusBarColor(color);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_app_global_com);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.content_container, new SettingFragment()).commit();
        // The coroutine runs in the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingCoroutine(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The up arrow enabled in onCreate reports android.R.id.home; it acts as back, and the
        // result from super is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
