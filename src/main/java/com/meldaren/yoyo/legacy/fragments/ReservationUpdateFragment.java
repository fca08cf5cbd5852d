/*
 * Lets the user change a reservation in a web page. onViewCreated builds a URL from the stored web
 * base URL, the user's access token, the locale and the reservation id, and loads it in a WebView
 * with JavaScript turned on. Navigations to URLs containing "update-success" or "update-error" are
 * handled in the app instead of loaded. In those cases the fromDrive argument decides whether the
 * user goes back or goes to the account screen's reservations. Any other URL loads in the WebView
 * as usual.
 */
package com.meldaren.yoyo.legacy.fragments;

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
import com.meldaren.yoyo.legacy.fragments.account.AccountFragment;
import com.meldaren.yoyo.legacy.fragments.dialog.AlertDialogHelper;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.ixsavan.yoyo.R;

public class ReservationUpdateFragment extends YoyoFragment {
    private static final String TAG = ReservationUpdateFragment.class.getSimpleName();
    /**
     * Keys of the arguments bundle that newInstance fills and onViewCreated and the WebView client
     * read.
     */
    private final static String ARGS_RESERVATION_ID = "reservationId";
    private final static String ARGS_FROM_DRIVE = "fromDrive";

    @BindView(R.id.layout_web_view)
    WebView mWebView;

    public static ReservationUpdateFragment newInstance(Context context, long reservationId, boolean fromDrive) {
        Bundle args = new Bundle();
        args.putLong(ARGS_RESERVATION_ID, reservationId);
        args.putBoolean(ARGS_FROM_DRIVE, fromDrive);
        return (ReservationUpdateFragment) ReservationUpdateFragment.instantiate(context,
                ReservationUpdateFragment.class.getName(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.layout_web_view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getYoyoActivity().hideActionBarButtons();

        String accessToken = UserModel.getToken(getContext());
        String locale = LocaleHelper.getLocaleString(getContext());
        Bundle args = getArguments();
        long reservationId = args.getLong(ARGS_RESERVATION_ID);
        String webUrl = YoyoPreferences.getWebUrl(getContext());
        // No separator is added after webUrl, so the stored base URL has to end with '/'; for
        // reservation 42 the query ends with "&reservation=42".
        String url = webUrl + "reservations/update.php?" +
                "accessToken=" + accessToken +
                "&locale=" + locale +
                "&reservation=" + reservationId;

        // JavaScript and the client are set before loadUrl, so the very first page runs its
        // scripts and has its links watched.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Read again from the arguments at each navigation rather than captured once in
                // onViewCreated.
                boolean fromDrive = getArguments().getBoolean(ARGS_FROM_DRIVE);
                // Both markers are matched anywhere in the URL, and the success test comes first,
                // so a URL containing both counts as a success. Returning true keeps the WebView
                // from loading it.
                if (url.contains("update-success")) {
                    if (fromDrive) {
                        // From the drive screen a success goes back; otherwise it opens the
                        // account screen at index 1.
                        getActivity().onBackPressed();
                    } else {
                        ((MainActivity) getActivity()).selectAccount((Integer) AccountFragment.POSITION_RESERVATIONS);
                    }
                    return true;
                } else if (url.contains("update-error")) {
                    // "message=" is 8 characters, so the text starts right after '='. For
                    // "...update-error?message=Seat%20taken" the dialog shows "Seat taken". Only
                    // %20 is decoded. Without "message=" the text is empty.
                    int messageIndex = url.indexOf("message=");
                    String errorMessage = messageIndex < 0 ? "" : url.substring(messageIndex + 8, url.length()).replace("%20", " ");

                    // The dialog's button does the reverse of the success case: coming from drive
                    // it opens the account reservations, otherwise it goes back.
                    AlertDialogHelper.showAlertDialog(getContext(), errorMessage, new AlertDialogHelper.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog) {
                            dialog.dismiss();

                            if (fromDrive) {
                                ((MainActivity) getActivity()).selectAccount((Integer) AccountFragment.POSITION_RESERVATIONS);
                            } else {
                                getActivity().onBackPressed();
                            }
                        }
                    });

                    return true;
                } else {
                    // Returning false lets the WebView load every other URL itself.
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        mWebView.loadUrl(url);
    }
}
