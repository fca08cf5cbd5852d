/*
 * Fragment with a fixed layout whose two tappable views hand off to MainActivity: the find button
 * calls selectVehicles and the match finder text calls showTagFragment.
 * NoReservationsFragment_ViewBinding routes both clicks into the single onClick, which tells them
 * apart by view id.
 */
package com.meldaren.yoyo.legacy.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.meldaren.yoyo.legacy.MainActivity;
import com.ixsavan.yoyo.R;

public class NoReservationsFragment extends YoyoFragment {

    @NonNull
    public static NoReservationsFragment newInstance(Context context) {
        // Created through Fragment.instantiate with no arguments bundle, so the fragment carries
        // no data of its own.
        return (NoReservationsFragment) instantiate(context, NoReservationsFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_no_reservations);
    }

    @OnClick({R.id.fragment_no_reservations_find_button, R.id.fragment_no_reservations_match_finder_text_view})
    public void onClick(View v) {
        // The cast assumes the host is MainActivity. getActivity returns null once the fragment is
        // detached, and the click is then dropped.
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.fragment_no_reservations_find_button:
                activity.selectVehicles();
                break;
            case R.id.fragment_no_reservations_match_finder_text_view:
                activity.showTagFragment();
                break;
        }
    }
}
