/*
 * Lets the user edit the shared vehicle search filter held by the VehicleFilterHelper singleton,
 * using four switches, five rows that open MainActivity filter dialogs, and four spinners for the
 * start and finish day and hour. onCreate builds the day and quarter-hour label lists,
 * onViewCreated fills the spinners and restores any saved date filter, and onItemSelected turns
 * each spinner pick into a US-locale string stored on the helper. During a restore, a chain of
 * spinner callbacks is steered by mSpinnersSettingUp, mStartHourSpinnerSettingUp and
 * mFinishDaySpinnerSet, so saved values are selected instead of overwritten. While the fragment is
 * started, EventBus events refresh the summary texts through updateFilterViews.
 */
package com.meldaren.yoyo.legacy.fragments.vehicle;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.common.Logger;
import com.meldaren.yoyo.legacy.dao.Filter;
import com.meldaren.yoyo.legacy.dao.Location;
import com.meldaren.yoyo.legacy.dao.Model;
import com.meldaren.yoyo.legacy.events.FilterUpdatedEvent;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.services.VehicleFilterHelper;
import com.ixsavan.yoyo.R;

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

/**
 * Listens to its own four switches; every change is written to VehicleFilterHelper at once rather
 * than held until an apply step.
 */
public class FilterFragment extends YoyoFragment
        implements CompoundButton.OnCheckedChangeListener {

    private static final String TAG = FilterFragment.class.getName();

    @BindView(R.id.fragment_filter_teleport_switch)
    SwitchCompat mTeleportSwitch;
    @BindView(R.id.fragment_filter_long_term_switch)
    SwitchCompat mLongTermSwitch;
    @BindView(R.id.fragment_filter_discount_switch)
    SwitchCompat mDiscountSwitch;
    @BindView(R.id.fragment_filter_date_switch)
    SwitchCompat mDateSwitch;

    @BindView(R.id.fragment_filter_date_select_container)
    View mDateSelectContainer;

    @BindView(R.id.filter_fragment_location_selection_text)
    TextView mStartLocationTextView;
    @BindView(R.id.filter_fragment_brand_selection_text)
    TextView mBrandSelectionTextView;
    @BindView(R.id.filter_fragment_fuel_selection_text)
    TextView mFuelSelectionTextView;
    @BindView(R.id.filter_fragment_gear_selection_text)
    TextView mGearTypeSelectionTextView;
    @BindView(R.id.filter_fragment_sort_selection_text)
    TextView mSortSelectionTextView;

    @BindView(R.id.fragment_reserve_availability_start_day_spinner)
    AppCompatSpinner mStartDaySpinner;
    @BindView(R.id.fragment_reserve_availability_start_hour_spinner)
    AppCompatSpinner mStartHourSpinner;
    @BindView(R.id.fragment_reserve_availability_finish_day_spinner)
    AppCompatSpinner mFinishDaySpinner;
    @BindView(R.id.fragment_reserve_availability_finish_hour_spinner)
    AppCompatSpinner mFinishHourSpinner;

    /**
     * Day labels in the user's locale, 30 entries starting today, or 29 starting tomorrow when no
     * quarter-hour slot is left today.
     */
    private List<String> mDayList;
    /**
     * 96 quarter-hour labels from 00:00 to 23:45; positions in it are quarter steps, so 4
     * positions make one hour.
     */
    private List<String> mHourList;
    /**
     * Labels offered by the start hour spinner: the tail of mHourList from mStartingHour while the
     * start day is position 0, otherwise all of mHourList.
     */
    private List<String> mCurrentStartHourList;
    /**
     * Set by handleFinishDaySelect; when true, finish hours begin one hour after the start hour
     * and the start-day list is used as the base.
     */
    private boolean mDateFilterStartEndIsOnSameDay = false;
    /**
     * True when the first slot after now is 23:00 or later, so today cannot hold a finish at least
     * one hour after the start.
     */
    private boolean mFirstFinishDayIsTomorrow = false;
    /**
     * First quarter-hour slot later than the time of creation, or 00:00 when the day has none
     * left.
     */
    private String mStartingHour;
    /**
     * Last start day picked; 0 is the first entry of mDayList.
     */
    private int mStartDayPosition = 0;
    /**
     * Last start hour picked, as a position in mCurrentStartHourList, not in mHourList.
     */
    private int mStartHourPosition = 0;
    /**
     * True while a saved date filter is being restored; cleared only once the finish hour spinner
     * is restored.
     */
    private boolean mSpinnersSettingUp = false;
    /**
     * One-shot flag so that only the first start hour callback of a restore selects the saved
     * hour.
     */
    private boolean mStartHourSpinnerSettingUp = false;
    /**
     * Counts finish-day callbacks during a restore: the second one selects the saved end day, and
     * later ones are treated as picks without storing the end day.
     */
    private int mFinishDaySpinnerSet = 0;

    public static FilterFragment newInstance(Context context) {
        // Created with no arguments; all state comes from the VehicleFilterHelper singleton.
        return (FilterFragment) instantiate(context, FilterFragment.class.getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a context the label lists are not built.
        if (getContext() == null) {
            return;
        }

        // The helper gets the same locale that the spinner labels are formatted in.
        VehicleFilterHelper.getInstance().setLocale(LocaleHelper.getLocale(getContext()));

        // Full date with month name and weekday; the same pattern is used in the US locale for
        // stored values, so conversion only changes the language.
        SimpleDateFormat fullDayFormatter = new SimpleDateFormat("dd MMMM yyyy EEEE", LocaleHelper.getLocale(getContext()));
        SimpleDateFormat fullHourFormatter = new SimpleDateFormat("HH:mm", LocaleHelper.getLocale(getContext()));

        mDayList = new ArrayList<>();
        mHourList = new ArrayList<>();

        // 96 quarter hours cover exactly one day.
        final int MAX_DAYS_IN_ADVANCE = 30;
        final int MAX_NUMBER_OF_HOURS = 96;

        Date aDay = new Date();

        // Days
        for (int i = 0; i < MAX_DAYS_IN_ADVANCE; ++i) {
            mDayList.add(fullDayFormatter.format(aDay));
            // Steps by a fixed 24 hours from the current moment, so each label is the same clock
            // time on the following day.
            aDay.setTime(aDay.getTime() + DateUtils.DAY_IN_MILLIS);
        }
        // Taken after the day loop; the slot search below compares against this moment.
        Date now = new Date();

        // Hours, in 15 minute steps starting at midnight
        Date aHour;
        Calendar calendar = Calendar.getInstance();

        // Rewinds to midnight today, which is the first label of mHourList.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        aHour = calendar.getTime();

        for (int i = 0; i < MAX_NUMBER_OF_HOURS; ++i) {
            String hour = fullHourFormatter.format(aHour);
            // The first slot strictly later than now becomes the earliest start; at 10:07 this is
            // 10:15, at index 41.
            if (mStartingHour == null && now.getTime() < aHour.getTime()) {
                mStartingHour = hour;
                // Index 92 is 23:00 (92 × 15 minutes), so only the slots 23:00 to 23:45 set the
                // flag.
                if (i > 91) {
                    mFirstFinishDayIsTomorrow = true;
                }
            }

            mHourList.add(hour);
            aHour.setTime(aHour.getTime() + (DateUtils.MINUTE_IN_MILLIS * 15));
        }

        // Reached after 23:45: no slot is left today, so starting is offered from midnight and
        // today is dropped from the day list.
        if (mStartingHour == null) {
            mStartingHour = "00:00";
            mDayList = getSubList(1, mDayList);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_filter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getContext() == null || getActivity() == null) {
            return;
        }

        mTeleportSwitch.setOnCheckedChangeListener(this);
        mLongTermSwitch.setOnCheckedChangeListener(this);
        mDiscountSwitch.setOnCheckedChangeListener(this);
        mDateSwitch.setOnCheckedChangeListener(this);

        // Passes the list itself as the backing data, so the adapter and mDayList share one list.
        mStartDaySpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, mDayList));

        // Same list unless today cannot be a finish day, in which case a view starting at tomorrow
        // is used.
        List<String> finishDayList = mDayList;
        if (mFirstFinishDayIsTomorrow) {
            finishDayList = getSubList(1, finishDayList);
        }

        mFinishDaySpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, finishDayList));

        // With a starting hour of 10:15 (index 41), the start hours are the last 55 of the 96
        // labels.
        mCurrentStartHourList = getSubList(mHourList.indexOf(mStartingHour), mHourList);
        mStartHourSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, mCurrentStartHourList));
        // The finish hours start as the full day and are narrowed once a start hour and finish day
        // are picked.
        mFinishHourSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, mHourList));

        // Restore path: both setup flags are set before the switch and start day change, so the
        // spinner callbacks that follow re-select the saved hours and end day instead of storing
        // new ones.
        if (VehicleFilterHelper.getInstance().isHasDateFilter()) {
            mSpinnersSettingUp = true;
            mStartHourSpinnerSettingUp = true;
            // Also fires onCheckedChanged, which shows the date container and writes the same flag
            // back to the helper.
            mDateSwitch.setChecked(true);

            // The stored day is in US-locale text, so it is converted to the displayed form before
            // being looked up; a day outside the 30-day window gives -1.
            int dayPosition = mDayList.indexOf(defaultDayFormatToInputDayFormat(VehicleFilterHelper.getInstance().getStartDateDay()));

            mStartDaySpinner.setSelection(dayPosition);
        }

        ((MainActivity) getActivity()).hideActionBarButtons();
        ((MainActivity) getActivity()).showActionBarBackButton(true);
        ((MainActivity) getActivity()).showActionBarSearchApplyButton(true);

        // Syncs switches and summary texts with the helper on every view creation.
        updateFilterViews();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each switch maps to one helper flag; the date switch also shows or hides the spinner
        // container.
        switch (compoundButton.getId()) {
            case R.id.fragment_filter_teleport_switch:
                VehicleFilterHelper.getInstance().setTeleport(isChecked);
                break;
            case R.id.fragment_filter_long_term_switch:
                VehicleFilterHelper.getInstance().setLongTerm(isChecked);
                break;
            case R.id.fragment_filter_discount_switch:
                VehicleFilterHelper.getInstance().setDiscount(isChecked);
                break;
            case R.id.fragment_filter_date_switch:
                VehicleFilterHelper.getInstance().setHasDateFilter(isChecked);
                if (isChecked) {
                    mDateSelectContainer.setVisibility(View.VISIBLE);
                } else {
                    mDateSelectContainer.setVisibility(View.GONE);
                }
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so FilterUpdatedEvent is only received while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.fragment_filter_location_layout, R.id.fragment_filter_brands_layout,
              R.id.fragment_filter_gear_layout, R.id.fragment_filter_fuel_layout,
              R.id.fragment_filter_sort_layout
    })
    public void onClick(View view) {

        if (getActivity() == null) {
            return;
        }

        // Each row opens the MainActivity dialog for the matching helper filter type; this
        // fragment does not change the filter here.
        switch (view.getId()) {
            case R.id.fragment_filter_location_layout:
                ((MainActivity) getActivity()).showFilterDialog(VehicleFilterHelper.TYPE_LOCATION);
                break;
            case R.id.fragment_filter_brands_layout:
                ((MainActivity) getActivity()).showFilterDialog(VehicleFilterHelper.TYPE_BRAND);
                break;
            case R.id.fragment_filter_gear_layout:
                ((MainActivity) getActivity()).showFilterDialog(VehicleFilterHelper.TYPE_GEAR);
                break;
            case R.id.fragment_filter_fuel_layout:
                ((MainActivity) getActivity()).showFilterDialog(VehicleFilterHelper.TYPE_FUEL);
                break;
            case R.id.fragment_filter_sort_layout:
                ((MainActivity) getActivity()).showFilterDialog(VehicleFilterHelper.TYPE_SORT);
                break;
        }
    }

    /**
     * Runs on the main thread because it updates views.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterUpdatedEvent(FilterUpdatedEvent event) {
        updateFilterViews();
    }

    /**
     * Builds finish hour labels in whole-hour steps, taking every fourth entry from
     * startHourPosition onward.
     */
    private List<String> getFinishHourList(int startHourPosition) {
        List<String> hourList = mHourList;

        // With the start on the first day and the finish on the same day, positions are counted in
        // the trimmed list so they match mCurrentStartHourList; starting hour 10:15, start
        // position 2 (10:45) and a call with 6 gives 11:45, 12:45 … 23:45, 13 labels.
        if (mStartDayPosition == 0 && mDateFilterStartEndIsOnSameDay) {
            hourList = getSubList(mHourList.indexOf(mStartingHour), mHourList);
        }

        List<String> filteredHourList = new ArrayList<>();

        // A start position at or past the end gives an empty list, as for a start from 23:00 on
        // the same day.
        if (hourList.size() > startHourPosition) {
            List<String> hours = getSubList(startHourPosition, hourList);
            // Every fourth entry keeps the start's minute; with the full list and position 2 this
            // gives 00:30, 01:30 … 23:30, 24 labels.
            for (int i = 0; i < hours.size(); i += 4) {
                filteredHourList.add(hours.get(i));
            }
        }

        return filteredHourList;
    }

    protected void onItemSelected(Spinner spinner, final int position) {
        if (getContext() == null) return;

        // Dispatches on the spinner id; during a restore, each branch reads the saved helper
        // values rather than storing the current pick.
        switch (spinner.getId()) {
            case R.id.fragment_reserve_availability_start_day_spinner:
                Logger.i(TAG, "start day spinner pos: " + position);

                // Kept for later finish-hour and same-day decisions.
                mStartDayPosition = position;

                // Finish days cannot be earlier than the start day, so the finish list starts at
                // the picked day.
                List<String> startDateDayList = getSubList(position, mDayList);
                List<String> finishDayList = startDateDayList;
                // Starting today after 23:00 also removes today as a finish day.
                if (mFirstFinishDayIsTomorrow && position == 0) {
                    finishDayList = getSubList(1, startDateDayList);
                }

                // Replacing the adapter puts the finish day spinner back on its first entry.
                mFinishDaySpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, finishDayList));

                // Today only offers hours from mStartingHour; a later day offers the full day, and
                // the adapter is replaced only if it still holds the trimmed list.
                if (mStartDayPosition == 0) {
                    mCurrentStartHourList = getSubList(mHourList.indexOf(mStartingHour), mHourList);
                    mStartHourSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, mCurrentStartHourList));
                } else if (mCurrentStartHourList.size() < mHourList.size()) {
                    mCurrentStartHourList = mHourList;
                    mStartHourSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, mCurrentStartHourList));
                }

                // The label is parsed in the user's locale and re-formatted in the US locale, so
                // the stored day does not depend on the display language;
                // defaultDayFormatToInputDayFormat reverses this.
                try {
                    String day = spinner.getSelectedItem().toString();
                    SimpleDateFormat fullDayFormatter = new SimpleDateFormat("dd MMMM yyyy EEEE",
                            LocaleHelper.getLocale(getContext()));
                    SimpleDateFormat defaultFormat = new SimpleDateFormat("dd MMMM yyyy EEEE",
                            Locale.US);
                    day = defaultFormat.format(fullDayFormatter.parse(day));

                    VehicleFilterHelper.getInstance().setStartDateDay(day);
                } catch (ParseException e) {
                    Log.e(TAG, "Could not parse start date filter days", e);
                }
                break;
            case R.id.fragment_reserve_availability_start_hour_spinner:
                Logger.i(TAG, "start hour spinner pos: " + position);

                // The first start-hour callback of a restore selects the saved hour and stores
                // nothing.
                if (mSpinnersSettingUp && mStartHourSpinnerSettingUp) {
                    mStartHourSpinnerSettingUp = false;
                    // A saved start on the first day is looked up in the trimmed hour list; any
                    // other day first swaps in the full list so the saved hour can be found.
                    if (mDayList.indexOf(defaultDayFormatToInputDayFormat(VehicleFilterHelper.getInstance().getStartDateDay())) == 0) {
                        int hourPosition = mCurrentStartHourList.indexOf(defaultHourFormatToInputHourFormat(VehicleFilterHelper.getInstance().getStartDateHour()));
                        mStartHourSpinner.setSelection(hourPosition);
                    } else {
                        mCurrentStartHourList = mHourList;
                        mStartHourSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, mCurrentStartHourList));
                        int hourPosition = mHourList.indexOf(defaultHourFormatToInputHourFormat(VehicleFilterHelper.getInstance().getStartDateHour()));
                        mStartHourSpinner.setSelection(hourPosition);
                    }
                } else {
                    // A user pick: the finish hours are rebuilt from this position before the
                    // start hour is stored.
                    mStartHourPosition = position;
                    if (mDateFilterStartEndIsOnSameDay) {
                        // Same day: +4 makes the earliest finish exactly one hour after the start.
                        mFinishHourSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, getFinishHourList(position + 4)));
                    } else if (mFinishHourSpinner.getChildCount() < mHourList.size()) {
                        // Different day: position % 4 keeps the quarter-hour offset of the start
                        // across the whole finish day.
                        mFinishHourSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, getFinishHourList(position % 4)));
                    }

                    try {
                        String hour = spinner.getSelectedItem().toString();
                        SimpleDateFormat fullHourFormatter = new SimpleDateFormat("HH:mm", LocaleHelper.getLocale(getContext()));
                        SimpleDateFormat defaultFormat = new SimpleDateFormat("HH:mm", Locale.US);
                        // Stored in US-locale text, as the day is.
                        hour = defaultFormat.format(fullHourFormatter.parse(hour));

                        VehicleFilterHelper.getInstance().setStartDateHour(hour);
                    } catch (ParseException e) {
                        Log.e(TAG, "Could not parse start date filter hours", e);
                    }
                }

                break;
            case R.id.fragment_reserve_availability_finish_day_spinner:
                Logger.i(TAG, "finish day spinner pos:" + position);

                // Restore: callbacks are counted so that the saved end day is selected at the
                // second one.
                if (mSpinnersSettingUp) {
                    mFinishDaySpinnerSet += 1;

                    if (mFinishDaySpinnerSet == 2) {
                        // The saved end day is looked up in a list starting at the saved start
                        // day, matching the positions of the finish day adapter set by the start
                        // day branch.
                        int startDayPosition = mDayList.indexOf(defaultDayFormatToInputDayFormat(VehicleFilterHelper.getInstance().getStartDateDay()));
                        List<String> daysFromStartDay = getSubList(startDayPosition, mDayList);
                        int endDayPosition = daysFromStartDay.indexOf(defaultDayFormatToInputDayFormat(VehicleFilterHelper.getInstance().getEndDateDay()));
                        // Selecting the position a spinner already shows fires no selection
                        // callback, so position 0 is handled directly, as is an end day no longer
                        // in the list (-1), which leaves the spinner at 0.
                        if (endDayPosition <= 0) {
                            handleFinishDaySelect(position);
                        } else {
                            mFinishDaySpinner.setSelection(endDayPosition);
                        }
                    } else if (mFinishDaySpinnerSet > 2) {
                        // After the restored end day, callbacks update the same-day state and
                        // finish hours but do not store the end day.
                        handleFinishDaySelect(position);
                    }
                } else {
                    // A user pick updates the same-day state and finish hours before storing the
                    // end day in US-locale text.
                    handleFinishDaySelect(position);
                    try {
                        String day = spinner.getSelectedItem().toString();
                        SimpleDateFormat fullDayFormatter = new SimpleDateFormat("dd MMMM yyyy EEEE",
                                LocaleHelper.getLocale(getContext()));
                        SimpleDateFormat defaultFormat = new SimpleDateFormat("dd MMMM yyyy EEEE",
                                Locale.US);
                        day = defaultFormat.format(fullDayFormatter.parse(day));

                        VehicleFilterHelper.getInstance().setEndDateDay(day);
                    } catch (ParseException e) {
                        Log.e(TAG, "Could not parse end date filter days", e);
                    }
                }
                break;
            case R.id.fragment_reserve_availability_finish_hour_spinner:
                Logger.i(TAG, "finish hour spinner pos: " + position);

                // Restore of the finish hour; callbacks that match neither condition below are
                // ignored and store nothing.
                if (mSpinnersSettingUp) {
                    if (mDateFilterStartEndIsOnSameDay && mFinishDaySpinnerSet > 1) {
                        // Same day: the saved end hour is looked up in a list starting one hour
                        // after the saved start hour, which is how the finish adapter was built.
                        int startHourPosition = mCurrentStartHourList
                                .indexOf(defaultHourFormatToInputHourFormat(VehicleFilterHelper.getInstance().getStartDateHour())) + 4;
                        int hourPosition = getFinishHourList(startHourPosition)
                                .indexOf(defaultHourFormatToInputHourFormat(VehicleFilterHelper.getInstance().getEndDateHour()));
                        Log.d(TAG, "finish hour pos " + hourPosition);
                        mFinishHourSpinner.setSelection(hourPosition);
                        // Clearing this flag ends the restore; later callbacks are handled as user
                        // picks.
                        mSpinnersSettingUp = false;
                    } else if (mFinishDaySpinnerSet > 2) {
                        // Different day: the saved end hour is looked up in the quarter-offset
                        // list built from the last start hour position.
                        List<String> finishHourList = getFinishHourList(mStartHourPosition % 4);
                        int hourPosition = finishHourList.indexOf(defaultHourFormatToInputHourFormat(VehicleFilterHelper.getInstance().getEndDateHour()));
                        mFinishHourSpinner.setSelection(hourPosition);
                        mSpinnersSettingUp = false;
                    }
                } else {
                    try {
                        String hour = spinner.getSelectedItem().toString();
                        SimpleDateFormat fullHourFormatter = new SimpleDateFormat("HH:mm",
                                LocaleHelper.getLocale(getContext()));
                        SimpleDateFormat defaultFormat = new SimpleDateFormat("HH:mm",
                                Locale.US);
                        hour = defaultFormat.format(fullHourFormatter.parse(hour));

                        // Stored in US-locale text so defaultHourFormatToInputHourFormat can map
                        // it back.
                        VehicleFilterHelper.getInstance().setEndDateHour(hour);
                    } catch (ParseException e) {
                        Log.e(TAG, "Could not parse end date filter hours", e);
                    }
                }
                break;
        }
    }

    /**
     * Decides whether start and finish fall on the same day and rebuilds the finish hour adapter
     * to match.
     */
    private void handleFinishDaySelect(int position) {
        if (getContext() == null) {
            return;
        }

        // Finish position 0 is the start day unless the finish list was shifted to tomorrow. With
        // a start on a later day the list is not shifted.
        if ((position == 0 && !mFirstFinishDayIsTomorrow) || (position == 0 && mStartDayPosition >= 1)) {
            // Same day: finish hours begin one hour after the start hour, counted in the list that
            // getFinishHourList selects for this case.
            mDateFilterStartEndIsOnSameDay = true;
            mFinishHourSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, getFinishHourList(mStartHourPosition + 4)));
        } else {
            // Different days: the finish hours keep the start's quarter-hour offset over the full
            // day.
            mDateFilterStartEndIsOnSameDay = false;
            if (mFinishHourSpinner.getChildCount() < mHourList.size()) {
                mFinishHourSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, getFinishHourList(mStartHourPosition % 4)));
            }
        }
    }


    /**
     * Fills switches and summaries from the helper; also called whenever a FilterUpdatedEvent
     * arrives.
     */
    private void updateFilterViews() {

        VehicleFilterHelper filterHelper = VehicleFilterHelper.getInstance();

        // Switches are only turned on here; a false flag leaves a switch as it is. Checking one
        // fires onCheckedChanged, which writes the same value back.
        if (filterHelper.isTeleport()) {
            mTeleportSwitch.setChecked(true);
        }

        if (filterHelper.isLongTerm()) {
            mLongTermSwitch.setChecked(true);
        }

        if (filterHelper.isDiscount()) {
            mDiscountSwitch.setChecked(true);
        }

        ArrayList<Filter> fuelTypeList = filterHelper.getFilter(VehicleFilterHelper.TYPE_FUEL);
        ArrayList<Filter> gearTypeList = filterHelper.getFilter(VehicleFilterHelper.TYPE_GEAR);
        ArrayList<Model> brandList = filterHelper.getModelFilter();
        ArrayList<Location> locationList = filterHelper.getLocationFilter();
        int sortType = filterHelper.getSort();

        setItemText(fuelTypeList, mFuelSelectionTextView);
        setItemText(gearTypeList, mGearTypeSelectionTextView);

        // One brand shows its name, more show the count in brackets, e.g. "(3)", and none shows
        // the "all" text.
        if (brandList.size() > 0) {
            String brandText = (brandList.size() > 1)
                    ? "(" + brandList.size() + ")"
                    : brandList.get(0).getName();
            mBrandSelectionTextView.setText(brandText);
        } else {
            mBrandSelectionTextView.setText(getText(R.string.filter_text_all));
        }

        // Same summary rule as brands, applied to the start locations.
        if (locationList.size() > 0) {
            String locationString = (locationList.size() > 1)
                    ? "(" + locationList.size() + ")"
                    : locationList.get(0).getName();
            mStartLocationTextView.setText(locationString);
        } else {
            mStartLocationTextView.setText(getText(R.string.filter_text_all));
        }

        // Each helper sort constant maps to its label; any other value shows the "no sort" text.
        switch (sortType) {
            case VehicleFilterHelper.SORT_DISTANCE:
                mSortSelectionTextView.setText(R.string.filter_sort_distance);
                break;
            case VehicleFilterHelper.SORT_VEHICLE_NAME:
                mSortSelectionTextView.setText(R.string.filter_sort_vehicle);
                break;
            case VehicleFilterHelper.SORT_BRAND_NAME:
                mSortSelectionTextView.setText(R.string.filter_sort_brand);
                break;
            case VehicleFilterHelper.SORT_LOCATION_NAME:
                mSortSelectionTextView.setText(R.string.filter_sort_location);
                break;
            case VehicleFilterHelper.SORT_TIME_PRICE:
                mSortSelectionTextView.setText(R.string.filter_sort_time_price);
                break;
            case VehicleFilterHelper.SORT_DISTANCE_PRICE:
                mSortSelectionTextView.setText(R.string.filter_sort_distance_price);
                break;
            default:
                mSortSelectionTextView.setText(R.string.filter_sort_none);
        }
    }

    /**
     * Same single-name, count or "all" rule for Filter lists; brands and locations use their own
     * code because their element types differ.
     */
    private void setItemText(ArrayList<Filter> list, TextView textView) {
        if (list.size() > 0) {
            String itemText = (list.size() > 1)
                    ? "(" + list.size() + ")"
                    : list.get(0).getName();
            textView.setText(itemText);
        } else {
            textView.setText(getText(R.string.filter_text_all));
        }
    }

    private List<String> getSubList(int startIndex, List<String> list) {
        // Returns a view backed by the list for valid starts, e.g. start 1 of 30 days gives 29,
        // and a new empty list when the start is at or past the end.
        if (list.size() > startIndex) {
            return list.subList(startIndex, list.size());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Converts a day stored in the US-locale format to the user's locale format shown in the spinners.
     */
    private String defaultDayFormatToInputDayFormat(String defaultDayFormat) {

        // Returns null without a context, and also when parsing fails; lookups in the spinner
        // lists with null then give -1.
        if (getContext() == null) {
            return null;
        }

        String day = null;
        try {
            SimpleDateFormat defaultFormat = new SimpleDateFormat("dd MMMM yyyy EEEE",
                    Locale.US);
            SimpleDateFormat fullDayFormatter = new SimpleDateFormat("dd MMMM yyyy EEEE",
                    LocaleHelper.getLocale(getContext()));
            // Parses the stored US-locale day and formats it again in the user's locale, matching
            // the labels in mDayList.
            day = fullDayFormatter.format(defaultFormat.parse(defaultDayFormat));
        } catch (ParseException e) {
            Log.e(TAG, "Could not parse day");
        }
        return day;
    }

    /**
     * Converts an hour stored in the US-locale format to the user's locale format shown in the spinners.
     */
    private String defaultHourFormatToInputHourFormat(String defaultHourFormat) {

        // Returns null without a context or when parsing fails, so a lookup with the result gives
        // -1.
        if (getContext() == null) {
            return null;
        }

        String hour = null;
        try {
            SimpleDateFormat defaultFormat = new SimpleDateFormat("HH:mm",
                    Locale.US);
            SimpleDateFormat fullHourFormatter = new SimpleDateFormat("HH:mm",
                    LocaleHelper.getLocale(getContext()));
            // Parses the stored US-locale hour and formats it in the user's locale, matching the
            // labels in mHourList.
            hour = fullHourFormatter.format(defaultFormat.parse(defaultHourFormat));
        } catch (ParseException e) {
            Log.e(TAG, "Could not parse current start date");
        }
        return hour;
    }
}
