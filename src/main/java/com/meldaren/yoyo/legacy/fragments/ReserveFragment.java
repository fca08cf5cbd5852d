/*
 * Shows a vehicle's booking schedule and lets the user pick start and finish day and hour with
 * four spinners, plus optional delivery districts, credits, a campaign code and a teleport end
 * location, then prices the choice and opens payment. Data moves over EventBus: the loaded
 * schedule is grouped by day, fills the spinners and draws coloured availability bars, and each
 * spinner change recomputes the dates, which triggers a price request. Shared fields hold saved
 * spinner positions, per-spinner selection counters and a running event sum used to replay a
 * stored date filter. onCreate must run before onViewCreated, and events are handled only between
 * onStart and onStop.
 */
package com.meldaren.yoyo.legacy.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.common.Logger;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.dao.City;
import com.meldaren.yoyo.legacy.dao.District;
import com.meldaren.yoyo.legacy.dao.Vehicle;
import com.meldaren.yoyo.legacy.events.ApiErrorEvent;
import com.meldaren.yoyo.legacy.events.ErrorEvent;
import com.meldaren.yoyo.legacy.events.VehicleScheduleLoadedEvent;
import com.meldaren.yoyo.legacy.fragments.dialog.CampaignDialog;
import com.meldaren.yoyo.legacy.fragments.dialog.CreditDialog;
import com.meldaren.yoyo.legacy.fragments.dialog.DistrictDialogFragment;
import com.meldaren.yoyo.legacy.models.CityModel;
import com.meldaren.yoyo.legacy.models.DistrictModel;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.meldaren.yoyo.legacy.models.VehicleModel;
import com.meldaren.yoyo.legacy.payment.PaymentOptions;
import com.meldaren.yoyo.legacy.services.FirebaseAnalyticsLogger;
import com.meldaren.yoyo.legacy.services.LocationService;
import com.meldaren.yoyo.legacy.services.VehicleFilterHelper;
import com.ixsavan.yoyo.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.gallara.yoyo.api.YoyoReservationService;
import org.gallara.yoyo.api.response.LocationResponse;

public class ReserveFragment extends YoyoFragment {

    /**
     * Bundle key for the vehicle id; onVehicleScheduleLoadedEvent compares it with each incoming
     * event so schedules for other vehicles are ignored.
     */
    private static final String ARGS_ID = "id";
    private static final String TAG = ReserveFragment.class.getSimpleName();

    @BindView(R.id.fragment_reserve_availability_container)
    LinearLayout mAvailabilityContainer;
    @BindView(R.id.fragment_reserve_not_available_text_view)
    TextView mNotAvailableTextView;
    @BindView(R.id.fragment_reserve_vehicle_image_view)
    ImageView mVehicleImageView;
    @BindView(R.id.fragment_reserve_vehicle_name_text_view)
    TextView mVehicleNameTextView;
    @BindView(R.id.fragment_reserve_vehicle_location_text_view)
    TextView mVehicleLocationTextView;
    @BindView(R.id.fragment_reserve_price_text_view)
    TextView mPriceTextView;
    @BindView(R.id.fragment_reserve_delivery_container_layout)
    LinearLayout mDeliveryContainerLayout;
    @BindView(R.id.fragment_reserve_delivery_start_layout)
    RelativeLayout mDeliveryStartLayout;
    @BindView(R.id.fragment_reserve_delivery_finish_layout)
    RelativeLayout mDeliveryEndLayout;
    @BindView(R.id.fragment_reserve_teleport_layout)
    RelativeLayout mTeleportLayout;
    @BindView(R.id.fragment_reserve_credits_layout)
    RelativeLayout mCreditsLayout;
    @BindView(R.id.fragment_reserve_campaign_layout)
    RelativeLayout mCampaignLayout;
    @BindView(R.id.fragment_reserve_teleport_location_container_layout)
    LinearLayout mTeleportLocationContainerLayout;

    @BindViews({R.id.fragment_reserve_start_district_text_view, R.id.fragment_reserve_end_district_text_view})
    List<TextView> mDeliveryDistrictTextViews;

    @BindView(R.id.fragment_reserve_credits_text_view)
    TextView mCreditsTextView;
    @BindView(R.id.fragment_reserve_campaign_text_view)
    TextView mCampaignTextView;
    @BindView(R.id.fragment_reserve_price_title_text_view)
    TextView mReservationFeesTitleTextView;

    @BindView(R.id.fragment_reserve_availability_start_day_spinner)
    AppCompatSpinner mStartDaySpinner;
    @BindView(R.id.fragment_reserve_availability_start_hour_spinner)
    AppCompatSpinner mStartHourSpinner;
    @BindView(R.id.fragment_reserve_availability_finish_day_spinner)
    AppCompatSpinner mFinishDaySpinner;
    @BindView(R.id.fragment_reserve_availability_finish_hour_spinner)
    AppCompatSpinner mFinishHourSpinner;

    @BindView(R.id.fragment_reserve_payment_button)
    Button mPaymentButton;

    /**
     * Taken from the vehicle's location in onViewCreated; passed to the district dialog so only
     * that city's districts are offered.
     */
    private long mCityId;
    private YoyoReservationService mReservationService;

    private Vehicle mVehicle;
    private VehicleModel mVehicleModel;

    /**
     * Index in the start-hour adapter, which for the first day is the trimmed list, not the full
     * hour list; finish-hour lists are derived from it.
     */
    private int mStartHourPosition = 0;
    /**
     * Finish-day position; 0 means the finish day equals the start day, which switches finish
     * hours to the same-day filter.
     */
    private int mEndDayPosition = 0;

    /**
     * -1 means no delivery district chosen; checkAvailability and showPayment then send null or
     * leave the option unset.
     */
    private long mStartDistrictId = -1;
    private long mEndDistrictId = -1;
    /**
     * Filled only from a successful price response and shown by onPriceUpdatedEvent; showPayment
     * passes it on as the total.
     */
    private float mTotalPrice = 0;
    private float mUsedCredits = 0;
    private String mCampaignCode;

    private String mStartDay;
    private String mStartHour;
    private String mFinishDay;
    private String mFinishHour;

    private Date mStartDate;
    private Date mFinishDate;

    /**
     * True only after the last price request succeeded; the payment button does nothing while it
     * is false.
     */
    private boolean isOptionsSet = false;

    private SimpleDateFormat mDateDayFormat;
    private SimpleDateFormat mDateHourFormat;

