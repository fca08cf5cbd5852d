/*
 * Attaches debouncing click listeners to IntroFragment's ready button and help text, both
 * forwarding to its onClick. It keeps the two views so unbind can detach those listeners.
 */
package com.meldaren.yoyo.legacy.fragments.intro;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class IntroFragment_ViewBinding implements Unbinder {
  private IntroFragment target;

  private View view7f080114;

  private View view7f080118;

  public IntroFragment_ViewBinding(final IntroFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_intro_button_ready, "method 'onClick'");
    view7f080114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_intro_text_view_help, "method 'onClick'");
    view7f080118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // IntroFragment has no bound view fields, so unbind only nulls the target and removes the
    // listeners; nulling the target also makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
  }
}
