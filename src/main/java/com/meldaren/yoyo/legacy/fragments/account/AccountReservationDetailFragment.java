/*
 * Shows one reservation's details and its payments, selected by the reservation id passed to
 * newInstance. The id is stored in the fragment arguments. onViewCreated reads it back, sets up
 * the action bar and the payment list's layout manager, then fills the vehicle card from
 * ReservationModel and the payment list from PaymentModel. The update button passes the same id to
 * the hosting MainActivity to open the reservation update screen.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.adapters.PaymentRecyclerViewAdapter;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.dao.Payment;
import com.meldaren.yoyo.legacy.dao.Reservation;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.models.PaymentModel;
import com.meldaren.yoyo.legacy.models.ReservationModel;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.ixsavan.yoyo.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

public class AccountReservationDetailFragment extends YoyoFragment {

    private static final String TAG = AccountReservationDetailFragment.class.getSimpleName();
    /**
     * Argument key that newInstance writes the id under and that onViewCreated and onClick read it
     * back from.
     */
    private static final String ARGS_ID = "reservationId";

    @BindView(R.id.fragment_account_reservation_image)
    ImageView mVehicleImageView;

    @BindView(R.id.fragment_account_reservation_update_button)
    Button mUpdateButton;

    @BindView(R.id.fragment_account_reservation_start_time_text_view)
    TextView mStartTimeTextView;

    @BindView(R.id.fragment_account_reservation_finish_time_text_view)
    TextView mFinishTimeTextView;

    @BindView(R.id.fragment_account_reservation_model_text_view)
    TextView mVehicleModelTextView;

    @BindView(R.id.fragment_account_reservation_name_text_view)
    TextView mVehicleNameTextView;

    @BindView(R.id.fragment_account_reservation_start_location_text_view)
    TextView mStartLocationTextView;

    @BindView(R.id.fragment_account_reservation_finish_location_text_view)
    TextView mFinishLocationTextView;

    @BindView(R.id.fragment_account_reservation_payment_recycler_view)
    RecyclerView mPaymentRecyclerView;


    public static AccountReservationDetailFragment newInstance(Context context, long id) {
        Bundle args = new Bundle();
        // Keeping the id in the arguments rather than in a field preserves it when the system
        // recreates the fragment.
        args.putLong(ARGS_ID, id);

        return (AccountReservationDetailFragment) YoyoFragment.instantiate(context, AccountReservationDetailFragment.class.getName(), args);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_account_reservation_detail);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();
        Bundle bundle = getArguments();
        // Without a context or arguments the method stops here, leaving the action bar, the
        // vehicle card and the payment list untouched.
        if (context == null || bundle == null) {
            return;
        }

        getYoyoActivity().hideActionBarButtons();
        getYoyoActivity().showActionBarBackButton(true);

        if (UserModel.getToken(context) != null) {
            String firstName = UserModel.getUserFirstName(context);
            getYoyoActivity().showActionBarNameText(firstName);
        }

        // The layout manager is set before viewPayments attaches the adapter, because a
        // RecyclerView with no layout manager lays out no items.
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mPaymentRecyclerView.setLayoutManager(linearLayoutManager);

        long id = bundle.getLong(ARGS_ID);
        viewReservation(id);
        viewPayments(id);
    }

    /**
     * Both buttons are bound to this method, but only the update button leads to an action; a
     * click on the payment detail button reads the id and returns.
     */
    @OnClick({R.id.fragment_account_reservation_update_button, R.id.fragment_account_reservation_payment_detail_button})
    public void onClick(View view) {
        long id = getArguments().getLong(ARGS_ID);

        if (view.getId() == R.id.fragment_account_reservation_update_button) {
            MainActivity mainActivity = (MainActivity) getActivity();
            // The cast requires the host activity to be a MainActivity.
            mainActivity.showReservationUpdateFragment(id, false);
        }
    }

    private void viewReservation(long id) {
        ReservationModel reservationModel = new ReservationModel(getActivity());
        // When no reservation has this id, every view keeps the content its layout gives it.
        Reservation reservation = reservationModel.findById(id);

        if (reservation != null) {
            Picasso.with(getContext())
                    .load(reservation.getVehicleImageUrl())
                    .into(mVehicleImageView);

            mVehicleNameTextView.setText(reservation.getVehicleName());

            // Brand and model are joined with one space, so brand "X" and model "Y" give "X Y".
            String brandAndModel = reservation.getVehicleBrand() + " " + reservation.getVehicleModel();
            mVehicleModelTextView.setText(brandAndModel);

            mStartLocationTextView.setText(reservation.getStartLocationName());
            mFinishLocationTextView.setText(reservation.getFinishLocationName());

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", LocaleHelper.getLocale(getContext()));
            String startDate = simpleDateFormat.format(reservation.getStartDate());
            String finishDate = simpleDateFormat.format(reservation.getFinishDate());
            mStartTimeTextView.setText(startDate);
            mFinishTimeTextView.setText(finishDate);

            if (!reservation.getIsDateChangeable()) {
                // INVISIBLE hides the button but keeps its space in the layout.
                mUpdateButton.setVisibility(View.INVISIBLE);
            }

            // The location texts are aligned to the end when the locale string contains "ar";
            // otherwise they keep the layout's gravity.
            if (LocaleHelper.getLocaleString(getContext()).contains("ar")) {
                mStartLocationTextView.setGravity(Gravity.END);
                mFinishLocationTextView.setGravity(Gravity.END);
            }
        }
    }

    private void viewPayments(long id) {
        PaymentModel paymentModel = new PaymentModel(getActivity());
        // Only payments linked to this reservation id are listed, and each call sets a new adapter
        // on the list.
        List<Payment> payments = paymentModel.listByReservation(id);

        PaymentRecyclerViewAdapter paymentRecyclerViewAdapter = new PaymentRecyclerViewAdapter(payments);
        mPaymentRecyclerView.setAdapter(paymentRecyclerViewAdapter);
    }
}
