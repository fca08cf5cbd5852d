/*
 * Shows the stored vehicles as a vertical list and redraws it whenever a VehiclesUpdatedEvent
 * arrives while the fragment is started. Each refresh reads vehicles from VehicleModel using the
 * sort held by the shared VehicleFilterHelper. It then reorders them locally, either by location
 * name or by distance from the user's last known position, and swaps in a new adapter. When the
 * result is empty, a clear-filter button appears; tapping it resets the helper's filters and asks
 * VehicleModel to load vehicles again.
 */
package com.meldaren.yoyo.legacy.fragments.vehicle;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldaren.yoyo.legacy.adapters.VehicleRecyclerAdapter;
import com.meldaren.yoyo.legacy.dao.Vehicle;
import com.meldaren.yoyo.legacy.events.VehiclesUpdatedEvent;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.models.VehicleModel;
import com.meldaren.yoyo.legacy.services.VehicleFilterHelper;
import com.ixsavan.yoyo.R;

import io.nlopez.smartlocation.SmartLocation;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VehicleListTabFragment extends YoyoFragment {

    private static final String TAG = VehicleListTabFragment.class.getSimpleName();

    @BindView(R.id.fragment_vehicle_list_recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.fragment_vehicle_list_clear_filter_button) Button mClearFilterButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation goes through the base class's createView with this tab's layout.
        return createView(inflater, container, R.layout.fragment_vehicle_list_tab);
    }

    public static VehicleListTabFragment newInstance(Context context) {
        // Built through Fragment.instantiate by class name, so no arguments bundle is attached.
        return (VehicleListTabFragment) instantiate(context, VehicleListTabFragment.class.getName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout manager is set before the first refresh so the adapter assigned there can be
        // laid out as a single vertical column.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshRecyclerView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration is paired with onStop, so update events reach this fragment only between
        // start and stop. EventBus rejects a second registration of the same object, and this
        // pairing avoids one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.fragment_vehicle_list_clear_filter_button)
    public void onClearFilterClick() {
        // Filters are cleared before applyFilters so the helper applies an empty filter set. The
        // button is hidden at once rather than waiting for the next refresh.
        VehicleFilterHelper.getInstance().clearFilters();
        mClearFilterButton.setVisibility(View.GONE);
        VehicleFilterHelper.getInstance().applyFilters();
        VehicleModel.loadVehicles(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVehiclesUpdatedEvent(VehiclesUpdatedEvent vehiclesUpdatedEvent) {
        refreshRecyclerView();
    }

    private void refreshRecyclerView() {
        VehicleModel vehicleModel = new VehicleModel(getActivity());

        List<Vehicle> vehicleList;

        // The same sort value decides both which list call is made and the local ordering below;
        // -1 ends up in distance order.
        int sort = VehicleFilterHelper.getInstance().getSort();

        if (sort == -1) {
            vehicleList = vehicleModel.list();
        } else {
            vehicleList = vehicleModel.list(sort);
        }

        // SORT_LOCATION_NAME orders by location name, everything else by distance to the user
        if (sort == VehicleFilterHelper.SORT_LOCATION_NAME && vehicleList.size() > 0) {
            Collections.sort(vehicleList, new VehicleLocationNameComparator());
        } else if (vehicleList.size() > 0) {
            // Reached for every non-empty list whose sort is not SORT_LOCATION_NAME, including -1.
            // The comparator's constructor reads the user position, so that lookup happens only
            // when there is something to sort.
            Collections.sort(vehicleList, new VehicleLocationDistanceComparator());
        }

        // A new adapter is built on each refresh rather than updating the previous one.
        RecyclerView.Adapter adapter = new VehicleRecyclerAdapter(vehicleList);
        mRecyclerView.setAdapter(adapter);

        // The clear-filter button is shown only for an empty result: zero vehicles makes it
        // visible, one or more hides it.
        if (vehicleList.size() > 0) {
            mClearFilterButton.setVisibility(View.GONE);
        } else {
            mClearFilterButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Orders by String.compareTo on location names, which is case-sensitive, so "Zeta" sorts
     * before "alpha". Every vehicle is expected to have a location with a name.
     */
    private class VehicleLocationNameComparator implements Comparator<Vehicle> {

        @Override
        public int compare(Vehicle a, Vehicle b) {
            return a.getLocation().getName().compareTo(b.getLocation().getName());
        }
    }

    /**
     * Declared as an inner class so its constructor can reach the fragment's context. The user
     * position is fixed at construction, so one sort measures every vehicle against the same
     * point.
     */
    private class VehicleLocationDistanceComparator implements Comparator<Vehicle> {

        Location userLoc;

        VehicleLocationDistanceComparator() {
            userLoc = SmartLocation.with(getContext()).location().getLastLocation();
            // With no last known location, a fixed fallback point is used; VehiclesFragment sends
            // the same coordinates to the filter helper.
            if (userLoc == null) {
                userLoc = new Location("user");
                userLoc.setLatitude(41.080202);
                userLoc.setLongitude(29.070443);
            }
        }

        @Override
        public int compare(Vehicle a, Vehicle b) {
            float aDistance = userLoc.distanceTo(getLocation(a));
            float bDistance = userLoc.distanceTo(getLocation(b));

            // Compares explicitly instead of subtracting, since the float difference would
            // otherwise need converting to an int. Equal distances return 0 and keep their
            // relative order, because Collections.sort is stable.
            return aDistance < bDistance ? -1 : aDistance > bDistance ? 1 : 0;
        }

        private Location getLocation(Vehicle vehicle) {
            // A fresh Location is built on each call, so every comparison allocates two. Only
            // latitude and longitude are copied, which is all distanceTo uses.
            Location location = new Location("vehicle");
            com.meldaren.yoyo.legacy.dao.Location vehicleLocation = vehicle.getLocation();
            location.setLatitude(vehicleLocation.getLatitude());
            location.setLongitude(vehicleLocation.getLongitude());

            return location;
        }
    }
}
