/*
 * Shows a dialog that lists one kind of vehicle filter option (brand, fuel, gear, location or
 * sort), chosen by the int type passed to newInstance, and lets the user tick options on and off.
 * onViewCreated picks the title, icon and data for that type and hands the data to FilterAdapter,
 * which keeps it in one typed field and sends each row to the matching FilterItemHolder.setViews
 * overload. Each row tap toggles that row's check mark, records the change on the
 * VehicleFilterHelper singleton and, on the first tap, turns the cancel button into a done button.
 * The fragment-wide isSelectionChanged flag, which the holders set, decides whether closing the
 * dialog by the button or by cancelling posts a FilterUpdatedEvent on the default EventBus.
 */
package com.meldaren.yoyo.legacy.fragments.dialog;

import android.content.Context;
import android.content.DialogInterface;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.dao.Filter;
import com.meldaren.yoyo.legacy.dao.Location;
import com.meldaren.yoyo.legacy.dao.Model;
import com.meldaren.yoyo.legacy.events.FilterUpdatedEvent;
import com.meldaren.yoyo.legacy.models.CommonModel;
import com.meldaren.yoyo.legacy.models.LocationModel;
import com.meldaren.yoyo.legacy.models.ModelModel;
import com.meldaren.yoyo.legacy.services.VehicleFilterHelper;
import com.ixsavan.yoyo.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterDialogFragment extends DialogFragment {
    private static final String TAG = FilterDialogFragment.class.getSimpleName();

    /**
     * Bundle key for the filter type; onViewCreated reads it back to choose what the list shows.
     */
    private static final String ARGS_TYPE = "type";

    @BindView(R.id.dialog_fragment_filter_image_view)
    ImageView mImageView;
    @BindView(R.id.dialog_fragment_title_text_view)
    TextView mTitleTextView;
    @BindView(R.id.dialog_fragment_filter_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.dialog_fragment_filter_cancel_button)
    Button mButton;

    private FilterAdapter mAdapter;
    private Unbinder mUnbinder;
    /**
     * Set by the first row tap in any holder and never reset, so it stays true even if later taps
     * undo every change.
     */
    private boolean isSelectionChanged = false;


    /**
     * The type goes into the arguments bundle, which Android restores when it recreates the
     * fragment, so the same list comes back; it should be one of the VehicleFilterHelper TYPE_
     * constants handled in onViewCreated.
     */
    public static FilterDialogFragment newInstance(Context context, int type) {
        Bundle args = new Bundle();
        args.putInt(ARGS_TYPE, type);
        return (FilterDialogFragment) FilterDialogFragment.instantiate(context, FilterDialogFragment.class.getName(), args);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing happens here because the dialog's window exists by now; dpToPixels turns 300 by
        // 450 dp into pixels for the screen's density.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout((int) Utils.dpToPixels(getContext(), 300), (int) Utils.dpToPixels(getContext(), 450));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns. The transparent background leaves only the inflated layout's
        // own background visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.dialog_fragment_filter, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the bound fields.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each case sets the title, icon and adapter. A type that matches no case leaves mAdapter
        // unset, so the list shows no rows.
        switch (getArguments().getInt(ARGS_TYPE)) {
            case VehicleFilterHelper.TYPE_BRAND:
                mTitleTextView.setText(R.string.filter_dialog_title_brands);
                mImageView.setImageResource(R.drawable.ic_filter_brand_blue);
                List<Model> models = new ModelModel(getActivity()).list();
                mAdapter = new FilterAdapter<>(models, Model.class);
                break;
            case VehicleFilterHelper.TYPE_FUEL:
                mTitleTextView.setText(R.string.filter_dialog_title_fuel);
                mImageView.setImageResource(R.drawable.ic_filter_fuel_blue);
                // Fuel and gear both come from CommonModel as Filter items, so they share one
                // adapter kind; the holder tells them apart by each filter's type string.
                List<Filter> fuelList = new CommonModel(getActivity()).listFuelTypes();
                mAdapter = new FilterAdapter<>(fuelList, Filter.class);
                break;
            case VehicleFilterHelper.TYPE_GEAR:
                mTitleTextView.setText(R.string.filter_dialog_title_gear);
                mImageView.setImageResource(R.drawable.ic_filter_gear_blue);
                List<Filter> gearTypes = new CommonModel(getActivity()).listGearTypes();
                mAdapter = new FilterAdapter<>(gearTypes, Filter.class);
                break;
            case VehicleFilterHelper.TYPE_LOCATION:
                mTitleTextView.setText(R.string.filter_dialog_title_location);
                mImageView.setImageResource(R.drawable.ic_filter_location_blue);
                List<Location> locations = new LocationModel(getActivity()).list();
                mAdapter = new FilterAdapter<>(locations, Location.class);
                break;
            case VehicleFilterHelper.TYPE_SORT:
                mTitleTextView.setText(R.string.filter_dialog_title_sort);
                mImageView.setImageResource(R.drawable.ic_filter_sort_blue);
                String[] sortValues = getResources().getStringArray(R.array.filter_sort_options);
                // Sort options are plain resource strings, so the one-argument constructor is used
                // and each row's position becomes the option's value.
                mAdapter = new FilterAdapter<>(sortValues);
                break;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null until onCreateView binds them again.
        mUnbinder.unbind();
    }


    @OnClick(R.id.dialog_fragment_filter_cancel_button)
    public void onClick(View view) {
        // Posts FilterUpdatedEvent only when some row was tapped, even if later taps put every
        // choice back. For example, ticking an option and then unticking it still posts the event.
        if (view.getId() == R.id.dialog_fragment_filter_cancel_button) {
            if (isSelectionChanged) {
                EventBus.getDefault().post(new FilterUpdatedEvent());
            }
            dismiss();
        }
    }

    /**
     * Closed with the back key or by a touch outside it, the dialog tells the same as its button.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // dismiss() from the button does not run onCancel, so each way of closing the dialog posts
        // the event at most once.
        super.onCancel(dialog);
        if (isSelectionChanged) {
            EventBus.getDefault().post(new FilterUpdatedEvent());
        }
    }


    /**
     * Keeps its items in one of four fields, chosen by the constructor. mType stays null only with
     * the sort-string constructor, which is how onBindViewHolder and getItemCount tell the two
     * constructors apart.
     */
    private class FilterAdapter<T> extends RecyclerView.Adapter<FilterItemHolder> {
        String[] mSortOptions;
        List<Model> mModelList;
        List<Filter> mFilterList;
        List<Location> mLocationList;
        Class<T> mType;

        FilterAdapter(List<T> itemList, Class<T> type) {
            // Class names pick the typed field, so the unchecked cast matches the element type. A
            // class other than these three leaves every list null while mType is still set.
            if (type.getName().equals(Filter.class.getName())) {
                mFilterList = (List<Filter>) itemList;
            } else if (type.getName().equals(Model.class.getName())) {
                mModelList = (List<Model>) itemList;
            } else if (type.getName().equals(Location.class.getName())) {
                mLocationList = (List<Location>) itemList;
            }

            mType = type;
        }

        FilterAdapter(String[] options) {
            mSortOptions = options;
        }

        @NonNull
        @Override
        public FilterItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_filter_list_item, parent, false);
            return new FilterItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FilterItemHolder holder, int position) {
            // Sends each row to the setViews overload for the stored item kind; sort rows also get
            // their position, which the holder records as the option value.
            if (mType == null) {
                if (mSortOptions != null) {
                    holder.setViews(mSortOptions[position], position);
                }
            } else {
                if (mType.getName().equals(Filter.class.getName())) {
                    holder.setViews(mFilterList.get(position));
                } else if (mType.getName().equals(Model.class.getName())) {
                    holder.setViews(mModelList.get(position));
                } else if (mType.getName().equals(Location.class.getName())) {
                    holder.setViews(mLocationList.get(position));
                }
            }
        }

        @Override
        public int getItemCount() {
            // Returns the size of whichever list the constructor filled, or 0 when none is filled,
            // such as a sort adapter built from a null array.
            if (mType == null) {
                if (mSortOptions != null) {
                    return mSortOptions.length;
                }
            } else {
                if (mType.getName().equals(Filter.class.getName())) {
                    return mFilterList.size();
                } else if (mType.getName().equals(Model.class.getName())) {
                    return mModelList.size();
                } else if (mType.getName().equals(Location.class.getName())) {
                    return mLocationList.size();
                }
            }
            return 0;
        }
    }


    /**
     * One row of the list. Each setViews overload stores its item in one of four fields, sets
     * mType to the matching TYPE_ constant and reads the checked state from VehicleFilterHelper.
     * onClick then reports the toggle for the first item field it finds non-null.
     */
    class FilterItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Filter mFilter;
        private Model mModel;
        private Location mLocation;
        /**
         * An Integer, so that null lets onClick's checks skip this field for non-sort rows.
         */
        private Integer mSortOption;

        @BindView(R.id.layout_filter_list_item_text_view)
        TextView mTextView;
        @BindView(R.id.layout_filter_list_item_check_image_view)
        ImageView mCheckImageView;

        private boolean isChecked;
        private int mType;


        FilterItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        public void setViews(Filter filter) {
            mFilter = filter;

            mTextView.setText(filter.getName());
            // The listener is on the whole row, so a tap anywhere on it toggles the option.
            itemView.setOnClickListener(this);

            // The type string picks FUEL or GEAR, and that type is passed to VehicleFilterHelper
            // along with the filter in both checkIfHasFilter and addRemoveFilter.
            switch (filter.getType()) {
                case "fuelType":
                    mType = VehicleFilterHelper.TYPE_FUEL;
                    break;
                case "gearType":
                    mType = VehicleFilterHelper.TYPE_GEAR;
                    break;
            }

            isChecked = VehicleFilterHelper.getInstance().checkIfHasFilter(filter, mType);
            if (isChecked) {
                mCheckImageView.setVisibility(View.VISIBLE);
            } else {
                mCheckImageView.setVisibility(View.INVISIBLE);
            }
        }

        public void setViews(Model model) {
            mModel = model;

            // A brand "X" with model name "Y" shows as "X Y".
            String name = model.getBrand() + " " + model.getName();
            mTextView.setText(name);

            itemView.setOnClickListener(this);

            mType = VehicleFilterHelper.TYPE_BRAND;
            isChecked = VehicleFilterHelper.getInstance().checkIfHasFilter(model);
            if (isChecked) {
                mCheckImageView.setVisibility(View.VISIBLE);
            } else {
                mCheckImageView.setVisibility(View.INVISIBLE);
            }
        }

        public void setViews(Location location) {
            mLocation = location;

            mTextView.setText(location.getName());

            itemView.setOnClickListener(this);

            mType = VehicleFilterHelper.TYPE_LOCATION;
            isChecked = VehicleFilterHelper.getInstance().checkIfHasFilter(location);
            if (isChecked) {
                mCheckImageView.setVisibility(View.VISIBLE);
            } else {
                mCheckImageView.setVisibility(View.INVISIBLE);
            }
        }

        public void setViews(String sortOption, int position) {
            // The position, not the text, is stored and checked: the second sort option is 1.
            mSortOption = position;

            mTextView.setText(sortOption);

            itemView.setOnClickListener(this);

            mType = VehicleFilterHelper.TYPE_SORT;
            isChecked = VehicleFilterHelper.getInstance().checkIfHasFilter(position);
            if (isChecked) {
                mCheckImageView.setVisibility(View.VISIBLE);
            } else {
                mCheckImageView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Only the first tap restyles the button. From then on it reads done and posts the
            // update when pressed.
            if (!isSelectionChanged) {
                isSelectionChanged = true;
                mButton.setText(R.string.filter_dialog_done);
                mButton.setBackgroundResource(R.drawable.bg_bottom_rounded_blue);
                mButton.setTextColor(Utils.getColorFromResourceId(getContext(), R.color.white));
            }


            // The flag flips before VehicleFilterHelper is told, so addRemoveFilter receives the
            // state after the tap.
            if (isChecked) {
                mCheckImageView.setVisibility(View.INVISIBLE);
                isChecked = false;
            } else {
                mCheckImageView.setVisibility(View.VISIBLE);
                isChecked = true;
            }


            if (mFilter != null) {
                VehicleFilterHelper.getInstance().addRemoveFilter(mFilter, mType, isChecked);
            } else if (mModel != null) {
                VehicleFilterHelper.getInstance().addRemoveFilter(mModel, isChecked);
            } else if (mLocation != null) {
                VehicleFilterHelper.getInstance().addRemoveFilter(mLocation, isChecked);
            } else if (mSortOption != null) {
                VehicleFilterHelper.getInstance().addRemoveFilter(mSortOption, isChecked);
                // Only sort rows rebind the whole list, so every visible row re-reads its check
                // mark from VehicleFilterHelper after the change. Other kinds update just the
                // tapped row's mark above.
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
