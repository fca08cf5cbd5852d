// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps), whose map needs the Google Play services app, which can't be had here.
package com.google.android.gms.maps.model;

import androidx.annotation.Nullable;

/**
 * A marker on a GoogleMap, made only by GoogleMap.addMarker. Changes are drawn at once.
 */
public final class Marker {

    /**
     * The map that made the marker: it redraws on changes and shows one title at a time.
     */
    public interface Owner {
        void onMarkerChanged(Marker marker);

        void onShowInfoWindow(Marker marker);
    }

    private final Owner mOwner;
    private final LatLng mPosition;
    @Nullable
    private final String mTitle;
    @Nullable
    private BitmapDescriptor mIcon;
    @Nullable
    private Object mTag;

    public Marker(MarkerOptions options, Owner owner) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in MarkerOptions");
        }
        mOwner = owner;
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        mIcon = options.getIcon();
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

    public void setIcon(@Nullable BitmapDescriptor icon) {
        mIcon = icon;
        mOwner.onMarkerChanged(this);
    }

    @Nullable
    public Object getTag() {
        return mTag;
    }

    public void setTag(@Nullable Object tag) {
        mTag = tag;
    }

    /**
     * Shows the title above the marker and hides any other marker's title.
     */
    public void showInfoWindow() {
        mOwner.onShowInfoWindow(this);
    }
}
