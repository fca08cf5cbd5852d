package com.meldaren.yoyo.legacy.fragments.location;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meldaren.yoyo.legacy.adapters.VehicleRecyclerAdapter;
import com.meldaren.yoyo.legacy.dao.Vehicle;
import com.meldaren.yoyo.legacy.events.VehiclesLoadedEvent;
import com.meldaren.yoyo.legacy.fragments.BaseListFragment;
import com.meldaren.yoyo.legacy.models.VehicleModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Vehicles of a specified location.
 */
public class LocationVehicleListFragment extends BaseListFragment {

    /**
     * @param context Context.
     * @param locationId Location ID.
     * @return Frag instance.
     */
    public static LocationVehicleListFragment newInstance(Context context, long locationId) {
        // Put args.
        Bundle args = new Bundle();
        // The key "id" must match the reads in onViewCreated and onVehiclesLoadedEvent.
        args.putLong("id", locationId);

        return (LocationVehicleListFragment)instantiate(context, LocationVehicleListFragment.class.getName(), args);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Get this fragment's args.
        long id = getArguments().getLong("id");

        // Start loading vehicles of this location.
        VehicleModel model = new VehicleModel(getActivity());
        // The loaded vehicles come back as a VehiclesLoadedEvent. It is delivered on the main
        // thread, and only while this fragment is registered between onStart and onStop.
        model.loadLocationVehicles(getContext(), id);

        // Hide the buttons and show back button on the action bar.
        getYoyoActivity().hideActionBarButtons();
        getYoyoActivity().showActionBarBackButton(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Register for access to receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // No more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Vehicles have been loaded, check for passed location ID, then update adapter.
     *
     * @param event Vehicles loaded event with loaded location ID.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVehiclesLoadedEvent(VehiclesLoadedEvent event) {
        // Get the location ID.
        long locationId = getArguments().getLong("id");
        // Loads for other locations post the same event type. Only the event carrying this
        // fragment's location ID updates the list.
        if (event.locationId == locationId) {
            VehicleModel model = new VehicleModel(getActivity());
            model.saveVehicles(event.vehicles);
            List<Vehicle> vehicles = model.list();
            // A new adapter is built on every matching event.
            mRecyclerView.setAdapter(new VehicleRecyclerAdapter(vehicles));
        }
    }
}
