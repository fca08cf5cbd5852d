/*
 * Base for map screens on a Google map, with pin markers that can carry a number badge, grow when
 * selected and shrink back when deselected. onMapReady stores the map, registers this fragment for
 * marker and map clicks, then calls the subclass's updateMap, which places markers through
 * addMarker. A marker tap runs selectMarker, which animates the old selection down and the new one
 * up, while a tap on empty map only animates the old one down. Badges are kept in mBadges by
 * marker tag so each animation frame redraws the same number, and badge-free icons at the two
 * fixed sizes are cached as descriptors.
 */
package com.meldaren.yoyo.legacy.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.meldaren.yoyo.legacy.common.Utils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixsavan.yoyo.R;

import java.util.HashMap;
import java.util.Map;

abstract public class BaseMapFragment extends YoyoFragment implements OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener {

    private static final String TAG = BaseMapFragment.class.getSimpleName();

    /**
     * Pin sizes in dp: unselected pins rest at 40 and selected pins grow to 50; getPinDescriptor
     * handles only these two values.
     */
    private final int PIN_SIZE_DEFAULT = 40;
    private final int PIN_SIZE_LARGE = 50;
    /**
     * Request code that ties the request made in displayUserLocation to its answer in
     * onRequestPermissionsResult.
     */
    private final int LOCATION_PERMISSION_REQUEST_CODE = 101;

    /**
     * Set by onMapReady; the marker, camera and location methods use it directly, so they are
     * meant to run after that.
     */
    @Nullable
    protected GoogleMap mMap;

    /**
     * The marker currently shown as selected, or null; a map click clears it and
     * onSelectionChanged replaces it.
     */
    @Nullable
    protected Marker mSelectedMarker;

    /**
     * Source pin images, decoded from resources on first use and then reused for every resize.
     */
    private Bitmap mPinBitmap;
    private Bitmap mPinSelectedBitmap;

    /**
     * Descriptors for the four badge-free combinations of size and selection, built lazily by
     * getPinDescriptor; badged icons are never cached here because each number draws differently.
     */
    private BitmapDescriptor mDefaultPinDescriptor;
    private BitmapDescriptor mDefaultPinSelectedDescriptor;
    private BitmapDescriptor mLargePinDescriptor;
    private BitmapDescriptor mLargePinSelectedDescriptor;

