/*
 * Binds the fragment's only view, the WebView with id layout_web_view, into mWebView and clears it
 * again on unbind. This binding adds no click handlers, and a second unbind throws
 * IllegalStateException.
 */
package com.meldaren.yoyo.legacy.fragments.content;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class CampaignPurchaseFragment_ViewBinding implements Unbinder {
    private CampaignPurchaseFragment target;

    public CampaignPurchaseFragment_ViewBinding(CampaignPurchaseFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.layout_web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        CampaignPurchaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
