/*
 * Keeps the user's pending vehicle search choices in one process-wide instance and copies them
 * into the shared VehicleFilter when applyFilters runs. Fuel, gear and tag choices are Filter
 * lists selected by the TYPE_ constants, while models and locations have lists of their own,
 * alongside three flags, a date-filter flag, a sort choice and four date strings. The
 * addRemoveFilter and checkIfHasFilter overloads edit and query this state. applyFilters joins
 * each list into a comma-separated string and pushes it, the flags and, when every date part and a
 * locale are set, the reformatted dates. clearFilters resets only the pending state, so
 * VehicleFilter keeps the old values until the next applyFilters.
 */
package com.meldaren.yoyo.legacy.services;

import android.util.Log;

import com.meldaren.yoyo.legacy.dao.Filter;
import com.meldaren.yoyo.legacy.dao.Location;
import com.meldaren.yoyo.legacy.dao.Model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.gallara.yoyo.api.Service.VehicleFilter;

public class VehicleFilterHelper {

    private static final String TAG = VehicleFilterHelper.class.getSimpleName();

    /**
     * These values pick the list that addRemoveFilter, getFilter, checkIfHasFilter and
     * applyVehicleFilter work on; only FUEL, GEAR and TAG have a Filter list here, so other values
     * add nothing, return an empty list or report false.
     */
    public static final int TYPE_BRAND = 0;
    public static final int TYPE_FUEL = 1;
    public static final int TYPE_GEAR = 2;
    public static final int TYPE_LOCATION = 3;
    public static final int TYPE_SORT = 4;
    public static final int TYPE_TAG = 5;

    /**
     * The sort choice is stored in mSort but applyFilters never sends it to VehicleFilter; callers
     * read it back through getSort or checkIfHasFilter(int).
     */
    public static final int SORT_DISTANCE = 0;
    public static final int SORT_VEHICLE_NAME = 1;
    public static final int SORT_BRAND_NAME = 2;
    public static final int SORT_LOCATION_NAME = 3;
    public static final int SORT_TIME_PRICE = 4;
    public static final int SORT_DISTANCE_PRICE = 5;

    /**
     * Created on the first getInstance call and reused after that, so all pending choices live as
     * long as the process.
     */
    private static VehicleFilterHelper mInstance = null;

    private ArrayList<Filter> mFuelFilter;
    private ArrayList<Filter> mGearFilter;
    private ArrayList<Filter> mTagFilter;
    private ArrayList<Model> mModelFilter;
    private ArrayList<Location> mLocationFilter;
    private boolean mIsTeleport = false;
    private boolean mIsLongTerm = false;
    private boolean mIsDiscount = false;

    private boolean mHasDateFilter = false;

    private int mSort = SORT_DISTANCE;
    /**
     * Day strings must be two-digit day, full English month name, four-digit year and full weekday
     * name, separated by spaces, because applyFilters parses them with that pattern; hour strings
     * are appended unchanged.
     */
    private String mStartDateDay, mEndDateDay, mStartDateHour, mEndDateHour;


    /**
     * Only checked for null in applyFilters; date parsing itself always uses Locale.US.
     */
    private Locale mLocale;

    /**
     * Sends the initial false flags at once, so VehicleFilter starts with them cleared even before
     * the first applyFilters.
     */
    private VehicleFilterHelper() {

        mFuelFilter = new ArrayList<>();
        mGearFilter = new ArrayList<>();
        mTagFilter = new ArrayList<>();
        mModelFilter = new ArrayList<>();
        mLocationFilter = new ArrayList<>();
        VehicleFilter.getInstance().setTeleport(mIsTeleport);
        VehicleFilter.getInstance().setLongTerm(mIsLongTerm);
        VehicleFilter.getInstance().setDiscount(mIsDiscount);

    }

    public static VehicleFilterHelper getInstance() {
        if (mInstance == null) {
            mInstance = new VehicleFilterHelper();
        }
        return mInstance;
    }