    /**
     * The badge each marker was added with, by tag, so its pin keeps the number when animated.
     */
    private final Map<Object, Integer> mBadges = new HashMap<>();

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping empty map deselects: the old marker shrinks back and no marker stays selected.
        if (mSelectedMarker != null) {
            deselectMarkerAnimation(mSelectedMarker);
            mSelectedMarker = null;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        selectMarker(marker);
        // Returning false keeps the map's default marker behaviour, so the info window opens and
        // the camera moves to the marker as well.
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMarkerClickListener(this);
        mMap.setOnMapClickListener(this);

        // updateMap runs only after the map and both listeners are in place, so subclasses can add
        // markers there.
        updateMap();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Only the first result is checked, which matches the coarse permission listed first
            // in displayUserLocation's request. A SecurityException is ignored and the location
            // layer stays off.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    mMap.setMyLocationEnabled(true);
                } catch (SecurityException e) {
                }
            }
        }
    }

    /**
     * Called from onMapReady once mMap is set; subclasses place their markers here.
     */
    abstract protected void updateMap();

    protected void displayUserLocation() {
        // Coarse permission alone is enough to turn the location layer on; otherwise both location
        // permissions are requested and the answer arrives in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        } else {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    protected Marker addMarker(double latitude, double longitude, String title, Object tag) {
        return addMarker(latitude, longitude, title, tag, null);
    }

    protected Marker addMarker(double latitude, double longitude, String title, @Nullable Object tag, Integer badge) {
        // New markers start at the default, unselected size.
        Marker marker = mMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .title(title)
                .icon(getPinDescriptor(PIN_SIZE_DEFAULT, false, badge)));
        marker.setTag(tag);
        // Badges are keyed by tag, so markers that share a tag, including all markers with a null
        // tag, share one entry and the latest add wins.
        mBadges.put(tag, badge);
        return marker;
    }

    /**
     * Hook called with the newly selected marker; an override that skips super loses both the grow
     * animation and the mSelectedMarker update.
     */
    protected void onSelectionChanged(Marker marker) {
        selectMarkerAnimation(marker);
        mSelectedMarker = marker;
    }

    protected void selectMarker(Marker marker) {
        // Starts true so that a first selection, with mSelectedMarker null, always animates in.
        boolean selectionChanged = true;
        if (mSelectedMarker != null) {
            // Tags are compared by reference. If both markers carry the same tag object, nothing
            // is animated and the selection stays as it is. Null tags never match.
            if (marker.getTag() != null && mSelectedMarker.getTag() == marker.getTag()) {
                selectionChanged = false;
            } else {
                deselectMarkerAnimation(mSelectedMarker);
            }
        }

        if (selectionChanged) {
            onSelectionChanged(marker);
        }
    }

    protected Bitmap getMarkerIcon(int sizeDp) {
        return getMarkerIcon(sizeDp, null);
    }

    /**
     * Returns the unselected pin scaled to sizeDp, with the number drawn in a black circle when a
     * badge is given.
     */
    protected Bitmap getMarkerIcon(int sizeDp, @Nullable Integer badge) {
        if (mPinBitmap == null) {
            mPinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_pin);
        }

        Bitmap bitmap = resizePinIcon(mPinBitmap, sizeDp);
        if (badge != null) {
            drawBadge(bitmap, badge);
        }
        return bitmap;
    }

    protected Bitmap getSelectedMarkerIcon(int sizeDp) {
        return getSelectedMarkerIcon(sizeDp, null);
    }

    /**
     * Same as getMarkerIcon but from the selected pin image, with a blue badge circle.
     */
    protected Bitmap getSelectedMarkerIcon(int sizeDp, @Nullable Integer badge) {
        if (mPinSelectedBitmap == null) {
            mPinSelectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_pin_selected);
        }

        Bitmap bitmap = resizePinIcon(mPinSelectedBitmap, sizeDp);
        if (badge != null) {
            drawSelectedBadge(bitmap, badge);
        }
        return bitmap;
    }

    protected void selectMarkerAnimation(final Marker marker) {
        // Looks up the badge stored for this marker's tag, so the grown icon keeps the number the
        // marker was added with; an unknown tag gives null and no badge.
        selectMarkerAnimation(marker, mBadges.get(marker.getTag()));
    }

    /**
     * Grows the icon from 40 to 50 dp over 500 ms. The first icon is set at once, then a runnable
     * on a Handler redraws it at 16 ms intervals, about 31 frames. Example: 250 ms in, t is 0.5
     * and the size is 40 + 10 * 0.5 = 45 dp.
     */
    protected void selectMarkerAnimation(final Marker marker, @Nullable final Integer badge) {
        marker.setIcon(getPinDescriptor(PIN_SIZE_DEFAULT, true, badge));
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final LinearInterpolator interpolator = new LinearInterpolator();

        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        long elapsed = SystemClock.uptimeMillis() - start;
                        // Elapsed time over the 500 ms duration. The linear interpolator returns
                        // it unchanged, and values past 1 are clamped so the last frame lands
                        // exactly on the end size.
                        float input = elapsed / 500f;
                        float t = interpolator.getInterpolation(input);
                        if (t > 1) {
                            t = 1.0f;
                        }

                        // The int cast truncates, so sizes step by whole dp: t = 0.35 gives 43.5,
                        // drawn as 43.
                        int markerSize = (int) (PIN_SIZE_DEFAULT + (PIN_SIZE_LARGE - PIN_SIZE_DEFAULT) * t);

                        try {
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(getSelectedMarkerIcon(markerSize, badge)));
                            // Reposting stops once t reaches 1. An IllegalArgumentException while
                            // building the icon also ends the loop, because the repost comes after
                            // setIcon inside the try.
                            if (t < 1.0) {
                                // Post again 16ms later.
                                handler.postDelayed(this, 16);
                            }
                        } catch (IllegalArgumentException e) {
                            Log.e(TAG, e.getLocalizedMessage());
                        }
                    }
                });
    }

    protected void deselectMarkerAnimation(final Marker marker) {
        deselectMarkerAnimation(marker, mBadges.get(marker.getTag()));
    }

    protected void deselectMarkerAnimation(final Marker marker, @Nullable final Integer badge) {
        // Starts from the large unselected icon and shrinks it to 40 dp with the same timing and
        // frame loop as selectMarkerAnimation. Example: at 250 ms, 50 - 10 * 0.5 = 45 dp.
        marker.setIcon(getPinDescriptor(PIN_SIZE_LARGE, false, badge));
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final LinearInterpolator interpolator = new LinearInterpolator();

        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        long elapsed = SystemClock.uptimeMillis() - start;
                        float input = elapsed / 500f;
                        float t = interpolator.getInterpolation(input);
                        if (t > 1) {
                            t = 1.0f;
                        }

                        int markerSize = (int) (PIN_SIZE_LARGE + (PIN_SIZE_DEFAULT - PIN_SIZE_LARGE) * t);

                        try {
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(getMarkerIcon(markerSize, badge)));

                            if (t < 1.0) {
                                // Post again 16ms later.
                                handler.postDelayed(this, 16);
                            }
                        } catch (IllegalArgumentException e) {
                            Log.e(TAG, e.getLocalizedMessage());
                        }
                    }
                });
    }

    protected void focusOnMarker(Marker marker) {
        // Opens the info window and moves the camera, without animation, to centre on the marker.
        marker.showInfoWindow();
        CameraUpdate camUpdate = CameraUpdateFactory.newLatLng(marker.getPosition());
        mMap.moveCamera(camUpdate);
    }

    // helpers
    private Bitmap resizePinIcon(Bitmap bitmap, int sizeDp) {
        // The dp size is converted with Utils.dpToPixels and truncated to whole pixels. Width and
        // height are equal, so the pin is drawn square, and filter false scales without bilinear
        // smoothing.
        int sizeInPx = (int) Utils.dpToPixels(getContext(), sizeDp);
        return Bitmap.createScaledBitmap(bitmap, sizeInPx, sizeInPx, false);
    }

    private BitmapDescriptor getPinDescriptor(int sizeDp, boolean isSelected, @Nullable Integer badge) {
        // Switches on the exact dp value: only 40 and 50 are handled, and any other size returns
        // null. Badged icons are built on every call; badge-free ones are created once per size
        // and selection and then reused.
        switch (sizeDp) {
            case PIN_SIZE_DEFAULT:
                if (isSelected) {
                    if (badge != null) {
                        return BitmapDescriptorFactory.fromBitmap(getSelectedMarkerIcon(PIN_SIZE_DEFAULT, badge));
                    } else {
                        if (mDefaultPinSelectedDescriptor == null) {
                            mDefaultPinSelectedDescriptor = BitmapDescriptorFactory.fromBitmap(getSelectedMarkerIcon(PIN_SIZE_DEFAULT));
                        }
                        return mDefaultPinSelectedDescriptor;
                    }
                } else {
                    if (badge != null) {
                        return BitmapDescriptorFactory.fromBitmap(getMarkerIcon(PIN_SIZE_DEFAULT, badge));
                    } else {
                        if (mDefaultPinDescriptor == null) {
                            mDefaultPinDescriptor = BitmapDescriptorFactory.fromBitmap(getMarkerIcon(PIN_SIZE_DEFAULT));
                        }
                        return mDefaultPinDescriptor;
                    }
                }
            case PIN_SIZE_LARGE:
                if (isSelected) {
                    if (badge != null) {
                        return BitmapDescriptorFactory.fromBitmap(getSelectedMarkerIcon(PIN_SIZE_LARGE, badge));
                    } else {
                        if (mLargePinSelectedDescriptor == null) {
                            mLargePinSelectedDescriptor = BitmapDescriptorFactory.fromBitmap(getSelectedMarkerIcon(PIN_SIZE_LARGE));
                        }
                        return mLargePinSelectedDescriptor;
                    }
                } else {
                    if (badge != null) {
                        return BitmapDescriptorFactory.fromBitmap(getMarkerIcon(PIN_SIZE_LARGE, badge));
                    } else {
                        if (mLargePinDescriptor == null) {
                            mLargePinDescriptor = BitmapDescriptorFactory.fromBitmap(getMarkerIcon(PIN_SIZE_LARGE));
                        }
                        return mLargePinDescriptor;
                    }
                }
        }
        return null;
    }

    /**
     * Draws the badge in the pin's top-right quarter: a black filled circle, a dark gray outline
     * and the number in white. Example for a 120 px wide pin: maxX 60, radius 20, centre (80, 20),
     * so the circle spans x 60 to 100 and y 0 to 40. The outline is 20 / 8 = 2 px, and the text is
     * 30 px with its baseline at y 30.
     */
    private void drawBadge(Bitmap pinBitmap, int badge) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(Utils.getColorFromResourceId(getContext(), R.color.black));
        p.setStyle(Paint.Style.FILL);

        Canvas canvas = new Canvas(pinBitmap);

        int sizeX = canvas.getWidth();
        int maxX = sizeX / 2;

        int radius = maxX / 3;
        int centerX = maxX + radius;
        int centerY = radius;
        canvas.drawCircle(centerX, centerY, radius, p);

        p.setStyle(Paint.Style.STROKE);
        p.setColor(Utils.getColorFromResourceId(getContext(), R.color.gray_dark));
        p.setStrokeWidth(radius / 8);
        canvas.drawCircle(centerX, centerY, radius, p);

        p.setColor(Utils.getColorFromResourceId(getContext(), R.color.white));
        p.setTextSize(radius * 1.5f);
        p.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(Integer.toString(badge), centerX, (int) (radius * 1.5f), p);
    }

    /**
     * Same geometry, outline and text as drawBadge, with a blue fill instead of black; the two
     * have to change together or selected and unselected badges no longer line up.
     */
    private void drawSelectedBadge(Bitmap pinBitmap, int badge) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(Utils.getColorFromResourceId(getContext(), R.color.blue));
        p.setStyle(Paint.Style.FILL);

        Canvas canvas = new Canvas(pinBitmap);

        int sizeX = canvas.getWidth();
        int maxX = sizeX / 2;

        int radius = maxX / 3;
        int centerX = maxX + radius;
        int centerY = radius;
        canvas.drawCircle(centerX, centerY, radius, p);

        p.setStyle(Paint.Style.STROKE);
        p.setColor(Utils.getColorFromResourceId(getContext(), R.color.gray_dark));
        p.setStrokeWidth(radius / 8);
        canvas.drawCircle(centerX, centerY, radius, p);

        p.setColor(Utils.getColorFromResourceId(getContext(), R.color.white));
        p.setTextSize(radius * 1.5f);
        p.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(Integer.toString(badge), centerX, (int) (radius * 1.5f), p);
    }
}
