/*
 * Base for screens that show a single vertical list. It inflates the shared recycler layout, whose
 * RecyclerView the binding stores in mRecyclerView, and gives that view a LinearLayoutManager once
 * the view exists, so subclasses start from a working list that still needs an adapter.
 */
package com.meldaren.yoyo.legacy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixsavan.yoyo.R;

abstract public class BaseListFragment extends YoyoFragment {

    @BindView(R.id.layout_recycler_view)
    protected RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createView is handed the shared recycler layout; its R.id.layout_recycler_view element
        // is what ends up in mRecyclerView.
        return createView(inflater, container, R.layout.layout_recycler_view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mRecyclerView must already be bound at this point or this line throws; a RecyclerView
        // with no layout manager lays out no items.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
