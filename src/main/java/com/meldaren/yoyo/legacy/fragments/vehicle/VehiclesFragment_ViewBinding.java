/*
 * Binds VehiclesFragment's map button, list button and pager from the fragment's inflated view,
 * and routes taps on both buttons to the fragment's single onClick. The constructor looks up each
 * view by id and fails with an error naming the field if one is missing. unbind reverses this,
 * clearing the fragment's fields and both click listeners, and may be called only once.
 */
package com.meldaren.yoyo.legacy.fragments.vehicle;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class VehiclesFragment_ViewBinding implements Unbinder {
  private VehiclesFragment target;

  /**
   * These hold the two button views so that unbind can detach their click listeners after the
   * fragment's own fields are nulled.
   */
  private View view7f0801de;

  private View view7f0801df;

  public VehiclesFragment_ViewBinding(final VehiclesFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_vehicles_map_button, "field 'mMapButton' and method 'onClick'");
    target.mMapButton = Utils.castView(view, R.id.fragment_vehicles_map_button, "field 'mMapButton'", Button.class);
    view7f0801df = view;
    // Both buttons call the same onClick, which must tell them apart by the view passed in. The
    // debouncing wrapper turns a burst of quick taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_vehicles_list_button, "field 'mListButton' and method 'onClick'");
    target.mListButton = Utils.castView(view, R.id.fragment_vehicles_list_button, "field 'mListButton'", Button.class);
    view7f0801de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_vehicles_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VehiclesFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapButton = null;
    target.mListButton = null;
    target.mViewPager = null;

    view7f0801df.setOnClickListener(null);
    view7f0801df = null;
    view7f0801de.setOnClickListener(null);
    view7f0801de = null;
  }
}
