/*
 * Shows a single layout and, while the activity lives, runs a TemperatureCollector coroutine bound
 * to it.
 */
package com.solrevia.airquality.ui;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LifecycleOwnerKt;

import com.solrevia.airquality.R;
import com.zenvirex.baselib.baseui.BaseActivity;
import com.zenvirex.baselib.baseui.BaseViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@StabilityInferred(parameters = 1)
public final class ImpotentNoisyActivity extends BaseActivity<BaseViewModel> {
  public static final int $stable = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_impotent_noisy);
    // The coroutine runs in the lifecycle scope, so it is cancelled when the activity is
    // destroyed. It starts after setContentView, so the views already exist when it runs.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TemperatureCollector(this));
  }
}
