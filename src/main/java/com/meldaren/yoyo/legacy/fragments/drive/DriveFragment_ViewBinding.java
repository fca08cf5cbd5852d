/*
 * Connects a DriveFragment to its inflated layout through ButterKnife. The constructor looks up
 * each required view in the source hierarchy and stores it in the fragment's fields, and unbind
 * later clears those fields. Three buttons (extend, finish destination, damage report) are also
 * kept in this class's own view fields. All three have click listeners that forward to the
 * fragment's single onClick, and keeping them here lets unbind remove those listeners. Grouped
 * views are collected into lists ordered as their arguments appear. The constructor must run
 * before the fragment reads any bound field, and unbind may run only once.
 */
package com.meldaren.yoyo.legacy.fragments.drive;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class DriveFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards marks the bindings as
   * released, which makes a second unbind throw.
   */
  private DriveFragment target;

  /**
   * These three fields hold the clickable views independently of the fragment's fields, because
   * unbind nulls the fragment's fields before it removes the listeners.
   */
  private View view7f0800d8;

  private View view7f0800d9;

  private View view7f0800d7;

  public DriveFragment_ViewBinding(final DriveFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with an error naming the quoted field when the id is
    // missing from source or the view is not of the given class, so a layout mismatch shows up
    // here rather than as a null later.
    target.mVehicleImageView = Utils.findRequiredViewAsType(source, R.id.fragment_drive_vehicle_image_view, "field 'mVehicleImageView'", ImageView.class);
    target.mVehicleNameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_drive_vehicle_name_text_view, "field 'mVehicleNameTextView'", TextView.class);
    target.mVehicleDetailTextView = Utils.findRequiredViewAsType(source, R.id.fragment_drive_vehicle_detail_text_view, "field 'mVehicleDetailTextView'", TextView.class);
    target.mVehicleFutureNameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_drive_vehicle_future_name_text_view, "field 'mVehicleFutureNameTextView'", TextView.class);
    target.mVehicleFutureDetailNameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_drive_vehicle_future_detail_text_view, "field 'mVehicleFutureDetailNameTextView'", TextView.class);
    target.mButtonContainerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_drive_button_container, "field 'mButtonContainerLayout'", RelativeLayout.class);
    target.mFutureReservationContainerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_drive_future_reservation_layout, "field 'mFutureReservationContainerLayout'", RelativeLayout.class);
    target.mLocationButtonImageView = Utils.findRequiredViewAsType(source, R.id.fragment_drive_location_image_view, "field 'mLocationButtonImageView'", ImageView.class);
    // The view is looked up untyped first so one instance can be cast for the field and also kept
    // for listener removal; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.fragment_drive_extend_button, "field 'mExtendButton' and method 'onClick'");
    target.mExtendButton = Utils.castView(view, R.id.fragment_drive_extend_button, "field 'mExtendButton'", Button.class);
    view7f0800d8 = view;
    // The debouncing listener suppresses repeated taps that arrive before the first one is
    // handled, then forwards to the fragment's shared onClick, which must tell the three buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The status button is bound as a field only; no listener is attached to it here, so this
    // class does not route its clicks.
    target.mStatusButton = Utils.findRequiredViewAsType(source, R.id.fragment_drive_status_button, "field 'mStatusButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.fragment_drive_finish_destination_button, "field 'mTakeMeToLocationButton' and method 'onClick'");
    target.mTakeMeToLocationButton = Utils.castView(view, R.id.fragment_drive_finish_destination_button, "field 'mTakeMeToLocationButton'", Button.class);
    view7f0800d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_drive_damage_report_button, "field 'mDamageReportButton' and method 'onClick'");
    target.mDamageReportButton = Utils.castView(view, R.id.fragment_drive_damage_report_button, "field 'mDamageReportButton'", Button.class);
    view7f0800d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mReservationDateTitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_drive_reservation_ending_title_text_view, "field 'mReservationDateTitleTextView'", TextView.class);
    target.mReservationEndTextView = Utils.findRequiredViewAsType(source, R.id.fragment_drive_reservation_ending_date_text_view, "field 'mReservationEndTextView'", TextView.class);
    // listFilteringNull keeps the argument order, so index 0 is the center view and index 1 the
    // top view; required lookups throw instead of returning null, so the list always has both
    // entries.
    target.mToggleButtonImageViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.fragment_drive_lock_unlock_center_image_view, "field 'mToggleButtonImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.fragment_drive_lock_unlock_top_image_view, "field 'mToggleButtonImageViews'", ImageView.class));
    target.mLockImageViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.fragment_drive_lock_top_image_view, "field 'mLockImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.fragment_drive_lock_top_left_image_view, "field 'mLockImageViews'", ImageView.class));
    target.mUnlockImageViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.fragment_drive_unlock_bottom_image_view, "field 'mUnlockImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.fragment_drive_unlock_top_right_image_view, "field 'mUnlockImageViews'", ImageView.class));
    // Countdown views are ordered day, hour, minute at indices 0, 1 and 2, and code that indexes
    // this list depends on that order.
    target.mCountDownTextViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.fragment_drive_countdown_day_text_view, "field 'mCountDownTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.fragment_drive_countdown_hour_text_view, "field 'mCountDownTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.fragment_drive_countdown_minute_text_view, "field 'mCountDownTextViews'", TextView.class));
    // Five buttons in the order all, top, bottom, top left, top right; reordering the arguments
    // changes which button each index refers to.
    target.mDriveButtons = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.fragment_drive_button_all, "field 'mDriveButtons'", Button.class), Utils.findRequiredViewAsType(source, R.id.fragment_drive_button_top, "field 'mDriveButtons'", Button.class), Utils.findRequiredViewAsType(source, R.id.fragment_drive_button_bottom, "field 'mDriveButtons'", Button.class), Utils.findRequiredViewAsType(source, R.id.fragment_drive_button_top_left, "field 'mDriveButtons'", Button.class), Utils.findRequiredViewAsType(source, R.id.fragment_drive_button_top_right, "field 'mDriveButtons'", Button.class));
  }

  @Override
  public void unbind() {
    DriveFragment target = this.target;
    // A null target means unbind already ran; the guard stops a second pass from dereferencing
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard still trips on a later call even if a step
    // below throws.
    this.target = null;

    target.mVehicleImageView = null;
    target.mVehicleNameTextView = null;
    target.mVehicleDetailTextView = null;
    target.mVehicleFutureNameTextView = null;
    target.mVehicleFutureDetailNameTextView = null;
    target.mButtonContainerLayout = null;
    target.mFutureReservationContainerLayout = null;
    target.mLocationButtonImageView = null;
    target.mExtendButton = null;
    target.mStatusButton = null;
    target.mTakeMeToLocationButton = null;
    target.mDamageReportButton = null;
    target.mReservationDateTitleTextView = null;
    target.mReservationEndTextView = null;
    target.mToggleButtonImageViews = null;
    target.mLockImageViews = null;
    target.mUnlockImageViews = null;
    target.mCountDownTextViews = null;
    target.mDriveButtons = null;

    // Detaching the listeners drops the anonymous listeners' references to the fragment, so a view
    // that outlives the binding no longer calls into it.
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f0800d9.setOnClickListener(null);
    view7f0800d9 = null;
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
  }
}
