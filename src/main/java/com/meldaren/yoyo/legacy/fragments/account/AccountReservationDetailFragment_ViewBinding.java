/*
 * Wires an AccountReservationDetailFragment to the views of its inflated layout. The constructor
 * looks up each required view by id and stores it in the fragment's fields. It also routes clicks
 * on the update and cancel buttons to the fragment's single onClick(View), which tells them apart
 * by view id. unbind() reverses that work and may run once; a second call throws
 * IllegalStateException. Both button views are also kept here so their listeners can be detached
 * on unbind.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class AccountReservationDetailFragment_ViewBinding implements Unbinder {
  private AccountReservationDetailFragment target;

  /**
   * Kept only so unbind() can clear the cancel button's listener, because the fragment has no
   * field for this button.
   */
  private View cancelButtonView;

  private View updateButtonView;

  public AccountReservationDetailFragment_ViewBinding(final AccountReservationDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view is of another type; the quoted string
    // names the field in that error.
    target.mVehicleImageView = Utils.findRequiredViewAsType(source, R.id.fragment_account_reservation_image, "field 'mVehicleImageView'", ImageView.class);
    target.mVehicleNameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_account_reservation_name_text_view, "field 'mVehicleNameTextView'", TextView.class);
    target.mVehicleModelTextView = Utils.findRequiredViewAsType(source, R.id.fragment_account_reservation_model_text_view, "field 'mVehicleModelTextView'", TextView.class);
    target.mStartTimeTextView = Utils.findRequiredViewAsType(source, R.id.fragment_account_reservation_start_time_text_view, "field 'mStartTimeTextView'", TextView.class);
    target.mStartLocationTextView = Utils.findRequiredViewAsType(source, R.id.fragment_account_reservation_start_location_text_view, "field 'mStartLocationTextView'", TextView.class);
    target.mFinishTimeTextView = Utils.findRequiredViewAsType(source, R.id.fragment_account_reservation_finish_time_text_view, "field 'mFinishTimeTextView'", TextView.class);
    target.mFinishLocationTextView = Utils.findRequiredViewAsType(source, R.id.fragment_account_reservation_finish_location_text_view, "field 'mFinishLocationTextView'", TextView.class);
    target.mPaymentRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_account_reservation_payment_recycler_view, "field 'mPaymentRecyclerView'", RecyclerView.class);
    // The view is looked up once and then cast, so the same instance serves as the field and as
    // the click target.
    view = Utils.findRequiredView(source, R.id.fragment_account_reservation_update_button, "field 'mUpdateButton' and method 'onClick'");
    target.mUpdateButton = Utils.castView(view, R.id.fragment_account_reservation_update_button, "field 'mUpdateButton'", Button.class);
    updateButtonView = view;
    // Debounced so that rapid repeat taps on the button do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_account_reservation_cancel_button, "method 'onClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountReservationDetailFragment target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind() hits this check and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVehicleImageView = null;
    target.mVehicleNameTextView = null;
    target.mVehicleModelTextView = null;
    target.mStartTimeTextView = null;
    target.mStartLocationTextView = null;
    target.mFinishTimeTextView = null;
    target.mFinishLocationTextView = null;
    target.mPaymentRecyclerView = null;
    target.mUpdateButton = null;

    // The anonymous listeners hold the fragment, so removing them stops the button views from
    // keeping it reachable.
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
