/*
 * Binding for the history page. It inflates the layout, adds it to parent when asked, and keeps
 * the two spacer views, the ComposeView, the BarView chart and the background-location notice. The
 * cast requires a LinearLayout root. Missing ids give null fields.
 */
package com.solrevia.airquality.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.solrevia.airquality.R;
import com.solrevia.airquality.customview.BarView;

/** View binding of R.layout.fragment_air_quality_history. */
public final class FragmentAirQualityHistoryBinding {
  public final LinearLayout root;
  public final View viewTop;
  public final View viewBottom;
  public final ComposeView composeView;
  public final BarView barView;
  public final TextView textNoBackLocationPermission;

  private FragmentAirQualityHistoryBinding(View root) {
    this.root = (LinearLayout) root;
    this.viewTop = root.findViewById(R.id.viewTop);
    this.viewBottom = root.findViewById(R.id.viewBottom);
    this.composeView = root.findViewById(R.id.composeView);
    this.barView = root.findViewById(R.id.barView);
    this.textNoBackLocationPermission = root.findViewById(R.id.textNoBackLocationPermission);
  }

  public static FragmentAirQualityHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve layout params here; the view is added to parent only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_air_quality_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentAirQualityHistoryBinding(root);
  }
}
