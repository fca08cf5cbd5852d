/*
 * Binds PaymentFragment's mWebView to the WebView with id layout_web_view in the inflated view.
 * unbind clears that field and the fragment link, and a second unbind throws
 * IllegalStateException.
 */
package com.meldaren.yoyo.legacy.fragments;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class PaymentFragment_ViewBinding implements Unbinder {
    private PaymentFragment target;

    @UiThread
    public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a WebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.layout_web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
