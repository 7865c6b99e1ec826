/*
 * Inflates activity_main without a parent and looks up its views once, so MainActivity can reach
 * the pager, progress bar and bottom bar through fields. The layout root must be a FrameLayout or
 * the cast in the constructor throws. An id missing from the layout leaves its field null.
 */
package com.solrevia.airquality.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solrevia.airquality.R;

/** View binding of R.layout.activity_main. */
public final class ActivityMainBinding {
  public final FrameLayout root;
  public final ViewPager viewPager;
  public final ProgressBar loadingProgress;
  public final BottomNavigationView bottomNavigation;

  private ActivityMainBinding(View root) {
    this.root = (FrameLayout) root;
    this.viewPager = root.findViewById(R.id.viewPager);
    this.loadingProgress = root.findViewById(R.id.loadingProgress);
    this.bottomNavigation = root.findViewById(R.id.bottomNavigation);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // Because there is no parent here, the root's layout params are not resolved until
    // setContentView adds the view.
    return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
  }
}
