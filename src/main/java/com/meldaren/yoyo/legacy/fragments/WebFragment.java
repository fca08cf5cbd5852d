/*
 * Shows one web page in a WebView that the base class binds when it inflates the layout. The
 * factory stores the address in the arguments bundle under "url". Once the view exists, the action
 * bar is cleared down to a back button, and the page is loaded with JavaScript enabled.
 */
package com.meldaren.yoyo.legacy.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.ixsavan.yoyo.R;

public class WebFragment extends YoyoFragment {

    private static final String TAG = WebFragment.class.getSimpleName();

    @BindView(R.id.layout_web_view)
    WebView mWebView;

    /**
     * The arguments bundle also lets the framework rebuild the fragment with the same address
     * after it is recreated.
     */
    public static WebFragment newInstance(Context context, String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        return (WebFragment) WebFragment.instantiate(context,
                WebFragment.class.getName(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.layout_web_view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getYoyoActivity().hideActionBarButtons();
        getYoyoActivity().showActionBarBackButton(true);

        Bundle args = getArguments();
        // With no arguments bundle, the WebView is left blank and nothing is loaded.
        if (args != null) {
            String url = args.getString("url");

            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl(url);
        }
    }
}
