/*
 * Shows the stored vehicle tags as toggles laid out in wrapping rows, and opens the vehicle list
 * on request. Once the container has its size, showTags inflates one item view per stored tag,
 * wraps each in a Holder that fills its views from the tag, and hands the whole list to the
 * container in a single setItems call.
 */
package com.meldaren.yoyo.legacy.fragments.vehicle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.YoyoActivity;
import com.meldaren.yoyo.legacy.dao.Filter;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.layouts.TagContainerLayout;
import com.meldaren.yoyo.legacy.models.CommonModel;
import com.ixsavan.yoyo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Match finder: the stored vehicle tags as toggles. Each toggle adds or removes its tag in
 * VehicleFilterHelper straight away; the button then opens the vehicle list, which applies the
 * filters.
 */
public class TagFragment extends YoyoFragment {

    /**
     * Found in onViewCreated, and used again by showTags when the layout-ready callback runs.
     */
    private TagContainerLayout mTagContainerLayout;

    public static TagFragment newInstance(Context context) {
        // Fragment.instantiate creates the fragment by reflection through its no-argument
        // constructor, with no arguments bundle.
        return (TagFragment) instantiate(context, TagFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_tag);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        YoyoActivity activity = getYoyoActivity();
        // Clears the action bar so that only the back button is shown on this screen.
        activity.hideActionBarButtons();
        activity.showActionBarBackButton(true);

        mTagContainerLayout = view.findViewById(R.id.fragment_tag_container_layout);
        // Rows wrap at the container's width, which is known only after the first layout.
        mTagContainerLayout.setOnLayoutReadyListener(this::showTags);

        view.findViewById(R.id.fragment_tag_show_button).setOnClickListener(v -> {
            // getActivity is null once the fragment is detached, so a click that comes in late
            // does nothing.
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.showVehicleList();
            }
        });
    }

    private void showTags() {
        // The layout callback can run after the fragment has been detached. With no activity there
        // is no context, so nothing is built.
        if (getActivity() == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        List<TagContainerLayout.Holder> holders = new ArrayList<>();
        // The tags are read fresh from CommonModel on each call, so each layout-ready callback
        // rebuilds the list from storage. An empty store gives an empty list.
        for (Filter tag : new CommonModel(getActivity()).listTags()) {
            // Passing false uses the container's layout params but leaves the view unattached, so
            // that setItems decides where each item goes.
            View itemView = inflater.inflate(R.layout.layout_tag_grid_item, mTagContainerLayout, false);
            TagContainerLayout.Holder holder = new TagContainerLayout.Holder(itemView);
            holder.setViews(tag);
            holders.add(holder);
        }
        mTagContainerLayout.setItems(holders);
    }
}
