/*
 * Receives air-quality readings from a flow and applies each one to the screen that created the
 * collector.
 */
package com.solrevia.airquality.ui;

import android.app.Activity;
import android.view.View;

import com.solrevia.airquality.beans.AirQualityBean;
import com.solrevia.airquality.ui.setting.SettingActivity;

import java.util.List;

import app.alerts.AqiInterpolator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * kind 0 tints ImpotentNoisyActivity, any other kind feeds SettingActivity. target must match kind.
 */
public final class DataCollector implements FlowCollector
{
	public final int kind;
	public final Object target;

	public DataCollector(Object self, int kind){
		super();
		this.target = self;
		this.kind = kind;
	}

	@Override
	public final Object emit(Object value, Continuation continuation)
	{
		// Both branches cast to AirQualityBean, so any other emitted type throws
		// ClassCastException; the kind split happens in handleAirQuality. emit never suspends and
		// always returns Unit.
		switch (kind) {
			case 0:{
				return handleAirQuality((AirQualityBean) value);
			}
			default:{
				return handleAirQuality((AirQualityBean) value);
			}
		}
	}

	public final Unit handleAirQuality(AirQualityBean airQualityBean) {
		Unit result = Unit.INSTANCE;
		// A null reading leaves the kind-0 background unchanged, but it is passed on as is to
		// onAirQualityNow.
		switch (kind) { case 0:
			if (airQualityBean != null) {
				Activity activity = (ImpotentNoisyActivity) target;
				View decorView = activity.getWindow().getDecorView();
				// The whole window background takes the colour that AqiInterpolator maps from the
				// reading's AQI.
				decorView.setBackgroundColor(AqiInterpolator.getAqiColor(activity, airQualityBean.getAqi()));
			}
		break; default:
			SettingActivity self = (SettingActivity) target;
			self.onAirQualityNow(airQualityBean);
		}
		return result;
	}
}
