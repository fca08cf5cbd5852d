// Stand-in for com.google.android.gms.maps.SupportMapFragment (play-services-maps), whose map needs the Google Play services app, which can't be had here.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment whose view is a GoogleMap's plain view. Each view gets a new map; getMapAsync hands
 * it over on the main thread.
 */
public class SupportMapFragment extends Fragment {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Callbacks that asked before the view existed. They are handed the map once it does.
     */
    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();

    @Nullable
    private GoogleMap mMap;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    /**
     * Used by the framework. Has to be public.
     */
    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMap = new GoogleMap(inflater.getContext());
        return mMap.getView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> callbacks = new ArrayList<>(mPendingCallbacks);
        mPendingCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            post(callback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMap = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mPendingCallbacks.clear();
    }

    /**
     * The callback runs on the main thread, never inside this call. Asked before the view exists,
     * it waits for the view.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mMap != null) {
            post(callback);
        } else {
            mPendingCallbacks.add(callback);
        }
    }

    private void post(final OnMapReadyCallback callback) {
        mHandler.post(() -> {
            // The view may have gone in the meantime; then the callback waits for the next one.
            if (mMap != null) {
                callback.onMapReady(mMap);
            } else {
                mPendingCallbacks.add(callback);
            }
        });
    }
}
