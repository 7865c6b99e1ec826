/*
 * Turns a layout resource id plus the root view's tag into the matching binding object for two
 * layouts, and maps tags back to layout ids. getDataBinder first looks the resource id up in
 * layoutIds to get a small internal number, then the tag picks the binding class. This is how the
 * portrait and landscape variants of activity_main get different bindings under one resource id.
 * getLayoutId runs the same tag strings in reverse, and collectDependencies returns one further
 * mapper.
 */
package com.solrevia.airquality;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.air.quality.databinding.ActivityAirQualityHistoryBinding;
import app.air.quality.databinding.ActivityMainBinding;
import app.air.quality.databinding.ActivityMainLandBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * only mean a layout not handled here.
   */
  private static final int LAYOUT_ACTIVITYAIRQUALITYHISTORY = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.activity_air_quality_history, LAYOUT_ACTIVITYAIRQUALITYHISTORY);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For any id not put in the static block, get yields 0, the test below fails and the method
    // returns null rather than throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAIRQUALITYHISTORY: {
          if("layout/activity_air_quality_history_0".equals(tag)) {
            return new ActivityAirQualityHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_air_quality_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          // The landscape variant shares R.layout.activity_main and is told apart only by its tag
          // prefix; a known layout with an unmatched tag throws below instead of returning null.
          if("layout-land/activity_main_0".equals(tag)) {
            return new ActivityMainLandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before the lookup; for either known layout a tagged first
    // view still reaches the final return null, and only a missing tag throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The reverse of getDataBinder's tag checks; 0 for a tag of no layout here.
    if(tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/activity_air_quality_history_0":
        return R.layout.activity_air_quality_history;
      case "layout/activity_main_0":
      // Both orientation tags return the same id, so the orientation is lost in this direction.
      case "layout-land/activity_main_0":
        return R.layout.activity_main;
      default:
        return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No layout here declares a variable, so the only binding id is _all (0).
    return localId == 0 ? "_all" : null;
  }
}
