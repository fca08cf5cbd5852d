/*
 * Lets a user request a password reset by email. onClick checks the address locally; if it is not
 * a valid email, it shows an alert and stops. Otherwise it sends the address with the current
 * locale string through YoyoService.resetPassword. The callback logs a failure, or shows the sent
 * confirmation or the server's message, depending on response.isSuccess().
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.fragments.dialog.AlertDialogHelper;
import com.meldaren.yoyo.legacy.services.YoyoService;
import com.ixsavan.yoyo.R;

public class ForgotPasswordFragment extends YoyoFragment {

  private static final String TAG = ForgotPasswordFragment.class.getSimpleName();

  @BindView(R.id.fragment_forgot_password_container_layout)
  RelativeLayout mContainerLayout;
  @BindView(R.id.fragment_forgot_password_email_edit_text)
  EditText mEmailEditText;

  public static ForgotPasswordFragment newInstance(Context context) {
    return (ForgotPasswordFragment) instantiate(context, ForgotPasswordFragment.class.getName());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return createView(inflater, container, R.layout.fragment_forgot_password);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Tapping the container outside the field hides the soft keyboard.
    Utils.setHideSoftKeyboardOnClick(getActivity(), mContainerLayout);

    // The action bar shows only the back button on this screen.
    getYoyoActivity().hideActionBarButtons();
    getYoyoActivity().showActionBarBackButton(true);
  }

  @OnClick({
      R.id.fragment_forgot_password_button
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.fragment_forgot_password_button:
        String email = mEmailEditText.getText().toString();
        // An invalid address never reaches the service.
        if (!Utils.isEmailValid(email)) {
          AlertDialogHelper.showAlertDialog(getContext(), R.string.forgot_password_alert_email);
          return;
        }

        Context context = getContext();
        // This locale string is sent along with the email in the reset request.
        String locale = LocaleHelper.getLocaleString(context);

        YoyoService.getService(context).resetPassword(locale, email, (response, throwable) -> {

          // When the call fails with a throwable, the error is only logged and the user sees no
          // alert.
          if (throwable != null) {
            Log.e(TAG, throwable.getLocalizedMessage(), throwable);
          } else {
            if (response.isSuccess()) {
              // getContext() is read again inside the callback because the response arrives after
              // the click.
              AlertDialogHelper.showAlertDialog(getContext(), R.string.forgot_password_alert_sent);
            } else {
              // When the request is not a success, the server's own message text is shown in place
              // of a fixed string.
              AlertDialogHelper.showAlertDialog(getContext(), response.getMessage());
            }
          }
        });
        break;
      default:
    }
  }
}
