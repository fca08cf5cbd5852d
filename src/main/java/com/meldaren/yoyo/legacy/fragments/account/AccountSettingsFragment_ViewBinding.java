/*
 * Binds AccountSettingsFragment's four view fields from its layout and attaches debounced click
 * listeners to four entries, each routed to the fragment's one onClick(View). The logout, renewal
 * and agreement entries are both fields and click targets. The language entry is only a click
 * target, so languageLayoutView is its only reference here. unbind() clears the fields, then
 * detaches each listener, and throws if called twice.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class AccountSettingsFragment_ViewBinding implements Unbinder {
  private AccountSettingsFragment target;

  /**
   * These four views are kept so that unbind() can remove each listener, whether or not the
   * fragment also holds the view.
   */
  private View languageLayoutView;

  private View renewLayoutView;

  private View agreementLayoutView;

  private View logoutLayoutView;

  public AccountSettingsFragment_ViewBinding(final AccountSettingsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a TextView.
    target.mLanguageTextView = Utils.findRequiredViewAsType(source, R.id.fragment_account_settings_language_text_view, "field 'mLanguageTextView'", TextView.class);
    // The view is found first and then cast, so the same instance becomes the field and the click
    // target; castView throws if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.fragment_account_settings_logout_layout, "field 'mLogoutLayout' and method 'onClick'");
    target.mLogoutLayout = Utils.castView(view, R.id.fragment_account_settings_logout_layout, "field 'mLogoutLayout'", RelativeLayout.class);
    logoutLayoutView = view;
    // Debounced so a rapid double tap does not run onClick twice, which for this entry would mean
    // a second logout and recreate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_account_settings_renew_subscription_layout, "field 'mRenewLayout' and method 'onClick'");
    target.mRenewLayout = Utils.castView(view, R.id.fragment_account_settings_renew_subscription_layout, "field 'mRenewLayout'", RelativeLayout.class);
    renewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_account_settings_agreement_layout, "field 'mAgreementLayout' and method 'onClick'");
    target.mAgreementLayout = Utils.castView(view, R.id.fragment_account_settings_agreement_layout, "field 'mAgreementLayout'", RelativeLayout.class);
    agreementLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound here; the fragment's switch on this id opens the language screen.
    view = Utils.findRequiredView(source, R.id.fragment_account_settings_language_layout, "method 'onClick'");
    languageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSettingsFragment target = this.target;
    // The first unbind() nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLanguageTextView = null;
    target.mLogoutLayout = null;
    target.mRenewLayout = null;
    target.mAgreementLayout = null;

    // The listeners hold the fragment, so detaching them keeps the views from holding it after
    // unbind.
    logoutLayoutView.setOnClickListener(null);
    logoutLayoutView = null;
    renewLayoutView.setOnClickListener(null);
    renewLayoutView = null;
    agreementLayoutView.setOnClickListener(null);
    agreementLayoutView = null;
    languageLayoutView.setOnClickListener(null);
    languageLayoutView = null;
  }
}
