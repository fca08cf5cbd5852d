/*
 * Shows stored places of four categories on a map, with a tab bar to switch category and a panel
 * that slides up for the tapped marker. onViewCreated attaches the map asynchronously and starts
 * loading places near the device. Loaded lists arrive over an event bus while the fragment is
 * started; they are saved, and the markers are redrawn when their category is the one on screen.
 * The current tab (mSelectedType), the marker list (mLocationList) and the selected id
 * (mSelectedLocationId) are shared state. Every redraw replaces the list and clears the selection,
 * so lookups only see the visible category.
 */
package com.meldaren.yoyo.legacy.fragments.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.dao.MapLocation;
import com.meldaren.yoyo.legacy.events.LocationsLoadedEvent;
import com.meldaren.yoyo.legacy.fragments.BaseMapFragment;
import com.meldaren.yoyo.legacy.models.MapLocationModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ixsavan.yoyo.R;

import io.nlopez.smartlocation.SmartLocation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationsFragment extends BaseMapFragment {
    private static final String TAG = LocationsFragment.class.getSimpleName();

    // XML
    @BindView(R.id.fragment_locations_loading_text_view) TextView mLoadingTextView;
    @BindView(R.id.fragment_locations_selected_location_name_text_view) TextView mLocationNameTextView;
    @BindView(R.id.fragment_locations_selected_location_address_text_view) TextView mLocationAddressTextView;
    @BindView(R.id.fragment_locations_selected_hours_text_view) TextView mWorkingHoursTextView;
    @BindView(R.id.fragment_locations_selected_hours_title_text_view) TextView mWorkingHoursTitleTextView;
    @BindView(R.id.fragment_locations_selected_location_layout) LinearLayout mSelectedLocationLayout;

    @BindViews({
            R.id.fragment_locations_nav_locations_image,
            R.id.fragment_locations_nav_gas_image,
            R.id.fragment_locations_nav_charge_image,
            R.id.fragment_locations_nav_parking_image }) List<ImageView> mNavItemImages;

    @BindViews({
            R.id.fragment_locations_nav_locations_text,
            R.id.fragment_locations_nav_gas_text,
            R.id.fragment_locations_nav_charge_text,
            R.id.fragment_locations_nav_parking_text }) List<TextView> mNavItemTextViews;

    @BindViews({
            R.id.fragment_locations_nav_locations_line,
            R.id.fragment_locations_nav_gas_line,
            R.id.fragment_locations_nav_charge_line,
            R.id.fragment_locations_nav_parking_line }) List<View> mNavItemLines;

    @BindView(R.id.fragment_locations_selected_item_list_vehicles_layout) LinearLayout mListVehiclesLayout;

    // Map
    private List<MapLocation> mLocationList;

    // Selected marker data
    private Long mSelectedLocationId;
    /**
     * The tab whose markers are drawn; each loaded event is compared against it so that only this
     * tab redraws.
     */
    private int mSelectedType;
    /**
     * The four TYPE values double as indexes into mNavItemImages, mNavItemTextViews and
     * mNavItemLines, whose ids are listed in the same order, so they must stay 0 to 3 and keep
     * that order.
     */
    private final int TYPE_DEALER = 0;
    private final int TYPE_GAS = 1;
    private final int TYPE_ELECTRIC = 2;
    private final int TYPE_PARKING = 3;

    /**
     * Built through Fragment.instantiate with no arguments, so the instance starts with default
     * state only.
     */
    public static LocationsFragment newInstance(Context context) {
        return (LocationsFragment) LocationsFragment.instantiate(context, LocationsFragment.class.getName());
    }

    public LocationsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_locations);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looking the map up by tag first reuses a restored child map fragment instead of stacking
        // a second one; getMapAsync later calls onMapReady, which draws the first tab.
        FragmentManager fm = getChildFragmentManager();
        SupportMapFragment mapFragment = (SupportMapFragment) fm.findFragmentByTag("mapFragment");
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.fragment_locations_map_frame, mapFragment, "mapFragment").commit();
        }

        mapFragment.getMapAsync(this);

        // Loading starts from the last cached position, or from the fixed fallback coordinate when
        // none is cached; the loading text stays visible until onLocationsLoadedEvent hides it.
        Location location = SmartLocation.with(getContext()).location().getLastLocation();
        if (location != null) {
            MapLocationModel.loadLocations(getContext(), location.getLatitude(), location.getLongitude());
        } else {
            // Hard coded fallback location
            MapLocationModel.loadLocations(getContext(), 41.080202, 29.070443);
        }

        getYoyoActivity().hideActionBarButtons();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration follows onStart/onStop, so loaded events posted while the fragment is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({
            R.id.locations_nav_item_locations,
            R.id.locations_nav_item_gas,
            R.id.locations_nav_item_charge,
            R.id.locations_nav_item_parking,
            R.id.fragment_locations_selected_item_take_me_there_layout,
            R.id.fragment_locations_selected_item_list_vehicles_layout })
    public void onClick(View view) {
        // Each tab button redraws markers for its type, records it as the current tab, then
        // restyles the tab bar and hides the detail panel.
        switch (view.getId()) {
            case R.id.locations_nav_item_locations:
                setMarkersByType(TYPE_DEALER);
                mSelectedType = TYPE_DEALER;
                selectNavItem(TYPE_DEALER);
                break;

            case R.id.locations_nav_item_gas:
                setMarkersByType(TYPE_GAS);
                mSelectedType = TYPE_GAS;
                selectNavItem(TYPE_GAS);
                break;

            case R.id.locations_nav_item_charge:
                setMarkersByType(TYPE_ELECTRIC);
                mSelectedType = TYPE_ELECTRIC;
                selectNavItem(TYPE_ELECTRIC);
                break;

            case R.id.locations_nav_item_parking:
                setMarkersByType(TYPE_PARKING);
                mSelectedType = TYPE_PARKING;
                selectNavItem(TYPE_PARKING);
                break;

            case R.id.fragment_locations_selected_item_take_me_there_layout:
                // Navigation needs a selected id that still exists in the current list. For
                // example, a place at 41.1,29.0 named Depot gives the query loc:41.1,29.0 (Depot),
                // which is opened with ACTION_VIEW by whichever app handles it.
                MapLocation location = mSelectedLocationId != null ? findLocation(mSelectedLocationId) : null;
                if (location != null && getContext() != null) {
                    String label = location.getName();
                    String uri = "http://maps.google.com/maps?q=loc:"
                            + location.getLatitude() + "," + location.getLongitude()
                            + " (" + label + ")";

                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    getContext().startActivity(intent);
                }
                break;

            case R.id.fragment_locations_selected_item_list_vehicles_layout:
                // Hands the selected id to the host activity, which must be a MainActivity for the
                // cast to hold.
                if (mSelectedLocationId != null && getActivity() != null) {
                    ((MainActivity) getActivity()).showLocationVehicleList(mSelectedLocationId);
                }
                break;

        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping empty map space clears the selection and slides the panel away; with nothing
        // selected the tap does nothing.
        if (mSelectedMarker != null) {
            deselectMarkerAnimation(mSelectedMarker);
            mSelectedMarker = null;
            mSelectedLocationId = null;
            hideLocationLayout();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        selectMarker(marker);
        // Returning true consumes the tap, so the map skips its default marker behaviour and
        // selection is handled only through selectMarker.
        return true;
    }

    @SuppressWarnings("MissingPermission")
    @Override
    protected void updateMap() {
        // Centres at zoom 11 on the cached device location, or on the same fallback coordinate
        // used for loading, then shows the user position; without a map nothing happens.
        if (mMap != null) {
            LatLng yoyoLocation = new LatLng(
                    41.080202,
                    29.070443);

            Location location = SmartLocation.with(getContext()).location().getLastLocation();
            if (location != null) {
                LatLng myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 11));
            } else {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(yoyoLocation, 11));
            }

            displayUserLocation();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        // The dealer tab is the default; drawing must happen here because setMarkersByType returns
        // early while mMap is null.
        mSelectedType = TYPE_DEALER;
        setMarkersByType(TYPE_DEALER);
        selectNavItem(TYPE_DEALER);
    }

    private void setMarkersByType(int type) {
        // Clearing the map removes every marker, so the selection is reset with it. Before
        // onMapReady there is no map yet, and onMapReady draws the markers then.
        if (mMap == null) {
            return;
        }
        mMap.clear();

        mSelectedMarker = null;
        mSelectedLocationId = null;

        // Each tab reads its list through listByType on the same model that onLocationsLoadedEvent
        // saves into. zoomTo changes only the zoom level and keeps the current centre, so
        // switching tabs never recentres the camera.
        MapLocationModel mapLocationModel = new MapLocationModel(getActivity());

        switch (type) {
            case TYPE_DEALER:
                mLocationList = mapLocationModel.listByType("location");
                mMap.moveCamera(CameraUpdateFactory.zoomTo(11f));

                break;

            case TYPE_GAS:
                mLocationList = mapLocationModel.listByType("gasStation");
                mMap.moveCamera(CameraUpdateFactory.zoomTo(12f));

                break;

            case TYPE_ELECTRIC:
                mLocationList = mapLocationModel.listByType("electricStation");
                mMap.moveCamera(CameraUpdateFactory.zoomTo(9.80f));

                break;

            case TYPE_PARKING:
                mLocationList = mapLocationModel.listByType("parkingSpot");
                mMap.moveCamera(CameraUpdateFactory.zoomTo(12f));

                break;

            default:
                // An unknown type draws nothing.
                mLocationList = new ArrayList<>();

                break;
        }

        // Each marker is created with its location id; onSelectionChanged expects the marker tag
        // to be that id as a Long.
        for (MapLocation location : mLocationList) {
            addMarker(
                    location.getLatitude(),
                    location.getLongitude(),
                    location.getName(),
                    location.getId());
        }
    }

    // Set corresponding nav items and texts depending on the selected type
    private void selectNavItem(int type) {
        // Switching tabs also closes the detail panel, since setMarkersByType has just cleared the
        // selection it described.
        hideLocationLayout();

        // All icons are reset to their plain drawables first, so only the chosen tab ends up with
        // its selected drawable.
        mNavItemImages.get(TYPE_DEALER).setImageResource(R.drawable.ic_map_locations);
        mNavItemImages.get(TYPE_GAS).setImageResource(R.drawable.ic_map_gas);
        mNavItemImages.get(TYPE_ELECTRIC).setImageResource(R.drawable.ic_map_charge);
        mNavItemImages.get(TYPE_PARKING).setImageResource(R.drawable.ic_map_parking);

        switch (type) {
            case TYPE_DEALER:
                mNavItemImages.get(TYPE_DEALER).setImageResource(R.drawable.ic_map_locations_selected);

                break;

            case TYPE_GAS:
                mNavItemImages.get(TYPE_GAS).setImageResource(R.drawable.ic_map_gas_selected);

                break;

            case TYPE_ELECTRIC:
                mNavItemImages.get(TYPE_ELECTRIC).setImageResource(R.drawable.ic_map_charge_selected);

                break;

            case TYPE_PARKING:
                mNavItemImages.get(TYPE_PARKING).setImageResource(R.drawable.ic_map_parking_selected);

                break;

            default:

                break;
        }

        // Underlines and labels follow the same pattern: all blue, then the chosen one white. type
        // must be 0 to 3 because it indexes the lists directly.
        for (View line : mNavItemLines) {
            line.setBackgroundColor(Utils.getColorFromResourceId(getContext(), R.color.blue_in));
        }

        for (TextView text : mNavItemTextViews) {
            text.setTextColor(Utils.getColorFromResourceId(getContext(), R.color.blue_in));
        }

        mNavItemLines.get(type).setBackgroundColor(Utils.getColorFromResourceId(getContext(), R.color.white));
        mNavItemTextViews.get(type).setTextColor(Utils.getColorFromResourceId(getContext(), R.color.white));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationsLoadedEvent(LocationsLoadedEvent event) {
        // Saving comes before the redraw because setMarkersByType reads the list back through the
        // model rather than from the event.
        new MapLocationModel(getActivity())
                .saveLocations(event.locations, event.type);

        mLoadingTextView.setVisibility(View.GONE);
        // A type string outside the four known values leaves type at 0, the value of TYPE_DEALER.
        // Only the category on screen is redrawn; the others are read when their tab is chosen.
        int type = 0;
        switch (event.type) {
            case "location":
                type = TYPE_DEALER;
                break;

            case "gasStation":
                type = TYPE_GAS;
                break;

            case "electricStation":
                type = TYPE_ELECTRIC;
                break;

            case "parkingSpot":
                type = TYPE_PARKING;
                break;
        }
        if (type == mSelectedType) {
            setMarkersByType(mSelectedType);
        }
    }

    /**
     * Scans the current tab's list by id and returns null when the id is not in it, for example
     * after a tab switch has replaced the list.
     */
    private MapLocation findLocation(long id) {
        for (MapLocation location : mLocationList) {
            if (location.getId() == id) {
                return location;
            }
        }

        return null;
    }

    @Override
    protected void onSelectionChanged(Marker marker) {
        super.onSelectionChanged(marker);
        // The marker tag is cast to Long and becomes the selection. If no entry has that id, the
        // texts keep their previous content but the panel is still shown.
        mSelectedLocationId = (Long) marker.getTag();
        MapLocation location = findLocation(mSelectedLocationId);
        if (location != null) {
            mLocationNameTextView.setText(location.getName());
            mLocationAddressTextView.setText(location.getAddress());

            String todayWorkingHours = getTodayWorkingHoursText(location);
            // INVISIBLE rather than GONE keeps the hours row's space, so the panel height stays
            // the same for places with and without hours.
            if (todayWorkingHours != null) {
                mWorkingHoursTitleTextView.setVisibility(View.VISIBLE);
                mWorkingHoursTextView.setVisibility(View.VISIBLE);
                mWorkingHoursTextView.setText(todayWorkingHours);
            } else {
                mWorkingHoursTitleTextView.setVisibility(View.INVISIBLE);
                mWorkingHoursTextView.setVisibility(View.INVISIBLE);
            }

            // The vehicle list button shows only for a count of one or more; null or zero hides it
            // but keeps its space.
            if (location.getVehicleCount() != null && location.getVehicleCount() >= 1) {
                mListVehiclesLayout.setVisibility(View.VISIBLE);
            } else {
                mListVehiclesLayout.setVisibility(View.INVISIBLE);
            }
        }

        // The slide-in plays only when the panel is not already showing, so moving from one marker
        // to another updates the texts without replaying it.
        if(mSelectedLocationLayout.getVisibility() != View.VISIBLE) {
            mSelectedLocationLayout.setVisibility(View.VISIBLE);
            mSelectedLocationLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
        }
    }

    private String getTodayWorkingHoursText(MapLocation location) {
        String openingHours = null;
        String closingHours = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Picks the opening and closing strings for today's weekday in the device's default time
        // zone.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                openingHours = location.getSundayOpeningHour();
                closingHours = location.getSundayClosingHour();
                break;

            case Calendar.MONDAY:
                openingHours = location.getMondayOpeningHour();
                closingHours = location.getMondayClosingHour();
                break;

            case Calendar.TUESDAY:
                openingHours = location.getTuesdayOpeningHour();
                closingHours = location.getTuesdayClosingHour();
                break;

            case Calendar.WEDNESDAY:
                openingHours = location.getWednesdayOpeningHour();
                closingHours = location.getWednesdayClosingHour();
                break;

            case Calendar.THURSDAY:
                openingHours = location.getThursdayOpeningHour();
                closingHours = location.getThursdayClosingHour();
                break;

            case Calendar.FRIDAY:
                openingHours = location.getFridayOpeningHour();
                closingHours = location.getFridayClosingHour();
                break;

            case Calendar.SATURDAY:
                openingHours = location.getSaturdayOpeningHour();
                closingHours = location.getSaturdayClosingHour();
                break;
        }

        // A missing value, or the literal text "null", on either side means no hours are shown.
        if (openingHours == null
                || openingHours.equals("null")
                || closingHours == null
                || closingHours.equals("null")) {

            return null;
        } else {
            String result;

            // Strings longer than five characters lose their last colon-separated part, so
            // "09:00:00" becomes "09:00" while "09:00" is kept, giving for example "09:00 -
            // 18:30".
            if (openingHours.length() > 5)
                result = openingHours.substring(0, openingHours.lastIndexOf(":"));
            else
                result = openingHours;

            result += " - ";
            if (closingHours.length() > 5)
                result += closingHours.substring(0, closingHours.lastIndexOf(":"));
            else
                result += closingHours;

            return result;
        }
    }

    private void hideLocationLayout() {
        // Starts the slide-out animation and sets GONE in the end action of view.animate(); the
        // null check covers the view having been unbound by the time that action runs.
        mSelectedLocationLayout.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom));
        mSelectedLocationLayout.animate().withEndAction(() -> {
            if (null != mSelectedLocationLayout) {
                mSelectedLocationLayout.setVisibility(View.GONE);
            }
        }).start();
    }
}
