/*
 * Connects a PaymentSuccessFragment to its inflated layout. The constructor looks up each view by
 * id, casts it to its type and stores it in the fragment's fields, then wires the OK button to
 * onOkClick. unbind reverses this: it clears the fields and the button's listener so the fragment
 * no longer refers to the views. Each binding can be unbound only once.
 */
package com.meldaren.yoyo.legacy.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class PaymentSuccessFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as used up.
   */
  private PaymentSuccessFragment target;

  /**
   * Kept only so unbind can remove the click listener, because the fragment has no field for the
   * OK button.
   */
  private View viewOkButton;

  public PaymentSuccessFragment_ViewBinding(final PaymentSuccessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mVehicleImageView = Utils.findRequiredViewAsType(source, R.id.fragment_payment_success_vehicle_image_view, "field 'mVehicleImageView'", ImageView.class);
    target.mVehicleNameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_payment_success_vehicle_name_text_view, "field 'mVehicleNameTextView'", TextView.class);
    target.mVehicleModelTextView = Utils.findRequiredViewAsType(source, R.id.fragment_payment_success_vehicle_model_text_view, "field 'mVehicleModelTextView'", TextView.class);
    target.mVehicleLicenceTextView = Utils.findRequiredViewAsType(source, R.id.fragment_payment_success_vehicle_licence_text_view, "field 'mVehicleLicenceTextView'", TextView.class);
    target.mStartDateTextView = Utils.findRequiredViewAsType(source, R.id.fragment_payment_success_start_date_text_view, "field 'mStartDateTextView'", TextView.class);
    target.mFinishDateTextView = Utils.findRequiredViewAsType(source, R.id.fragment_payment_success_finish_date_text_view, "field 'mFinishDateTextView'", TextView.class);
    target.mStartLocationTextView = Utils.findRequiredViewAsType(source, R.id.fragment_payment_success_start_location_text_view, "field 'mStartLocationTextView'", TextView.class);
    target.mFinishLocationTextView = Utils.findRequiredViewAsType(source, R.id.fragment_payment_success_finish_location_text_view, "field 'mFinishLocationTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_payment_success_ok_button, "method 'onOkClick'");
    viewOkButton = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onOkClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentSuccessFragment target = this.target;
    // A second unbind fails here instead of running on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVehicleImageView = null;
    target.mVehicleNameTextView = null;
    target.mVehicleModelTextView = null;
    target.mVehicleLicenceTextView = null;
    target.mStartDateTextView = null;
    target.mFinishDateTextView = null;
    target.mStartLocationTextView = null;
    target.mFinishLocationTextView = null;

    // Removing the listener drops the button's reference to the anonymous class, which holds the
    // fragment.
    viewOkButton.setOnClickListener(null);
    viewOkButton = null;
  }
}
