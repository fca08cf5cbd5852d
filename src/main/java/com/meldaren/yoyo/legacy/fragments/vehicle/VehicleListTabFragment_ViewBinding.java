/*
 * Wires the list tab's views: the recycler view and clear-filter button fields are filled from the
 * inflated view, and the button's clicks are routed to onClearFilterClick. The button is also kept
 * in a field of its own so unbind can remove its listener.
 */
package com.meldaren.yoyo.legacy.fragments.vehicle;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class VehicleListTabFragment_ViewBinding implements Unbinder {
  private VehicleListTabFragment target;

  private View view7f0801c2;

  public VehicleListTabFragment_ViewBinding(final VehicleListTabFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_vehicle_list_clear_filter_button, "field 'mClearFilterButton' and method 'onClearFilterClick'");
    target.mClearFilterButton = Utils.castView(view, R.id.fragment_vehicle_list_clear_filter_button, "field 'mClearFilterButton'", Button.class);
    view7f0801c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearFilterClick();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleListTabFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference. Fields are
    // nulled and the click listener removed so the fragment's views are no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mClearFilterButton = null;

    view7f0801c2.setOnClickListener(null);
    view7f0801c2 = null;
  }
}
