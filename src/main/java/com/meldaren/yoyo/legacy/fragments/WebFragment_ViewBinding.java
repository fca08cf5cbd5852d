/*
 * Connects WebFragment's mWebView field to the layout's WebView and clears it again. The
 * constructor looks the view up under the given root and throws if the id is missing or the view
 * is of another type. unbind may run only once, because a second call finds target already null
 * and throws.
 */
package com.meldaren.yoyo.legacy.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class WebFragment_ViewBinding implements Unbinder {
    private WebFragment target;

    public WebFragment_ViewBinding(WebFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.layout_web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
