/*
 * Supplies a plain splash screen fragment. The factory creates it through Fragment.instantiate
 * with no arguments, and its view is the splash layout, inflated without being attached to the
 * container.
 */
package com.meldaren.yoyo.legacy.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixsavan.yoyo.R;

public class SplashFragment extends Fragment {

    public static SplashFragment newInstance(Context context) {
        // The cast holds because instantiate builds an object of the class whose name is passed.
        return (SplashFragment) SplashFragment.instantiate(context, SplashFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }
}
