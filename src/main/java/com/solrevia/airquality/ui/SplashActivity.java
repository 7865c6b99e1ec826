/*
 * Decides at launch whether to ask for privacy consent or go straight to MainActivity. When no
 * flag is stored, it asks only if the China setting is true. The preferences helper is created
 * lazily on first use.
 */
package com.solrevia.airquality.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.splashscreen.SplashScreen;

import app.alerts.ForecastPrefs;

import com.solrevia.airquality.R;
import com.zenvirex.baselib.baseui.BaseActivity;
import com.zenvirex.baselib.commonui.PrivacyDialog;

import config.AppConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

@StabilityInferred(parameters = 0)
public final class SplashActivity extends BaseActivity<MainViewModel> {
  public static final int $stable = 8;

  private final Lazy sharedPreferencesUtil = LazyKt.lazy(() -> new ForecastPrefs(this));

  public final ForecastPrefs getSharedPreferencesUtil() {
    return (ForecastPrefs)this.sharedPreferencesUtil.getValue();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The splash screen is installed before super.onCreate, as that library requires.
    SplashScreen.Companion.installSplashScreen(this);
    super.onCreate(savedInstanceState);
    this.setCanShowLayout(false);
    ForecastPrefs sharedPreferencesUtil = this.getSharedPreferencesUtil();
    boolean isChina = AppConfig.instance.getIsChina();
    if (sharedPreferencesUtil.preferences.getBoolean(sharedPreferencesUtil.needShowPrivacyKey, isChina)) {
      String title = this.getString(R.string.app_dialog_title_privacy);
        String content = this.getString(R.string.baselib_app_content_privacy);
      String language = this.getResources().getConfiguration().locale.getLanguage();
      // A language containing zh picks air_quality_yinsi.html; any other language picks
      // air_quality_yinsi_en.html.
      String url = "https://repo.example/owner/base-lib/raw/master/app/src/main/assets/".concat(
      "air_quality_yinsi|language|.html".replace("|language|", language.contains("zh") ? "" : "_en"));
      ActionLambda confirmListener = new ActionLambda(this, 0);
        new PrivacyDialog(this, title, content, url, confirmListener).show();
        this.setCanShowLayout(true);
    } else {
      this.startActivity(new Intent(this, MainActivity.class));
      // Finishing removes the splash from the back stack, so Back from MainActivity does not
      // return here.
      this.finish();
    }

  }
}
