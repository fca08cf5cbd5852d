/*
 * Binds HelpPagerItemFragment's image, title and detail views from the inflated layout and clears
 * them again in unbind. No click listeners are attached, so unbind only resets fields and may run
 * only once.
 */
package com.meldaren.yoyo.legacy.fragments.intro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class HelpPagerItemFragment_ViewBinding implements Unbinder {
  private HelpPagerItemFragment target;

  public HelpPagerItemFragment_ViewBinding(HelpPagerItemFragment target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.fragment_pager_item_help_image, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_pager_item_help_text_view_title, "field 'mTitleTextView'", TextView.class);
    target.mDetailTextView = Utils.findRequiredViewAsType(source, R.id.fragment_pager_item_help_text_view_detail, "field 'mDetailTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpPagerItemFragment target = this.target;
    // The guard relies on target being cleared by the first call, so a repeated unbind fails
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleTextView = null;
    target.mDetailTextView = null;
  }
}
