/*
 * Connects a ReserveFragment to its layout. The constructor looks up each view by id, stores most
 * of them in the fragment's fields, and routes their events to three fragment methods. The four
 * day and hour spinners all call onItemSelected. The delivery, credits, campaign, payment and
 * submit views all call onClick. The teleport switch calls onTeleportCheckedChanged. Because
 * several views share one handler, the fragment has to tell them apart by the spinner or view it
 * receives. unbind clears every field and listener once; a second call throws
 * IllegalStateException.
 */
package com.meldaren.yoyo.legacy.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class ReserveFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as used up.
   */
  private ReserveFragment target;

  /**
   * Each view* field keeps a view that got a listener so unbind can detach it. The teleport switch
   * and the submit button are held only here, with no fragment field.
   */
  private View viewStartDaySpinner;

  private View viewStartHourSpinner;

  private View viewFinishDaySpinner;

  private View viewFinishHourSpinner;

  private View viewDeliveryStartLayout;

  private View viewDeliveryFinishLayout;

  private View viewCreditsLayout;

  private View viewCampaignLayout;

  private View viewPaymentButton;

  private View viewTeleportSwitch;

  private View viewSubmitButton;

  public ReserveFragment_ViewBinding(final ReserveFragment target, View source) {
    this.target = target;

    View view;
    target.mVehicleImageView = Utils.findRequiredViewAsType(source, R.id.fragment_reserve_vehicle_image_view, "field 'mVehicleImageView'", ImageView.class);
    target.mVehicleLocationTextView = Utils.findRequiredViewAsType(source, R.id.fragment_reserve_vehicle_location_text_view, "field 'mVehicleLocationTextView'", TextView.class);
    target.mVehicleNameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_reserve_vehicle_name_text_view, "field 'mVehicleNameTextView'", TextView.class);
    // The view is found once, then cast to AppCompatSpinner for the field and used as an
    // AdapterView for the listener; the quoted text names both uses in a missing-id error.
    view = Utils.findRequiredView(source, R.id.fragment_reserve_availability_start_day_spinner, "field 'mStartDaySpinner' and method 'onItemSelected'");
    target.mStartDaySpinner = Utils.castView(view, R.id.fragment_reserve_availability_start_day_spinner, "field 'mStartDaySpinner'", AppCompatSpinner.class);
    viewStartDaySpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // castParam turns the AdapterView into a Spinner before the call. Only the position p2 is
        // passed on; the row view and row id are dropped. All four spinners call this same method,
        // so the fragment must check which spinner it got.
        target.onItemSelected(Utils.castParam(p0, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), p2);
      }

      // Losing the selection is ignored; the fragment is not told.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // Wired exactly like the start day spinner, so the fragment gets this spinner and the new
    // position.
    view = Utils.findRequiredView(source, R.id.fragment_reserve_availability_start_hour_spinner, "field 'mStartHourSpinner' and method 'onItemSelected'");
    target.mStartHourSpinner = Utils.castView(view, R.id.fragment_reserve_availability_start_hour_spinner, "field 'mStartHourSpinner'", AppCompatSpinner.class);
    viewStartHourSpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(Utils.castParam(p0, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_reserve_availability_finish_day_spinner, "field 'mFinishDaySpinner' and method 'onItemSelected'");
    target.mFinishDaySpinner = Utils.castView(view, R.id.fragment_reserve_availability_finish_day_spinner, "field 'mFinishDaySpinner'", AppCompatSpinner.class);
    viewFinishDaySpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(Utils.castParam(p0, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_reserve_availability_finish_hour_spinner, "field 'mFinishHourSpinner' and method 'onItemSelected'");
    target.mFinishHourSpinner = Utils.castView(view, R.id.fragment_reserve_availability_finish_hour_spinner, "field 'mFinishHourSpinner'", AppCompatSpinner.class);
    viewFinishHourSpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(Utils.castParam(p0, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // Plain lookups: these containers get no listener, so unbind only clears their fields.
    target.mAvailabilityContainer = Utils.findRequiredViewAsType(source, R.id.fragment_reserve_availability_container, "field 'mAvailabilityContainer'", LinearLayout.class);
    target.mTeleportLayout = Utils.findRequiredViewAsType(source, R.id.fragment_reserve_teleport_layout, "field 'mTeleportLayout'", RelativeLayout.class);
    // Clicking the delivery start layout goes to the shared onClick, which receives the clicked
    // view and must tell it apart from the other five click targets.
    view = Utils.findRequiredView(source, R.id.fragment_reserve_delivery_start_layout, "field 'mDeliveryStartLayout' and method 'onClick'");
    target.mDeliveryStartLayout = Utils.castView(view, R.id.fragment_reserve_delivery_start_layout, "field 'mDeliveryStartLayout'", RelativeLayout.class);
    viewDeliveryStartLayout = view;
    // Debounced like every click listener here, so a click arriving before the previous one is
    // handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment field is named mDeliveryEndLayout while the id and the view* field say finish;
    // all three refer to the same view.
    view = Utils.findRequiredView(source, R.id.fragment_reserve_delivery_finish_layout, "field 'mDeliveryEndLayout' and method 'onClick'");
    target.mDeliveryEndLayout = Utils.castView(view, R.id.fragment_reserve_delivery_finish_layout, "field 'mDeliveryEndLayout'", RelativeLayout.class);
    viewDeliveryFinishLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The credits and campaign layouts are found, stored and routed to onClick in the same way as
    // the delivery layouts.
    view = Utils.findRequiredView(source, R.id.fragment_reserve_credits_layout, "field 'mCreditsLayout' and method 'onClick'");
    target.mCreditsLayout = Utils.castView(view, R.id.fragment_reserve_credits_layout, "field 'mCreditsLayout'", RelativeLayout.class);
    viewCreditsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_reserve_campaign_layout, "field 'mCampaignLayout' and method 'onClick'");
    target.mCampaignLayout = Utils.castView(view, R.id.fragment_reserve_campaign_layout, "field 'mCampaignLayout'", RelativeLayout.class);
    viewCampaignLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only stored; the fragment updates them itself, for example the price and
    // availability texts.
    target.mDeliveryContainerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_reserve_delivery_container_layout, "field 'mDeliveryContainerLayout'", LinearLayout.class);
    target.mTeleportLocationContainerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_reserve_teleport_location_container_layout, "field 'mTeleportLocationContainerLayout'", LinearLayout.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.fragment_reserve_price_text_view, "field 'mPriceTextView'", TextView.class);
    target.mCreditsTextView = Utils.findRequiredViewAsType(source, R.id.fragment_reserve_credits_text_view, "field 'mCreditsTextView'", TextView.class);
    target.mCampaignTextView = Utils.findRequiredViewAsType(source, R.id.fragment_reserve_campaign_text_view, "field 'mCampaignTextView'", TextView.class);
    target.mReservationFeesTitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_reserve_price_title_text_view, "field 'mReservationFeesTitleTextView'", TextView.class);
    target.mNotAvailableTextView = Utils.findRequiredViewAsType(source, R.id.fragment_reserve_not_available_text_view, "field 'mNotAvailableTextView'", TextView.class);
    // The payment button is both a field, so the fragment can change it, and a click target routed
    // to onClick.
    view = Utils.findRequiredView(source, R.id.fragment_reserve_payment_button, "field 'mPaymentButton' and method 'onClick'");
    target.mPaymentButton = Utils.castView(view, R.id.fragment_reserve_payment_button, "field 'mPaymentButton'", Button.class);
    viewPaymentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached, with no field. It is not debounced, gets the new checked state
    // as p1, and also fires when code calls setChecked.
    view = Utils.findRequiredView(source, R.id.fragment_reserve_teleport_switch, "method 'onTeleportCheckedChanged'");
    viewTeleportSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTeleportCheckedChanged(p0, p1);
      }
    });
    // The submit button has no field; it is kept only in viewSubmitButton so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.fragment_reserve_submit_button, "method 'onClick'");
    viewSubmitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Builds a list with the start district view at index 0 and the end district view at index 1,
    // skipping nulls. Both lookups are required, so the list holds both.
    target.mDeliveryDistrictTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fragment_reserve_start_district_text_view, "field 'mDeliveryDistrictTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.fragment_reserve_end_district_text_view, "field 'mDeliveryDistrictTextViews'", TextView.class));
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is nulled, so the rest of unbind can still
    // reach the fragment.
    ReserveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding on to views after its layout is gone.
    target.mVehicleImageView = null;
    target.mVehicleLocationTextView = null;
    target.mVehicleNameTextView = null;
    target.mStartDaySpinner = null;
    target.mStartHourSpinner = null;
    target.mFinishDaySpinner = null;
    target.mFinishHourSpinner = null;
    target.mAvailabilityContainer = null;
    target.mTeleportLayout = null;
    target.mDeliveryStartLayout = null;
    target.mDeliveryEndLayout = null;
    target.mCreditsLayout = null;
    target.mCampaignLayout = null;
    target.mDeliveryContainerLayout = null;
    target.mTeleportLocationContainerLayout = null;
    target.mPriceTextView = null;
    target.mCreditsTextView = null;
    target.mCampaignTextView = null;
    target.mReservationFeesTitleTextView = null;
    target.mNotAvailableTextView = null;
    target.mPaymentButton = null;
    target.mDeliveryDistrictTextViews = null;

    ((AdapterView<?>) viewStartDaySpinner).setOnItemSelectedListener(null);
    viewStartDaySpinner = null;
    ((AdapterView<?>) viewStartHourSpinner).setOnItemSelectedListener(null);
    viewStartHourSpinner = null;
    ((AdapterView<?>) viewFinishDaySpinner).setOnItemSelectedListener(null);
    viewFinishDaySpinner = null;
    ((AdapterView<?>) viewFinishHourSpinner).setOnItemSelectedListener(null);
    viewFinishHourSpinner = null;
    // Click listeners are removed the same way for each of the six click targets, in the order
    // they were bound.
    viewDeliveryStartLayout.setOnClickListener(null);
    viewDeliveryStartLayout = null;
    viewDeliveryFinishLayout.setOnClickListener(null);
    viewDeliveryFinishLayout = null;
    viewCreditsLayout.setOnClickListener(null);
    viewCreditsLayout = null;
    viewCampaignLayout.setOnClickListener(null);
    viewCampaignLayout = null;
    viewPaymentButton.setOnClickListener(null);
    viewPaymentButton = null;
    ((CompoundButton) viewTeleportSwitch).setOnCheckedChangeListener(null);
    viewTeleportSwitch = null;
    viewSubmitButton.setOnClickListener(null);
    viewSubmitButton = null;
  }
}
