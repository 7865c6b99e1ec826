/*
 * Serves a fixed list of fragments to a pager, one page per list entry in list order.
 */
package com.solrevia.airquality.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class CommonFragmentAdapter extends FragmentPagerAdapter {
  public static final int $stable = 8;
  private final List<Fragment> fragmentList;

  @Override
  public int getCount() {
    return this.fragmentList.size();
  }

  @Override
  public Fragment getItem(int position) {
    // A position outside the list throws IndexOutOfBoundsException.
    return this.fragmentList.get(position);
  }

  public CommonFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
    // Behavior 1 is FragmentPagerAdapter's resume-only-current mode: only the visible page is
    // resumed, and the others stay started.
    super(fm, 1);
    this.fragmentList = (List)fragmentList;
  }
}
