/*
 * Loads the subscription-renewal web page in a WebView for the signed-in user and goes back to the
 * vehicles screen when renewal succeeds. The page URL is the web base URL followed by
 * R.string.url_renew_subscription, formatted with the user token and the locale. A WebViewClient
 * catches a navigation to a URL containing "renew-success", shows any "message" query value as an
 * alert, and calls selectVehicles. All setup, including the action bar, happens in onViewCreated.
 */
package com.meldaren.yoyo.legacy.fragments.register;

import android.content.Context;
import android.net.UrlQuerySanitizer;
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

public class RenewSubscriptionFragment extends YoyoFragment {

    @BindView(R.id.layout_web_view) WebView mWebView;

    public RenewSubscriptionFragment() {
        // Required empty public constructor
    }

    public static RenewSubscriptionFragment newInstance(Context context) {
        return (RenewSubscriptionFragment) instantiate(context, RenewSubscriptionFragment.class.getName());
    }

    // The onCreateView method is called when Fragment should create its View object hierarchy,
    // either dynamically or via XML layout inflation.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return super.createView(inflater, parent, R.layout.layout_web_view);
    }

    @Override
    public void onViewCreated(View mainView, Bundle savedInstanceState) {
        super.onViewCreated(mainView, savedInstanceState);
        final Context context = getContext();
        if(context == null) return;

        getYoyoActivity().hideActionBarButtons();
        getYoyoActivity().showActionBarBackButton(true);

        mWebView.getSettings().setJavaScriptEnabled(true);

        // This is the session token from getToken, not the registration token that step three
        // sends.
        String accessToken = UserModel.getToken(context);
        String locale = LocaleHelper.getLocaleString(context);
        // getString fills the resource's format placeholders with the token and then the locale,
        // so their order must match the placeholders in the resource.
        String url = YoyoPreferences.getWebUrl(context) + getString(R.string.url_renew_subscription,accessToken,locale);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When getActivity is null the condition fails, so the WebView loads the success
                // URL itself instead of the code casting a null activity.
                if (url.contains("renew-success") && getActivity() != null) {
                    String message = null;
                    UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                    // The presence check comes before getValue, so replace is only called on a
                    // parameter that exists. For example "message=Renewal_complete" becomes
                    // "Renewal complete".
                    if(sanitizer.getParameterSet().contains("message")){
                        message = sanitizer.getValue("message").replace("_", " ");
                    }
                    // The alert appears only when a message was found, but the app switches to the
                    // vehicles screen in both cases.
                    if(message != null) AlertDialogHelper.showAlertDialog(getContext(), message);
                    ((MainActivity) getActivity()).selectVehicles();
                    return true;
                }
                // Any URL that is not a success URL, or that arrives while the fragment is
                // detached, loads normally.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // The client is installed before loading, so every navigation from the first one onward is
        // checked.
        mWebView.loadUrl(url);

        // Hide action bar buttons, keep the back button
        getYoyoActivity().hideActionBarButtons();
        getYoyoActivity().showActionBarBackButton(true);
    }

}
