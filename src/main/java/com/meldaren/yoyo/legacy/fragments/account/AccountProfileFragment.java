/*
 * Shows the account profile screen: the first active reservation if there is one, a placeholder
 * otherwise, and a swipeable pager of user statistics. onViewCreated fills the reservation card
 * and builds the pager once. While the fragment is started it listens on the default EventBus and
 * redraws only the reservation card when reservations change. The find-vehicle button passes
 * control to the filter screen of the hosting MainActivity.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.dao.Reservation;
import com.meldaren.yoyo.legacy.dao.UserStatistics;
import com.meldaren.yoyo.legacy.events.ReservationsUpdatedEvent;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.models.ReservationModel;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.ixsavan.yoyo.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountProfileFragment extends YoyoFragment {

    private static final String TAG = AccountProfileFragment.class.getSimpleName();

    @BindView(R.id.fragment_account_profile_current_reservation_start_time_text_view)
    TextView mStartTimeTextView;

    @BindView(R.id.fragment_account_profile_current_reservation_finish_time_text_view)
    TextView mFinishTimeTextView;

    @BindView(R.id.fragment_account_profile_current_reservation_start_location_text_view)
    TextView mStartLocationTextView;

    @BindView(R.id.fragment_account_profile_current_reservation_finish_location_text_view)
    TextView mFinishLocationTextView;

    @BindView(R.id.fragment_account_profile_current_reservation_name_text_view)
    TextView mVehicleNameTextView;

    @BindView(R.id.fragment_account_profile_current_reservation_model_text_view)
    TextView mVehicleModelTextView;

    @BindView(R.id.fragment_account_profile_current_reservation_image)
    ImageView mVehicleImageView;

    @BindView(R.id.fragment_account_profile_statistics_view_pager)
    ViewPager mStatisticsViewPager;

    @BindView(R.id.fragment_account_profile_no_reservation_container_layout)
    LinearLayout mNoReservationLayout;

    @BindView(R.id.fragment_account_profile_current_reservation_container_layout)
    RelativeLayout mCurrentReservationLayout;


    public static AccountProfileFragment newInstance(Context context) {
        return (AccountProfileFragment) YoyoFragment.instantiate(context, AccountProfileFragment.class.getName());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_account_profile);
    }

    /**
     * The binding wires only the find-vehicle button to this method, so the id check passes for
     * every click it delivers; the cast requires the host activity to be a MainActivity.
     */
    @OnClick(R.id.fragment_account_profile_find_vehicle_button)
    public void onClick(View view) {
        if (view.getId() == R.id.fragment_account_profile_find_vehicle_button) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.showFilter();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first name goes to the action bar only when a token is stored.
        if (UserModel.getToken(getContext()) != null) {
            String firstName = UserModel.getUserFirstName(getContext());
            getYoyoActivity().showActionBarNameText(firstName);
        }

        // The reservation card is drawn before the pager is built; the statistics are read only
        // here, and reservation events do not refresh them.
        setActiveReservationView();

        UserModel userModel = new UserModel(getActivity());
        List<UserStatistics> userStatistics = userModel.listUserStatistics();

        // The child fragment manager nests the page fragments inside this fragment, so they follow
        // its lifecycle rather than the activity's.
        FragmentStatePagerAdapter statisticsPagerAdapter = new StatisticsViewPagerAdapter(getChildFragmentManager(), userStatistics);
        mStatisticsViewPager.setAdapter(statisticsPagerAdapter);
        // A margin of minus 100 dp, converted to pixels for the screen density, pulls neighbouring
        // pages 100 dp toward the current page so that their edges overlap it.
        mStatisticsViewPager.setPageMargin((int) Utils.dpToPixels(getContext(), -100));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events reach this fragment only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReservationsUpdatedEvent(ReservationsUpdatedEvent event) {
        // Only the reservation card is redrawn; the statistics pager keeps the pages it already
        // has.
        setActiveReservationView();
    }


    /**
     * Supplies one page per statistics entry, each built as an AccountStatisticsPagerItemFragment;
     * an empty list gives a pager with no pages. Being a FragmentStatePagerAdapter, it may destroy
     * off-screen pages and call getItem again when they come back.
     */
    private class StatisticsViewPagerAdapter extends FragmentStatePagerAdapter {

        private List<UserStatistics> mItems;


        StatisticsViewPagerAdapter(FragmentManager fragmentManager, List<UserStatistics> items) {
            super(fragmentManager);
            this.mItems = items;
        }

        @Override
        public Fragment getItem(int position) {
            UserStatistics userStatistic = mItems.get(position);
            return AccountStatisticsPagerItemFragment.newInstance(getContext(), userStatistic);
        }

        @Override
        public int getCount() {
            return mItems.size();
        }
    }


    /**
     * Only the first entry of listActive is shown, so with three active reservations the other two
     * are ignored. An empty list hides the card and shows the no-reservation layout instead.
     */
    private void setActiveReservationView() {
        ReservationModel reservationModel = new ReservationModel(getActivity());
        List<Reservation> reservations = reservationModel.listActive();
        if (reservations.size() > 0) {
            Reservation reservation = reservations.get(0);
            mNoReservationLayout.setVisibility(View.GONE);
            mCurrentReservationLayout.setVisibility(View.VISIBLE);

            Picasso.with(getContext())
                    .load(reservation.getVehicleImageUrl())
                    .into(mVehicleImageView);
            mVehicleNameTextView.setText(reservation.getVehicleName());
            mVehicleModelTextView.setText(reservation.getVehicleModel());
            mStartLocationTextView.setText(reservation.getStartLocationName());
            mFinishLocationTextView.setText(reservation.getFinishLocationName());

            // Both times use day-month-year followed by 24-hour time, in the locale that
            // LocaleHelper returns.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", LocaleHelper.getLocale(getContext()));
            String startDate = simpleDateFormat.format(reservation.getStartDate());
            String finishDate = simpleDateFormat.format(reservation.getFinishDate());
            mStartTimeTextView.setText(startDate);
            mFinishTimeTextView.setText(finishDate);

            // The location texts are aligned to the end when the locale string contains "ar";
            // otherwise their gravity stays as the layout sets it.
            if (LocaleHelper.getLocaleString(getContext()).contains("ar")) {
                mStartLocationTextView.setGravity(Gravity.END);
                mFinishLocationTextView.setGravity(Gravity.END);
            }
        } else {
            mNoReservationLayout.setVisibility(View.VISIBLE);
            mCurrentReservationLayout.setVisibility(View.GONE);
        }
    }
}
