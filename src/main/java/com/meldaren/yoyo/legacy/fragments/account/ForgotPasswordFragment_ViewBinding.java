/*
 * Connects a ForgotPasswordFragment to the views of its inflated layout. The constructor looks up
 * the email field and the container by id and stores them in the fragment, then routes clicks on
 * the button to the fragment's onClick. unbind reverses these steps and may run only once for each
 * binding.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
    private ForgotPasswordFragment target;

    /**
     * Keeps the button so that unbind can detach its click listener later.
     */
    private View view7f080105;

    public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
        this.target = target;

        View view;
        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_email_edit_text, "field 'mEmailEditText'", EditText.class);
        target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_container_layout, "field 'mContainerLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.fragment_forgot_password_button, "method 'onClick'");
        view7f080105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPasswordFragment target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmailEditText = null;
        target.mContainerLayout = null;

        view7f080105.setOnClickListener(null);
        view7f080105 = null;
    }
}
