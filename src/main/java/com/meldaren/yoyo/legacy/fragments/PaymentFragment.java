/*
 * Shows the payment web page for a reservation and reacts to where that page navigates.
 * newInstance stores PaymentOptions as the fragment arguments. onViewCreated sets up the action
 * bar and a JavaScript-enabled WebView, then openWebView builds the page URL from the stored base
 * web URL, the user's token, the locale and those options. A custom WebViewClient checks each
 * navigation: a URL containing payment-success opens the success screen with the same options, one
 * containing payment-error shows its message in an alert and then goes back, and any other URL
 * loads normally.
 */
package com.meldaren.yoyo.legacy.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.fragments.dialog.AlertDialogHelper;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.meldaren.yoyo.legacy.payment.PaymentOptions;
import com.ixsavan.yoyo.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PaymentFragment extends YoyoFragment {

    private static final String TAG = PaymentFragment.class.getSimpleName();

    @BindView(R.id.layout_web_view)
    WebView mWebView;

    @NonNull
    public static PaymentFragment newInstance(Context context, PaymentOptions paymentOptions) {
        // The options travel as the fragment's arguments bundle, so they survive fragment
        // recreation and are read back with new PaymentOptions(getArguments()).
        Bundle args = paymentOptions.toBundle();
        return (PaymentFragment) instantiate(context, PaymentFragment.class.getName(), args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.layout_web_view);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the other action bar buttons and shows the back button while the payment page is
        // open.
        getYoyoActivity().hideActionBarButtons();
        getYoyoActivity().showActionBarBackButton(true);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // These are plain substring checks, so the marker words may sit anywhere in the
                // URL, path or query, and success is tested first. Returning true stops the
                // WebView from loading these URLs itself.
                if (url.contains("payment-success")) {
                    PaymentOptions paymentOptions = new PaymentOptions(getArguments());
                    // The cast assumes the host activity is MainActivity.
                    MainActivity activity = ((MainActivity) getActivity());
                    activity.showPaymentSuccessFragment(paymentOptions);
                    return true;
                } else if (url.contains("payment-error")) {
                    // Keeps everything after the first "message=". Example:
                    // "...payment-error?message=Card%20declined" gives "Card declined". Without
                    // "message=", the message is empty.
                    int messageIndex = url.indexOf("message=");
                    String message = messageIndex < 0 ? "" : url.substring(messageIndex + 8).replace("%20", " ");
                    try {
                        // Decoding turns the remaining escapes and any '+' into text; if it
                        // throws, the message keeps its partly decoded form with only %20
                        // replaced.
                        message = URLDecoder.decode(message, "utf-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                    // Closing the alert also leaves this screen through the activity's back
                    // handling, unless the fragment has been detached by then.
                    AlertDialogHelper.showAlertDialog(PaymentFragment.this.getContext(), message, dialog -> {
                        dialog.dismiss();
                        if (PaymentFragment.this.getActivity() != null) {
                            PaymentFragment.this.getActivity().onBackPressed();
                        }
                    });
                    return true;
                }
                // Any other URL is loaded by the WebView as usual.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        openWebView();
    }

    // private methods
    private void openWebView() {
        Context context = getContext();
        Bundle args = getArguments();
        // Without a context or arguments nothing is loaded and the WebView stays blank.
        if (context == null || args == null) {
            return;
        }

        PaymentOptions paymentOptions = new PaymentOptions(args);

        String token = UserModel.getToken(context);
        String locale = LocaleHelper.getLocaleString(context);
        // The stored base URL is joined directly to the path with no separator added, and the
        // string from paymentOptions.toURL is appended after the locale parameter.
        String url = YoyoPreferences.getWebUrl(context) + "reservations/payment.php?platform=Android&accessToken=" + token + "&locale=" + locale + paymentOptions.toURL();
        mWebView.loadUrl(url);
    }
}
