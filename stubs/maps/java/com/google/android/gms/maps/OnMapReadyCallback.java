// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps), whose map needs the Google Play services app, which can't be had here.
package com.google.android.gms.maps;

/**
 * Hears from SupportMapFragment.getMapAsync once the map is there.
 */
public interface OnMapReadyCallback {

    /**
     * Runs on the main thread, after the map's view exists.
     */
    void onMapReady(GoogleMap googleMap);
}
