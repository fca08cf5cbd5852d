/*
 * Connects LocationsFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's fields, and gives six views click listeners that forward to
 * LocationsFragment.onClick. It keeps its own references to those six views so that unbind can
 * remove their listeners after clearing the fragment's fields. unbind may run only once.
 */
package com.meldaren.yoyo.legacy.fragments.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class LocationsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null here to detect a second call.
   */
  private LocationsFragment target;

  /**
   * Each of these fields holds one view that received a click listener, kept only so unbind can
   * detach it.
   */
  private View view7f080135;

  private View view7f080237;

  private View view7f080236;

  private View view7f080235;

  private View view7f080238;

  private View view7f080136;

  public LocationsFragment_ViewBinding(final LocationsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from source
    // or the view has another type, so every binding here is mandatory.
    target.mLoadingTextView = Utils.findRequiredViewAsType(source, R.id.fragment_locations_loading_text_view, "field 'mLoadingTextView'", TextView.class);
    target.mLocationNameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_locations_selected_location_name_text_view, "field 'mLocationNameTextView'", TextView.class);
    target.mLocationAddressTextView = Utils.findRequiredViewAsType(source, R.id.fragment_locations_selected_location_address_text_view, "field 'mLocationAddressTextView'", TextView.class);
    target.mWorkingHoursTextView = Utils.findRequiredViewAsType(source, R.id.fragment_locations_selected_hours_text_view, "field 'mWorkingHoursTextView'", TextView.class);
    target.mWorkingHoursTitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_locations_selected_hours_title_text_view, "field 'mWorkingHoursTitleTextView'", TextView.class);
    target.mSelectedLocationLayout = Utils.findRequiredViewAsType(source, R.id.fragment_locations_selected_location_layout, "field 'mSelectedLocationLayout'", LinearLayout.class);
    // The list-vehicles view is looked up once and used twice: it is cast into mListVehiclesLayout
    // and also given the click listener.
    view = Utils.findRequiredView(source, R.id.fragment_locations_selected_item_list_vehicles_layout, "field 'mListVehiclesLayout' and method 'onClick'");
    target.mListVehiclesLayout = Utils.castView(view, R.id.fragment_locations_selected_item_list_vehicles_layout, "field 'mListVehiclesLayout'", LinearLayout.class);
    view7f080135 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to the single
    // onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locations_nav_item_locations, "method 'onClick'");
    view7f080237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locations_nav_item_gas, "method 'onClick'");
    view7f080236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locations_nav_item_charge, "method 'onClick'");
    view7f080235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locations_nav_item_parking, "method 'onClick'");
    view7f080238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_locations_selected_item_take_me_there_layout, "method 'onClick'");
    view7f080136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three lists are built in tab order (locations, gas, charge, parking), which lets the
    // fragment index them with its TYPE values. Since each lookup is required, no entry is null
    // and every list has four entries.
    target.mNavItemImages = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fragment_locations_nav_locations_image, "field 'mNavItemImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_locations_nav_gas_image, "field 'mNavItemImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_locations_nav_charge_image, "field 'mNavItemImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_locations_nav_parking_image, "field 'mNavItemImages'", ImageView.class));
    target.mNavItemTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fragment_locations_nav_locations_text, "field 'mNavItemTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_locations_nav_gas_text, "field 'mNavItemTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_locations_nav_charge_text, "field 'mNavItemTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_locations_nav_parking_text, "field 'mNavItemTextViews'", TextView.class));
    target.mNavItemLines = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.fragment_locations_nav_locations_line, "field 'mNavItemLines'"), 
        Utils.findRequiredView(source, R.id.fragment_locations_nav_gas_line, "field 'mNavItemLines'"), 
        Utils.findRequiredView(source, R.id.fragment_locations_nav_charge_line, "field 'mNavItemLines'"), 
        Utils.findRequiredView(source, R.id.fragment_locations_nav_parking_line, "field 'mNavItemLines'"));
  }

  @Override
  public void unbind() {
    LocationsFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment fields lets the views be released; code that runs later, such as the
    // panel's hide end action, must check them for null.
    target.mLoadingTextView = null;
    target.mLocationNameTextView = null;
    target.mLocationAddressTextView = null;
    target.mWorkingHoursTextView = null;
    target.mWorkingHoursTitleTextView = null;
    target.mSelectedLocationLayout = null;
    target.mListVehiclesLayout = null;
    target.mNavItemImages = null;
    target.mNavItemTextViews = null;
    target.mNavItemLines = null;

    // Listeners are removed from the retained views so those views no longer call into the
    // fragment.
    view7f080135.setOnClickListener(null);
    view7f080135 = null;
    view7f080237.setOnClickListener(null);
    view7f080237 = null;
    view7f080236.setOnClickListener(null);
    view7f080236 = null;
    view7f080235.setOnClickListener(null);
    view7f080235 = null;
    view7f080238.setOnClickListener(null);
    view7f080238 = null;
    view7f080136.setOnClickListener(null);
    view7f080136 = null;
  }
}
