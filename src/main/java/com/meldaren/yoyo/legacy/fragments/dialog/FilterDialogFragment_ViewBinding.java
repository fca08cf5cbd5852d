/*
 * Binds FilterDialogFragment's image, title, list and button fields to the views in its inflated
 * layout and sends button clicks to the fragment's onClick; unbind clears the fields and removes
 * the click listener.
 */
package com.meldaren.yoyo.legacy.fragments.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class FilterDialogFragment_ViewBinding implements Unbinder {
  private FilterDialogFragment target;

  /**
   * Keeps the button view so unbind can still remove its listener after the fragment's own button
   * field has been nulled.
   */
  private View view7f080082;

  @UiThread
  public FilterDialogFragment_ViewBinding(final FilterDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_filter_image_view, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_title_text_view, "field 'mTitleTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_filter_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up as a plain View first because the same view feeds both the button field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.dialog_fragment_filter_cancel_button, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.dialog_fragment_filter_cancel_button, "field 'mButton'", Button.class);
    view7f080082 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleTextView = null;
    target.mRecyclerView = null;
    target.mButton = null;

    // Removing the listener stops later clicks from reaching a fragment whose view fields are now
    // null.
    view7f080082.setOnClickListener(null);
    view7f080082 = null;
  }
}
