/*
 * Account settings screen that shows the current language code and offers language, subscription
 * renewal, agreement and logout entries. onViewCreated sets up the action bar and shows or hides
 * entries depending on whether a login token is stored. onClick is bound to all four entries and
 * dispatches by view id to MainActivity. Logout clears the user data and the active reservation,
 * then recreates the activity.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.YoyoActivity;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.models.ReservationModel;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.ixsavan.yoyo.R;

import java.util.Locale;

public class AccountSettingsFragment extends YoyoFragment {

  @BindView(R.id.fragment_account_settings_language_text_view)
  TextView mLanguageTextView;
  @BindView(R.id.fragment_account_settings_logout_layout)
  RelativeLayout mLogoutLayout;
  @BindView(R.id.fragment_account_settings_renew_subscription_layout)
  RelativeLayout mRenewLayout;
  @BindView(R.id.fragment_account_settings_agreement_layout)
  RelativeLayout mAgreementLayout;

  public static AccountSettingsFragment newInstance(Context context) {
    return (AccountSettingsFragment) instantiate(context, AccountSettingsFragment.class.getName());
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle bundle) {
    return createView(inflater, container, R.layout.fragment_account_settings);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The action bar shows only the back button on this screen.
    final YoyoActivity activity = getYoyoActivity();
    activity.hideActionBarButtons();
    activity.showActionBarBackButton(true);

    Locale locale = LocaleHelper.getLocale(getContext());
    String lang = locale.getLanguage();
    // Keeps the first two letters of the language code in upper case, e.g. "de" becomes "DE".
    lang = lang.subSequence(0, 2).toString().toUpperCase();
    mLanguageTextView.setText(lang);

    String token = UserModel.getToken(getContext());
    // Without a token only the language entry stays visible; renewal, agreement and logout appear
    // only for a logged-in user.
    if (token == null) {
      mLogoutLayout.setVisibility(View.GONE);
      mRenewLayout.setVisibility(View.GONE);
      mAgreementLayout.setVisibility(View.GONE);
    } else {
      mLogoutLayout.setVisibility(View.VISIBLE);
      mRenewLayout.setVisibility(View.VISIBLE);
      mAgreementLayout.setVisibility(View.VISIBLE);

      String name = UserModel.getUserFirstName(getContext());
      activity.showActionBarNameText(name);
    }
  }

  @OnClick({
      R.id.fragment_account_settings_language_layout,
      R.id.fragment_account_settings_renew_subscription_layout,
      R.id.fragment_account_settings_agreement_layout,
      R.id.fragment_account_settings_logout_layout
  })
  public void onClick(View view) {
    // The cast expects MainActivity as host; a null activity means the fragment is detached, so
    // the click is ignored.
    final MainActivity activity = (MainActivity) getActivity();
    if (activity == null) {
      return;
    }

    switch (view.getId()) {
      case R.id.fragment_account_settings_language_layout:
        activity.showAccountLanguageFragment();
        break;
      case R.id.fragment_account_settings_renew_subscription_layout:
        activity.showRenewSubscription();
        break;
      case R.id.fragment_account_settings_agreement_layout:
        activity.showAgreement();
        break;
      case R.id.fragment_account_settings_logout_layout:
        // Clearing the stored user and reservation data needs a Context, so logout stops here if
        // there is none.
        Context context = getContext();
        if (context == null) {
          return;
        }

        // User data is cleared before the active reservation, and both happen before the recreate,
        // so the rebuilt activity starts from the cleared state.
        new UserModel(getActivity()).logout(context);
        ReservationModel.removeActiveReservation(context);
        activity.recreate();
        break;
      // Any other id is ignored.
      default:
    }
  }
}
