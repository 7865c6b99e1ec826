/*
 * Waits until the view tree has been laid out and then updates the monitoring points for one
 * reading. It runs the trimmed variant for kind 0 and the padded one for any other kind.
 */
package com.solrevia.airquality.ui;

import android.view.ViewTreeObserver;

import com.solrevia.airquality.beans.AirQualityBean;

public final class GlobalLayoutHandler implements 
	ViewTreeObserver.OnGlobalLayoutListener 
{
	public final int kind;
	public final AirQualityCurrentFragment fragment;
	public final AirQualityBean bean;

	public GlobalLayoutHandler(AirQualityCurrentFragment fragment, AirQualityBean bean, int kind) {
		super();
		this.kind = kind;
		this.fragment = fragment;
		this.bean = bean;
	}

	@Override
	public final void onGlobalLayout() {
		// Fires on every global layout for as long as the listener stays registered.
		switch (kind) { case 0:
			AirQualityCurrentFragment.updateMonitoringPointsTrimmed(fragment, bean);
		break; default:
			AirQualityCurrentFragment.updateMonitoringPointsPadded(fragment, bean);
		}
	}
}
