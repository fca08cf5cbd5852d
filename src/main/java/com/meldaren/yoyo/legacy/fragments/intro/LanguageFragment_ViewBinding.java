/*
 * Binds LanguageFragment's views and click handling to a view tree. The constructor looks up the
 * two spinners, the permission text and the permission button by id, and the Utils lookups fail
 * when a view is missing or has the wrong type. Clicks on the permission button and on the done
 * layout go to the fragment's onClick through debouncing listeners. unbind reverses the binding
 * once, clearing the fragment's fields and both click listeners, and a second call throws
 * IllegalStateException.
 */
package com.meldaren.yoyo.legacy.fragments.intro;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class LanguageFragment_ViewBinding implements Unbinder {
    private LanguageFragment target;

    /**
     * These two views are kept so that unbind can remove the click listeners set in the
     * constructor.
     */
    private View view7f08011a;
    private View view7f08011c;

    public LanguageFragment_ViewBinding(final LanguageFragment target, View source) {
        this.target = target;

        View view;
        target.mRegionSpinner = Utils.findRequiredViewAsType(source, R.id.fragment_language_spinner_region, "field 'mRegionSpinner'", AppCompatSpinner.class);
        target.mLanguageSpinner = Utils.findRequiredViewAsType(source, R.id.fragment_language_spinner_language, "field 'mLanguageSpinner'", AppCompatSpinner.class);
        target.mPermissionTextView = Utils.findRequiredViewAsType(source, R.id.fragment_language_text_view_permission, "field 'mPermissionTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_language_button_give_permissions, "field 'mPermissionButton' and method 'onClick'");
        target.mPermissionButton = Utils.castView(view, R.id.fragment_language_button_give_permissions, "field 'mPermissionButton'", Button.class);
        view7f08011a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_language_relative_layout_done_button, "method 'onClick'");
        view7f08011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LanguageFragment target = this.target;
        // target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRegionSpinner = null;
        target.mLanguageSpinner = null;
        target.mPermissionTextView = null;
        target.mPermissionButton = null;

        view7f08011a.setOnClickListener(null);
        view7f08011a = null;
        view7f08011c.setOnClickListener(null);
        view7f08011c = null;
    }
}
