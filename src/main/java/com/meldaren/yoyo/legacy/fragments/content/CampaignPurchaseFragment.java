/*
 * Shows a campaign purchase page in a WebView and watches its navigation for the payment result.
 * The campaign id travels in the arguments bundle from newInstance to onViewCreated, which
 * configures the WebView. The page URL is built from the stored web base URL, the user's access
 * token and the locale. Navigations whose URL contains "payment-success" or "payment-error" are
 * intercepted and their message is shown in an alert. Dismissing it moves either to the
 * reservations tab of the account screen or one step back in the WebView.
 */
package com.meldaren.yoyo.legacy.fragments.content;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.meldaren.yoyo.legacy.fragments.account.AccountFragment;
import com.meldaren.yoyo.legacy.fragments.dialog.AlertDialogHelper;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.ixsavan.yoyo.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CampaignPurchaseFragment extends YoyoFragment {
    private static final String TAG = CampaignPurchaseFragment.class.getSimpleName();

    /**
     * Bundle key shared by newInstance, which writes the id, and onViewCreated, which reads it.
     */
    private static final String ARGS_CAMPAIGN_ID = "campaignId";

    @BindView(R.id.layout_web_view)
    WebView mWebView;

    public static CampaignPurchaseFragment newInstance(Context context, int campaignId) {
        Bundle args = new Bundle();
        args.putInt(ARGS_CAMPAIGN_ID, campaignId);

        CampaignPurchaseFragment fragment =
                (CampaignPurchaseFragment) instantiate(context, CampaignPurchaseFragment.class.getName(), args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return createView(inflater, container, R.layout.layout_web_view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // Without arguments the WebView is neither configured nor loaded.
        if (args == null) {
            return;
        }

        // getInt yields 0 if the key is absent.
        int campaignId = args.getInt(ARGS_CAMPAIGN_ID);

        getYoyoActivity().hideActionBarButtons();
        getYoyoActivity().showActionBarBackButton(true);

        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Success is tested before error, so a URL containing both is handled as a
                // success. Returning true stops the WebView from loading the intercepted URL, and
                // any other URL returns false and loads normally.
                if (url.contains("payment-success")) {
                    String message = getMessageFromUrl(url);
                    AlertDialogHelper.showAlertDialog(getContext(), message, dialog -> {
                        dialog.dismiss();
                        MainActivity mainActivity = (MainActivity) getActivity();
                        if (mainActivity != null) {
                            mainActivity.navigateToAccountFragment(AccountFragment.POSITION_RESERVATIONS);
                        }
                    });
                    return true;
                } else if (url.contains("payment-error")) {
                    String message = getMessageFromUrl(url);
                    AlertDialogHelper.showAlertDialog(getContext(), message, dialog -> {
                        dialog.dismiss();
                        // Returns the WebView to the previous entry in its history once the error
                        // alert is dismissed.
                        mWebView.goBack();
                    });
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        openWebView(campaignId);
    }

    private void openWebView(int campaignId) {
        Context context = getContext();
        Bundle args = getArguments();
        if (context == null || args == null) {
            return;
        }

        String accessToken = UserModel.getToken(context);
        String locale = LocaleHelper.getLocaleString(context);

        String webUrl = YoyoPreferences.getWebUrl(context);
        // For example, a base URL B, campaign 12 and locale "en" give B +
        // "campaigns/campaignwithprice.php?campaign=12&accessToken=<token>&locale=en". Because the
        // strings are joined directly, the stored base must already end with the path separator,
        // and a null token appears as the text "null".
        String urlString = webUrl + "campaigns/campaignwithprice.php?" +
                "campaign=" + campaignId +
                "&accessToken=" + accessToken +
                "&locale=" + locale;

        mWebView.loadUrl(urlString);
    }

    /**
     * Takes everything after the first "message=" up to the end of the URL, so any later
     * parameters are included. For example, "...payment-error?message=Card%20declined" gives "Card
     * declined". Without "message=" it is empty. If decoding throws, the undecoded text is
     * returned.
     */
    private String getMessageFromUrl(String url) {
        String search = "message=";
        int startIndex = url.indexOf(search);
        // URLDecoder also turns "+" into a space and other %XX escapes into UTF-8 characters. A
        // malformed escape such as a lone "%" throws IllegalArgumentException, and the message
        // then keeps the text with only "%20" replaced.
        String message = startIndex < 0 ? "" : url.substring(startIndex + search.length()).replace("%20", " ");
        try {
            message = URLDecoder.decode(message, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return message;
    }

}
