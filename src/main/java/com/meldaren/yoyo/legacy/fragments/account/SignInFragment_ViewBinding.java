/*
 * Binds a SignInFragment to its layout. Five views are looked up by id and written into the
 * fragment's fields. Four clickable views each get a DebouncingOnClickListener that forwards to
 * the fragment's single onClick, which tells them apart by view id. Those four views are kept in
 * fields so that unbind can remove their listeners; unbind also nulls the fragment's fields and
 * may run only once.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class SignInFragment_ViewBinding implements Unbinder {
    private SignInFragment target;

    /**
     * One field for each clickable view, assigned in the order the listeners are attached. Only
     * unbind reads them.
     */
    private View view7f08018d;
    private View view7f080193;
    private View view7f080197;
    private View view7f080196;

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is missing from source or its
     * view has another type. The layout must therefore contain all nine ids used here.
     */
    public SignInFragment_ViewBinding(final SignInFragment target, View source) {
        this.target = target;

        View view;
        target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_container_layout, "field 'mContainerLayout'", RelativeLayout.class);
        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_email_edit_text, "field 'mEmailEditText'", EditText.class);
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_password_edit_text, "field 'mPasswordEditText'", EditText.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_title_text_view, "field 'mTitleTextView'", TextView.class);
        target.mDetailTextView = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_detail_text_view, "field 'mDetailTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_sign_in_button, "method 'onClick'");
        view7f08018d = view;
        // The debouncing listener ignores a click that arrives before the previous one's debounce
        // has been reset. A quick double tap on the sign-in button thus reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_sign_in_forgot_password_text_view, "method 'onClick'");
        view7f080193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_sign_in_tab_sign_up_text_view, "method 'onClick'");
        view7f080197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_sign_in_tab_sign_in_text_view, "method 'onClick'");
        view7f080196 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SignInFragment target = this.target;
        // Calling unbind again after the target has been cleared throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainerLayout = null;
        target.mEmailEditText = null;
        target.mPasswordEditText = null;
        target.mTitleTextView = null;
        target.mDetailTextView = null;

        // Listeners are removed so these views stop forwarding clicks to a fragment whose view
        // fields are now null.
        view7f08018d.setOnClickListener(null);
        view7f08018d = null;
        view7f080193.setOnClickListener(null);
        view7f080193 = null;
        view7f080197.setOnClickListener(null);
        view7f080197 = null;
        view7f080196.setOnClickListener(null);
        view7f080196 = null;
    }
}
