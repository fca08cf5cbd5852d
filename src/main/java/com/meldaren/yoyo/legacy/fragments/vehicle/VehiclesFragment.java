/*
 * Hosts the vehicle screen as a two-page ViewPager, with the map at position 0 and the list at
 * position 1. A pair of buttons switches pages and swaps their blue and white styles to mark the
 * current one. When its view is created, it sets up the action bar, seeds the shared
 * VehicleFilterHelper with the user's last known coordinates or a fixed fallback, and prepares the
 * API Service. It then applies filters and starts VehicleModel.loadVehicles. Vehicles arriving in
 * a VehiclesLoadedEvent while the fragment is started are saved through VehicleModel.
 */
package com.meldaren.yoyo.legacy.fragments.vehicle;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldaren.yoyo.legacy.YoyoActivity;
import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.events.VehiclesLoadedEvent;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.models.VehicleModel;
import com.meldaren.yoyo.legacy.services.VehicleFilterHelper;
import com.ixsavan.yoyo.R;

import io.nlopez.smartlocation.SmartLocation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.gallara.yoyo.api.Service;

public class VehiclesFragment extends YoyoFragment {

    private static final String TAG = VehiclesFragment.class.getSimpleName();

    @BindView(R.id.fragment_vehicles_map_button) Button mMapButton;
    @BindView(R.id.fragment_vehicles_list_button) Button mListButton;
    @BindView(R.id.fragment_vehicles_pager) ViewPager mViewPager;

    public static VehiclesFragment newInstance(Context context) {
        return (VehiclesFragment) instantiate(context, VehiclesFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_vehicles);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        YoyoActivity activity = getYoyoActivity();

        // All action bar buttons are hidden first; then only the search and finder buttons are
        // shown again.
        activity.hideActionBarButtons();
        activity.showActionBarSearchButton(true);
        activity.showActionBarFinderButton(true);

       setPagerItems();

        // Only the last cached position is read; no new fix is requested here.
        Location currentLocation = SmartLocation.with(getContext()).location().getLastLocation();

        if(currentLocation != null) {
            // Coordinates are stored in the filter helper before applyFilters runs below, so the
            // filtered load uses either the device position or the fallback point.
            VehicleFilterHelper.getInstance().setCoordinates(currentLocation.getLatitude(), currentLocation.getLongitude());
        } else {
            // fallback coordinates when no location is known
            VehicleFilterHelper.getInstance().setCoordinates(41.080202, 29.070443);
        }

        Context context = getContext();

        // A missing context ends setup after the coordinates were set, so neither the Service call
        // nor the vehicle load runs.
        if(context == null) return;

        // The returned instance is not kept; the call is made for what it sets up from the stored
        // token, endpoint URL and app version, ahead of the load.
        Service.getInstance(YoyoPreferences.getToken(context), YoyoPreferences.getEndpointUrl(context), Utils.getAppVersion(context));

        // Filters are applied before loadVehicles, the same order the list tab uses after clearing
        // filters.
        VehicleFilterHelper.getInstance().applyFilters();
        VehicleModel.loadVehicles(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with unregister in onStop, so loaded-vehicle events that arrive while the
        // fragment is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVehiclesLoadedEvent(VehiclesLoadedEvent vehiclesLoadedEvent) {
       // Runs on the main thread and hands the loaded vehicles to VehicleModel for storage; the
       // list tab reads vehicles back through VehicleModel.list.
       new VehicleModel(getActivity()).saveVehicles(vehiclesLoadedEvent.vehicles);
    }

    @OnClick({R.id.fragment_vehicles_map_button, R.id.fragment_vehicles_list_button})
    public void onClick(View view) {
        // Button positions match the pager adapter: map is page 0 and list is page 1. Moving to a
        // different page makes ViewPager call onPageSelected, which restyles the buttons; tapping
        // the current page's button changes nothing.
        switch (view.getId()) {
            case R.id.fragment_vehicles_map_button:
                mViewPager.setCurrentItem(0);

                break;

            case R.id.fragment_vehicles_list_button:
                mViewPager.setCurrentItem(1);

                break;
        }
    }

    private void setPagerItems() {
        VehiclesPagerAdapter pagerAdapter = new VehiclesPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // onPageSelected is not called for the page shown when the adapter is set, so the buttons
        // keep their initial look until the first page change.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                switch (position) {
                    case 0:
                        mMapButton.setBackgroundResource(R.drawable.bg_button_bar_left_rounded_blue);
                        mMapButton.setTextColor(Utils.getColorFromResourceId(getContext(), R.color.white));
                        mListButton.setBackgroundResource(R.drawable.bg_button_bar_right_rounded_white);
                        mListButton.setTextColor(Utils.getColorFromResourceId(getContext(), R.color.blue));

                        break;

                    case 1:
                        mMapButton.setBackgroundResource(R.drawable.bg_button_bar_left_rounded_white);
                        mMapButton.setTextColor(Utils.getColorFromResourceId(getContext(), R.color.blue));
                        mListButton.setBackgroundResource(R.drawable.bg_button_bar_right_rounded_blue);
                        mListButton.setTextColor(Utils.getColorFromResourceId(getContext(), R.color.white));

                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * FragmentStatePagerAdapter may destroy an off-screen page and later call getItem again, so
     * each call builds a fresh tab fragment.
     */
    private class VehiclesPagerAdapter extends FragmentStatePagerAdapter {

        VehiclesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return VehicleMapTabFragment.newInstance(getContext());

                case 1:
                    return VehicleListTabFragment.newInstance(getContext());

                default:
                    // Never reached through the pager, since getCount limits positions to 0 and 1.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
