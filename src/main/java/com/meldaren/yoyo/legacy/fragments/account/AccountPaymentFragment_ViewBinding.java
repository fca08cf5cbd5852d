/*
 * Looks up the credits text view and the payments container in the fragment's view and assigns
 * them to its fields, then sets both to null in unbind so the fragment stops holding those views.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class AccountPaymentFragment_ViewBinding implements Unbinder {
  private AccountPaymentFragment target;

  public AccountPaymentFragment_ViewBinding(AccountPaymentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or belongs to another
    // view type, and the field description goes into its message.
    target.mAvailableCreditsTextView = Utils.findRequiredViewAsType(source, R.id.fragment_account_payment_available_credits_text_view, "field 'mAvailableCreditsTextView'", TextView.class);
    target.mPaymentContainerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_account_payment_container, "field 'mPaymentContainerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvailableCreditsTextView = null;
    target.mPaymentContainerLayout = null;
  }
}
