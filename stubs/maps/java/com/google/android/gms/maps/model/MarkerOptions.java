// Stand-in for com.google.android.gms.maps.model.MarkerOptions (play-services-maps), whose map needs the Google Play services app, which can't be had here.
package com.google.android.gms.maps.model;

import androidx.annotation.Nullable;

/**
 * What GoogleMap.addMarker makes a marker from. A marker without an icon is drawn as a plain
 * dot.
 */
public final class MarkerOptions {

    private LatLng mPosition;
    @Nullable
    private String mTitle;
    @Nullable
    private BitmapDescriptor mIcon;

    public MarkerOptions position(LatLng latLng) {
        mPosition = latLng;
        return this;
    }

    public MarkerOptions title(@Nullable String title) {
        mTitle = title;
        return this;
    }

    public MarkerOptions icon(@Nullable BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
