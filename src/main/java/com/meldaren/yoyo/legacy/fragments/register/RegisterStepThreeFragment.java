/*
 * Shows the web payment page as a registration step inside a WebView, then sends its outcome back
 * into the app. onCreateView inflates the shared web-view layout through the base fragment.
 * onViewCreated builds the page URL from the registration token and locale, installs a client that
 * watches each navigation, and then starts loading. A navigation to a URL containing
 * "payment-success" moves the app to register step 4, and one containing "payment-failed" shows an
 * alert while the page stays put. onActivityCreated and onViewCreated both set up the action bar.
 */
package com.meldaren.yoyo.legacy.fragments.register;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.fragments.dialog.AlertDialogHelper;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.ixsavan.yoyo.R;

public class RegisterStepThreeFragment extends YoyoFragment {

    private static final String TAG = RegisterStepThreeFragment.class.getSimpleName();
    /**
     * Set from R.id.layout_web_view by RegisterStepThreeFragment_ViewBinding and set back to null
     * by its unbind, so it can only be used between those two calls.
     */
    @BindView(R.id.layout_web_view) WebView mWebView;

    public RegisterStepThreeFragment() {
        // Required empty public constructor
    }

    public static RegisterStepThreeFragment newInstance(Context context) {
        // Fragment.instantiate builds the object through reflection with the public no-argument
        // constructor, which is why that empty constructor must exist.
        return (RegisterStepThreeFragment) instantiate(context, RegisterStepThreeFragment.class.getName());
    }

    // The onCreateView method is called when Fragment should create its View object hierarchy,
    // either dynamically or via XML layout inflation.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return super.createView(inflater, parent, R.layout.layout_web_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getYoyoActivity().hideActionBarButtons();
        getYoyoActivity().showActionBarBackButton(true);
    }

    // This is called right after onCreateView has returned the fragment's view.
    // It is used to place and initialize the specific views with data
    @Override
    public void onViewCreated(View mainView, Bundle savedInstanceState) {
        super.onViewCreated(mainView, savedInstanceState);
        final Context context = getContext();
        // A detached fragment has no context, so nothing is configured or loaded in that case.
        if(context == null) return;

        // JavaScript is switched on so that the scripts on the payment page can run.
        mWebView.getSettings().setJavaScriptEnabled(true);

        String accessToken = UserModel.getRegistrationToken(context);
        String locale = LocaleHelper.getLocaleString(context);
        // The path is appended straight after the base URL, so the base must end with a slash:
        // base "B/" gives "B/members/payment.php?accessToken=T&locale=L&platform=Android". Token
        // and locale go in as given.
        String url = String.format("%smembers/payment.php?accessToken=%s&locale=%s&platform=Android", YoyoPreferences.getWebUrl(context), accessToken, locale);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This is a substring match anywhere in the URL, path or query. Returning true
                // keeps the WebView from loading that URL.
                if (url.contains("payment-success")) {
                    ((MainActivity) getActivity()).showRegisterFragment(4, false);
                    return true;
                }
                if(url.contains("payment-failed")){
                    // The dialog button only dismisses the dialog, and because the URL was
                    // consumed the WebView stays on its current page.
                    AlertDialogHelper.showAlertDialog(getContext(), "Payment Failed", DialogInterface::dismiss);
                    return true;
                }
                // Returning false for every other URL lets the WebView load it as usual.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // Loading starts only after the client is set, so even the first redirects go through
        // shouldOverrideUrlLoading.
        mWebView.loadUrl(url);

        // Hide action bar buttons
        getYoyoActivity().hideActionBarButtons();
    }
}
