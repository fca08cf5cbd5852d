/*
 * Sign-in screen that checks the email and password, asks UserModel to authenticate, and reacts to
 * results delivered over the default EventBus. A successful AuthenticationEvent stores the access
 * token and requests user info and the active reservation. The UserInfoLoadedEvent that follows
 * stores the user and statistics, then navigates either to a pending vehicle reservation or to the
 * account section. Events are received only between onStart and onStop, so results posted while
 * the fragment is stopped are not handled here. A failure at either step shows the same
 * authorization alert.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldaren.yoyo.datasource.LegacyStrategy;
import com.meldaren.yoyo.datasource.ReservationDataSource;
import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.common.CustomTypefaceSpan;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.events.AuthenticationEvent;
import com.meldaren.yoyo.legacy.events.UserInfoLoadedEvent;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.fragments.dialog.AlertDialogHelper;
import com.meldaren.yoyo.legacy.models.CommonModel;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.ixsavan.yoyo.R;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInFragment extends YoyoFragment {
    private static final String TAG = SignInFragment.class.getSimpleName();

    /**
     * Filled in by SignInFragment_ViewBinding and set back to null by its unbind, so these views
     * are usable only while that binding is active.
     */
    @BindView(R.id.fragment_sign_in_container_layout)
    RelativeLayout mContainerLayout;
    @BindView(R.id.fragment_sign_in_email_edit_text)
    EditText mEmailEditText;
    @BindView(R.id.fragment_sign_in_password_edit_text)
    EditText mPasswordEditText;

    @BindView(R.id.fragment_sign_in_title_text_view)
    TextView mTitleTextView;
    @BindView(R.id.fragment_sign_in_detail_text_view)
    TextView mDetailTextView;

    /**
     * Builds the fragment by class name with no arguments bundle.
     */
    public static SignInFragment newInstance(Context context) {
        return (SignInFragment) instantiate(context, SignInFragment.class.getName());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return createView(inflater, container, R.layout.fragment_sign_in);
    }

    @Override
    public void onResume() {
        super.onResume();

        // While UserModel holds a token, every resume tells the activity to select the account
        // section. The form therefore stays on screen only while no token is stored.
        String token = UserModel.getToken(getContext());
        if (token != null) {
            MainActivity activity = (MainActivity) getActivity();
            activity.selectAccount();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This screen leaves only the settings button visible in the action bar.
        getYoyoActivity().hideActionBarButtons();
        getYoyoActivity().showActionBarSettingsButton(true);

        Utils.setHideSoftKeyboardOnClick(getActivity(), mContainerLayout);

        Context context = getContext();

        Locale locale = LocaleHelper.getLocale(context);
        String country = locale.getCountry();
        boolean isTurkey = country.equals("TR");
        new CommonModel(getActivity()).findRegionByCode(country);

        // Only for English locales, the first four characters of the title get a thin sans-serif
        // face with normal style. Other languages keep the title as the layout sets it. setSpan
        // throws if the label has fewer than four characters.
        if (locale.getLanguage().equals("en")) {
            Typeface typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL);
            String label = getString(R.string.sign_in_title);
            Spannable spannable = new SpannableString(label);
            spannable.setSpan(new CustomTypefaceSpan("", typeface), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitleTextView.setText(spannable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits event delivery to the started
        // period. Both subscribers run on the main thread, so they can show dialogs and navigate.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationEvent(AuthenticationEvent event) {
        // failureMessage is checked first, so an event carrying both a failure and a response
        // counts as a failure. An event with neither does nothing.
        if (event.failureMessage != null) {
            AlertDialogHelper.showAlertDialog(getContext(), R.string.sign_in_alert_authorization_fail);
        } else if (event.response != null) {
            Context context = getContext();
            // A detached fragment has no context, and the token is then dropped instead of saved.
            if (context == null) {
                return;
            }

            // The token is stored and also passed straight to loadUserInfo together with the
            // current locale string. After that, the active reservation is requested through a
            // ReservationDataSource built on LegacyStrategy.
            String token = event.response.getAccessToken();
            UserModel.saveUserToken(context, token);
            UserModel.loadUserInfo(context, token, LocaleHelper.getLocaleString(context));

            ReservationDataSource dataSource = new ReservationDataSource(new LegacyStrategy());
            dataSource.activeReservation(context);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoLoadedEvent(UserInfoLoadedEvent event) {
        if (event.failureMessage != null) {
            AlertDialogHelper.showAlertDialog(getContext(), R.string.sign_in_alert_authorization_fail);
        } else if (event.userInfo != null) {
            UserModel.saveUser(getContext(), event.userInfo);

            UserModel userModel = new UserModel(getActivity());
            userModel.saveUserStatistics(event.userStatistics);

            // A value of -1 means no redirect vehicle, and the account section is selected. Any
            // other id opens the reservation screen for that vehicle.
            long vehicleId = YoyoPreferences.popRedirectVehicleId(getContext());
            if (vehicleId != -1) {
                ((MainActivity) getActivity()).showReserveFragment(vehicleId);
            } else {
                ((MainActivity) getActivity()).selectAccount();
            }
        }
    }

    @OnClick({
            R.id.fragment_sign_in_button,
            R.id.fragment_sign_in_forgot_password_text_view,
            R.id.fragment_sign_in_tab_sign_in_text_view,
            R.id.fragment_sign_in_tab_sign_up_text_view
    })
    public void onClick(View view) {
        // One handler serves all four bound views and tells them apart by view id.
        switch (view.getId()) {
            case R.id.fragment_sign_in_button:
                // The email is checked before the password is read, so an invalid email shows only
                // the email alert even when the password is also empty. authenticate is called
                // only when both checks pass.
                String email = mEmailEditText.getText().toString();
                if (!Utils.isEmailValid(email)) {
                    AlertDialogHelper.showAlertDialog(getContext(), R.string.sign_in_alert_email);
                } else {
                    String password = mPasswordEditText.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        AlertDialogHelper.showAlertDialog(getContext(), R.string.sign_in_alert_no_password);
                    } else {
                        UserModel.authenticate(getContext(), email, password);
                    }
                }
                break;
            case R.id.fragment_sign_in_forgot_password_text_view:
                MainActivity activity = (MainActivity) getActivity();
                activity.showForgotPasswordFragment();
                break;
            // The sign-in tab is bound for clicks but has no effect on this screen.
            case R.id.fragment_sign_in_tab_sign_in_text_view:
                break;
            case R.id.fragment_sign_in_tab_sign_up_text_view:
                activity = (MainActivity) getActivity();
                activity.showRegisterFragment(1, true);
                break;
            default:
                break;
        }
    }

}
