/*
 * Connects VehicleMapTabFragment to its inflated view. The constructor looks up each required
 * view, assigns it to the matching fragment field, and attaches debounced click listeners that
 * forward to the fragment's onClick or onFilterOptionClick. Every view that receives a listener is
 * also stored in a private field here, because unbind needs those references to detach the
 * listeners after it has nulled the fragment's fields. unbind may be called only once per binding.
 */
package com.meldaren.yoyo.legacy.fragments.vehicle;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.ixsavan.yoyo.R;

public class VehicleMapTabFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private VehicleMapTabFragment target;

  /**
   * Each of these seven fields holds a view that was given a click listener, including the two
   * arrow images that have no fragment field; they exist so unbind can remove those listeners.
   */
  private View view7f0801c4;

  private View view7f0801cd;

  private View view7f0801cc;

  private View view7f0801d8;

  private View view7f0801d7;

  private View view7f08022a;

  private View view7f080222;

  /**
   * Every lookup is required. If an id is missing from source or the view has another type,
   * ButterKnife throws, and the description string in the call names the field or method that
   * needed it.
   */
  public VehicleMapTabFragment_ViewBinding(final VehicleMapTabFragment target, View source) {
    this.target = target;

    View view;
    target.mVehicleItemLayout = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_map_vehicle_layout, "field 'mVehicleItemLayout'", RelativeLayout.class);
    // These ids come from the vehicle list item layout, so the map tab's vehicle card uses the
    // same view ids as a list row and is filled through these fields.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_image_view, "field 'mImageView'", ImageView.class);
    target.mDistanceTextView = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_distance_text_view, "field 'mDistanceTextView'", TextView.class);
    target.mLocationTextView = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_location_text_view, "field 'mLocationTextView'", TextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_name_text_view, "field 'mNameTextView'", TextView.class);
    target.mModelTextView = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_model_text_view, "field 'mModelTextView'", TextView.class);
    target.mHourlyPriceTextView = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_hourly_price_text_view, "field 'mHourlyPriceTextView'", TextView.class);
    target.mDailyPriceTextView = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_daily_price_text_view, "field 'mDailyPriceTextView'", TextView.class);
    target.mNightPriceTextView = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_night_price_text_view, "field 'mNightPriceTextView'", TextView.class);
    target.mLongTermDailyPriceTextView = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_long_term_daily_price_text_view, "field 'mLongTermDailyPriceTextView'", TextView.class);
    target.mWeeklyPriceTextView = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_weekly_price_text_view, "field 'mWeeklyPriceTextView'", TextView.class);
    target.mMonthlyPriceTextView = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_monthly_price_text_view, "field 'mMonthlyPriceTextView'", TextView.class);
    target.mLoadingTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_map_loading_text_view, "field 'mLoadingTextView'", TextView.class);
    // The clear-filter button is looked up once as a plain View and then cast for the field, so
    // one object serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.fragment_vehicle_map_clear_filter_button, "field 'mClearFilterButton' and method 'onClick'");
    target.mClearFilterButton = Utils.castView(view, R.id.fragment_vehicle_map_clear_filter_button, "field 'mClearFilterButton'", Button.class);
    view7f0801c4 = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread has
    // finished with the previous one, so a fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can tell this button apart from the two arrow
        // images that share the handler.
        target.onClick(p0);
      }
    });
    // The filter card, its title, and the from and until cards with their texts are plain fields
    // with no listeners.
    target.mFilterCardView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_map_filter_card_view, "field 'mFilterCardView'", CardView.class);
    target.mFilterCardTitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_map_filter_text_view, "field 'mFilterCardTitleTextView'", TextView.class);
    target.mFilterFromCard = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_map_filter_from_card, "field 'mFilterFromCard'", CardView.class);
    target.mFilterFromTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_map_filter_from_card_text, "field 'mFilterFromTextView'", TextView.class);
    target.mFilterUntilCard = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_map_filter_until_card, "field 'mFilterUntilCard'", CardView.class);
    target.mFilterUntilTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_map_filter_until_card_text, "field 'mFilterUntilTextView'", TextView.class);
    // The from and until layouts and their selected-info variants all route to
    // onFilterOptionClick, which receives the tapped view to tell which of the four was pressed.
    view = Utils.findRequiredView(source, R.id.fragment_vehicle_map_filter_from_layout, "field 'mFromLayout' and method 'onFilterOptionClick'");
    target.mFromLayout = Utils.castView(view, R.id.fragment_vehicle_map_filter_from_layout, "field 'mFromLayout'", RelativeLayout.class);
    view7f0801cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_vehicle_map_filter_from_info_layout, "field 'mSelectedFromLayout' and method 'onFilterOptionClick'");
    target.mSelectedFromLayout = Utils.castView(view, R.id.fragment_vehicle_map_filter_from_info_layout, "field 'mSelectedFromLayout'", RelativeLayout.class);
    view7f0801cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_vehicle_map_filter_until_layout, "field 'mUntilLayout' and method 'onFilterOptionClick'");
    target.mUntilLayout = Utils.castView(view, R.id.fragment_vehicle_map_filter_until_layout, "field 'mUntilLayout'", RelativeLayout.class);
    view7f0801d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_vehicle_map_filter_until_info_layout, "field 'mSelectedUntilLayout' and method 'onFilterOptionClick'");
    target.mSelectedUntilLayout = Utils.castView(view, R.id.fragment_vehicle_map_filter_until_info_layout, "field 'mSelectedUntilLayout'", RelativeLayout.class);
    view7f0801d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterOptionClick(p0);
      }
    });
    // The selected date texts and the start and end date-time wheels are bound as fields only; any
    // reaction to them is left to the fragment.
    target.mSelectedFromDateTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_map_filter_selected_from_text, "field 'mSelectedFromDateTextView'", TextView.class);
    target.mSelectedUntilDateTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_map_filter_selected_until_text, "field 'mSelectedUntilDateTextView'", TextView.class);
    target.mStartDateTimePicker = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_map_date_time_wheel_start, "field 'mStartDateTimePicker'", SingleDateAndTimePicker.class);
    target.mEndDateTimePicker = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_map_date_time_wheel_end, "field 'mEndDateTimePicker'", SingleDateAndTimePicker.class);
    // The arrows get listeners but no fields, so the private field is the only reference this
    // class keeps to them.
    view = Utils.findRequiredView(source, R.id.layout_vehicle_list_item_right_arrow_image, "method 'onClick'");
    view7f08022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vehicle_list_item_left_arrow_image, "method 'onClick'");
    view7f080222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // listFilteringNull builds the list in argument order, skipping nulls. Both lookups are
    // required, so the list holds two views: index 0 is the short-term prices container and index
    // 1 the long-term one.
    target.mPriceContainers = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.layout_vehicle_list_item_short_term_prices_container, "field 'mPriceContainers'"),
        Utils.findRequiredView(source, R.id.layout_vehicle_list_item_long_term_prices_container, "field 'mPriceContainers'"));
  }

  /**
   * Releases in two phases, first the fragment's fields and then the listeners on the stored
   * views, so the fragment no longer holds views from the old layout.
   */
  @Override
  public void unbind() {
    VehicleMapTabFragment target = this.target;
    // Reading target into a local before nulling it makes a second unbind throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, mPriceContainers included; a field added
    // to the constructor needs a matching line here.
    target.mVehicleItemLayout = null;
    target.mImageView = null;
    target.mDistanceTextView = null;
    target.mLocationTextView = null;
    target.mNameTextView = null;
    target.mModelTextView = null;
    target.mHourlyPriceTextView = null;
    target.mDailyPriceTextView = null;
    target.mNightPriceTextView = null;
    target.mLongTermDailyPriceTextView = null;
    target.mWeeklyPriceTextView = null;
    target.mMonthlyPriceTextView = null;
    target.mLoadingTextView = null;
    target.mClearFilterButton = null;
    target.mFilterCardView = null;
    target.mFilterCardTitleTextView = null;
    target.mFilterFromCard = null;
    target.mFilterFromTextView = null;
    target.mFilterUntilCard = null;
    target.mFilterUntilTextView = null;
    target.mFromLayout = null;
    target.mSelectedFromLayout = null;
    target.mUntilLayout = null;
    target.mSelectedUntilLayout = null;
    target.mSelectedFromDateTextView = null;
    target.mSelectedUntilDateTextView = null;
    target.mStartDateTimePicker = null;
    target.mEndDateTimePicker = null;
    target.mPriceContainers = null;

    // Removing each listener drops the anonymous class that captured the fragment, so the views
    // stop referencing it; the stored field is then cleared as well.
    view7f0801c4.setOnClickListener(null);
    view7f0801c4 = null;
    view7f0801cd.setOnClickListener(null);
    view7f0801cd = null;
    view7f0801cc.setOnClickListener(null);
    view7f0801cc = null;
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
    view7f0801d7.setOnClickListener(null);
    view7f0801d7 = null;
    view7f08022a.setOnClickListener(null);
    view7f08022a = null;
    view7f080222.setOnClickListener(null);
    view7f080222 = null;
  }
}
