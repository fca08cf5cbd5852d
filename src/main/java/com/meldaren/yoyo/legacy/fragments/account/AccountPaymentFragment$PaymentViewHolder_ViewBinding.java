/*
 * Binds the two text views of one payment row to the row holder's fields on construction and
 * clears them in unbind; the row holder's ButterKnife.bind call creates one of these for each
 * inflated row.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class AccountPaymentFragment$PaymentViewHolder_ViewBinding implements Unbinder {
  private AccountPaymentFragment.PaymentViewHolder target;

  public AccountPaymentFragment$PaymentViewHolder_ViewBinding(AccountPaymentFragment.PaymentViewHolder target,
      View source) {
    this.target = target;

    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.layout_payment_list_item_name_text_view, "field 'mNameTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.layout_payment_list_item_price_text_view, "field 'mPriceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountPaymentFragment.PaymentViewHolder target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTextView = null;
    target.mPriceTextView = null;
  }
}
