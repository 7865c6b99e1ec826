/*
 * View binding for the current-air-quality page. It inflates the layout, attaches it if asked, and
 * caches the content area, ad container, permission notice and the three reading TextViews as
 * fields. The root must be a ConstraintLayout for the cast to succeed. An id absent from the
 * layout yields a null field.
 */
package com.solrevia.airquality.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrevia.airquality.R;

/** View binding of R.layout.fragment_air_quality_current. */
public final class FragmentAirQualityCurrentBinding {
  public final ConstraintLayout root;
  public final LinearLayout contentView;
  public final FrameLayout adViewContent;
  public final TextView noLocationPermission;
  public final TextView textAQI;
  public final TextView textMajorPollutant;
  public final TextView textMonitoringPoints;

  private FragmentAirQualityCurrentBinding(View root) {
    this.root = (ConstraintLayout) root;
    this.contentView = root.findViewById(R.id.contentView);
    this.adViewContent = root.findViewById(R.id.adViewContent);
    this.noLocationPermission = root.findViewById(R.id.noLocationPermission);
    this.textAQI = root.findViewById(R.id.textAQI);
    this.textMajorPollutant = root.findViewById(R.id.textMajorPollutant);
    this.textMonitoringPoints = root.findViewById(R.id.textMonitoringPoints);
  }

  public static FragmentAirQualityCurrentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent resolve the root's layout params.
    // Attaching is then done separately, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_air_quality_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentAirQualityCurrentBinding(root);
  }
}
