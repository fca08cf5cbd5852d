/*
 * Inflates layout_vehicle_list_item once per holder and passes the Vehicle at each position to
 * VehicleListItemHolder.setViews. The adapter only indexes the list it was given and never
 * reorders or filters it.
 */
package com.meldaren.yoyo.legacy.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldaren.yoyo.legacy.dao.Vehicle;
import com.meldaren.yoyo.legacy.layouts.VehicleListItemHolder;
import com.ixsavan.yoyo.R;

import java.util.List;

/**
 * Shows the vehicles exactly as given, one VehicleListItemHolder row each. A row click opens the
 * vehicle detail, so the list must live in MainActivity.
 */
public class VehicleRecyclerAdapter extends RecyclerView.Adapter<VehicleListItemHolder> {

    /**
     * Kept by reference, not copied, so callers that change the list must notify the adapter
     * themselves.
     */
    private List<Vehicle> mVehicleList;

    public VehicleRecyclerAdapter(List<Vehicle> vehicleList) {
        mVehicleList = vehicleList;
    }

    @NonNull
    @Override
    public VehicleListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_vehicle_list_item, parent, false);
        // Each holder finds its own views, so a recycled holder only needs setViews on rebind.
        return new VehicleListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleListItemHolder holder, int position) {
        holder.setViews(mVehicleList.get(position));
    }

    @Override
    public int getItemCount() {
        return mVehicleList.size();
    }
}
