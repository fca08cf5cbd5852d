/*
 * Shows vehicles on a map grouped by pickup location, with a card for the vehicle chosen at a
 * marker and a two-step date range filter. Vehicle lists arrive through EventBus events while the
 * fragment is started. Each update rebuilds the location lookups and markers in setMapMarkers, and
 * the kept mSelectedLocationId lets the selection survive that rebuild. Tapping a marker fills the
 * card from the location's first vehicle, and the arrow buttons page through that location's
 * vehicles and then on to neighbouring locations. The date filter follows the activity's confirm
 * and cancel buttons: start wheel first, then end wheel, and finally the range is written as
 * Locale.US strings into the shared VehicleFilterHelper, filters are applied and vehicles are
 * reloaded.
 */
package com.meldaren.yoyo.legacy.fragments.vehicle;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.dao.Vehicle;
import com.meldaren.yoyo.legacy.events.LocationUpdatedEvent;
import com.meldaren.yoyo.legacy.events.VehiclesUpdatedEvent;
import com.meldaren.yoyo.legacy.fragments.BaseMapFragment;
import com.meldaren.yoyo.legacy.models.VehicleModel;
import com.meldaren.yoyo.legacy.services.VehicleFilterHelper;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ixsavan.yoyo.R;
import com.squareup.picasso.Picasso;

