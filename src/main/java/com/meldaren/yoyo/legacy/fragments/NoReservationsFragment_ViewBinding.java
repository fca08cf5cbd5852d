/*
 * Wires NoReservationsFragment to its inflated view. The find button and the match finder text
 * view each get a DebouncingOnClickListener that passes the tapped view to target.onClick. Both
 * views are kept in fields so that unbind can remove their listeners, after which the binder holds
 * no views and no fragment.
 */
package com.meldaren.yoyo.legacy.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class NoReservationsFragment_ViewBinding implements Unbinder {
    private NoReservationsFragment target;

    private View view7f08013e;
    private View view7f08013f;

    @UiThread
    public NoReservationsFragment_ViewBinding(final NoReservationsFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id; the text names the bound method for that error.
        view = Utils.findRequiredView(source, R.id.fragment_no_reservations_find_button, "method 'onClick'");
        view7f08013e = view;
        // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
        // quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_no_reservations_match_finder_text_view, "method 'onClick'");
        view7f08013f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is checked first, so a second unbind throws before it reaches the view fields
        // that the first call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f08013e.setOnClickListener(null);
        view7f08013e = null;
        view7f08013f.setOnClickListener(null);
        view7f08013f = null;
    }
}
