// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps), whose map needs the Google Play services app, which can't be had here.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A map drawn on a plain view: no tiles, only the markers placed on a Web Mercator plane around
 * the camera. It keeps the markers, the camera (centre and zoom) and the click listeners. A tap on
 * a marker goes to the marker click listener; unless that consumes it, the marker's title is shown
 * and the camera centres on it. A tap elsewhere hides the title and goes to the map click
 * listener.
 *
 * The view holds a controls layer (id 1) with the my-location button (id 2) at its top right,
 * shown while the my-location layer is on.
 */
public class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        /**
         * Returns true when the click is consumed, false for the default title and centring.
         */
        boolean onMarkerClick(Marker marker);
    }

    /**
     * The whole world is this wide at zoom 0.
     */
    private static final float WORLD_SIZE_DP = 256f;
    private static final float MAX_ZOOM = 21f;
    /**
     * Mercator stops short of the poles.
     */
    private static final double MAX_LATITUDE = 85.05112878;

    private final Context mContext;
    private final float mDensity;
    private final MapLayout mView;
    private final ImageButton mMyLocationButton;
    private final List<Marker> mMarkers = new ArrayList<>();

    private LatLng mTarget = new LatLng(0, 0);
    private float mZoom = 2f;
    private float mMinZoom = 2f;
    private boolean mMyLocationEnabled;

    @Nullable
    private Marker mInfoWindowMarker;
    @Nullable
    private OnMapClickListener mOnMapClickListener;
    @Nullable
    private OnMarkerClickListener mOnMarkerClickListener;

    private final Marker.Owner mMarkerOwner = new Marker.Owner() {
        @Override
        public void onMarkerChanged(Marker marker) {
            mView.invalidate();
        }

        @Override
        public void onShowInfoWindow(Marker marker) {
            mInfoWindowMarker = marker;
            mView.invalidate();
        }
    };

    GoogleMap(Context context) {
        mContext = context;
        mDensity = context.getResources().getDisplayMetrics().density;
        mView = new MapLayout(context);

        RelativeLayout controls = new RelativeLayout(context);
        controls.setId(1);
        mView.addView(controls, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mMyLocationButton = new ImageButton(context);
        mMyLocationButton.setId(2);
        mMyLocationButton.setImageResource(android.R.drawable.ic_menu_mylocation);
        mMyLocationButton.setVisibility(View.GONE);
        mMyLocationButton.setOnClickListener((View v) -> {
            Location location = getMyLocation();
            if (location != null) {
                moveCamera(CameraUpdateFactory.newLatLng(
                        new LatLng(location.getLatitude(), location.getLongitude())));
            }
        });
        int margin = (int) (12 * mDensity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.setMargins(margin, margin, margin, margin);
        controls.addView(mMyLocationButton, params);
    }

    View getView() {
        return mView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mMarkerOwner);
        mMarkers.add(marker);
        mView.invalidate();
        return marker;
    }

    /**
     * Removes every marker.
     */
    public void clear() {
        mMarkers.clear();
        mInfoWindowMarker = null;
        mView.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.mTarget != null) {
            mTarget = update.mTarget;
        }
        if (!Float.isNaN(update.mZoom)) {
            mZoom = clampZoom(update.mZoom);
        }
        mView.invalidate();
    }

    /**
     * Zooming out stops at minZoom from now on; a wider zoom now is raised to it.
     */
    public void setMinZoomPreference(float minZoom) {
        mMinZoom = Math.max(0f, Math.min(MAX_ZOOM, minZoom));
        mZoom = clampZoom(mZoom);
        mView.invalidate();
    }

    /**
     * Shows the device's last known location as a dot, and the my-location button that centres on
     * it.
     *
     * @throws SecurityException without a location permission
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location needs ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION");
        }
        mMyLocationEnabled = enabled;
        mMyLocationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        mView.invalidate();
    }

    public void setOnMapClickListener(@Nullable OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnMarkerClickListener(@Nullable OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    // helpers
    private float clampZoom(float zoom) {
        return Math.max(mMinZoom, Math.min(MAX_ZOOM, zoom));
    }

    private double worldSizePx() {
        return WORLD_SIZE_DP * mDensity * Math.pow(2, mZoom);
    }

    /**
     * Longitude as a share of the world's width, 0 at -180.
     */
    private static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /**
     * Latitude as a share of the world's height, 0 at the top.
     */
    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private PointF toScreen(LatLng latLng) {
        double size = worldSizePx();
        return new PointF(
                (float) (mView.getWidth() / 2.0 + (worldX(latLng.longitude) - worldX(mTarget.longitude)) * size),
                (float) (mView.getHeight() / 2.0 + (worldY(latLng.latitude) - worldY(mTarget.latitude)) * size));
    }

    private LatLng fromScreen(float x, float y) {
        double size = worldSizePx();
        double wx = worldX(mTarget.longitude) + (x - mView.getWidth() / 2.0) / size;
        double wy = worldY(mTarget.latitude) + (y - mView.getHeight() / 2.0) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLng(latitude, wx * 360.0 - 180.0);
    }

    /**
     * The icon's bottom centre sits on the marker's position. Without an icon it is a dot.
     */
    private RectF markerBounds(Marker marker) {
        PointF point = toScreen(marker.getPosition());
        Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
        if (icon == null) {
            float radius = 8 * mDensity;
            return new RectF(point.x - radius, point.y - radius, point.x + radius, point.y + radius);
        }
        return new RectF(point.x - icon.getWidth() / 2f, point.y - icon.getHeight(),
                point.x + icon.getWidth() / 2f, point.y);
    }

    /**
     * The newest fix among the providers, or null without one or without permission.
     */
    @Nullable
    private Location getMyLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (locationManager == null) {
            return null;
        }
        for (String provider : locationManager.getProviders(true)) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                return null;
            }
        }
        return best;
    }

    private void onTap(float x, float y) {
        // Markers added last are drawn on top, so they are hit first.
        for (int i = mMarkers.size() - 1; i >= 0; i--) {
            Marker marker = mMarkers.get(i);
            if (markerBounds(marker).contains(x, y)) {
                if (mOnMarkerClickListener == null || !mOnMarkerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                    moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                }
                return;
            }
        }

        mInfoWindowMarker = null;
        mView.invalidate();
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    /**
     * The map's view: draws the markers, the my-location dot and the shown title under the
     * controls, and turns taps into clicks.
     */
    private class MapLayout extends FrameLayout {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;
        private boolean mIsTap;

        MapLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            setBackgroundColor(Color.rgb(0xE8, 0xE6, 0xE1));
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            mPaint.setTextSize(14 * mDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            for (Marker marker : mMarkers) {
                RectF bounds = markerBounds(marker);
                Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
                if (icon != null) {
                    canvas.drawBitmap(icon, bounds.left, bounds.top, null);
                } else {
                    mPaint.setColor(Color.RED);
                    canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, mPaint);
                }
            }

            if (mMyLocationEnabled) {
                Location location = getMyLocation();
                if (location != null) {
                    PointF point = toScreen(new LatLng(location.getLatitude(), location.getLongitude()));
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(point.x, point.y, 8 * mDensity, mPaint);
                    mPaint.setColor(Color.rgb(0x42, 0x85, 0xF4));
                    canvas.drawCircle(point.x, point.y, 6 * mDensity, mPaint);
                }
            }

            if (mInfoWindowMarker != null && mInfoWindowMarker.getTitle() != null) {
                String title = mInfoWindowMarker.getTitle();
                RectF bounds = markerBounds(mInfoWindowMarker);
                float padding = 8 * mDensity;
                float textWidth = mPaint.measureText(title);
                Paint.FontMetrics metrics = mPaint.getFontMetrics();
                RectF box = new RectF(
                        bounds.centerX() - textWidth / 2 - padding,
                        bounds.top - (metrics.descent - metrics.ascent) - 2 * padding,
                        bounds.centerX() + textWidth / 2 + padding,
                        bounds.top);
                mPaint.setColor(Color.WHITE);
                canvas.drawRoundRect(box, 4 * mDensity, 4 * mDensity, mPaint);
                mPaint.setColor(Color.BLACK);
                canvas.drawText(title, box.left + padding, box.bottom - padding - metrics.descent, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getX();
                    mDownY = event.getY();
                    mIsTap = true;
                    return true;

                case MotionEvent.ACTION_MOVE:
                    if (Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                        mIsTap = false;
                    }
                    return true;

                case MotionEvent.ACTION_UP:
                    if (mIsTap) {
                        performClick();
                        onTap(event.getX(), event.getY());
                    }
                    return true;

                case MotionEvent.ACTION_CANCEL:
                    mIsTap = false;
                    return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