import io.nlopez.smartlocation.SmartLocation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VehicleMapTabFragment extends BaseMapFragment {
    /**
     * Log tag used when a stored filter date cannot be parsed back.
     */
    private static final String TAG = VehicleMapTabFragment.class.getSimpleName();

    /**
     * Bound in the order listed, so index 0 is the short-term price group and index 1 the
     * long-term group; setPriceTexts makes one of them visible and the other invisible.
     */
    @BindViews({
            R.id.layout_vehicle_list_item_short_term_prices_container,
            R.id.layout_vehicle_list_item_long_term_prices_container
    })
    List<View> mPriceContainers;
    /**
     * Child map fragment found or created in loadMap; onMapReady also reads its view hierarchy.
     */
    private SupportMapFragment mapFragment;
    @BindView(R.id.layout_vehicle_list_item_image_view)
    ImageView mImageView;
    @BindView(R.id.layout_vehicle_list_item_name_text_view)
    TextView mNameTextView;
    @BindView(R.id.layout_vehicle_list_item_model_text_view)
    TextView mModelTextView;
    @BindView(R.id.layout_vehicle_list_item_location_text_view)
    TextView mLocationTextView;
    @BindView(R.id.layout_vehicle_list_item_hourly_price_text_view)
    TextView mHourlyPriceTextView;
    @BindView(R.id.layout_vehicle_list_item_daily_price_text_view)
    TextView mDailyPriceTextView;
    @BindView(R.id.layout_vehicle_list_item_night_price_text_view)
    TextView mNightPriceTextView;
    @BindView(R.id.fragment_vehicle_map_vehicle_layout)
    RelativeLayout mVehicleItemLayout;
    @BindView(R.id.layout_vehicle_list_item_monthly_price_text_view)
    TextView mMonthlyPriceTextView;
    @BindView(R.id.layout_vehicle_list_item_weekly_price_text_view)
    TextView mWeeklyPriceTextView;
    @BindView(R.id.layout_vehicle_list_item_long_term_daily_price_text_view)
    TextView mLongTermDailyPriceTextView;
    @BindView(R.id.layout_vehicle_list_item_distance_text_view)
    TextView mDistanceTextView;
    @BindView(R.id.fragment_vehicle_map_loading_text_view)
    TextView mLoadingTextView;
    @BindView(R.id.fragment_vehicle_map_filter_from_card)
    CardView mFilterFromCard;
    @BindView(R.id.fragment_vehicle_map_filter_until_card)
    CardView mFilterUntilCard;
    @BindView(R.id.fragment_vehicle_map_filter_text_view)
    TextView mFilterCardTitleTextView;
    @BindView(R.id.fragment_vehicle_map_filter_from_card_text)
    TextView mFilterFromTextView;
    @BindView(R.id.fragment_vehicle_map_filter_until_card_text)
    TextView mFilterUntilTextView;
    @BindView(R.id.fragment_vehicle_map_filter_selected_from_text)
    TextView mSelectedFromDateTextView;
    @BindView(R.id.fragment_vehicle_map_filter_selected_until_text)
    TextView mSelectedUntilDateTextView;
    @BindView(R.id.fragment_vehicle_map_date_time_wheel_start)
    SingleDateAndTimePicker mStartDateTimePicker;
    @BindView(R.id.fragment_vehicle_map_date_time_wheel_end)
    SingleDateAndTimePicker mEndDateTimePicker;
    @BindView(R.id.fragment_vehicle_map_filter_from_layout)
    RelativeLayout mFromLayout;
    @BindView(R.id.fragment_vehicle_map_filter_until_layout)
    RelativeLayout mUntilLayout;
    @BindView(R.id.fragment_vehicle_map_filter_from_info_layout)
    RelativeLayout mSelectedFromLayout;
    @BindView(R.id.fragment_vehicle_map_filter_until_info_layout)
    RelativeLayout mSelectedUntilLayout;
    @BindView(R.id.fragment_vehicle_map_filter_card_view)
    CardView mFilterCardView;
    @BindView(R.id.fragment_vehicle_map_clear_filter_button)
    Button mClearFilterButton;

    /**
     * Location id to the vehicle count reported by the location itself, not the size of its list
     * here; passed to the marker select and deselect animations and rebuilt on every setMapMarkers
     * call.
     */
    private LongSparseArray<Integer> mLocationCountMap;
    /**
     * Location id to its current marker, replaced on each rebuild, so markers must be looked up by
     * id rather than kept across updates.
     */
    private LongSparseArray<Marker> mLocationMarkersArray;
    /**
     * Location id to the vehicles at that location, in list order; every list holds at least one
     * vehicle because a list is only created when a vehicle is added to it.
     */
    private LongSparseArray<ArrayList<Vehicle>> mLocationVehiclesArray;
    /**
     * Index into mSelectedVehicleArray of the vehicle shown in the card; reset to 0 whenever the
     * location changes.
     */
    private int mSelectedVehicle = 0;
    /**
     * Location id of the selected marker, or -1 when nothing is selected; kept across marker
     * rebuilds so the selection can be restored.
     */
    private long mSelectedLocationId = -1;

    /**
     * Location ids in the order they first appear in the vehicle list; the arrow buttons cycle
     * through locations in this order, wrapping at both ends.
     */
    private ArrayList<Long> mLocationList;
    private ArrayList<Vehicle> mSelectedVehicleArray;
    /**
     * True while the start wheel is the active step; a confirm press moves on to the end wheel
     * while this is true and commits the range once it is false.
     */
    private boolean mSelectingStart = true;
    private Date mSelectedFilterStartDate;
    private Date mSelectedFilterEndDate;

    /**
     * Records whether the filter cards were last slid down, so showHideDateView plays each slide
     * animation once per change of state.
     */
    private boolean isShowingDateFilter = false;

    /**
     * Used by the framework. Has to be public.
     */
    public VehicleMapTabFragment() {
    }

    /**
     * Builds the fragment through Fragment.instantiate by class name, which goes through the
     * public no-argument constructor.
     */
    public static VehicleMapTabFragment newInstance(Context context) {
        return (VehicleMapTabFragment) instantiate(
                context, VehicleMapTabFragment.class.getName());
    }

    // FRAGMENT OVERRIDES
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflation and view binding are done by the base class's createView with the map layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_vehicle_map);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The map is set up before the context check, so it is loaded even when the date wheels
        // are skipped below.
        loadMap();

        Context context = getContext();
        if (context == null) {
            return;
        }

        // The "today" label for both wheels is the current day in the app's locale, computed once
        // when the view is created.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "EEE dd MMM", LocaleHelper.getLocale(context));
        String todayString = sdf.format(new Date());


        // Setup start date wheel.
        mSelectedFilterStartDate = getMinStartDate();

        // The start wheel cannot go before the next quarter hour, and its 15-minute step matches
        // the quarter rounding in getMinStartDate, so the preselected value is one the wheel can
        // show.
        mStartDateTimePicker.setMinDate(mSelectedFilterStartDate);
        mStartDateTimePicker.setStepMinutes(15);
        mStartDateTimePicker.setTodayText(todayString);

        Calendar cal = Calendar.getInstance();
        cal.setTime(mSelectedFilterStartDate);
        mStartDateTimePicker.selectDate(cal);

        mStartDateTimePicker.setDefaultDate(mSelectedFilterStartDate);
        // Each scroll of the start wheel hides the vehicle card, stores the date as the pending
        // start and shows it in both start text views; VehicleFilterHelper is not changed until
        // the second confirmation in onFilterButtonEvent.
        mStartDateTimePicker.setListener((String displayed, Date selectedDate) -> {

            showHideVehicleItemLayout(false);

            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "dd/MM/yyyy HH:mm", LocaleHelper.getLocale(context));
            String fromDate = dateFormat.format(selectedDate);

            mSelectedFilterStartDate = selectedDate;
            mFilterFromTextView.setText(fromDate);
            mSelectedFromDateTextView.setText(fromDate);

            mFromLayout.setVisibility(View.INVISIBLE);
            mSelectedFromLayout.setVisibility(View.VISIBLE);

        });

        // Setup end date wheel.
        mEndDateTimePicker.setStepMinutes(15);
        mEndDateTimePicker.setTodayText(todayString);
        // The end wheel gets no minimum here; selectUntilFilter sets it to the pending start plus
        // one hour each time the end step opens. Its listener mirrors the start one, storing the
        // pending end date.
        mEndDateTimePicker.setListener((String displayed, Date selectedDate) -> {

            showHideVehicleItemLayout(false);

            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "dd/MM/yyyy HH:mm", LocaleHelper.getLocale(context));
            String untilDate = dateFormat.format(selectedDate);

            mSelectedFilterEndDate = selectedDate;
            mFilterUntilTextView.setText(untilDate);
            mSelectedUntilDateTextView.setText(untilDate);

            mUntilLayout.setVisibility(View.INVISIBLE);
            mSelectedUntilLayout.setVisibility(View.VISIBLE);
        });

    }

    /**
     * Finds the map fragment by tag or adds a new one to the map frame, then asks for the map
     * asynchronously so onMapReady runs on this fragment. It also syncs the clear-filter button
     * and the filter card with what VehicleFilterHelper currently holds.
     */
    private void loadMap() {
        FragmentManager fm = getChildFragmentManager();

        // Get map fragment
        mapFragment = (SupportMapFragment) fm.findFragmentByTag("mapFragment");

        // If the map fragment is not in the xml do it here
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            fm.beginTransaction()
                    .replace(R.id.fragment_vehicle_map_frame, mapFragment, "mapFragment").commit();
        }
        // Reached on both paths, so a map fragment restored by tag is also connected to this
        // fragment's callback.
        mapFragment.getMapAsync(this);

        // Check filters and activate
        if (VehicleFilterHelper.getInstance().checkIfHasFilters()) {
            mClearFilterButton.setVisibility(View.VISIBLE);
        } else {
            mClearFilterButton.setVisibility(View.INVISIBLE);
        }

        setCurrentDateFilterToViews();
    }


    @Override
    public void onStart() {
        super.onStart();

        // Paired with unregistering in onStop, so the handlers below, which touch views, only run
        // while the fragment is started, and on the main thread as their thread mode asks.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationUpdatedEvent(LocationUpdatedEvent event) {
        Location location = event.location;
        // Before onMapReady there is no map to move; updateMap moves it to the last fix then.
        if (event.location != null && mMap != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

            // Zoom 10 matches the zoom updateMap uses, so both camera moves frame an area of the
            // same size.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVehiclesUpdatedEvent(VehiclesUpdatedEvent event) {
        // The loading label is hidden on the first vehicle update and nothing here shows it again.
        mLoadingTextView.setVisibility(View.GONE);

        updateMap();
        // updateMap rebuilds every marker and clears mSelectedMarker, so the kept location id is
        // used to select and focus the new marker for the same location. A location left with no
        // vehicle has no marker, and the selection is dropped.
        if (mSelectedLocationId != -1 && mLocationMarkersArray.get(mSelectedLocationId) == null) {
            mSelectedLocationId = -1;
        }
        if (mSelectedLocationId != -1) {
            selectMarker(mLocationMarkersArray.get(mSelectedLocationId));
            focusOnMarker(mLocationMarkersArray.get(mSelectedLocationId));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterButtonEvent(MainActivity.FilterButtonClick event) {

        // The event type belongs to MainActivity and the handler drives that activity's filter
        // buttons, so the host is cast to MainActivity.
        MainActivity activity = (MainActivity) getActivity();

        if (activity == null) {
            return;
        }

        // Confirm runs a two-step flow keyed on mSelectingStart: the first press leaves the start
        // wheel for the end wheel, the second commits the range. Cancel restores the views from
        // the committed filter.
        if (event.isConfirmed) {
            if (mSelectingStart) {
                mStartDateTimePicker.setVisibility(View.GONE);
                mEndDateTimePicker.setVisibility(View.VISIBLE);

                mSelectingStart = false;

                // selectUntilFilter sets mSelectedFilterEndDate, so the commit branch below has an
                // end date to format.
                selectUntilFilter(activity);
            } else {
                activity.showDateFilterButtons(false);
                mFilterUntilCard.setVisibility(View.GONE);
                mStartDateTimePicker.setVisibility(View.GONE);
                mEndDateTimePicker.setVisibility(View.GONE);


                mFilterCardTitleTextView.setText(R.string.vehicle_map_selected_filter_text);

                LocaleHelper.getLocale(getContext());

                // Day and time are stored as Locale.US strings in these exact patterns because
                // setCurrentDateFilterToViews parses them back with the same patterns and locale;
                // changing one side alone makes that parse fail and the views keep their old text.
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "dd MMMM yyyy EEEE", Locale.US);
                SimpleDateFormat timeFormat = new SimpleDateFormat(
                        "HH:mm", Locale.US);


                VehicleFilterHelper.getInstance().setLocale(LocaleHelper.getLocale(getContext()));
                VehicleFilterHelper.getInstance().setStartDateDay(dateFormat.format(mSelectedFilterStartDate));
                VehicleFilterHelper.getInstance().setStartDateHour(timeFormat.format(mSelectedFilterStartDate));
                VehicleFilterHelper.getInstance().setEndDateDay(dateFormat.format(mSelectedFilterEndDate));
                VehicleFilterHelper.getInstance().setEndDateHour(timeFormat.format(mSelectedFilterEndDate));
                VehicleFilterHelper.getInstance().setHasDateFilter(true);

                // Once the helper holds the new range, filters are applied and vehicles reloaded;
                // the map itself is redrawn only by onVehiclesUpdatedEvent.
                VehicleFilterHelper.getInstance().applyFilters();

                VehicleModel.loadVehicles(getContext());
            }
        } else {
            activity.showDateFilterButtons(false);
            // Cancel drops the pending wheel dates from the views by reloading the committed
            // filter; the card and filter cards come back only if a location is still selected.
            setCurrentDateFilterToViews();

            if (mSelectedLocationId != -1) {
                showHideDateView(true);
                showHideVehicleItemLayout(true);
            }
        }


    }

    // ON CLICK METHODS
    @OnClick({R.id.fragment_vehicle_map_clear_filter_button,
            R.id.layout_vehicle_list_item_left_arrow_image,
            R.id.layout_vehicle_list_item_right_arrow_image})
    public void onClick(View view) {
        // The clear branch drops the selection before reloading so the rebuilt markers are not
        // reselected, resets the filter card to its unfiltered look and empties the until texts,
        // while the from texts keep their last value. The arrow cases page through vehicles and
        // locations.
        switch (view.getId()) {
            case R.id.fragment_vehicle_map_clear_filter_button:

                mSelectedLocationId = -1;
                VehicleFilterHelper.getInstance().clearFilters();
                mClearFilterButton.setVisibility(View.INVISIBLE);

                VehicleFilterHelper.getInstance().applyFilters();
                VehicleModel.loadVehicles(getContext());

                mFilterCardTitleTextView.setBackgroundColor(getResources().getColor(R.color.gray_medium));
                mFilterCardTitleTextView.setTextColor(Color.BLACK);
                mFilterCardTitleTextView.setText(getResources().getString(R.string.vehicle_map_select_filter_text));

                mFromLayout.setVisibility(View.VISIBLE);
                mSelectedFromLayout.setVisibility(View.INVISIBLE);

                mUntilLayout.setVisibility(View.VISIBLE);
                mSelectedUntilLayout.setVisibility(View.INVISIBLE);
                mFilterUntilTextView.setText("");
                mSelectedUntilDateTextView.setText("");

                break;
            case R.id.layout_vehicle_list_item_left_arrow_image:
                selectPrevVehicle();
                break;
            case R.id.layout_vehicle_list_item_right_arrow_image:
                selectNextVehicle();
                break;
            default:
                break;
        }
    }

    /**
     * All four filter areas restart at the start step, so editing the end date always passes
     * through the start wheel first.
     */
    @OnClick({R.id.fragment_vehicle_map_filter_from_layout,
            R.id.fragment_vehicle_map_filter_until_layout,
            R.id.fragment_vehicle_map_filter_from_info_layout,
            R.id.fragment_vehicle_map_filter_until_info_layout
    })
    public void onFilterOptionClick(View view) {

        // Both checks stop the handler when the fragment is not attached, since the cast and
        // resource lookups below need an activity and a context.
        if (getContext() == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        MainActivity activity = (MainActivity) getActivity();
        activity.showDateFilterButtons(true);

        switch (view.getId()) {
            case R.id.fragment_vehicle_map_filter_from_info_layout:
            case R.id.fragment_vehicle_map_filter_from_layout:
            case R.id.fragment_vehicle_map_filter_until_info_layout:
            case R.id.fragment_vehicle_map_filter_until_layout:
                this.selectFromFilter(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        super.onMapReady(map);

        // Reposition one of the map's built-in control buttons.
        View locationButton = ((View) mapFragment.getView().findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
        // Rules are changed on the button's existing params object: top alignment is removed, the
        // button is pinned to the bottom of its parent, and right and bottom margins of 30 pixels
        // keep it off the edges.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
        // move it to the bottom
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp.setMargins(0, 0, 30, 30);
    }

    // ON MAP CLICK METHODS
    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map clears the selection: the marker is animated back using its location
        // count, the id is reset to -1, and the card and filter cards slide away. With no
        // selection the tap does nothing.
        if (mSelectedMarker != null) {
            long id = (long) mSelectedMarker.getTag();
            int markerCount = mLocationCountMap.get(id);
            deselectMarkerAnimation(mSelectedMarker, markerCount);
            mSelectedMarker = null;
            mSelectedLocationId = -1;
            showHideVehicleItemLayout(false);
            showHideDateView(false);
        }
    }

    @Override
    protected void selectMarker(Marker marker) {
        // Selecting the marker that is already selected does nothing; otherwise the old marker, if
        // any, is deselected and onSelectionChanged selects the new one. The tags read here are
        // location ids, the keys of mLocationCountMap.
        boolean isSelected = false;
        if (mSelectedMarker != null) {
            if (mSelectedMarker.getTag() != marker.getTag()) {
                long id = (long) mSelectedMarker.getTag();
                int markerCount = mLocationCountMap.get(id);
                deselectMarkerAnimation(mSelectedMarker, markerCount);
                isSelected = true;
            }
        } else {
            isSelected = true;
        }

        if (isSelected) {
            onSelectionChanged(marker);
        }
    }

    @Override
    protected void onSelectionChanged(Marker selectedMarker) {
        // Makes the marker's location current, animates it with that location's count and shows
        // its first vehicle; get(0) cannot fail because every list in mLocationVehiclesArray holds
        // at least one vehicle.
        mSelectedLocationId = (long) selectedMarker.getTag();
        int markerCount = mLocationCountMap.get(mSelectedLocationId);
        selectMarkerAnimation(selectedMarker, markerCount);
        mSelectedMarker = selectedMarker;


        mSelectedVehicleArray = mLocationVehiclesArray.get(mSelectedLocationId);
        mSelectedVehicle = 0;
        setVehicleItemViews(mSelectedVehicleArray.get(0));


        showHideDateView(true);
        showHideVehicleItemLayout(true);


    }

    @Override
    protected void updateMap() {
        // Without a map yet, this only updates the clear button. With one, the camera goes to the
        // last known device fix or, lacking one, to fixed fallback coordinates, both at zoom 10.
        if (mMap != null) {
            final LatLng istanbulLocation = new LatLng(41.080202, 29.070443);

            Location lastKnownLocation = SmartLocation.with(getContext()).location().getLastLocation();
            if (lastKnownLocation != null) {
                LatLng lastKnownLocationLatLng = new LatLng(lastKnownLocation.getLatitude(),
                        lastKnownLocation.getLongitude());
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastKnownLocationLatLng, 10));
            } else {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(istanbulLocation, 10));
            }

            // Stops the user from zooming out past level 7.
            mMap.setMinZoomPreference(7.0f);

            // setMapMarkers clears the map and resets mSelectedMarker, so any earlier selection
            // has to be restored by the caller, as onVehiclesUpdatedEvent does.
            setMapMarkers();
            displayUserLocation();
        }

        if (VehicleFilterHelper.getInstance().checkIfHasFilters()) {
            mClearFilterButton.setVisibility(View.VISIBLE);
        } else {
            mClearFilterButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds the filter card from VehicleFilterHelper rather than from the pending wheel dates.
     * With a date filter it hides the wheels and date cards and shows both selected texts; without
     * one it returns to the select state and clears the until texts.
     */
    private void setCurrentDateFilterToViews() {

        if (VehicleFilterHelper.getInstance().isHasDateFilter()) {

            mFilterUntilCard.setVisibility(View.GONE);
            mFilterFromCard.setVisibility(View.GONE);
            mStartDateTimePicker.setVisibility(View.GONE);
            mEndDateTimePicker.setVisibility(View.GONE);

            mFilterCardTitleTextView.setText(R.string.vehicle_map_selected_filter_text);
            mFilterCardTitleTextView.setBackgroundColor(getResources().getColor(R.color.blue));

            mUntilLayout.setVisibility(View.INVISIBLE);
            mFromLayout.setVisibility(View.INVISIBLE);

            mSelectedFromLayout.setVisibility(View.VISIBLE);
            mSelectedUntilLayout.setVisibility(View.VISIBLE);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy EEEE", Locale.US);
            String startDayText = VehicleFilterHelper.getInstance().getStartDateDay();
            String endDayText = VehicleFilterHelper.getInstance().getEndDateDay();
            SimpleDateFormat simpleDateFormatTime = new SimpleDateFormat("HH:mm", Locale.US);
            String startHourText = VehicleFilterHelper.getInstance().getStartDateHour();
            String endHourText = VehicleFilterHelper.getInstance().getEndDateHour();
            // The four stored strings are parsed back with the same Locale.US patterns used when
            // they were saved, then each day and its time are joined in "dd/MM/yyyy HH:mm" form in
            // the app's locale. If any string fails to parse, only a log line is written and all
            // four texts keep what they showed before.
            try {
                Date startDay = simpleDateFormat.parse(startDayText);
                Date endDay = simpleDateFormat.parse(endDayText);
                Date startTime = simpleDateFormatTime.parse(startHourText);
                Date endTime = simpleDateFormatTime.parse(endHourText);

                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "dd/MM/yyyy", LocaleHelper.getLocale(getContext()));
                SimpleDateFormat timeFormat = new SimpleDateFormat(
                        "HH:mm", LocaleHelper.getLocale(getContext()));

                String fromDateTimeString = dateFormat.format(startDay) + " " + timeFormat.format(startTime);
                String untilDateTimeString = dateFormat.format(endDay) + " " + timeFormat.format(endTime);


                mFilterFromTextView.setText(fromDateTimeString);
                mSelectedFromDateTextView.setText(fromDateTimeString);

                mFilterUntilTextView.setText(untilDateTimeString);
                mSelectedUntilDateTextView.setText(untilDateTimeString);

            } catch (ParseException e) {
                Log.e(TAG, "Failed to parse filter date string.", e);
            }
        } else {
            mFilterCardTitleTextView.setBackgroundColor(getResources().getColor(R.color.gray_medium));
            mFilterCardTitleTextView.setTextColor(Color.BLACK);
            mFilterCardTitleTextView.setText(getResources().getString(R.string.vehicle_map_select_filter_text));

            mFilterFromCard.setVisibility(View.GONE);
            mFilterUntilCard.setVisibility(View.GONE);
            mStartDateTimePicker.setVisibility(View.GONE);
            mEndDateTimePicker.setVisibility(View.GONE);


            mFromLayout.setVisibility(View.VISIBLE);
            mSelectedFromLayout.setVisibility(View.INVISIBLE);

            mUntilLayout.setVisibility(View.VISIBLE);
            mSelectedUntilLayout.setVisibility(View.INVISIBLE);
            mFilterUntilTextView.setText("");
            mSelectedUntilDateTextView.setText("");
        }
    }

    /**
     * Opens the start step: the activity's confirm button gets the until label and its arrow is
     * shown, and the start card and wheel are shown while the end ones are hidden. The shown start
     * is the pending start date, or the next quarter hour when none is set yet.
     */
    private void selectFromFilter(MainActivity activity) {
        showHideVehicleItemLayout(false);

        activity.filterOk.setText(R.string.vehicle_map_filter_until);
        activity.filterArrow.setVisibility(View.VISIBLE);
        mSelectingStart = true;


        Date defaultDate = mSelectedFilterStartDate;
        if (defaultDate == null) {
            defaultDate = getMinStartDate();
        }

        String fromDate = (new SimpleDateFormat(
                "dd/MM/yyyy HH:mm", LocaleHelper.getLocale(getContext())).format(defaultDate));
        mFilterFromTextView.setText(fromDate);
        mSelectedFromDateTextView.setText(fromDate);

        mFilterCardTitleTextView.setBackgroundColor(getResources().getColor(R.color.blue));
        mFilterCardTitleTextView.setTextColor(Color.WHITE);
        mFilterCardTitleTextView.setText(getResources().getString(R.string.vehicle_map_select_from_filter_text));

        mFromLayout.setVisibility(View.INVISIBLE);
        mSelectedFromLayout.setVisibility(View.VISIBLE);

        mFilterFromCard.setVisibility(View.VISIBLE);
        mFilterUntilCard.setVisibility(View.GONE);

        mStartDateTimePicker.setVisibility(View.VISIBLE);
        mEndDateTimePicker.setVisibility(View.GONE);
    }

    /**
     * Opens the end step with the confirm button showing the okay string and no arrow. The end
     * date is reset to one hour after the pending start, or one hour after now if none; a start of
     * 14:15 gives 15:15, which also becomes the end wheel's minimum, so a range under an hour
     * cannot be picked.
     */
    private void selectUntilFilter(MainActivity activity) {
        showHideVehicleItemLayout(false);

        activity.filterOk.setText(R.string.okay);
        activity.filterArrow.setVisibility(View.INVISIBLE);
        mSelectingStart = false;


        if (mSelectedFilterStartDate != null) {
            // 1000 * 60 * 60 is one hour in milliseconds, 3,600,000, well inside int range.
            mSelectedFilterEndDate = new Date(mSelectedFilterStartDate.getTime() + 1000 * 60 * 60);
        } else {
            mSelectedFilterEndDate = new Date(new Date().getTime() + 1000 * 60 * 60);
        }

        String untilDate = (new SimpleDateFormat(
                "dd/MM/yyyy HH:mm", LocaleHelper.getLocale(getContext())).format(mSelectedFilterEndDate));
        mFilterUntilTextView.setText(untilDate);
        mSelectedUntilDateTextView.setText(untilDate);

        mFilterCardTitleTextView.setBackgroundColor(getResources().getColor(R.color.blue));
        mFilterCardTitleTextView.setTextColor(Color.WHITE);
        mFilterCardTitleTextView.setText(getResources().getString(R.string.vehicle_map_select_until_filter_text));

        // Setup end date wheel.
        mEndDateTimePicker.setMinDate(mSelectedFilterEndDate); /**set min date to end date picker***/

        Calendar cal = Calendar.getInstance();
        cal.setTime(mSelectedFilterEndDate);
        mEndDateTimePicker.selectDate(cal);

        mUntilLayout.setVisibility(View.INVISIBLE);
        mSelectedUntilLayout.setVisibility(View.VISIBLE);

        mFilterFromCard.setVisibility(View.GONE);
        mFilterUntilCard.setVisibility(View.VISIBLE);

        mStartDateTimePicker.setVisibility(View.GONE);
        mEndDateTimePicker.setVisibility(View.VISIBLE);
    }

    /**
     * Groups the current vehicles by location id, rebuilding every location lookup, then adds one
     * marker per distinct location. Markers are created in ascending id order because
     * LongSparseArray keeps its keys sorted, while mLocationList keeps first-seen order for
     * paging. For example vehicles at locations 7, 3, 7 give lists {3: [v2], 7: [v1, v3]},
     * mLocationList [7, 3] and two markers.
     */
    private void setMapMarkers() {

        mMap.clear();
        // The old marker objects are gone after clear, so the selected marker reference is dropped
        // as well.
        mSelectedMarker = null;

        // Prepare local location map and list
        List<Vehicle> vehicles = new VehicleModel(getActivity()).list();

        LongSparseArray<com.meldaren.yoyo.legacy.dao.Location> locations = new LongSparseArray<>();
        mLocationVehiclesArray = new LongSparseArray<>();
        mLocationList = new ArrayList<>();
        mLocationCountMap = new LongSparseArray<>();

        // Get locations from vehicles and insert into array, placing vehicles in their respective
        // arrays to be accessed from its respective marker.
        for (Vehicle vehicle : vehicles) {
            com.meldaren.yoyo.legacy.dao.Location location = vehicle.getLocation();
            long locationId = location.getId();
            int locationVehicleCount = location.getVehicleCount();
            // For a repeated id, the later vehicle's Location object and count overwrite the
            // earlier ones; only locations with at least one vehicle get an entry.
            mLocationCountMap.put(locationId, locationVehicleCount);
            locations.put(locationId, location);

            // Add or create vehicle list for this location.
            ArrayList<Vehicle> locationVehiclesList = mLocationVehiclesArray.get(locationId);

            if (locationVehiclesList == null) {
                locationVehiclesList = new ArrayList<>();
            }
            locationVehiclesList.add(vehicle);
            mLocationVehiclesArray.put(locationId, locationVehiclesList);

            // contains on an ArrayList is a linear scan; it keeps duplicate ids out of the paging
            // order.
            if (!mLocationList.contains(locationId)) {
                mLocationList.add(locationId);
            }
        }

        // Create markers.
        mLocationMarkersArray = new LongSparseArray<>();

        for (int i = 0; i < locations.size(); i++) {
            long key = locations.keyAt(i);
            com.meldaren.yoyo.legacy.dao.Location iterLocation = locations.get(key);

            Marker marker = addMarker(
                    iterLocation.getLatitude(),
                    iterLocation.getLongitude(),
                    iterLocation.getName(),
                    iterLocation.getId(),
                    iterLocation.getVehicleCount());
            mLocationMarkersArray.put(iterLocation.getId(), marker);
        }
    }

    /**
     * Fills the card from one vehicle: image, names, prices and distance, and points the card's
     * click at that vehicle's detail screen. Returns without changes when the image view is not
     * bound.
     */
    private void setVehicleItemViews(Vehicle vehicle) {
        if (mImageView == null) {
            return;
        }

        // Set image
        Picasso.with(getContext()).load(vehicle.getProfileSmallImageUrl()).fit().centerInside()
                .into(mImageView);

        com.meldaren.yoyo.legacy.dao.Location location = vehicle.getLocation();

        // Set texts.
        mNameTextView.setText(vehicle.getName());
        mModelTextView.setText(vehicle.getBrandName());
        mLocationTextView.setText(location.getName());

        setPriceTexts(vehicle);

        // Set distance
        Location vehicleLocationObject = new Location("vehicle");
        vehicleLocationObject.setLatitude(location.getLatitude());
        vehicleLocationObject.setLongitude(location.getLongitude());
        Location lastLocation = SmartLocation.with(getContext()).location().getLastLocation();


        // The distance is in whole kilometres, truncated: the float metres are cast to int before
        // dividing by 1000, so 2750.6 m becomes 2750 and then 2 km, and anything under 1000 m
        // shows "0 km.".
        mDistanceTextView.setText("");
        if (lastLocation != null) {
            int distance = (int) lastLocation.distanceTo(vehicleLocationObject) / 1000;
            String distanceText = distance + " km.";
            mDistanceTextView.setText(distanceText);
        } else {
            // Without a device fix, the distance is measured from the same fixed coordinates that
            // updateMap uses as its fallback camera target.
            Location userLocationObject = new Location("user");
            userLocationObject.setLatitude(41.080202);
            userLocationObject.setLongitude(29.070443);
            int distance = (int) userLocationObject.distanceTo(vehicleLocationObject) / 1000;
            String distanceText = distance + " km.";
            mDistanceTextView.setText(distanceText);
        }

        // The listener is replaced on every call, so a tap hides the activity's date filter
        // buttons and opens the detail of the vehicle currently shown.
        mVehicleItemLayout.setOnClickListener((View v) -> {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showDateFilterButtons(false);
                ((MainActivity) getActivity()).showVehicleDetail(vehicle.getId());
            }
        });

    }

    /**
     * Short-term vehicles show hourly, daily and nightly prices, using the weekend set when the
     * device's current day is Saturday or Sunday and the weekday set otherwise; a null price
     * leaves its text empty. Long-term vehicles show daily, weekly and monthly prices, the daily
     * one taken from the weekday daily price. Each price is followed by a space and the currency
     * symbol.
     */
    private void setPriceTexts(Vehicle vehicle) {
        Calendar calendar = Calendar.getInstance();
        Date now = new Date();
        calendar.setTime(now);

        String currencySymbol = Utils.getCurrencySymbol(getContext());

        if (vehicle.getIsShortTerm()) {
            mPriceContainers.get(0).setVisibility(View.VISIBLE);
            mPriceContainers.get(1).setVisibility(View.INVISIBLE);

            Float hourly;
            Float daily;
            Float night;
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                hourly = vehicle.getWeekendHourlyPrice();
                daily = vehicle.getWeekendDailyPrice();
                night = vehicle.getWeekendNightlyPrice();
            } else {
                hourly = vehicle.getWeekdayHourlyPrice();
                daily = vehicle.getWeekdayDailyPrice();
                night = vehicle.getWeekdayNightlyPrice();
            }

            String parsedHourlyPrice = "";
            String parsedDailyPrice = "";
            String parsedNightPrice = "";
            if (hourly != null)
                parsedHourlyPrice = Utils.parseNumber(hourly) + " " + currencySymbol;
            if (daily != null)
                parsedDailyPrice = Utils.parseNumber(daily) + " " + currencySymbol;
            if (night != null)
                parsedNightPrice = Utils.parseNumber(night) + " " + currencySymbol;


            mHourlyPriceTextView.setText(parsedHourlyPrice);
            mDailyPriceTextView.setText(parsedDailyPrice);
            mNightPriceTextView.setText(parsedNightPrice);
        } else {
            mPriceContainers.get(0).setVisibility(View.INVISIBLE);
            mPriceContainers.get(1).setVisibility(View.VISIBLE);

            String parsedDailyPrice = Utils.parseNumber(vehicle.getWeekdayDailyPrice()) + " " + currencySymbol;
            String parsedWeeklyPrice = Utils.parseNumber(vehicle.getWeeklyPrice()) + " " + currencySymbol;
            String parsedMonthlyPrice = Utils.parseNumber(vehicle.getMonthlyPrice()) + " " + currencySymbol;

            mWeeklyPriceTextView.setText(parsedWeeklyPrice);
            mMonthlyPriceTextView.setText(parsedMonthlyPrice);
            mLongTermDailyPriceTextView.setText(parsedDailyPrice);
        }
    }

    /**
     * Steps to the next vehicle at the current location; past the last one, it moves to the next
     * location in mLocationList, wrapping to the first, shows that location's first vehicle and
     * focuses and selects its marker. With locations [A, B] and the last vehicle of B shown, the
     * next press shows A's first vehicle. An id missing from the list gives index -1, so the first
     * location is chosen.
     */
    private void selectNextVehicle() {
        if (mSelectedVehicleArray.size() > mSelectedVehicle + 1) {
            setVehicleItemViews(mSelectedVehicleArray.get(++mSelectedVehicle));
        } else {
            int index = mLocationList.indexOf(mSelectedLocationId);
            if (mLocationList.size() > index + 1) {
                mSelectedLocationId = mLocationList.get(index + 1);
            } else {
                mSelectedLocationId = mLocationList.get(0);
            }
            mSelectedVehicleArray = mLocationVehiclesArray.get(mSelectedLocationId);
            mSelectedVehicle = 0;

            setVehicleItemViews(mSelectedVehicleArray.get(0));

            // Focus runs before selectMarker, which then sees a different tag, deselects the old
            // marker and calls onSelectionChanged, setting the location and its first vehicle
            // again.
            Marker marker = mLocationMarkersArray.get(mSelectedLocationId);
            focusOnMarker(marker);
            selectMarker(marker);
        }
    }

    /**
     * Mirrors selectNextVehicle: before the first vehicle it moves to the previous location,
     * wrapping to the last, and starts that location at its first vehicle rather than its last. An
     * id missing from the list gives index -1 and lands on the last location.
     */
    private void selectPrevVehicle() {
        if (mSelectedVehicle > 0) {
            setVehicleItemViews(mSelectedVehicleArray.get(--mSelectedVehicle));
        } else {
            int index = mLocationList.indexOf(mSelectedLocationId);
            if (index > 0) {
                mSelectedLocationId = mLocationList.get(index - 1);
            } else {
                mSelectedLocationId = mLocationList.get(mLocationList.size() - 1);
            }
            mSelectedVehicleArray = mLocationVehiclesArray.get(mSelectedLocationId);
            mSelectedVehicle = 0;

            setVehicleItemViews(mSelectedVehicleArray.get(0));

            Marker marker = mLocationMarkersArray.get(mSelectedLocationId);
            focusOnMarker(marker);
            selectMarker(marker);
        }
    }

    /**
     * Shows the card with a slide-in only if it is not already visible, and hides it only if it is
     * visible, so repeated calls do not restart animations. When hiding, the visibility becomes
     * GONE in the end action of animate(), which is what finally takes the card off screen.
     */
    private void showHideVehicleItemLayout(boolean show) {
        if (show) {
            if (mVehicleItemLayout.getVisibility() != View.VISIBLE) {
                mVehicleItemLayout.setVisibility(View.VISIBLE);
                Animation slideIn = AnimationUtils.loadAnimation(getContext(),
                        R.anim.slide_in_top);
                mVehicleItemLayout.startAnimation(slideIn);
            }
        } else {
            if (mVehicleItemLayout.getVisibility() == View.VISIBLE) {

                //Create the slide out animation
                Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
                mVehicleItemLayout.setAnimation(slideOut);

                //Now we can start the animation
                mVehicleItemLayout.animate()
                        .withEndAction(() -> mVehicleItemLayout.setVisibility(View.GONE))
                        .start();
            }
        }
    }

    /**
     * Rounds the current time up to the next quarter hour with seconds and milliseconds cleared,
     * and an exact quarter still moves on by one quarter. So 10:07:42 gives 10:15:00, 10:30:00
     * gives 10:45:00, and 23:50 gives 00:00 of the next day, because Calendar.add carries the hour
     * into the date.
     */
    private Date getMinStartDate() {
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        int mins = cal.get(Calendar.MINUTE);

        if (mins >= 0 && mins < 15)
            cal.set(Calendar.MINUTE, 15);
        else if (mins >= 15 && mins < 30)
            cal.set(Calendar.MINUTE, 30);
        else if (mins >= 30 && mins < 45)
            cal.set(Calendar.MINUTE, 45);
        else if (mins >= 45) {
            cal.set(Calendar.MINUTE, 0);
            cal.add(Calendar.HOUR, 1);
        }

        return cal.getTime();
    }

    /**
     * Only plays the slide-down or slide-up animation on the filter card and its two date cards
     * and leaves their visibility alone; the flag keeps the same animation from playing twice in a
     * row.
     */
    private void showHideDateView(boolean show) {
        if (show) {
            if (!isShowingDateFilter) {
                mFilterCardView.startAnimation(AnimationUtils.loadAnimation(getContext(),
                        R.anim.filter_card_slide_down));
                mFilterFromCard.startAnimation(AnimationUtils.loadAnimation(getContext(),
                        R.anim.filter_card_slide_down));
                mFilterUntilCard.startAnimation(AnimationUtils.loadAnimation(getContext(),
                        R.anim.filter_card_slide_down));
                isShowingDateFilter = true;
            }

        } else {
            if (isShowingDateFilter) {
                mFilterCardView.startAnimation(AnimationUtils.loadAnimation(getContext(),
                        R.anim.filter_card_slide_up));
                mFilterFromCard.startAnimation(AnimationUtils.loadAnimation(getContext(),
                        R.anim.filter_card_slide_up));
                mFilterUntilCard.startAnimation(AnimationUtils.loadAnimation(getContext(),
                        R.anim.filter_card_slide_up));
                isShowingDateFilter = false;
            }
        }

    }


}
