/*
 * Builds a district picker on the filter dialog's layout. onViewCreated lists the districts
 * already in DistrictModel, then asks LocationService for the city's districts. The answer comes
 * back as a LocationService.LoadEvent on the main thread. The fragment keeps no state of its own
 * besides the list view: the city id, the selection type and the preselected district all live in
 * its arguments. Both showDistricts and every row holder read those arguments.
 */
package com.meldaren.yoyo.legacy.fragments.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.dao.District;
import com.meldaren.yoyo.legacy.models.DistrictModel;
import com.meldaren.yoyo.legacy.services.LocationService;
import com.ixsavan.yoyo.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the delivery districts of one city, headed by a "disabled" row for no delivery. Stored
 * districts show at once; the city's districts are then loaded, stored and listed again. Tapping a
 * row posts DistrictSelectedEvent (district id, or -1 for none) and closes the dialog; the
 * district is already stored, so the subscriber can look it up by id.
 */
public class DistrictDialogFragment extends DialogFragment {
    private static final String ARGS_CITY_ID = "cityId";
    private static final String ARGS_TYPE = "type";
    /**
     * Preselected district, whose row gets the check mark; -1 checks the disabled row.
     */
    private static final String ARGS_DISTRICT_ID = "districtId";

    private RecyclerView mRecyclerView;

    /**
     * The id is a city's, as districts are stored by city. Type 0 is the start district, 1 the end
     * one; it comes back in the event.
     */
    public static DistrictDialogFragment newInstance(Context context, long cityId, int type) {
        // -1 makes the disabled row the current choice.
        return newInstance(context, cityId, type, -1);
    }

    public static DistrictDialogFragment newInstance(Context context, long cityId, int type, long districtId) {
        Bundle args = new Bundle();
        args.putLong(ARGS_CITY_ID, cityId);
        args.putInt(ARGS_TYPE, type);
        args.putLong(ARGS_DISTRICT_ID, districtId);
        // instantiate attaches the bundle as the fragment's arguments, so they are restored when
        // the system recreates the fragment.
        return (DistrictDialogFragment) DistrictDialogFragment.instantiate(context, DistrictDialogFragment.class.getName(), args);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same fixed 300 x 450 dp window as the filter dialog.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout((int) Utils.dpToPixels(getContext(), 300), (int) Utils.dpToPixels(getContext(), 450));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog's own title bar is dropped because the layout has its own title view; the
        // feature must be requested before the content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Transparent, so only the inflated layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.dialog_fragment_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imageView = view.findViewById(R.id.dialog_fragment_filter_image_view);
        TextView titleTextView = view.findViewById(R.id.dialog_fragment_title_text_view);
        Button cancelButton = view.findViewById(R.id.dialog_fragment_filter_cancel_button);
        mRecyclerView = view.findViewById(R.id.dialog_fragment_filter_recycler_view);

        imageView.setImageResource(R.drawable.ic_filter_location_blue);
        titleTextView.setText(R.string.district_dialog_title);
        cancelButton.setOnClickListener(v -> dismiss());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The stored districts are listed first, so the list is not empty while the request runs;
        // the city id goes to the service as a string.
        showDistricts();
        new LocationService(getContext()).loadDistricts(String.valueOf(getArguments().getLong(ARGS_CITY_ID)));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a result that arrives while the fragment
        // is stopped is not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A failed load carries no list and leaves the stored districts shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadEvent(LocationService.LoadEvent event) {
        // Other load types share this event class and are ignored here.
        if (event.getType() != LocationService.LoadEvent.TYPE_DISTRICT || event.getDistricts() == null) {
            return;
        }
        // Storing before listing lets showDistricts read the new rows from DistrictModel, and lets
        // the receiver of DistrictSelectedEvent find the district by its id.
        new DistrictModel(getActivity()).save(event.getDistricts());
        showDistricts();
    }

    private void showDistricts() {
        List<District> districts = new ArrayList<>();
        // null stands for the "disabled" row.
        districts.add(null);
        // Three stored districts for the city give four rows, with the disabled row at position 0.
        districts.addAll(new DistrictModel(getActivity()).listByCityId(getArguments().getLong(ARGS_CITY_ID)));
        // A new adapter replaces the old one on each refresh instead of updating it.
        mRecyclerView.setAdapter(new DistrictAdapter(districts));
    }


    private class DistrictAdapter extends RecyclerView.Adapter<DistrictItemHolder> {
        List<District> mDistricts;

        DistrictAdapter(List<District> districts) {
            mDistricts = districts;
        }

        @NonNull
        @Override
        public DistrictItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_filter_list_item, parent, false);
            return new DistrictItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DistrictItemHolder holder, int position) {
            holder.setViews(mDistricts.get(position));
        }

        @Override
        public int getItemCount() {
            return mDistricts.size();
        }
    }


    class DistrictItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTextView;
        ImageView mCheckImageView;

        /**
         * -1 for the disabled row, otherwise the district's id; onClick posts it without any
         * lookup.
         */
        private long mDistrictId;

        DistrictItemHolder(View view) {
            super(view);
            mTextView = view.findViewById(R.id.layout_filter_list_item_text_view);
            mCheckImageView = view.findViewById(R.id.layout_filter_list_item_check_image_view);
        }

        void setViews(District district) {
            if (district == null) {
                mDistrictId = -1;
                mTextView.setText(R.string.disabled);
            } else {
                mDistrictId = district.getId();
                mTextView.setText(district.getName());
            }
            // Set again on every bind because holders are reused for other rows; onClick reads
            // mDistrictId at the moment of the tap.
            itemView.setOnClickListener(this);

            // With the default -1 from the short newInstance, only the disabled row is checked.
            boolean isChecked = mDistrictId == getArguments().getLong(ARGS_DISTRICT_ID);
            // INVISIBLE rather than GONE keeps the icon's space in every row.
            mCheckImageView.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            // The type passed to newInstance goes back unchanged, so the subscriber knows whether
            // the start or the end district was chosen.
            EventBus.getDefault().post(new DistrictSelectedEvent(getArguments().getInt(ARGS_TYPE), mDistrictId));
            dismiss();
        }
    }


    /**
     * A district id of -1 means no delivery district.
     */
    public static class DistrictSelectedEvent {
        /**
         * 0 for the start district and 1 for the end one, as given to newInstance.
         */
        private int mSelectionType;
        private long mDistrictId;

        DistrictSelectedEvent(int selectionType, long districtId) {
            mSelectionType = selectionType;
            mDistrictId = districtId;
        }

        public int getSelectionType() {
            return mSelectionType;
        }

        public long getDistrictId() {
            return mDistrictId;
        }
    }
}
