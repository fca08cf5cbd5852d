/*
 * Connects VehicleDetailFragment's annotated fields and its click handler to the views of a
 * layout. The constructor looks up each view by id inside source, stores it on the target
 * fragment, and attaches listeners to the reserve and share buttons that forward to
 * target.onClick. unbind undoes this by nulling every field and detaching both listeners, and it
 * works only once; a second call throws. The two button views are kept in fields so that unbind
 * can remove their listeners.
 */
package com.meldaren.yoyo.legacy.fragments.vehicle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldaren.yoyo.legacy.views.ViewPagerIndicator;
import com.ixsavan.yoyo.R;

public class VehicleDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private VehicleDetailFragment target;

  private View reserveButtonView;

  private View shareButtonView;

  public VehicleDetailFragment_ViewBinding(final VehicleDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the quoted field if the id is missing
    // from source or the view has a different class, so each of these ids must exist in the layout
    // with a matching view type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_view_pager_indicator, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_name_text_view, "field 'mNameTextView'", TextView.class);
    target.mModelTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_model_text_view, "field 'mModelTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_description_text_view, "field 'mDescriptionTextView'", TextView.class);
    target.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_type_text_view, "field 'mTypeTextView'", TextView.class);
    target.mYearTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_year_text_view, "field 'mYearTextView'", TextView.class);
    target.mColorTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_color_text_view, "field 'mColorTextView'", TextView.class);
    target.mGearTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_gear_text_view, "field 'mGearTextView'", TextView.class);
    target.mFuelTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_fuel_text_view, "field 'mFuelTextView'", TextView.class);
    target.mTyreTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_tyre_text_view, "field 'mTyreTextView'", TextView.class);
    target.mAccessoriesTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_accessories_text_view, "field 'mAccessoriesTextView'", TextView.class);
    target.mDistanceFeeTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_distance_fee_text_view, "field 'mDistanceFeeTextView'", TextView.class);
    target.mProvisionTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_provision_text_view, "field 'mProvisionTextView'", TextView.class);
    target.mInsuranceTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_insurance_text_view, "field 'mInsuranceTextView'", TextView.class);
    target.mMinAgeTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_min_age_text_view, "field 'mMinAgeTextView'", TextView.class);
    target.mMinExperienceTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_min_experience_text_view, "field 'mMinExperienceTextView'", TextView.class);
    target.mShortTermPricingContainer = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_short_term_pricing_container, "field 'mShortTermPricingContainer'", LinearLayout.class);
    target.mLongTermPricingContainer = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_long_term_pricing_container, "field 'mLongTermPricingContainer'", LinearLayout.class);
    // Buttons are looked up without a type because only setOnClickListener is needed; the quoted
    // method name appears in the failure message.
    view = Utils.findRequiredView(source, R.id.fragment_vehicle_detail_reserve_button, "method 'onClick'");
    reserveButtonView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_vehicle_detail_share_button, "method 'onClick'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The argument order sets the list indexes the fragment writes to (0 hourly, 1 daily, 2
    // night). Each lookup is required, so no null reaches the filter and the list always has three
    // entries.
    target.mWeekdayTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_hourly_text_view, "field 'mWeekdayTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_daily_text_view, "field 'mWeekdayTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_night_text_view, "field 'mWeekdayTextViews'", TextView.class));
    target.mWeekendTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_hourly_weekend_text_view, "field 'mWeekendTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_daily_weekend_text_view, "field 'mWeekendTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_night_weekend_text_view, "field 'mWeekendTextViews'", TextView.class));
    // Always four entries, in the order weekday daily, weekend daily, weekly, monthly.
    target.mLongTermTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_long_term_weekdays_daily_text_view, "field 'mLongTermTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_long_term_weekends_daily_text_view, "field 'mLongTermTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_long_term_weekly_text_view, "field 'mLongTermTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_long_term_monthly_text_view, "field 'mLongTermTextViews'", TextView.class));
  }

  @Override
  public void unbind() {
    // Reads the field into a local so that the null check and the clearing act on a single read.
    VehicleDetailFragment target = this.target;
    // The first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, the fragment's bound fields are null, and fragment code that touches them
    // afterwards throws NullPointerException.
    target.mViewPager = null;
    target.mViewPagerIndicator = null;
    target.mNameTextView = null;
    target.mModelTextView = null;
    target.mDescriptionTextView = null;
    target.mTypeTextView = null;
    target.mYearTextView = null;
    target.mColorTextView = null;
    target.mGearTextView = null;
    target.mFuelTextView = null;
    target.mTyreTextView = null;
    target.mAccessoriesTextView = null;
    target.mDistanceFeeTextView = null;
    target.mProvisionTextView = null;
    target.mInsuranceTextView = null;
    target.mMinAgeTextView = null;
    target.mMinExperienceTextView = null;
    target.mShortTermPricingContainer = null;
    target.mLongTermPricingContainer = null;
    target.mWeekdayTextViews = null;
    target.mWeekendTextViews = null;
    target.mLongTermTextViews = null;

    // Removing the listeners releases the fragment, which both anonymous listeners hold through
    // the captured target.
    reserveButtonView.setOnClickListener(null);
    reserveButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
