/*
 * Wires the profile fragment's ten view fields from its root view and attaches a click listener to
 * the find-vehicle button that calls the fragment's onClick. unbind undoes both: it clears each
 * field and removes the listener, so the views no longer refer back to the fragment. It can be
 * called only once for each binding.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class AccountProfileFragment_ViewBinding implements Unbinder {
  private AccountProfileFragment target;

  /**
   * Kept only so that unbind can remove the click listener, because the fragment has no field for
   * this button.
   */
  private View findVehicleButtonView;

  /**
   * target is final so that the anonymous click listener can call back into the fragment.
   */
  public AccountProfileFragment_ViewBinding(final AccountProfileFragment target, View source) {
    this.target = target;

    target.mStartTimeTextView = Utils.findRequiredViewAsType(source, R.id.fragment_account_profile_current_reservation_start_time_text_view, "field 'mStartTimeTextView'", TextView.class);
    target.mFinishTimeTextView = Utils.findRequiredViewAsType(source, R.id.fragment_account_profile_current_reservation_finish_time_text_view, "field 'mFinishTimeTextView'", TextView.class);
    target.mStartLocationTextView = Utils.findRequiredViewAsType(source, R.id.fragment_account_profile_current_reservation_start_location_text_view, "field 'mStartLocationTextView'", TextView.class);
    target.mFinishLocationTextView = Utils.findRequiredViewAsType(source, R.id.fragment_account_profile_current_reservation_finish_location_text_view, "field 'mFinishLocationTextView'", TextView.class);
    target.mVehicleNameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_account_profile_current_reservation_name_text_view, "field 'mVehicleNameTextView'", TextView.class);
    target.mVehicleModelTextView = Utils.findRequiredViewAsType(source, R.id.fragment_account_profile_current_reservation_model_text_view, "field 'mVehicleModelTextView'", TextView.class);
    target.mVehicleImageView = Utils.findRequiredViewAsType(source, R.id.fragment_account_profile_current_reservation_image, "field 'mVehicleImageView'", ImageView.class);
    // Each lookup throws if its id is absent or belongs to another view type, so a layout that
    // lacks any of these views fails when the binding is created rather than on first use.
    target.mStatisticsViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_account_profile_statistics_view_pager, "field 'mStatisticsViewPager'", ViewPager.class);
    target.mNoReservationLayout = Utils.findRequiredViewAsType(source, R.id.fragment_account_profile_no_reservation_container_layout, "field 'mNoReservationLayout'", LinearLayout.class);
    target.mCurrentReservationLayout = Utils.findRequiredViewAsType(source, R.id.fragment_account_profile_current_reservation_container_layout, "field 'mCurrentReservationLayout'", RelativeLayout.class);
    // The button is looked up without a type check because only its click is needed.
    View view = Utils.findRequiredView(source, R.id.fragment_account_profile_find_vehicle_button, "method 'onClick'");
    findVehicleButtonView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so rapid repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AccountProfileFragment target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartTimeTextView = null;
    target.mFinishTimeTextView = null;
    target.mStartLocationTextView = null;
    target.mFinishLocationTextView = null;
    target.mVehicleNameTextView = null;
    target.mVehicleModelTextView = null;
    target.mVehicleImageView = null;
    target.mStatisticsViewPager = null;
    target.mNoReservationLayout = null;
    target.mCurrentReservationLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    findVehicleButtonView.setOnClickListener(null);
    findVehicleButtonView = null;
  }
}
