// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps), whose map needs the Google Play services app, which can't be had here.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * The bitmap is drawn as it is, so the caller keeps its size.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new IllegalArgumentException("image must not be null");
        }
        return new BitmapDescriptor(image);
    }
}
