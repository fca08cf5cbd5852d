/*
 * Shows a confirmation screen after a payment. newInstance packs the payment options into the
 * fragment's arguments. Once the view exists, setViews rebuilds the options from that same bundle
 * and fills in the rental period, the vehicle's name, model, plate, picture and location, which it
 * gets by looking the vehicle up by id. It also logs a reservation event the first time it runs.
 * The OK button hands control to the main activity's drive screen.
 */
package com.meldaren.yoyo.legacy.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.dao.Vehicle;
import com.meldaren.yoyo.legacy.models.VehicleModel;
import com.meldaren.yoyo.legacy.payment.PaymentOptions;
import com.meldaren.yoyo.legacy.services.FacebookAppEventLogger;
import com.ixsavan.yoyo.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PaymentSuccessFragment extends YoyoFragment {
    /**
     * Argument key for the flag that records that the reservation event was logged; it lives in
     * the same bundle as the payment options.
     */
    private static final String ARGS_LOGGED = "logged";

    @BindView(R.id.fragment_payment_success_vehicle_image_view)
    ImageView mVehicleImageView;
    @BindView(R.id.fragment_payment_success_vehicle_name_text_view)
    TextView mVehicleNameTextView;
    @BindView(R.id.fragment_payment_success_vehicle_model_text_view)
    TextView mVehicleModelTextView;
    @BindView(R.id.fragment_payment_success_vehicle_licence_text_view)
    TextView mVehicleLicenceTextView;
    @BindView(R.id.fragment_payment_success_start_date_text_view)
    TextView mStartDateTextView;
    @BindView(R.id.fragment_payment_success_finish_date_text_view)
    TextView mFinishDateTextView;
    @BindView(R.id.fragment_payment_success_start_location_text_view)
    TextView mStartLocationTextView;
    @BindView(R.id.fragment_payment_success_finish_location_text_view)
    TextView mFinishLocationTextView;

    /**
     * The options are serialised with toBundle and set as the fragment's arguments, so setViews
     * can rebuild them later and the framework keeps them when it restores the fragment.
     */
    public static PaymentSuccessFragment newInstance(Context context, PaymentOptions paymentOptions) {
        Bundle args = paymentOptions.toBundle();
        return (PaymentSuccessFragment) PaymentSuccessFragment.instantiate(context,
                PaymentSuccessFragment.class.getName(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_payment_success);
    }

    /**
     * setViews writes to the bound view fields, so it runs only after the view has been created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViews();
    }

    /**
     * The host is cast to MainActivity, so this fragment works only inside that activity.
     */
    @OnClick(R.id.fragment_payment_success_ok_button)
    protected void onOkClick() {
        ((MainActivity) getActivity()).selectDrive();
    }

    /**
     * Expects getArguments to hold a bundle built by newInstance; every bound view is filled from
     * it.
     */
    private void setViews() {
        final Bundle args = getArguments();
        PaymentOptions paymentOptions = new PaymentOptions(args);

        // The start and end values are treated as epoch milliseconds, which is what the Date(long)
        // constructor takes.
        Date startDate = new Date(paymentOptions.getStartDate());
        Date finishDate = new Date(paymentOptions.getEndDate());
        // The pattern gives the day without padding, the full month name in the app's locale, a
        // four-digit year and 24-hour time; a comma is then appended to each string.
        SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM yyyy HH:mm", LocaleHelper.getLocale(getContext()));
        String startDateString = dateFormat.format(startDate) + ",";
        String finishDateString = dateFormat.format(finishDate) + ",";
        mStartDateTextView.setText(startDateString);
        mFinishDateTextView.setText(finishDateString);

        // Set vehicle information
        long vehicleId = paymentOptions.getVehicleId();
        // The lines after this use the result directly, so the vehicle with this id has to be
        // found by the lookup.
        Vehicle vehicle = new VehicleModel(getActivity()).findById(vehicleId);
        String vehicleName = vehicle.getName();
        // Brand and model are joined by one space; brand "X" and model "Y" give "X Y".
        String vehicleModel = vehicle.getBrandName() + " " + vehicle.getModelName();
        String vehicleLicence = vehicle.getLicencePlate();
        String vehicleCrossLargeImageUrl = vehicle.getCrossLargeImageUrl();
        mVehicleNameTextView.setText(vehicleName);
        mVehicleModelTextView.setText(vehicleModel);
        mVehicleLicenceTextView.setText(vehicleLicence);
        // fit waits until the image view is measured and resizes the picture to its bounds;
        // centerInside scales it to fit inside them while keeping its aspect ratio.
        Picasso.with(getContext())
                .load(vehicleCrossLargeImageUrl)
                .fit()
                .centerInside()
                .into(mVehicleImageView);
        String startLocation = vehicle.getLocation().getName();
        mStartLocationTextView.setText(startLocation);
        mFinishLocationTextView.setText(startLocation);

        // Logged once: the mark in the arguments outlives a recreated view and a rotation.
        if (!args.getBoolean(ARGS_LOGGED)) {
            // getBoolean returns false for an absent key, so the first pass logs. The flag is
            // written before logging.
            args.putBoolean(ARGS_LOGGED, true);
            String currency = YoyoPreferences.getCurrency(getContext());
            FacebookAppEventLogger
                    .with(getContext())
                    .logReservationEvent(paymentOptions.getTotalPrice(), currency);
        }
    }
}
