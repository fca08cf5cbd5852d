/*
 * Binds HelpFragment's pager and indicator fields and routes taps on the ready button to its
 * onClick through a debouncing listener. unbind clears those fields, detaches the listener, and
 * may be called only once.
 */
package com.meldaren.yoyo.legacy.fragments.intro;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldaren.yoyo.legacy.views.ViewPagerIndicator;
import com.ixsavan.yoyo.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  private View view7f080109;

  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_help_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_help_view_pager_indicator, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    // The ready button has no fragment field, so this class keeps its own reference in order to
    // remove the listener in unbind.
    view = Utils.findRequiredView(source, R.id.fragment_help_button_ready, "method 'onClick'");
    view7f080109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mViewPagerIndicator = null;

    view7f080109.setOnClickListener(null);
    view7f080109 = null;
  }
}
