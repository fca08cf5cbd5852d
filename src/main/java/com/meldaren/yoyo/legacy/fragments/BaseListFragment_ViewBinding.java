/*
 * Connects a BaseListFragment to its inflated view. The constructor looks up the RecyclerView by
 * id and writes it into the fragment's field, and unbind clears both that field and the link to
 * the fragment.
 */
package com.meldaren.yoyo.legacy.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class BaseListFragment_ViewBinding implements Unbinder {
    private BaseListFragment target;

    @UiThread
    public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a RecyclerView; the quoted text names the field
        // in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseListFragment target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
