/*
 * Fills AccountStatisticsPagerItemFragment's image, label, value and unit view fields from its
 * layout and clears them again on unbind(). No click listeners are bound, so unbind() only nulls
 * the four fields.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class AccountStatisticsPagerItemFragment_ViewBinding implements Unbinder {
  private AccountStatisticsPagerItemFragment target;

  public AccountStatisticsPagerItemFragment_ViewBinding(AccountStatisticsPagerItemFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.fragment_statistics_pager_item_image, "field 'mImageView'", ImageView.class);
    target.mLabelTextView = Utils.findRequiredViewAsType(source, R.id.fragment_statistics_pager_item_label_text_view, "field 'mLabelTextView'", TextView.class);
    target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.fragment_statistics_pager_item_value_text_view, "field 'mValueTextView'", TextView.class);
    target.mUnitTextView = Utils.findRequiredViewAsType(source, R.id.fragment_statistics_pager_item_unit_text_view, "field 'mUnitTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountStatisticsPagerItemFragment target = this.target;
    // The first unbind() nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mLabelTextView = null;
    target.mValueTextView = null;
    target.mUnitTextView = null;
  }
}
