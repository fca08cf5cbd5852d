/*
 * Binds a FilterItemHolder's text field and check-mark field to the views with those ids inside
 * one list row, and clears both fields again when unbind is called.
 */
package com.meldaren.yoyo.legacy.fragments.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class FilterDialogFragment$FilterItemHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value afterwards marks the binding as already
   * cleared.
   */
  private FilterDialogFragment.FilterItemHolder target;

  @UiThread
  public FilterDialogFragment$FilterItemHolder_ViewBinding(
      FilterDialogFragment.FilterItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the row lacks the id or the
    // view has another type.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.layout_filter_list_item_text_view, "field 'mTextView'", TextView.class);
    target.mCheckImageView = Utils.findRequiredViewAsType(source, R.id.layout_filter_list_item_check_image_view, "field 'mCheckImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterDialogFragment.FilterItemHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mCheckImageView = null;
  }
}
