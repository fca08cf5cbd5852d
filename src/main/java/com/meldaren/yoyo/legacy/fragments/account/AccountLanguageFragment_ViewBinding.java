/*
 * Binds AccountLanguageFragment's two spinners and its loading layout to views under the inflated
 * root, and routes the done button's clicks to target.onClick through a debouncing listener. Every
 * lookup is required, so a layout lacking any of these ids throws at bind time. unbind may be
 * called only once; it nulls the fragment's fields and removes the button's listener, which is why
 * the button view is kept in doneButton.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class AccountLanguageFragment_ViewBinding implements Unbinder {
    private AccountLanguageFragment target;

    private View doneButton;

    public AccountLanguageFragment_ViewBinding(final AccountLanguageFragment target, View source) {
        this.target = target;

        View view;
        target.mRegionSpinner = Utils.findRequiredViewAsType(source, R.id.fragment_account_settings_spinner_region, "field 'mRegionSpinner'", AppCompatSpinner.class);
        target.mLanguageSpinner = Utils.findRequiredViewAsType(source, R.id.fragment_account_settings_spinner_language, "field 'mLanguageSpinner'", AppCompatSpinner.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.fragment_account_settings_loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.fragment_account_settings_language_done_button, "method 'onClick'");
        // Kept only so unbind can detach the listener later.
        doneButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AccountLanguageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRegionSpinner = null;
        target.mLanguageSpinner = null;
        target.mLoadingLayout = null;

        // Removing the listener keeps later clicks from calling onClick after the fragment's bound
        // views have been cleared.
        doneButton.setOnClickListener(null);
        doneButton = null;
    }
}