    /**
     * Display labels for every schedule day in ascending order; the finish-day list is a subList
     * view of it starting at the chosen start day.
     */
    private ArrayList<String> mSpinnerDays;
    private List<String> mFinishDays;
    /**
     * Hour labels of the first schedule day in full; the start-hour list for the first day is a
     * trimmed subList of it.
     */
    private ArrayList<String> mSpinnerHours;
    private List<String> mCurrentEndSpinnerHours;
    private List<String> mCurrentStartSpinnerHours;

    /**
     * Saved positions in the order start day, start hour, finish day, finish hour;
     * findFirstAvailable seeds the first two, and while isSettingSpinnerSelections is true each
     * spinner handler restores the next spinner from here instead of recording.
     */
    private int[] mSpinnerPositions = new int[]{0, 0, 0, 0};
    /**
     * Set when the day spinner is refilled; cleared in the finish-hour handler, after which
     * applyDates is allowed to price the selection.
     */
    private boolean isSettingSpinnerSelections = false;
    private boolean isFirstRun = true;

    private LocationResponse mSelectedTeleportLocation;
    private List<LocationResponse> mTeleportLocations;
    private List<View> mTeleportLocationViews;
    private boolean isUsingTeleport = false;

    private boolean mSettingFilterDate = false;
    /**
     * One counter per spinner, in the same order as mSpinnerPositions; a selection increments its
     * own counter and resets those of spinners whose lists it rebuilds, and applyDates waits until
     * all four are at least 1.
     */
    private ArrayList<Integer> areSpinnersSetUp;
    /**
     * Running total of SpinnerSetEvent numbers while a stored date filter is replayed;
     * onSpinnerSetEvent acts only at totals 10, 16 and 23.
     */
    private int mSpinnerConfigSum = 0;

