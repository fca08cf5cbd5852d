/*
 * Base class for the app's fragments: it binds annotated views when the layout is inflated and
 * releases them when the view is destroyed. Subclasses must build their view through createView,
 * because onDestroyView calls unbind on the Unbinder that createView stores.
 */
package com.meldaren.yoyo.legacy.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldaren.yoyo.legacy.YoyoActivity;

public abstract class YoyoFragment extends Fragment {

    protected Unbinder mUnbinder;

    /**
     * The cast requires the host to be a YoyoActivity. getActivity returns null while the fragment
     * is detached.
     */
    public YoyoActivity getYoyoActivity() {
        return (YoyoActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    protected View createView(LayoutInflater inflater, ViewGroup container,
                              @LayoutRes int layoutResId) {
        View view = inflater.inflate(layoutResId, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }
}