    /**
     * Every list is sent, even when empty, so an empty list replaces an earlier value with an
     * empty string. If any date part or the locale is missing, the start and end dates already in
     * VehicleFilter stay unchanged, although the date-filter flag is still sent.
     */
    public void applyFilters() {
        applyVehicleFilter(VehicleFilterHelper.TYPE_FUEL, mFuelFilter);
        applyVehicleFilter(VehicleFilterHelper.TYPE_GEAR, mGearFilter);
        applyVehicleFilter(VehicleFilterHelper.TYPE_TAG, mTagFilter);
        applyVehicleFilter(mModelFilter);
        applyLocationFilter(mLocationFilter);
        VehicleFilter.getInstance().setTeleport(mIsTeleport);
        VehicleFilter.getInstance().setLongTerm(mIsLongTerm);
        VehicleFilter.getInstance().setDiscount(mIsDiscount);
        VehicleFilter.getInstance().setDateFilter(mHasDateFilter);
        if (mLocale != null
                && mStartDateDay != null
                && mEndDateDay != null
                && mStartDateHour != null
                && mEndDateHour != null) {
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMMM yyyy EEEE", Locale.US);
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                // If the start day fails to parse, neither date is sent; if only the end day
                // fails, the start date has already been sent.
                String startDateDay = outputFormat.format(inputFormat.parse(getStartDateDay()));
                String startDate = startDateDay + " " + getStartDateHour();
                VehicleFilter.getInstance().setStartDate(startDate);

                String endDateDay = outputFormat.format(inputFormat.parse(getEndDateDay()));
                String endDate = endDateDay + " " + getEndDateHour();
                VehicleFilter.getInstance().setEndDate(endDate);
            } catch (ParseException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Fresh lists replace the old ones, so a list obtained earlier from getFilter, getModelFilter
     * or getLocationFilter is no longer the one this helper uses.
     */
    public void clearFilters() {
        mFuelFilter = new ArrayList<>();
        mGearFilter = new ArrayList<>();
        mTagFilter = new ArrayList<>();
        mModelFilter = new ArrayList<>();
        mLocationFilter = new ArrayList<>();
        mIsTeleport = false;
        mIsLongTerm = false;
        mIsDiscount = false;
        mHasDateFilter = false;
        mSort = SORT_DISTANCE;
        mStartDateDay = null;
        mEndDateDay = null;
        mStartDateHour = null;
        mEndDateHour = null;
    }

    public int getSort() {
        return mSort;
    }

    /**
     * Sent straight to VehicleFilter and not stored here, so clearFilters does not reset it.
     */
    public void setCoordinates(double latitude, double longitude) {
        VehicleFilter.getInstance().setCoordinates(latitude, longitude);
    }

    public boolean isTeleport() {
        return mIsTeleport;
    }

    public void setTeleport(boolean isTeleport) {
        this.mIsTeleport = isTeleport;
    }

    public boolean isLongTerm() {
        return mIsLongTerm;
    }

    public void setLongTerm(boolean isLongTerm) {
        this.mIsLongTerm = isLongTerm;
    }

    public boolean isDiscount() {
        return mIsDiscount;
    }

    public void setDiscount(boolean isDiscount) {
        this.mIsDiscount = isDiscount;
    }

    public boolean isHasDateFilter() {
        return mHasDateFilter;
    }

    public void setHasDateFilter(boolean hasDateFilter) {
        this.mHasDateFilter = hasDateFilter;
    }

    public String getStartDateDay() {
        return mStartDateDay;
    }

    public void setStartDateDay(String startDateDay) {
        this.mStartDateDay = startDateDay;
    }

    public String getStartDateHour() {
        return mStartDateHour;
    }

    public void setStartDateHour(String startDateHour) {
        this.mStartDateHour = startDateHour;
    }

    public String getEndDateDay() {
        return mEndDateDay;
    }

    public void setEndDateDay(String endDateDay) {
        this.mEndDateDay = endDateDay;
    }

    public String getEndDateHour() {
        return mEndDateHour;
    }

    public void setEndDateHour(String endDateHour) {
        this.mEndDateHour = endDateHour;
    }

    public void setLocale(Locale locale) {
        this.mLocale = locale;
    }

    /**
     * Returns the live list, so a caller editing it changes the pending choices. For any other
     * type it returns a new empty list that is not stored.
     */
    public ArrayList<Filter> getFilter(int type) {
        switch (type) {
            case TYPE_FUEL:
                return mFuelFilter;
            case TYPE_GEAR:
                return mGearFilter;
            case TYPE_TAG:
                return mTagFilter;
        }
        return new ArrayList<>();
    }

    public ArrayList<Model> getModelFilter() {
        return mModelFilter;
    }

    public ArrayList<Location> getLocationFilter() {
        return mLocationFilter;
    }

    /**
     * Adding skips a filter already present by equals, and removing drops one equal entry; other
     * types are ignored.
     */
    public void addRemoveFilter(Filter filter, int type, boolean add) {
        switch (type) {
            case TYPE_FUEL:
                if (add) {
                    addIfNotExists(mFuelFilter, filter);
                } else {
                    mFuelFilter.remove(filter);
                }
                break;
            case TYPE_GEAR:
                if (add) {
                    addIfNotExists(mGearFilter, filter);
                } else {
                    mGearFilter.remove(filter);
                }
                break;
            case TYPE_TAG:
                if (add) {
                    addIfNotExists(mTagFilter, filter);
                } else {
                    mTagFilter.remove(filter);
                }
                break;
        }
    }

    /**
     * Each model goes through the single-model overload, so duplicates are skipped on add.
     */
    public void addRemoveFilter(List<Model> models, boolean add) {
        for (Model model : models) {
            addRemoveFilter(model, add);
        }
    }

    public void addRemoveFilter(Model model, boolean add) {
        if (add) {
            addIfNotExists(model);
        } else {
            mModelFilter.remove(model);
        }
    }

    /**
     * Removal first drops an entry equal to the location, then the first remaining entry with the
     * same id, so an entry that matches only by id also goes. Adding deduplicates by id.
     */
    public void addRemoveFilter(Location location, boolean add) {
        if (!add) {
            mLocationFilter.remove(location);
            long id = location.getId();
            for (int i = 0; i < mLocationFilter.size(); i++) {
                if (mLocationFilter.get(i).getId() == id) {
                    mLocationFilter.remove(i);
                    break;
                }
            }
        } else {
            addIfNotExists(location);
        }
    }

    /**
     * Removing sets -1, whatever sort is passed, so checkIfHasFilter(int) then matches none of the
     * SORT_ constants.
     */
    public void addRemoveFilter(int sort, boolean add) {
        if (add) {
            mSort = sort;
        } else {
            mSort = -1;
        }
    }

    public boolean checkIfHasFilter(Filter filter, int type) {
        switch (type) {
            case TYPE_FUEL:
                return mFuelFilter.contains(filter);
            case TYPE_GEAR:
                return mGearFilter.contains(filter);
            case TYPE_TAG:
                return mTagFilter.contains(filter);
        }
        return false;
    }

    /**
     * The sort choice is not counted, so a non-default sort alone does not make this true.
     */
    public boolean checkIfHasFilters() {
        return mModelFilter.size() > 0
                || mFuelFilter.size() > 0
                || mGearFilter.size() > 0
                || mTagFilter.size() > 0
                || mIsLongTerm
                || mIsDiscount
                || mIsTeleport
                || mLocationFilter.size() > 0
                || mHasDateFilter;
    }

    public boolean checkIfHasFilter(Model model) {
        return mModelFilter.contains(model);
    }

    /**
     * Matches by id, not equals, so a different Location object with the same id counts as
     * present.
     */
    public boolean checkIfHasFilter(Location location) {
        long id = location.getId();
        boolean contains = false;
        for (Location locationFilter : mLocationFilter) {
            if (locationFilter.getId() == id) {
                contains = true;
            }
        }
        return contains;
    }

    public boolean checkIfHasFilter(int sort) {
        return mSort == sort;
    }

    private void addIfNotExists(ArrayList<Filter> list, Filter filter) {
        if (!list.contains(filter)) {
            list.add(filter);
        }
    }

    private void addIfNotExists(Model model) {
        if (!mModelFilter.contains((model))) {
            mModelFilter.add(model);
        }
    }

    private void addIfNotExists(Location location) {
        if (!checkIfHasFilter(location)) {
            mLocationFilter.add(location);
        }
    }

    /**
     * Joins the tags with commas; for example, three filters tagged a, b and c give "a,b,c", and
     * no filters give an empty string. Types without a case here send nothing.
     */
    private void applyVehicleFilter(int which, ArrayList<Filter> filters) {
        String value = "";
        int length = filters.size();
        for (int i = 0; i < length; i++) {
            value += filters.get(i).getTag();
            if (i < length - 1) {
                value += ",";
            }
        }
        switch (which) {
            case TYPE_BRAND:
                VehicleFilter.getInstance().setModels(value);
                break;
            case TYPE_FUEL:
                VehicleFilter.getInstance().setFuelTypes(value);
                break;
            case TYPE_GEAR:
                VehicleFilter.getInstance().setGearTypes(value);
                break;
            case TYPE_TAG:
                VehicleFilter.getInstance().setTags(value);
                break;
        }
    }

    /**
     * Joins the model ids with commas; for example, ids 4 and 9 give "4,9".
     */
    private void applyVehicleFilter(ArrayList<Model> filters) {
        String value = "";
        int length = filters.size();
        for (int i = 0; i < length; i++) {
            value += filters.get(i).getId();
            if (i < length - 1) {
                value += ",";
            }
        }
        VehicleFilter.getInstance().setModels(value);
    }

    /**
     * Joins the location ids in list order, the same way as the model ids.
     */
    private void applyLocationFilter(ArrayList<Location> filters) {
        String value = "";
        int length = filters.size();
        for (int i = 0; i < length; i++) {
            value += filters.get(i).getId();
            if (i < length - 1) {
                value += ",";
            }
        }
        VehicleFilter.getInstance().setLocations(value);
    }
}
