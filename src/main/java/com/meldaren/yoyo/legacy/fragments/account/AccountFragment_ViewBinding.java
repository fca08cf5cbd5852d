/*
 * Wires AccountFragment's annotated fields and its click handler to views found under the inflated
 * root. The constructor looks up the pager, gives each of the three buttons a debouncing listener
 * that forwards to target.onClick, and collects the same buttons into mTabButtons in profile,
 * reservations, payments order. The button views are kept so that unbind can detach their
 * listeners. unbind clears the fragment's fields and may be called only once.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class AccountFragment_ViewBinding implements Unbinder {
    private AccountFragment target;

    /**
     * These button views are held only so unbind can remove their click listeners.
     */
    private View paymentsButton;
    private View profileButton;
    private View reservationsButton;

    public AccountFragment_ViewBinding(final AccountFragment target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_account_pager, "field 'mViewPager'", ViewPager.class);
        // findRequiredView throws if the id is missing from the layout, so a layout without any
        // one of the buttons fails at bind time.
        view = Utils.findRequiredView(source, R.id.fragment_account_payments_button, "method 'onClick'");
        paymentsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_account_profile_button, "method 'onClick'");
        profileButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_account_reservations_button, "method 'onClick'");
        reservationsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Each lookup is required and throws if the view is absent, so the list always holds three
        // buttons. Their order here sets the indices that selectButton and the POSITION_*
        // constants depend on.
        target.mTabButtons = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.fragment_account_profile_button, "field 'mTabButtons'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.fragment_account_reservations_button, "field 'mTabButtons'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.fragment_account_payments_button, "field 'mTabButtons'", Button.class));
    }

    @Override
    public void unbind() {
        AccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabButtons = null;

        // Removing the listeners stops late clicks from reaching a fragment whose bound fields are
        // now null.
        paymentsButton.setOnClickListener(null);
        paymentsButton = null;
        profileButton.setOnClickListener(null);
        profileButton = null;
        reservationsButton.setOnClickListener(null);
        reservationsButton = null;
    }
}
