/*
 * Binds the single WebView of the reservation update layout into the fragment's mWebView and
 * clears it again on unbind; a second unbind throws IllegalStateException.
 */
package com.meldaren.yoyo.legacy.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class ReservationUpdateFragment_ViewBinding implements Unbinder {
  private ReservationUpdateFragment target;

  public ReservationUpdateFragment_ViewBinding(ReservationUpdateFragment target, View source) {
    this.target = target;

    // Throws if the layout has no WebView under this id.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.layout_web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ReservationUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