    /**
     * The vehicle id travels in the arguments bundle so onCreate can read it back when the
     * fragment is built by the framework.
     */
    public static ReserveFragment newInstance(Context context, long vehicleId) {
        Bundle args = new Bundle();
        args.putLong(ARGS_ID, vehicleId);
        return (ReserveFragment) instantiate(context, ReserveFragment.class.getName(), args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();

        // Without a context or arguments nothing here is built, and later methods that use
        // mVehicle or the formats depend on these fields.
        if (context != null && getArguments() != null) {
            String endpoint = YoyoPreferences.getEndpointUrl(context);
            String token = YoyoPreferences.getToken(context);
            String client = Utils.getAppVersion(context);
            // The service is created once with the stored token, endpoint and app version and
            // reused for every price request.
            mReservationService = new YoyoReservationService(token, endpoint, client);

            long vehicleId = getArguments().getLong(ARGS_ID);
            mVehicleModel = new VehicleModel(getActivity());
            // The vehicle comes from the local model, not from the network; later header and
            // schedule code reads it directly.
            mVehicle = mVehicleModel.findById(vehicleId);

            // The day and hour formats use the app locale; the same patterns joined by a space are
            // parsed back in applyDates, so they must stay in step.
            mDateDayFormat = new SimpleDateFormat("dd MMMM yyyy", LocaleHelper.getLocale(getContext()));
            mDateHourFormat = new SimpleDateFormat("HH:mm", LocaleHelper.getLocale(getContext()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_reserve);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();

        if (context == null) {
            return;
        }

        getYoyoActivity().hideActionBarButtons();
        getYoyoActivity().showActionBarBackButton(true);

        FirebaseAnalyticsLogger.getInstance().viewVehicleSchedule(mVehicle.getLocation().getName(), mVehicle.getName());

        // One zero counter per spinner; created here so a recreated view starts with no spinner
        // counted as set.
        areSpinnersSetUp = new ArrayList<>();
        areSpinnersSetUp.add(0);
        areSpinnersSetUp.add(0);
        areSpinnersSetUp.add(0);
        areSpinnersSetUp.add(0);

        mCityId = mVehicle.getLocation().getCityId();
        City city = new CityModel(getActivity()).findById(mCityId);
        // When the city is unknown (null) the delivery section stays visible; it is hidden only
        // for a known city with delivery disabled.
        if (city != null && !city.getIsDeliveryEnabled()) {
            mDeliveryContainerLayout.setVisibility(View.GONE);
        }

        Picasso.with(context).load(mVehicle.getProfileSmallImageUrl()).fit().centerInside().into(mVehicleImageView);
        mVehicleNameTextView.setText(mVehicle.getName());
        mVehicleLocationTextView.setText(mVehicle.getLocation().getName());

        // Restores district labels when the view is rebuilt while the fragment kept its chosen
        // ids.
        if (mStartDistrictId != -1) {
            District startDistrict = new DistrictModel(getActivity()).findById(mStartDistrictId);
            mDeliveryDistrictTextViews.get(0).setText(startDistrict.getName());
        }

        if (mEndDistrictId != -1) {
            District endDistrict = new DistrictModel(getActivity()).findById(mEndDistrictId);
            mDeliveryDistrictTextViews.get(1).setText(endDistrict.getName());
        }

        LocationService locationService = new LocationService(getContext());
        // Results come back as TeleportLocationsLoadedEvent and are turned into rows by
        // createTeleportLocationViews.
        locationService.loadTeleportLocations(LocaleHelper.getLocaleString(getContext()));

        if (isUsingTeleport) {
            mTeleportLocationContainerLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            mTeleportLocationContainerLayout.setVisibility(View.GONE);
        }

        // The schedule arrives as VehicleScheduleLoadedEvent; that event starts the whole spinner
        // and bar setup.
        mVehicleModel.loadVehicleSchedule(getContext(), mVehicle.getId());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscriber methods in this class receive posts only while registered, that is between
        // onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeleportLocationsLoadedEvent(LocationService.TeleportLocationsLoadedEvent event) {
        // Rows are rebuilt from scratch each time, and the first location is selected
        // automatically inside createTeleportLocationViews.
        mTeleportLocations = event.getLocations();
        createTeleportLocationViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVehicleScheduleLoadedEvent(VehicleScheduleLoadedEvent event) {
        if (getArguments() == null) {
            return;
        }

        // Only the schedule for this fragment's vehicle is used; slot dates are grouped by day
        // before the spinners and bars are built.
        if (getArguments().getLong(ARGS_ID) == event.vehicleId) {
            HashMap<Date, Integer> scheduleDates = event.schedule;
            setScheduleView(mapDateSetToDays(scheduleDates.keySet()), scheduleDates);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDistrictSelectedEvent(DistrictDialogFragment.DistrictSelectedEvent event) {
        // Selection type 0 is the start district and 1 the finish district, matching the values
        // passed in onClick; -1 as the id clears the choice and shows the disabled text.
        switch (event.getSelectionType()) {
            case 0:
                mStartDistrictId = event.getDistrictId();
                if (mStartDistrictId != -1) {
                    District district = new DistrictModel(getActivity()).findById(mStartDistrictId);
                    mDeliveryDistrictTextViews.get(0).setText(district.getName());
                }
                else {
                    mDeliveryDistrictTextViews.get(0).setText(R.string.disabled);
                }
                break;

            case 1:
                mEndDistrictId = event.getDistrictId();
                if (mEndDistrictId != -1) {
                    District district = new DistrictModel(getActivity()).findById(mEndDistrictId);
                    mDeliveryDistrictTextViews.get(1).setText(district.getName());
                }
                else {
                    mDeliveryDistrictTextViews.get(1).setText(R.string.disabled);
                }
                break;

            default:
                break;
        }

        // Any district change requests a new price, since delivery affects it; checkAvailability
        // returns early while dates are not yet set.
        checkAvailability();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPriceUpdatedEvent(PriceUpdatedEvent event) {
        String currencySymbol = Utils.getCurrencySymbol(getContext());
        // Uses the float as is, so a price of 12.5 shows as "12.5" followed by the symbol.
        String priceLabel = mTotalPrice + " " + currencySymbol;
        mPriceTextView.setText(priceLabel);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreditsChangedEvent(CreditDialog.CreditsChangedEvent event) {
        Context context = getContext();

        if (context == null) {
            return;
        }

        mUsedCredits = event.getCredits();
        String usedCreditsString = "";

        // Zero or negative credits show an empty label; otherwise the amount is followed by the
        // currency symbol of the app locale.
        if (mUsedCredits > 0.0f) {
            Currency currency = Currency.getInstance(LocaleHelper.getLocale(context));
            String symbol = currency.getSymbol();
            usedCreditsString = mUsedCredits + " " + symbol;
        }

        mCreditsTextView.setText(usedCreditsString);

        // Credits change the price, so a new price is requested with the updated amount.
        checkAvailability();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCampaignCodeChangedEvent(CampaignDialog.CampaignCodeChangedEvent event) {
        mCampaignCode = event.getCampaignCode();

        // A null code clears the label; the code is sent only at payment time through showPayment.
        if (mCampaignCode != null) {
            mCampaignTextView.setText(mCampaignCode);
        } else {
            mCampaignTextView.setText("");
        }
    }

    @OnClick({
            R.id.fragment_reserve_credits_layout,
            R.id.fragment_reserve_campaign_layout,
            R.id.fragment_reserve_delivery_start_layout,
            R.id.fragment_reserve_delivery_finish_layout,
            R.id.fragment_reserve_payment_button,
            R.id.fragment_reserve_submit_button
    })
    public void onClick(View v) {
        if (getContext() == null || getActivity() == null) {
            return;
        }

        // Each delivery layout opens the district dialog with type 0 or 1 and, when a district is
        // already chosen, passes it so the dialog can preselect it.
        switch (v.getId()) {
            case R.id.fragment_reserve_delivery_start_layout:
                if (mStartDistrictId != -1) {
                    ((MainActivity) getActivity()).showSelectDistrictDialog(mCityId, 0, mStartDistrictId);
                }
                else {
                    ((MainActivity) getActivity()).showSelectDistrictDialog(mCityId, 0);
                }
                break;

            case R.id.fragment_reserve_delivery_finish_layout:
                if (mEndDistrictId != -1) {
                    ((MainActivity) getActivity()).showSelectDistrictDialog(mCityId, 1, mEndDistrictId);
                }
                else {
                    ((MainActivity) getActivity()).showSelectDistrictDialog(mCityId, 1);
                }
                break;

            case R.id.fragment_reserve_credits_layout:
                CreditDialog creditDialog = new CreditDialog(getContext());
                // The dialog is given the credit balance stored in preferences; its result returns
                // as CreditsChangedEvent.
                creditDialog.setAvailableCredits(YoyoPreferences.getCredits(getContext()));
                creditDialog.show();
                break;

            case R.id.fragment_reserve_campaign_layout:
                new CampaignDialog(getContext()).show();
                break;

            case R.id.fragment_reserve_payment_button:
                // Payment opens only after both dates parsed and the last price request succeeded.
                if (mStartDate != null && mFinishDate != null && isOptionsSet) {
                    showPayment(mStartDate, mFinishDate);
                }
                break;

            default:
                break;
        }
    }

    @OnCheckedChanged(R.id.fragment_reserve_teleport_checkbox)
    protected void onTeleportCheckedChanged(CompoundButton button, boolean checked) {
        if (getContext() == null) {
            return;
        }

        // Only the visibility of the location list follows the checkbox; showPayment reads
        // isUsingTeleport to decide whether to send the selected end location.
        isUsingTeleport = checked;
        if (isUsingTeleport) {
            String token = UserModel.getToken(getContext());
            String language = LocaleHelper.getLocaleString(getContext());

            mTeleportLocationContainerLayout.setVisibility(View.VISIBLE);
        }
        else {
            mTeleportLocationContainerLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Handles a selection on any of the four schedule spinners; each case rebuilds the lists of
     * the spinners after it, updates the counters and saved positions, posts a SpinnerSetEvent
     * numbered 1 to 4, and applyDates runs after every case.
     */
    protected void onItemSelected(Spinner spinner, int position) {
        if (getContext() == null) {
            return;
        }

        switch (spinner.getId()) {
            case R.id.fragment_reserve_availability_start_day_spinner:
                Logger.i(TAG, "start day spinner pos: " + position);

                // Labels are read from the adapter, which for all four spinners holds the
                // formatted strings later parsed in applyDates.
                mStartDay = (String) mStartDaySpinner.getAdapter().getItem(position);
                // Counts this spinner as set and resets start hour and finish day, whose adapters
                // are replaced below and must report a new selection.
                areSpinnersSetUp.set(0, areSpinnersSetUp.get(0) + 1);
                areSpinnersSetUp.set(1, 0);
                areSpinnersSetUp.set(2, 0);

                // The finish day can't precede the start day: with days A, B, C and start position
                // 1, the finish list is B, C.
                mFinishDays = mSpinnerDays.subList(position, mSpinnerDays.size());
                ArrayAdapter<String> finishDaysAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mFinishDays);
                mFinishDaySpinner.setAdapter(finishDaysAdapter);

                // Position 0 is the first schedule day, whose start hours are cut to those after
                // the current time.
                if (position == 0) {
                    setTodayStartHourSpinner();
                }
                else {
                    mCurrentStartSpinnerHours = mSpinnerHours;
                    ArrayAdapter<String> hoursAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mSpinnerHours);
                    mStartHourSpinner.setAdapter(hoursAdapter);
                }

                // While restoring, the saved start hour and finish day are reapplied on the new
                // adapters; otherwise the user's choice is saved.
                if (isSettingSpinnerSelections) {
                    mStartHourSpinner.setSelection(mSpinnerPositions[1]);
                    mFinishDaySpinner.setSelection(mSpinnerPositions[2]);
                }
                else {
                    mSpinnerPositions[0] = position;
                }

                EventBus.getDefault().post(new SpinnerSetEvent(1));
                break;

            case R.id.fragment_reserve_availability_start_hour_spinner:
                Logger.i(TAG, "start hour spinner pos: " + position);

                mStartHourPosition = position;
                // The label is read only after the spinner has child views; otherwise the previous
                // mStartHour is kept.
                if (mStartHourSpinner.getChildCount() > 0) {
                    mStartHour = (String) mStartHourSpinner.getAdapter().getItem(position);
                }

                areSpinnersSetUp.set(1, areSpinnersSetUp.get(1) + 1);
                // Finish-hour adapter is replaced in both branches below, so its counter restarts.
                areSpinnersSetUp.set(3, 0);

                // Keeps every fourth start hour at the same offset as the chosen position, giving
                // the finish hours for a same-day booking.
                List<String> endHours = getFinishHours(position, mCurrentStartSpinnerHours);

                if (mEndDayPosition == 0) {
                    setStartDayFinishHoursSpinner((String) mStartHourSpinner.getAdapter().getItem(position), endHours);
                }
                else {
                    // Maps the position in the trimmed list back to the full list: with 96 full
                    // and 60 trimmed entries the offset is 36, so position 2 becomes 38 and the
                    // finish list keeps full indices 2, 6, 10 and so on.
                    int index = mSpinnerHours.size() - mCurrentStartSpinnerHours.size();
                    mCurrentEndSpinnerHours = getFinishHours(mStartHourPosition + index);
                    ArrayAdapter<String> endDayHoursAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mCurrentEndSpinnerHours);
                    mFinishHourSpinner.setAdapter(endDayHoursAdapter);
                }

                if (isSettingSpinnerSelections) {
                    mFinishHourSpinner.setSelection(mSpinnerPositions[3]);
                }
                else {
                    mSpinnerPositions[1] = position;
                }

                EventBus.getDefault().post(new SpinnerSetEvent(2));
                break;

            case R.id.fragment_reserve_availability_finish_day_spinner:
                Logger.i(TAG, "finish day spinner pos:" + position);

                // Stored before the branch so the start-hour handler knows whether start and
                // finish fall on the same day.
                mEndDayPosition = position;
                mFinishDay = (String) mFinishDaySpinner.getAdapter().getItem(position);
                areSpinnersSetUp.set(2, areSpinnersSetUp.get(2) + 1);
                areSpinnersSetUp.set(3, 0);

                if (isSettingSpinnerSelections) {
                    mFinishHourSpinner.setSelection(mSpinnerPositions[3]);
                }
                else {
                    mSpinnerPositions[2] = position;

                    // Same-day finish: only hours later than the start hour remain; the
                    // adapter-empty check avoids reading a position from an empty start list.
                    if (position == 0 && !mStartHourSpinner.getAdapter().isEmpty()) {
                        String startHour = (String) mStartHourSpinner.getAdapter().getItem(mStartHourPosition);
                        List<String> finishHours = getFinishHours(mStartHourPosition, mCurrentStartSpinnerHours);

                        setStartDayFinishHoursSpinner(startHour, finishHours);
                    }
                    else {
                        // Later finish day: the same full-list mapping as in the start-hour case
                        // is used.
                        int index = mSpinnerHours.size() - mCurrentStartSpinnerHours.size();
                        mCurrentEndSpinnerHours = getFinishHours(mStartHourPosition + index);
                        ArrayAdapter<String> endDayHoursAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mCurrentEndSpinnerHours);
                        mFinishHourSpinner.setAdapter(endDayHoursAdapter);
                    }
                }

                EventBus.getDefault().post(new SpinnerSetEvent(3));
                break;

            case R.id.fragment_reserve_availability_finish_hour_spinner:
                // Guards against a position left over from a longer previous adapter; in that case
                // the old mFinishHour stays.
                if (mFinishHourSpinner.getAdapter().getCount() > 0 && mFinishHourSpinner.getAdapter().getCount() > position) {
                    mFinishHour = (String) mFinishHourSpinner.getAdapter().getItem(position);
                }

                areSpinnersSetUp.set(3, areSpinnersSetUp.get(3) + 1);
                Logger.i(TAG, "set:" + areSpinnersSetUp);

                EventBus.getDefault().post(new SpinnerSetEvent(4));

                // Restoring ends on the second finish-hour selection, or already on the first when
                // the locale string contains "ar"; then the stored date filter is replayed, and
                // break still falls through to applyDates.
                if (isSettingSpinnerSelections) {
                    if (areSpinnersSetUp.get(3) > 1) {
                        isSettingSpinnerSelections = false;
                        setDateFilterValues();
                    }
                    else if (areSpinnersSetUp.get(3) == 1 && LocaleHelper.getLocaleString(getContext()).contains("ar")) {
                        isSettingSpinnerSelections = false;
                        setDateFilterValues();
                    }
                    break;
                }
                else {
                    mSpinnerPositions[3] = position;
                }
                break;

            default:
                break;
        }

        applyDates();
    }

    /**
     * Replays a stored date filter onto the spinners; the filter's day strings use an English
     * pattern with the weekday, so they are parsed with that pattern and reformatted into this
     * screen's label format before lookup.
     */
    private void setDateFilterValues() {
        VehicleFilterHelper helper = VehicleFilterHelper.getInstance();
        if (helper.isHasDateFilter()) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy EEEE", Locale.US);
                Date startDate = format.parse(helper.getStartDateDay());

                String dateDayText = mDateDayFormat.format(startDate);
                // From here onSpinnerSetEvent adds up incoming spinner numbers to decide when the
                // next value can be applied.
                mSettingFilterDate = true;
                mSpinnerConfigSum = 0;
                int index = mSpinnerDays.indexOf(dateDayText);

                mStartDaySpinner.setSelection(index);
                // When the start day is already the first entry the start hour is selected at
                // once, and the sum starts at 10 to skip that step, so for example a start-hour
                // (2) and finish-hour (4) event then bring it to 16.
                if (index == 0) {
                    mSpinnerConfigSum = 10;
                    String startHour = helper.getStartDateHour();
                    // The filter hour is converted to the spinner label format before lookup in
                    // the current start-hour list.
                    int hourIndex = mCurrentStartSpinnerHours.indexOf(defaultHourFormatToInputHourFormat(startHour));
                    mStartHourSpinner.setSelection(hourIndex);
                }
            }
            catch (ParseException e) {
                Logger.e(TAG, e);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpinnerSetEvent(SpinnerSetEvent event) {
        if (mSettingFilterDate) {
            mSpinnerConfigSum += event.spinner;
            Logger.i(TAG, "config sum: " + mSpinnerConfigSum);
            switch (mSpinnerConfigSum) {
                case 10: {
                    String startHour = VehicleFilterHelper.getInstance().getStartDateHour();
                    int hourIndex = mCurrentStartSpinnerHours.indexOf(defaultHourFormatToInputHourFormat(startHour));
                    mStartHourSpinner.setSelection(hourIndex);
                    break;
                }

                case 16: {
                    try {
                        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy EEEE", Locale.US);
                        Date endDate = format.parse(VehicleFilterHelper.getInstance().getEndDateDay());

                        String dateDayText = mDateDayFormat.format(endDate);
                        int index = mFinishDays.indexOf(dateDayText);
                        mFinishDaySpinner.setSelection(index);
                        // When the finish day is the first finish entry, the finish hour is set at
                        // once and the replay ends here instead of at 23.
                        if (index == 0) {
                            String endHour = VehicleFilterHelper.getInstance().getEndDateHour();
                            int hourIndex = mCurrentEndSpinnerHours.indexOf(defaultHourFormatToInputHourFormat(endHour));
                            mFinishHourSpinner.setSelection(hourIndex);
                            mSettingFilterDate = false;
                        }
                    }
                    catch (ParseException e) {
                        Logger.e(TAG, e);
                    }
                    break;
                }

                case 23: {
                    String endHour = VehicleFilterHelper.getInstance().getEndDateHour();
                    int hourIndex = mCurrentEndSpinnerHours.indexOf(defaultHourFormatToInputHourFormat(endHour));
                    mFinishHourSpinner.setSelection(hourIndex);
                    mSettingFilterDate = false;
                    break;
                }
            }
        }
    }

    /**
     * True only when every spinner has reported a selection since its list was last rebuilt and no
     * saved positions are still being restored.
     */
    private boolean checkIfSpinnersSet() {
        boolean isSet = true;
        if (areSpinnersSetUp.get(0) < 1) {
            isSet = false;
        }
        if (areSpinnersSetUp.get(1) < 1) {
            isSet = false;
        }
        if (areSpinnersSetUp.get(2) < 1) {
            isSet = false;
        }
        if (areSpinnersSetUp.get(3) < 1) {
            isSet = false;
        }

        return isSet && !isSettingSpinnerSelections;
    }

    private void applyDates() {
        Logger.i(TAG, "Apply Dates...");

        if (getContext() == null) {
            return;
        }

        // Prevents pricing half-built selections while adapters are still being replaced.
        if (!checkIfSpinnersSet()) {
            return;
        }

        // Day label plus a space plus hour label matches mDateDayFormat and mDateHourFormat, so
        // the strings built below parse back into dates.
        SimpleDateFormat dateHourFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm", LocaleHelper.getLocale(getContext()));

        String startDateString;
        if (mStartDay != null && mStartHour != null) {
            startDateString = mStartDay + " " + mStartHour;
            try {
                // On a parse error the previous date is kept.
                mStartDate = dateHourFormat.parse(startDateString);
            }
            catch (ParseException e) {
                Logger.e(TAG, e);
            }
        }

        String finishDateString;
        if (mFinishDay != null && mFinishHour != null) {
            finishDateString = mFinishDay + " " + mFinishHour;
            try {
                mFinishDate = dateHourFormat.parse(finishDateString);
            }
            catch (ParseException e) {
                Logger.e(TAG, e);
            }
        }

        if (mStartDate == null || mFinishDate == null) {
            Logger.i(TAG, "Dates are not valid");
            return;
        }

        checkAvailability();
    }

    /**
     * Requests a price for the current dates, districts and credits and updates the screen from
     * the answer; it does nothing until both dates exist.
     */
    private void checkAvailability() {
        Context context = getContext();

        if (context == null || getArguments() == null || mStartDate == null || mFinishDate == null) {
            return;
        }

        Long vehicleId = getArguments().getLong(ARGS_ID);
        String token = UserModel.getToken(getContext());
        String language = LocaleHelper.getLocaleString(getContext());
        // The vehicle id is sent as an int, so ids are cut to 32 bits; the dates go out in a fixed
        // day-month-year pattern with English locale, independent of the display locale.
        int id = vehicleId.intValue();
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
        String startDate = format.format(mStartDate);
        String finishDate = format.format(mFinishDate);

        Integer startDistrictId = null;
        if (mStartDistrictId != -1) {
            startDistrictId = (int) mStartDistrictId;
        }

        Integer endDistrictId = null;
        if (mEndDistrictId != -1) {
            endDistrictId = (int) mEndDistrictId;
        }

        mReservationService.getPrice(token,
                language,
                id,
                startDate,
                finishDate,
                startDistrictId,
                endDistrictId,
                mUsedCredits,
                (priceResponse, error) -> {
                    if (error == null) {
                        if (priceResponse != null && priceResponse.isSuccess()) {
                            Logger.i(TAG, "vehicle is available");

                            // A null bound view means the view is gone; the layouts are then left
                            // alone but the price event is still posted.
                            if (mDeliveryStartLayout != null) {
                                // Each optional section is shown only when the price response
                                // enables it for this period.
                                if (priceResponse.isStartDelivery()) {
                                    mDeliveryStartLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mDeliveryStartLayout.setVisibility(View.GONE);
                                }

                                if (priceResponse.isEndDelivery()) {
                                    mDeliveryEndLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mDeliveryEndLayout.setVisibility(View.GONE);
                                }

                                if (priceResponse.isCredits()) {
                                    mCreditsLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mCreditsLayout.setVisibility(View.GONE);
                                }

                                if (priceResponse.isCampaign()) {
                                    mCampaignLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mCampaignLayout.setVisibility(View.GONE);
                                }

                                if (priceResponse.isTeleport()) {
                                    mTeleportLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mTeleportLayout.setVisibility(View.GONE);
                                }

                                mNotAvailableTextView.setVisibility(View.GONE);
                                mReservationFeesTitleTextView.setVisibility(View.VISIBLE);
                                mPriceTextView.setVisibility(View.VISIBLE);
                                mPaymentButton.setVisibility(View.VISIBLE);

                                // Stored before PriceUpdatedEvent is posted, since its handler
                                // reads this field.
                                mTotalPrice = priceResponse.getPrice();

                                isOptionsSet = true;

                                if (mPaymentButton != null) {
                                    mPaymentButton.setBackgroundResource(R.drawable.bg_button_rounded_blue);
                                    mPaymentButton.setTextColor(Utils.getColorFromResourceId(getContext(), R.color.white));
                                }
                            }

                            EventBus.getDefault().post(new PriceUpdatedEvent());
                        }
                        else if (priceResponse != null) {
                            // Code 999 marks the vehicle as unavailable for the period; the screen
                            // then hides price, payment and every option and shows the server
                            // message.
                            final int ERROR_CODE_VEHICLE_UNAVAILABLE = 999;

                            int code = priceResponse.getCode();
                            if (code == ERROR_CODE_VEHICLE_UNAVAILABLE) {
                                Logger.i(TAG, "vehicle not available");
                                // As above, nothing is shown once the bound views are gone.
                                if (mNotAvailableTextView == null) {
                                    return;
                                }

                                mNotAvailableTextView.setVisibility(View.VISIBLE);
                                mReservationFeesTitleTextView.setVisibility(View.GONE);
                                mPriceTextView.setVisibility(View.GONE);
                                mPaymentButton.setVisibility(View.GONE);

                                mDeliveryStartLayout.setVisibility(View.GONE);
                                mDeliveryEndLayout.setVisibility(View.GONE);
                                mCreditsLayout.setVisibility(View.GONE);
                                mCampaignLayout.setVisibility(View.GONE);
                                mTeleportLayout.setVisibility(View.GONE);

                                mTeleportLocationContainerLayout.setVisibility(View.GONE);

                                // Clears the payment gate so a button tap after an unavailable
                                // answer does nothing.
                                isOptionsSet = false;

                                if (mPaymentButton != null) {
                                    mPaymentButton.setBackgroundResource(R.drawable.bg_rounded_gray);
                                    mPaymentButton.setTextColor(Utils.getColorFromResourceId(getContext(), R.color.gray_dark));
                                }

                                String message = priceResponse.getMessage();
                                if (message != null) {
                                    mNotAvailableTextView.setText(message);
                                }
                            }
                            else if ((code > 210 && code < 216) || code >= 400) {
                                EventBus.getDefault().post(new ApiErrorEvent(priceResponse.getCode(), priceResponse.getMessage()));
                            }
                        }
                    }
                    else {
                        // Transport-level failures go out as a generic error event tagged with
                        // this class.
                        EventBus.getDefault().post(new ErrorEvent(TAG, error));
                    }
                });
    }

    /**
     * Fills the start-day spinner, then sets the restore flag before selecting the saved day, so
     * the handlers that follow reapply saved positions instead of recording new ones.
     */
    private void setDaySpinners(List<Date> days) {
        if (getContext() == null) {
            return;
        }

        mSpinnerDays = new ArrayList<>();
        for (Date day : days) {
            String dayLabel = mDateDayFormat.format(day);
            mSpinnerDays.add(dayLabel);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mSpinnerDays);
        mStartDaySpinner.setAdapter(adapter);
        isSettingSpinnerSelections = true;
        mStartDaySpinner.setSelection(mSpinnerPositions[0]);
    }

    /**
     * Start and finish hour spinners share one adapter built from the first day's slot times, and
     * the finish list starts as the full list.
     */
    private void setHourSpinners(List<Date> hours) {
        if (getContext() == null) {
            return;
        }

        mSpinnerHours = new ArrayList<>();
        for (Date hour : hours) {
            String hourLabel = mDateHourFormat.format(hour);
            mSpinnerHours.add(hourLabel);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mSpinnerHours);
        mStartHourSpinner.setAdapter(adapter);

        mCurrentEndSpinnerHours = mSpinnerHours;
        mFinishHourSpinner.setAdapter(adapter);
    }

    /**
     * Days come from the grouped keys and are sorted, so spinner position i and bar row i refer to
     * the same day.
     */
    private void setScheduleView(HashMap<Date, List<Date>> groupedDates, HashMap<Date, Integer> occupationDates) {
        Set<Date> daySet = groupedDates.keySet();
        List<Date> days = new ArrayList<>(daySet);
        Utils.sortDateListAscending(days);

        // Only the first schedule load picks the first free slot; later loads keep the positions
        // the user has chosen.
        if (isFirstRun) {
            findFirstAvailable(groupedDates, days, occupationDates);
        }

        isFirstRun = false;

        setDaySpinners(days);
        setDateSliders(groupedDates, days, occupationDates);
    }

    /**
     * Finds the earliest slot after now whose occupation code is 0 and saves its day and hour
     * positions; if none is found the positions stay as they were.
     */
    private void findFirstAvailable(HashMap<Date, List<Date>> groupedDates, List<Date> days, HashMap<Date, Integer> occupationDates) {
        Date nowDate = new Date();
        Date earliestDate = null;
        boolean earliestDayFound = false;
        int iStart = 0;
        for (int i = 0; i < days.size(); i++) {
            List<Date> hoursList = groupedDates.get(days.get(i));
            // Sorts the hour list in place, which also orders the lists stored in the grouped map.
            Utils.sortDateListAscending(hoursList);
            if (i == 0) {
                iStart = 0;
            }
            for (int k = 0; k < hoursList.size(); k++) {
                Date isAvailableDate = hoursList.get(k);
                int availabilityCode = occupationDates.get(isAvailableDate);
                // 0 marks a free slot
                if (isAvailableDate.after(nowDate) && availabilityCode == 0) {
                    mSpinnerPositions[0] = i;
                    if (i == 0) {
                        mSpinnerPositions[1] = k - iStart;
                    } else {
                        mSpinnerPositions[1] = k;
                    }
                    earliestDate = isAvailableDate;
                    earliestDayFound = true;
                    break;
                }
                // On the first day every slot passed before the match increments iStart, so at the
                // match k - iStart is 0, the first entry of the trimmed start-hour list.
                if (i == 0) {
                    iStart++;
                }
            }
            if (earliestDayFound) {
                break;
            }
        }

        if (earliestDate != null) {
            SimpleDateFormat fmt = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.US);
            Logger.d(TAG, "first: " + fmt.format(earliestDate));
        }
    }

    /**
     * Rebuilds one row per day with its date label and coloured bars; the first row also scrolls
     * towards the current hour and supplies the hour spinner labels.
     */
    private void setDateSliders(HashMap<Date, List<Date>> groupedDates, List<Date> days, HashMap<Date, Integer> occupationDates) {
        int count = days.size();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Clears rows from an earlier schedule load so days are not drawn twice.
        mAvailabilityContainer.removeAllViews();

        for (int i = 0; i < count; i++) {
            Date day = days.get(i);
            String dateLabel = mDateDayFormat.format(day);
            List<Date> times = groupedDates.get(day);
            Utils.sortDateListAscending(times);

            View availabilityView = inflater.inflate(R.layout.layout_vehicle_availability, mAvailabilityContainer, false);
            LinearLayout availabilityLayout = availabilityView.findViewById(R.id.layout_vehicle_availability_layout);

            TextView dateTextView = availabilityView.findViewById(R.id.layout_vehicle_availability_date_text_view);
            dateTextView.setText(dateLabel);
            setDateSliderHours(times, occupationDates, availabilityLayout);
            mAvailabilityContainer.addView(availabilityView);

            if (i == 0) {
                // Scroll width is 60 dp per hour times the current hour plus one: at 14:05 that is
                // 15 pills of 60 dp.
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                int widthOfPillPixels = (int) Utils.dpToPixels(getContext(), 60);
                int scrollAmount = widthOfPillPixels * (hour + 1);
                HorizontalScrollView horizontalScrollView = availabilityView.findViewById(R.id.layout_vehicle_availability_horizontal_scroll_view);
                // The scroll must wait for the first layout pass, when the view has a size; the
                // listener removes itself so the scroll happens once.
                horizontalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        horizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        horizontalScrollView.scrollBy(scrollAmount, 0);
                    }
                });

                // Hour spinner labels come only from the first day's slots and are reused for
                // every day.
                setHourSpinners(times);
            }
        }
    }

    /**
     * Draws slots in groups of four per bar item, labelled with the first slot's time; each slot
     * colours one bar green for code 0, red for 1 and dark gray for anything else.
     */
    private void setDateSliderHours(List<Date> times, HashMap<Date, Integer> occupationDates, LinearLayout availabilityLayout) {
        View previousView = null;
        int counter = 0;
        for (Date time : times) {
            // every four time slots share one bar item
            if (counter == 0) {
                String timeLabel = mDateHourFormat.format(time);
                previousView = LayoutInflater.from(getContext()).inflate(R.layout.layout_schedule_bar_item, availabilityLayout, false);
                TextView timeTextView = previousView.findViewById(R.id.layout_schedule_bar_item_text_view);
                timeTextView.setText(timeLabel);
                availabilityLayout.addView(previousView);
            }

            int availability = occupationDates.get(time);
            View view = null;
            switch(counter) {
                case 0:
                    view = previousView.findViewById(R.id.layout_schedule_bar_item_bar_view_1);
                break;

                case 1:
                    view = previousView.findViewById(R.id.layout_schedule_bar_item_bar_view_2);
                break;

                case 2:
                    view = previousView.findViewById(R.id.layout_schedule_bar_item_bar_view_3);
                break;

                case 3:
                    view = previousView.findViewById(R.id.layout_schedule_bar_item_bar_view_4);
                break;
            }

            if (view != null) {
                if (availability == 0) {
                    view.setBackgroundColor(Utils.getColorFromResourceId(getContext(), R.color.green));
                } else if (availability == 1) {
                    view.setBackgroundColor(Utils.getColorFromResourceId(getContext(), R.color.red));
                } else {
                    view.setBackgroundColor(Utils.getColorFromResourceId(getContext(), R.color.gray_dark));
                }
            }

            // Counter cycles 0 to 3, so with ten slots there are three bar items and the last one
            // has two coloured bars.
            counter ++;

            if (counter > 3) {
                counter = 0;
            }
        }
    }

    /**
     * Builds the payment options from the chosen period and the current selections and hands them
     * to the activity.
     */
    private void showPayment(Date startDate, Date finishDate) {
        if (getArguments() == null || getActivity() == null) {
            return;
        }

        PaymentOptions options = new PaymentOptions();

        // Dates are passed as epoch milliseconds; optional fields below are set only when the user
        // chose them.
        options.setVehicleId((int) getArguments().getLong(ARGS_ID))
                .setStartDate(startDate.getTime())
                .setEndDate(finishDate.getTime());

        if (mStartDistrictId != -1) {
            options.setStartDeliveryDistrictId((int) mStartDistrictId);
        }

        if (mEndDistrictId != -1) {
            options.setEndDeliveryDistrictId((int) mEndDistrictId);
        }

        // The teleport end location is sent only when the checkbox is on and a location row is
        // selected.
        if (isUsingTeleport) {
            if (mSelectedTeleportLocation != null) {
                options.setEndLocationId(mSelectedTeleportLocation.getId());
            }
        }

        if (mUsedCredits > 0) {
            options.setCreditsSpent(mUsedCredits);
        }

        if (mCampaignCode != null) {
            options.setCampaignCode(mCampaignCode);
        }

        // The total is the last price from checkAvailability, not recomputed here.
        options.setTotalPrice(mTotalPrice);

        ((MainActivity) getActivity()).showPaymentFragment(options);
    }

    /**
     * Groups slot dates under their start of day; lists keep set iteration order and are sorted
     * later by setScheduleView.
     */
    private HashMap<Date, List<Date>> mapDateSetToDays(Set<Date> dates) {
        HashMap<Date, List<Date>> datesMap = new HashMap<>();
        for (Date date : dates) {
            Date key = Utils.getStartOfDay(date);
            List<Date> value = datesMap.get(key);
            if (value == null) {
                value = new ArrayList<>();
            }
            value.add(date);
            datesMap.put(key, value);
        }

        return datesMap;
    }

    /**
     * Uses the full hour list, so the start index must already be in full-list terms.
     */
    private List<String> getFinishHours(int start) {
        return getFinishHours(start, mSpinnerHours);
    }

    /**
     * Keeps entries whose index has the same remainder mod 4 as start: start 5 keeps indices 1, 5,
     * 9 and so on. A null list gives an empty result.
     */
    private List<String> getFinishHours(int start, List<String> hours) {
        if (hours == null) {
            return new ArrayList<>();
        }

        List<String> finishHours = new ArrayList<>();
        int hoursCount = hours.size();
        for(int i = 0; i < hoursCount; i++) {
            if (i % 4 == start % 4) {
                finishHours.add(hours.get(i));
            }
        }

        return finishHours;
    }

    /**
     * Cuts the full hour list to entries strictly after the current time: at 10:20, "10:15" is
     * skipped and "10:30" is the first kept. If no entry is later, the list is empty.
     */
    private void setTodayStartHourSpinner() {
        if (getContext() == null) {
            return;
        }

        Date today = new Date();
        String todayHourString = mDateHourFormat.format(today);
        String[] splitCurrentTime = todayHourString.split(":");
        int index = 0;
        for (; index < mSpinnerHours.size(); index++) {
            String[] splitCurrent = mSpinnerHours.get(index).split(":");
            if ((Integer.parseInt(splitCurrent[0]) == Integer.parseInt(splitCurrentTime[0]) && Integer.parseInt(splitCurrent[1]) > Integer.parseInt(splitCurrentTime[1])) ||
                    Integer.parseInt(splitCurrent[0]) > Integer.parseInt(splitCurrentTime[0])) {
                break;
            }
        }

        // A subList view of mSpinnerHours, used later to map trimmed positions back to full ones.
        mCurrentStartSpinnerHours = mSpinnerHours.subList(index, mSpinnerHours.size());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mCurrentStartSpinnerHours);
        mStartHourSpinner.setAdapter(adapter);
    }

    /**
     * Drops finish hours whose hour part is not greater than the start hour's: start "09:30" with
     * finish list "08:30", "09:30", "10:30", "11:30" keeps "10:30" and "11:30".
     */
    private void setStartDayFinishHoursSpinner(String startHour, List<String> hours) {
        if (getContext() == null) {
            return;
        }

        String[] splitCurrentTime = startHour.split(":");
        int index = 0;

        for (index = 0; index < hours.size(); index++) {
            String[] splitCurrent = hours.get(index).split(":");
            if (Integer.parseInt(splitCurrent[0]) <= Integer.parseInt(splitCurrentTime[0])) {
                continue;
            }
            break;
        }

        // The result is a subList view of the list passed in.
        mCurrentEndSpinnerHours = hours.subList(index, hours.size());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mCurrentEndSpinnerHours);
        mFinishHourSpinner.setAdapter(adapter);
    }

    /**
     * Rebuilds one row per teleport location, each tagged with its location; tapping a row moves
     * the check mark to it, and the first row is clicked automatically so a location is selected
     * by default.
     */
    private void createTeleportLocationViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        boolean isFirstTime = true;
        mTeleportLocationViews = new ArrayList<>();
        mTeleportLocationContainerLayout.removeAllViews();
        if (mTeleportLocations != null) {
            for (LocationResponse location : mTeleportLocations) {
                View view = inflater.inflate(R.layout.layout_teleport_location, mTeleportLocationContainerLayout, false);
                view.setTag(location);
                TextView labelTextView = view.findViewById(R.id.layout_filter_list_item_text_view);
                labelTextView.setText(location.getName());

                view.setOnClickListener(v -> {
                    ImageView checkImageView = v.findViewById(R.id.layout_filter_list_item_check_image_view);
                    LocationResponse clickedLocation = (LocationResponse) v.getTag();

                    // Compared by reference; tapping the already selected row leaves everything
                    // unchanged.
                    if (mSelectedTeleportLocation != clickedLocation) {
                        deselectAllTeleportLocationViews();
                        mSelectedTeleportLocation = clickedLocation;
                        checkImageView.setVisibility(View.VISIBLE);
                    }
                });

                mTeleportLocationContainerLayout.addView(view);
                mTeleportLocationViews.add(view);

                if (isFirstTime) {
                    isFirstTime = false;
                    view.callOnClick();
                }
            }
        }
    }

    /**
     * Hides every check mark before the new one is shown, so at most one row appears selected.
     */
    private void deselectAllTeleportLocationViews() {
        for(View view : mTeleportLocationViews) {
            ImageView checkImageView = view.findViewById(R.id.layout_filter_list_item_check_image_view);
            checkImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Parses an English "HH:mm" string and reformats it in the app locale so it matches the hour
     * spinner labels; returns null without a context or when parsing fails, which makes the
     * indexOf lookups that use it return -1.
     */
    private String defaultHourFormatToInputHourFormat(String hour) {
        Context context = getContext();

        if (context == null) {
            return null;
        }

        String hourNice = null;
        try {
            SimpleDateFormat serverFormat = new SimpleDateFormat("HH:mm", Locale.US);
            SimpleDateFormat inputDateFormat = new SimpleDateFormat("HH:mm", LocaleHelper.getLocale(getContext()));

            Date startHourDate = serverFormat.parse(hour);
            hourNice = inputDateFormat.format(startHourDate);
        }
        catch (ParseException e) {
            Log.e(TAG, "Could not parse current start date");
        }

        return hourNice;
    }

    /**
     * Carries no data; its handler reads mTotalPrice when the event arrives.
     */
    private class PriceUpdatedEvent {}
    /**
     * Carries the number of the spinner that fired, 1 to 4, which onSpinnerSetEvent adds to
     * mSpinnerConfigSum.
     */
    private class SpinnerSetEvent {
        public int spinner;

        SpinnerSetEvent(int spinner) {
            this.spinner = spinner;
        }
    }
}
