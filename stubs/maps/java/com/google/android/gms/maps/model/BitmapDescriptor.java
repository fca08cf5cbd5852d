// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps), whose map needs the Google Play services app, which can't be had here.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker image, made by BitmapDescriptorFactory.
 */
public final class BitmapDescriptor {

    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * Read by the map when it draws the marker.
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }
}
