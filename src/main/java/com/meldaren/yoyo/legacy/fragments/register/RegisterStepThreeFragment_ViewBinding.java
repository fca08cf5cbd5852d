/*
 * Connects RegisterStepThreeFragment to its layout: the constructor finds the WebView with id
 * layout_web_view in the given root view and stores it in mWebView, and unbind sets the field back
 * to null.
 */
package com.meldaren.yoyo.legacy.fragments.register;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class RegisterStepThreeFragment_ViewBinding implements Unbinder {
  private RegisterStepThreeFragment target;

  public RegisterStepThreeFragment_ViewBinding(RegisterStepThreeFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the view is missing or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.layout_web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    RegisterStepThreeFragment target = this.target;
    // The target is cleared before the field, so a second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
