/*
 * Shows vehicles in BaseListFragment's recycler view. On view creation it applies the current
 * filters, starts a vehicle load and at once shows whatever VehicleModel has stored. When a
 * VehiclesLoadedEvent arrives, the vehicles are saved and the list is rebuilt from storage. The
 * fragment listens only between onStart and onStop, so a load that finishes while it is stopped is
 * not saved here.
 */
package com.meldaren.yoyo.legacy.fragments.vehicle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meldaren.yoyo.legacy.YoyoActivity;
import com.meldaren.yoyo.legacy.adapters.VehicleRecyclerAdapter;
import com.meldaren.yoyo.legacy.dao.Vehicle;
import com.meldaren.yoyo.legacy.events.VehiclesLoadedEvent;
import com.meldaren.yoyo.legacy.fragments.BaseListFragment;
import com.meldaren.yoyo.legacy.models.VehicleModel;
import com.meldaren.yoyo.legacy.services.VehicleFilterHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VehicleListFragment extends BaseListFragment {

    public static VehicleListFragment newInstance(Context context) {
        return (VehicleListFragment) instantiate(context, VehicleListFragment.class.getName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        YoyoActivity activity = getYoyoActivity();
        activity.hideActionBarButtons();
        activity.showActionBarBackButton(true);

        VehicleFilterHelper.getInstance().applyFilters();
        VehicleModel.loadVehicles(getContext());
        refreshRecyclerView();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread whatever thread posted it, so updating mRecyclerView here is
     * allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVehiclesLoadedEvent(final VehiclesLoadedEvent event) {
        VehicleModel vehicleModel = new VehicleModel(getActivity());
        vehicleModel.saveVehicles(event.vehicles);
        refreshRecyclerView();
    }

    /**
     * Sets a new adapter on each refresh rather than updating the old one, so the list matches
     * exactly what list() returns at that moment.
     */
    private void refreshRecyclerView() {
        VehicleModel vehicleModel = new VehicleModel(getActivity());
        List<Vehicle> vehicles = vehicleModel.list();
        mRecyclerView.setAdapter(new VehicleRecyclerAdapter(vehicles));
    }
}
