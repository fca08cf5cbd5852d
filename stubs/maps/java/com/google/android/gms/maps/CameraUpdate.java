// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps), whose map needs the Google Play services app, which can't be had here.
package com.google.android.gms.maps;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move made by CameraUpdateFactory and applied by GoogleMap.moveCamera. A null target
 * keeps the current centre, a NaN zoom keeps the current zoom.
 */
public final class CameraUpdate {

    @Nullable
    final LatLng mTarget;
    final float mZoom;

    CameraUpdate(@Nullable LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }
}
