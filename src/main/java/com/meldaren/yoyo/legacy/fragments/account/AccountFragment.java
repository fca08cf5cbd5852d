/*
 * Account screen with three pages (profile, reservations, payments) in a ViewPager, plus a row of
 * buttons that mirrors the selected page. onViewCreated styles the buttons, installs the pager
 * adapter and, when a user token is stored, starts loading reservations, payments and credits.
 * Results arrive as EventBus events, handled on the main thread while the fragment is started and
 * saved through the matching model classes. Button clicks and pager swipes both pass through
 * selectButton, which keeps the button row and the pager in step.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.meldaren.yoyo.legacy.YoyoActivity;
import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.events.CreditsLoadedEvent;
import com.meldaren.yoyo.legacy.events.PaymentsLoadedEvent;
import com.meldaren.yoyo.legacy.events.ReservationsLoadedEvent;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.models.CreditModel;
import com.meldaren.yoyo.legacy.models.PaymentModel;
import com.meldaren.yoyo.legacy.models.ReservationModel;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.ixsavan.yoyo.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountFragment extends YoyoFragment {

    private static final String TAG = AccountFragment.class.getSimpleName();

    /**
     * Arguments key for the page to open first; when it is absent, the pager stays on the profile
     * page.
     */
    private static final String ARGS_POSITION = "position";

    /**
     * These page indices are also indices into mTabButtons and the positions
     * AccountPagerAdapter.getItem handles, so all three must stay in the same order.
     */
    public static final int POSITION_PROFILE = 0;
    public static final int POSITION_RESERVATIONS = 1;
    public static final int POSITION_PAYMENT = 2;

    @BindView(R.id.fragment_account_pager)
    ViewPager mViewPager;

    /**
     * The order of the ids fixes the list order: index 0 is profile, 1 is reservations and 2 is
     * payments, matching the POSITION_* constants that selectButton uses as indices.
     */
    @BindViews({R.id.fragment_account_profile_button,
            R.id.fragment_account_reservations_button,
            R.id.fragment_account_payments_button})
    List<Button> mTabButtons;

    public static AccountFragment newInstance(Context context) {
        return newInstance(context, null);
    }

    /**
     * A null position leaves the key out, so setPagerItems reads the default -1 and stays on page
     * 0. A bundle is always attached here, which is why setPagerItems can call getArguments
     * without a null check.
     */
    public static AccountFragment newInstance(Context context, Integer position) {
        Bundle args = new Bundle();
        if (position != null)
            args.putInt(ARGS_POSITION, position);
        return (AccountFragment) AccountFragment.instantiate(context,
                AccountFragment.class.getName(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_account);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        YoyoActivity activity = getYoyoActivity();
        activity.hideActionBarButtons();
        activity.showActionBarSettingsButton(true);

        // Profile styling is the starting state; a start position from the arguments moves the
        // pager, and the page listener added in setPagerItems restyles the buttons for page
        // changes.
        selectButton(POSITION_PROFILE);
        setPagerItems();

        String token = UserModel.getToken(getContext());
        // Without a stored token, no data is requested and the name text stays unset.
        if (token != null) {
            loadReservations(token);
            loadPayments(token);
            loadCredits(token);
            activity.showActionBarNameText(UserModel.getUserFirstName(getContext()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribers are registered only between onStart and onStop, so events posted while the
        // fragment is stopped are not delivered to the handlers below.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A single handler serves all three buttons and tells them apart by view id; the binding class
     * attaches it to each button through a debouncing listener.
     */
    @OnClick({R.id.fragment_account_payments_button, R.id.fragment_account_profile_button,
            R.id.fragment_account_reservations_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_account_payments_button:
                selectButton(POSITION_PAYMENT);
                mViewPager.setCurrentItem(POSITION_PAYMENT);
                break;
            case R.id.fragment_account_profile_button:
                selectButton(POSITION_PROFILE);
                mViewPager.setCurrentItem(POSITION_PROFILE);
                break;
            case R.id.fragment_account_reservations_button:
                selectButton(POSITION_RESERVATIONS);
                mViewPager.setCurrentItem(POSITION_RESERVATIONS);
                break;
        }
    }

    /**
     * MAIN thread mode runs this on the UI thread whichever thread posted the event; each handler
     * saves its data through a new model object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReservationsLoadedEvent(ReservationsLoadedEvent event) {
        ReservationModel reservationModel = new ReservationModel(getActivity());
        reservationModel.saveReservations(event.reservations);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentsLoadedEvent(PaymentsLoadedEvent event) {
        PaymentModel paymentModel = new PaymentModel(getActivity());
        paymentModel.savePayments(event.payments);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreditsLoadedEvent(CreditsLoadedEvent event) {
        CreditModel creditModel = new CreditModel(getActivity());
        creditModel.saveCredits(event.credits);

        // A total of -1 is skipped and the stored value stays as it was; any other value,
        // including 0, replaces it. For example, totals 250 is saved, while -1 leaves the previous
        // total.
        if (event.totals != -1)
            YoyoPreferences.saveCredits(getContext(), event.totals);
    }

    /**
     * Sets every button's text to blue, then gives the chosen button white text and a blue
     * background shaped for its slot, while the other two get white backgrounds of their own
     * shapes. current must be 0 to 2, or mTabButtons.get throws. For example, 1 gives reservations
     * the middle blue shape, with white rounded ends on profile and payments.
     */
    private void selectButton(int current) {
        for (Button button : mTabButtons) {
            button.setTextColor(Utils.getColorFromResourceId(getContext(), R.color.blue));
        }

        Button button = mTabButtons.get(current);
        button.setTextColor(Utils.getColorFromResourceId(getContext(), R.color.white));

        switch (current) {
            case POSITION_PROFILE:
                button.setBackgroundResource(R.drawable
                        .bg_button_bar_left_rounded_blue);
                mTabButtons.get(POSITION_RESERVATIONS).setBackgroundResource(R.drawable
                        .bg_button_bar_middle_white);
                mTabButtons.get(POSITION_PAYMENT).setBackgroundResource(R.drawable
                        .bg_button_bar_right_rounded_white);
                break;
            case POSITION_RESERVATIONS:
                button.setBackgroundResource(R.drawable
                        .bg_button_bar_middle_blue);
                mTabButtons.get(POSITION_PROFILE).setBackgroundResource(R.drawable
                        .bg_button_bar_left_rounded_white);
                mTabButtons.get(POSITION_PAYMENT).setBackgroundResource(R.drawable
                        .bg_button_bar_right_rounded_white);
                break;
            case POSITION_PAYMENT:
                button.setBackgroundResource(R.drawable
                        .bg_button_bar_right_rounded_blue);
                mTabButtons.get(POSITION_PROFILE).setBackgroundResource(R.drawable
                        .bg_button_bar_left_rounded_white);
                mTabButtons.get(POSITION_RESERVATIONS).setBackgroundResource(R.drawable
                        .bg_button_bar_middle_white);
                break;
        }
    }

    private void setPagerItems() {
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        mViewPager.setAdapter(new AccountPagerAdapter(getChildFragmentManager()));
        // Keeps the button row in step when the user swipes between pages.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectButton(position);
            }
        });

        // -1 means no start page was given. Values of 3 or more are ignored; for example, 2 opens
        // payments, while 5 leaves the pager on profile.
        int position = getArguments().getInt(ARGS_POSITION, -1);
        if (position != -1 && position < 3)
            mViewPager.setCurrentItem(position);
    }

    /**
     * Each loader builds its own model and starts the request with the stored token; nothing is
     * returned to this fragment.
     */
    private void loadReservations(String token) {
        ReservationModel reservationModel = new ReservationModel(getActivity());
        reservationModel.loadReservations(getContext(), token);
    }

    private void loadPayments(String token) {
        PaymentModel paymentModel = new PaymentModel(getActivity());
        paymentModel.loadPayments(getContext(), token);
    }

    private void loadCredits(String token) {
        CreditModel creditModel = new CreditModel(getActivity());
        creditModel.loadCredits(getContext(), token);
    }

    /**
     * Creates page fragments on demand. FragmentStatePagerAdapter may destroy pages that leave the
     * pager's kept range, saving their state, and calls getItem again to recreate them.
     */
    private class AccountPagerAdapter extends FragmentStatePagerAdapter {

        AccountPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case POSITION_PROFILE:
                    return AccountProfileFragment.newInstance(getContext());
                case POSITION_RESERVATIONS:
                    return AccountReservationsFragment.newInstance(getContext());
                case POSITION_PAYMENT:
                    return AccountPaymentFragment.newInstance(getContext());
            }

            // Reached only for positions outside 0 to 2, which getCount never allows.
            return null;
        }

        @Override
        public int getCount() {
            // Must match the three POSITION_* constants and the three tab buttons.
            return 3;
        }
    }
}
