// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps), whose map needs the Google Play services app, which can't be had here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * The camera moves the screens make.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * Centres on latLng and keeps the zoom.
     */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }

    /**
     * Changes the zoom and keeps the centre.
     */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
