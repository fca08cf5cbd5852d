/*
 * Shows the current car reservation and its drive controls. It reads the reservation either from
 * the local database, when ReservationModel holds an active id, or from a network load whose
 * answer arrives as an EventBus event. setViews or legacySetViews then choose one of two screens
 * from the start date. A future start shows a minute-by-minute countdown, and the timer swaps in a
 * fresh fragment once the start has passed. A running reservation lays out door, locate, extend
 * and status buttons from the reservation's button list. Door taps go over Bluetooth when a device
 * is available, otherwise to the server. mClickLock guards door taps and mButtonType picks the
 * button backgrounds.
 */
package com.meldaren.yoyo.legacy.fragments.drive;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.meldaren.yoyo.bluetooth.BluetoothService;
import com.meldaren.yoyo.datasource.AppDatabase;
import com.meldaren.yoyo.datasource.objects.db.ActiveReservation;
import com.meldaren.yoyo.datasource.objects.db.DriveButton;
import com.meldaren.yoyo.datasource.objects.db.DriveEndpoint;
import com.meldaren.yoyo.datasource.objects.db.DriveEndpointAuthentication;
import com.meldaren.yoyo.datasource.objects.db.Location;
import com.meldaren.yoyo.datasource.objects.db.Vehicle;
import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.YoyoActivity;
import com.meldaren.yoyo.legacy.common.ImageSelectHelper;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.fragments.dialog.AlertDialogHelper;
import com.meldaren.yoyo.legacy.models.ReservationModel;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.meldaren.yoyo.legacy.services.FacebookAppEventLogger;
import com.meldaren.yoyo.legacy.services.ReservationService;
import com.meldaren.yoyo.legacy.services.YoyoService;
import com.ixsavan.yoyo.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;
import org.gallara.yoyo.api.response.ActiveReservationResponse;
import org.gallara.yoyo.api.response.LocationResponse;
import org.gallara.yoyo.api.response.VehicleResponse;

/**
 * Lifecycle order matters here: onViewCreated builds the BluetoothService and loads the
 * reservation, onStart and onStop register for EventBus and pause the countdown, and onDestroyView
 * releases Bluetooth and drops the timer. The layout fields bound by annotation are ready once
 * createView has run in onCreateView.
 */
public class DriveFragment extends YoyoFragment {
    private static final String TAG = DriveFragment.class.getSimpleName();

    @BindView(R.id.fragment_drive_button_container)
    RelativeLayout mButtonContainerLayout;

    @BindView(R.id.fragment_drive_future_reservation_layout)
    RelativeLayout mFutureReservationContainerLayout;

    @BindView(R.id.fragment_drive_vehicle_future_name_text_view)
    TextView mVehicleFutureNameTextView;

    @BindView(R.id.fragment_drive_vehicle_future_detail_text_view)
    TextView mVehicleFutureDetailNameTextView;

    @BindView(R.id.fragment_drive_vehicle_image_view)
    ImageView mVehicleImageView;

    @BindView(R.id.fragment_drive_finish_destination_button)
    Button mTakeMeToLocationButton;

    @BindView(R.id.fragment_drive_reservation_ending_title_text_view)
    TextView mReservationDateTitleTextView;

    @BindView(R.id.fragment_drive_reservation_ending_date_text_view)
    TextView mReservationEndTextView;

    @BindView(R.id.fragment_drive_damage_report_button)
    Button mDamageReportButton;

    @BindView(R.id.fragment_drive_vehicle_name_text_view)
    TextView mVehicleNameTextView;

    @BindView(R.id.fragment_drive_vehicle_detail_text_view)
    TextView mVehicleDetailTextView;

    @BindView(R.id.fragment_drive_extend_button)
    Button mExtendButton;

    @BindView(R.id.fragment_drive_status_button)
    Button mStatusButton;

    @BindView(R.id.fragment_drive_location_image_view)
    ImageView mLocationButtonImageView;

    @BindViews({R.id.fragment_drive_lock_top_image_view, R.id.fragment_drive_lock_top_left_image_view})
    List<ImageView> mLockImageViews;

    @BindViews({R.id.fragment_drive_lock_unlock_center_image_view, R.id.fragment_drive_lock_unlock_top_image_view})
    List<ImageView> mToggleButtonImageViews;

    @BindViews({R.id.fragment_drive_unlock_bottom_image_view, R.id.fragment_drive_unlock_top_right_image_view})
    List<ImageView> mUnlockImageViews;

    /**
     * The list follows the annotation order, so index 0 is the all button, 1 top, 2 bottom, 3 top
     * left and 4 top right; the layout code below addresses the buttons by these indexes.
     */
    @BindViews({R.id.fragment_drive_button_all, R.id.fragment_drive_button_top, R.id.fragment_drive_button_bottom, R.id.fragment_drive_button_top_left, R.id.fragment_drive_button_top_right})
    List<Button> mDriveButtons;

    /**
     * Index 0 takes days, 1 hours and 2 minutes, the order setCountDownViews writes them in.
     */
    @BindViews({R.id.fragment_drive_countdown_day_text_view, R.id.fragment_drive_countdown_hour_text_view, R.id.fragment_drive_countdown_minute_text_view})
    List<TextView> mCountDownTextViews;

    /**
     * Created in onViewCreated before loadReservation, which needs it to receive the token and
     * device name, and destroyed in onDestroyView.
     */
    private BluetoothService bluetoothService;

    /**
     * Set from the database id or the loaded response, then passed to the extend screen and, cast
     * to int, to the damage-report image helper.
     */
    private long mReservationId;
    private int mVehicleId;
    /**
     * Vehicle position taken from a locateVehicle button and opened in the maps app by
     * onLocateClickListener; it stays 0,0 when no such button exists.
     */
    private double mLatitude;
    private double mLongitude;
    private String mVehicleName;
    /**
     * Destination for the take-me button: the start location for a future reservation, the end
     * location for a running one.
     */
    private double mEndLatitude;
    private double mEndLongitude;
    private String mEndLocationName;
    /**
     * Only a future reservation has a countdown; onStart restarts it and onStop cancels it, and it
     * stays null otherwise.
     */
    private CountDownTimer mTimer;

    /**
     * Remains -1 unless exactly one or two door buttons are found; with -1 no case in
     * onCommandEvent or the tap handlers matches, so the background is left as is.
     */
    private int mButtonType = -1;
    private final int BUTTON_TYPE_TOGGLE_NO_LOCATION = 0;
    private final int BUTTON_TYPE_TOGGLE_LOCATION = 1;
    private final int BUTTON_TYPE_DOUBLE_NO_LOCATION = 2;
    private final int BUTTON_TYPE_DOUBLE_LOCATION = 3;

    /**
     * Set when a door command is sent and cleared by onCommandEvent, by onStop, or by a 5 s timer
     * on the Bluetooth path. While set, further lock, unlock and toggle taps are ignored.
     */
    private boolean mClickLock = false;

    /**
     * Builds the fragment through the framework's instantiate, with no arguments bundle, which is
     * how the countdown swaps in a fresh copy.
     */
    public static DriveFragment newInstance(Context context) {
        return (DriveFragment) instantiate(context, DriveFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_drive);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();
        if (context == null) {
            return;
        }

        // Must exist before loadReservation, which hands it the Bluetooth token and device name.
        bluetoothService = new BluetoothService(context);

        YoyoActivity activity = getYoyoActivity();
        // The database path fills the views at once; the network path fills them later in
        // onReservationLoadedEvent.
        loadReservation();

        activity.hideActionBarButtons();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the request to enable Bluetooth
        if(requestCode == BluetoothService.REQUEST_ENABLE_BLUETOOTH) {
            // connect is called whatever resultCode holds, so a declined request still reaches
            // BluetoothService.
            bluetoothService.connect();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The reservation, command and damage-report events only reach this fragment between this
        // call and the matching unregister in onStop.
        EventBus.getDefault().register(this);

        // Restarts the countdown that onStop cancelled (cancelled first here too, since the view
        // may have started it just before), so its first tick comes at once.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Must pair with the register in onStart, since EventBus keeps the subscriber until it is
        // unregistered.
        EventBus.getDefault().unregister(this);

        if(mTimer != null) {
            mTimer.cancel();
        }
        // A door command's answer does not reach a stopped fragment, so its taps are taken again.
        mClickLock = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases what the BluetoothService built in onViewCreated holds, so the next view starts
        // with a new service.
        bluetoothService.destroy();
        // The countdown belongs to this view; a view made again starts its own.
        mTimer = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReservationLoadedEvent(ReservationService.ActiveReservationLoadedEvent event) {
        // Answer to legacyLoadReservation; the id is stored before the views are built so extend
        // and damage report use it.
        ActiveReservationResponse reservationResponse = event.getReservation();

        mReservationId = reservationResponse.getData().getId();
        legacySetViews(reservationResponse);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommandEvent(YoyoService.CommandEvent event) {
        // Any command answer, success or failure, lets door taps through again.
        mClickLock = false;

        // Restores the resting background for the layout in use, replacing the locked, unlocked or
        // toggle image set when the tap was sent; with mButtonType still -1 nothing changes.
        switch(mButtonType) {
            case BUTTON_TYPE_TOGGLE_NO_LOCATION:
                mButtonContainerLayout.setBackgroundResource(R.drawable.bg_drive_button_1);
                break;
            case BUTTON_TYPE_TOGGLE_LOCATION:
            case BUTTON_TYPE_DOUBLE_NO_LOCATION:
                mButtonContainerLayout.setBackgroundResource(R.drawable.bg_drive_button_2);
                break;
            case BUTTON_TYPE_DOUBLE_LOCATION:
                mButtonContainerLayout.setBackgroundResource(R.drawable.bg_drive_button_3);
                break;
        }

        // A failure with no message closes silently, and a success never shows a dialog.
        if(!event.isSuccess() && event.getMessage() != null) {
            AlertDialogHelper.showAlertDialog(getContext(), event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDamageReportEvent(YoyoService.DamageReportEvent event) {
        // Shows the server's damage-report answer as it comes, with no check of success.
        AlertDialogHelper.showAlertDialog(getContext(), event.mMessage);
    }

    @OnClick({R.id.fragment_drive_extend_button, R.id.fragment_drive_damage_report_button, R.id.fragment_drive_finish_destination_button})
    protected void onClick(View view) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Dispatches the three buttons bound by the annotation above; the door and locate buttons
        // get their listeners in the layout code instead.
        switch (view.getId()) {
            case R.id.fragment_drive_extend_button: {
                // Assumes the host is MainActivity; the cast fails for any other FragmentActivity.
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    return;
                }

                activity.showReservationUpdateFragment(mReservationId, true);
                break;
            }
            case R.id.fragment_drive_damage_report_button: {
                final ImageSelectHelper helper = ImageSelectHelper.getInstance();
                // The shared helper keeps the reservation id so the picked photo can be tied to
                // this reservation; the long id is narrowed to int.
                helper.setReservationId((int) mReservationId);

                // Camera and gallery are offered as the dialog's two buttons; the gallery branch
                // leaves the dialog open if the activity is gone.
                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                        .setTitle(R.string.choose_camera_or_gallery)
                        .setPositiveButton(R.string.camera, (dialog, which) -> {
                            helper.takePhoto(getActivity());
                            dialog.dismiss();
                        })
                        .setNegativeButton(R.string.gallery, (dialog, which) -> {
                            FragmentActivity activity = getActivity();
                            if (activity == null) {
                                return;
                            }

                            helper.selectImage(activity);
                            dialog.dismiss();
                        });
                builder.show();
                break;
            }
            case R.id.fragment_drive_finish_destination_button: {
                // Builds a maps query from the stored destination, for example a start at 52.1,4.3
                // named Depot gives loc:52.1,4.3 (Depot), and opens it with any app that handles
                // ACTION_VIEW.
                String uri = "http://maps.google.com/maps?q=loc:" + mEndLatitude + "," + mEndLongitude + " (" + mEndLocationName + ")";
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                context.startActivity(intent);
                break;
            }
        }
    }

    private void loadReservation() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // A negative id means no reservation is stored locally, so the network load is used
        // instead.
        int reservationId = ReservationModel.getActiveReservationId(context);
        if (reservationId < 0) {
            legacyLoadReservation();
            return;
        }

        mReservationId = reservationId;

        // The row is read on the calling thread, and setViews and the endpoint loop below expect
        // the returned reservation to be non-null.
        AppDatabase db = AppDatabase.Companion.instance(context);
        ActiveReservation reservation = db.reservationDao().findActiveById(reservationId);
        setViews(reservation);

        // Only endpoints of type bluetooth with an authentication block are used; each one sets
        // the token and device name again and connects, so with several the last one's values
        // stay.
        List<DriveEndpoint> endpoints = reservation.getEndpoints();
        if (endpoints != null) {
            for (DriveEndpoint endpoint : endpoints) {
                String type = endpoint.getType();
                if (type != null && type.equals("bluetooth")) {
                    DriveEndpointAuthentication auth = endpoint.getAuthentication();
                    if (auth != null) {
                        bluetoothService.setToken(auth.getToken());
                        bluetoothService.setDeviceName(endpoint.getEndpoint());

                        // When enableBluetooth returns false, connecting waits for
                        // onActivityResult with REQUEST_ENABLE_BLUETOOTH.
                        if(bluetoothService.enableBluetooth(this)) {
                            bluetoothService.connect();
                        }
                    }
                }
            }
        }
    }

    private void setViews(ActiveReservation reservation) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Whether the start date lies in the future decides between the countdown screen and the
        // drive-controls screen.
        Date startDate = reservation.getReservation().getStartDate();
        Vehicle vehicle = reservation.getVehicle();
        // The vehicle image is loaded asynchronously into the image view.
        String imageUrl = vehicle.getMedia().getCross().getView();

        Picasso.with(getContext())
                .load(imageUrl)
                .into(mVehicleImageView);

        // Kept in a field because the locate query and the analytics events also use it.
        mVehicleName = vehicle.getAlias();

        String licencePlate = vehicle.getLicencePlate();
        String brand = vehicle.getBrand();
        String model = vehicle.getModel();

        mVehicleId = vehicle.getId();

        // Shared detail line for both screens, for example brand Kia, model Rio and plate AB-12
        // give Kia Rio - AB-12.
        String vehicleDetailTitle = brand + " " + model + " - " + licencePlate;

        // Future branch: only the countdown layout is shown, with no door, damage-report or
        // vehicle-name views.
        if (startDate.after(new Date())) {
            mFutureReservationContainerLayout.setVisibility(View.VISIBLE);
            mVehicleFutureNameTextView.setVisibility(View.VISIBLE);
            mVehicleFutureNameTextView.setText(mVehicleName);
            mVehicleFutureDetailNameTextView.setVisibility(View.VISIBLE);
            mVehicleFutureDetailNameTextView.setText(vehicleDetailTitle);
            mReservationDateTitleTextView.setText(R.string.drive_reservation_date_title);
            mTakeMeToLocationButton.setText(R.string.drive_take_me_to_location_button);

            // The short month pattern is used here, while the running branch writes the month in
            // full.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy HH:mm", LocaleHelper.getLocale(context));
            String formattedDate = sdf.format(startDate);

            // The destination for the take-me button is the pickup point while the reservation has
            // not started.
            Location startLocation = reservation.getStartLocation();
            mEndLatitude = startLocation.getLatitude();
            mEndLongitude = startLocation.getLongitude();
            mEndLocationName = startLocation.getName();

            String endText = formattedDate + " " + mEndLocationName;
            mReservationEndTextView.setText(endText);

            // Ticks every 60000 ms for 1000000000 ms, about 11.6 days; onFinish does nothing, so
            // ticks stop after that span.
            CountDownTimer timer = new CountDownTimer(1000000000, 60000) {
                Date mDate = startDate;

                @Override
                public void onTick(long millisUntilFinished) {
                    // Once the start has passed, a new drive screen takes this one's place and
                    // shows the running reservation.
                    if (!mDate.after(new Date())) {
                        // This fragment's id serves as the container id, and the replacement loads
                        // the reservation again and now takes the running branch.
                        getParentFragmentManager().beginTransaction().replace(getId(), newInstance(context)).commit();
                        return;
                    }
                    // Redraws days, hours and minutes from the wall clock each minute, so the
                    // shown value does not rely on millisUntilFinished.
                    setCountDownViews(mDate);
                }

                @Override
                public void onFinish() {}
            };
            mTimer = timer;
            timer.start();
        } else {
            // Running branch: the end date and end location describe where and when the car must
            // be returned.
            Date endDate = reservation.getReservation().getEndDate();

            SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy HH:mm", LocaleHelper.getLocale(context));
            String formattedDate = sdf.format(endDate);

            Location endLocation = reservation.getEndLocation();
            mEndLatitude = endLocation.getLatitude();
            mEndLongitude = endLocation.getLongitude();
            mEndLocationName = endLocation.getName();

            String endText = formattedDate + " " + mEndLocationName;
            mReservationEndTextView.setText(endText);
            mDamageReportButton.setVisibility(View.VISIBLE);

            mVehicleNameTextView.setVisibility(View.VISIBLE);
            mVehicleNameTextView.setText(mVehicleName);
            mVehicleDetailTextView.setVisibility(View.VISIBLE);
            mVehicleDetailTextView.setText(vehicleDetailTitle);

            // The door-button area is only shown for a running reservation; which controls appear
            // inside it depends on the counts below.
            mButtonContainerLayout.setVisibility(View.VISIBLE);

            // Door buttons are counted by type alone, so an unknown door command still raises the
            // count without setting any flag.
            int lockButtonCount = 0;
            boolean addToggleButton = false;
            boolean addLocationButton = false;
            boolean addLockButton = false;
            boolean addUnlockButton = false;

            List<DriveButton> buttons = reservation.getButtons();
            // Logs the whole list at debug level; the list must be non-null for this and the loop.
            Log.d("DRIVE", buttons.toString());

            for (DriveButton button : buttons) {
                String type = button.getType();
                String command = button.getCommand();
                String action = button.getAction();

                // Switching on a String needs type, and command or action in the nested switches,
                // to be non-null; unknown values fall through with no effect.
                switch(type) {
                    case "door":
                        lockButtonCount++;
                        switch(command) {
                            case "unlockDoors":
                                addUnlockButton = true;
                                break;
                            case "lockDoors":
                                addLockButton = true;
                                break;
                            case "toggleDoors":
                                addToggleButton = true;
                                break;
                        }
                        break;
                    case "standard":
                        switch(action) {
                            case "locateVehicle":
                                // The coordinates arrive as strings and must parse as numbers, or
                                // parseDouble throws a NumberFormatException.
                                mLatitude = Double.parseDouble(button.getLocation().getLatitude());
                                mLongitude = Double.parseDouble(button.getLocation().getLongitude());
                                addLocationButton = true;
                                break;
                        }
                        break;
                }
            }

            // One door button always becomes a toggle in the no-location layout, whichever door
            // command it carried; with location, a toggle is only shown when the command is
            // toggleDoors.
            if (lockButtonCount == 1) {
                if (addLocationButton) {
                    mButtonType = BUTTON_TYPE_TOGGLE_LOCATION;
                    mButtonContainerLayout.setBackgroundResource(R.drawable.bg_drive_button_2);
                    mLocationButtonImageView.setVisibility(View.VISIBLE);

                    // Bottom button opens the vehicle position; top carries the toggle beside it.
                    mDriveButtons.get(2).setOnClickListener(onLocateClickListener);
                    mDriveButtons.get(2).setVisibility(View.VISIBLE);

                    if (addToggleButton) {
                        mDriveButtons.get(1).setOnClickListener(onToggleClickListener);
                        mDriveButtons.get(1).setVisibility(View.VISIBLE);
                        mToggleButtonImageViews.get(1).setVisibility(View.VISIBLE);
                    }
                } else {
                    // The all button fills the area as a single toggle when there is no locate
                    // button.
                    mButtonType = BUTTON_TYPE_TOGGLE_NO_LOCATION;
                    mButtonContainerLayout.setBackgroundResource(R.drawable.bg_drive_button_1);
                    mToggleButtonImageViews.get(0).setVisibility(View.VISIBLE);

                    mDriveButtons.get(0).setOnClickListener(onToggleClickListener);
                    mDriveButtons.get(0).setVisibility(View.VISIBLE);
                }
            } else if (lockButtonCount == 2) {
                // Two door buttons with a locate button use three slots: bottom locates, top left
                // locks, top right unlocks.
                if (addLocationButton) {
                    mButtonType = BUTTON_TYPE_DOUBLE_LOCATION;
                    mButtonContainerLayout.setBackgroundResource(R.drawable.bg_drive_button_3);
                    mLocationButtonImageView.setVisibility(View.VISIBLE);

                    // Both lockDoors and unlockDoors must be present; two of the same command set
                    // the background but show no door buttons.
                    if (addLockButton && addUnlockButton) {
                        mLockImageViews.get(1).setVisibility(View.VISIBLE);
                        mUnlockImageViews.get(1).setVisibility(View.VISIBLE);

                        mDriveButtons.get(2).setVisibility(View.VISIBLE);
                        mDriveButtons.get(3).setVisibility(View.VISIBLE);
                        mDriveButtons.get(4).setVisibility(View.VISIBLE);

                        mDriveButtons.get(2).setOnClickListener(onLocateClickListener);
                        mDriveButtons.get(3).setOnClickListener(onLockClickListener);
                        mDriveButtons.get(4).setOnClickListener(onUnlockClickListener);
                    }
                } else {
                    // Without a locate button the two door commands take the top and bottom slots.
                    mButtonType = BUTTON_TYPE_DOUBLE_NO_LOCATION;
                    mButtonContainerLayout.setBackgroundResource(R.drawable.bg_drive_button_2);

                    if (addLockButton && addUnlockButton) {
                        mLockImageViews.get(0).setVisibility(View.VISIBLE);
                        mUnlockImageViews.get(0).setVisibility(View.VISIBLE);

                        mDriveButtons.get(1).setVisibility(View.VISIBLE);
                        mDriveButtons.get(2).setVisibility(View.VISIBLE);

                        // Top locks and bottom unlocks, matching the lock and unlock images at
                        // index 0 shown above.
                        mDriveButtons.get(1).setOnClickListener(onLockClickListener);
                        mDriveButtons.get(2).setOnClickListener(onUnlockClickListener);
                    }
                }
            }
        }

        // Runs for both screens, so extend and status buttons also appear on a future reservation.
        for (DriveButton button : reservation.getButtons()) {
            String type = button.getType();
            String action = button.getAction();

            switch(type) {
                case "standard":
                    switch(action) {
                        case "extendReservation":
                            mExtendButton.setVisibility(View.VISIBLE);
                            break;
                        case "showVehicleStatusReport":
                            // A missing activity leaves the whole method here, so buttons later in
                            // the list are not processed.
                            MainActivity activity = (MainActivity) getActivity();
                            if (activity == null) {
                                return;
                            }

                            String text = button.getText();
                            String url = button.getUrl();
                            mStatusButton.setVisibility(View.VISIBLE);
                            mStatusButton.setText(text);
                            // The listener holds the activity found now, not the one current when
                            // the button is tapped.
                            mStatusButton.setOnClickListener(view -> activity.showWebFragment(url));
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Starts the network load with the stored user token; the answer arrives as
     * ActiveReservationLoadedEvent in onReservationLoadedEvent.
     */
    private void legacyLoadReservation() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        new ReservationService().loadActiveReservation(context, UserModel.getToken(context));
    }

    /**
     * Follows the same layout rules as setViews, reading from the network response and its
     * included drive buttons instead of the database row.
     */
    private void legacySetViews(ActiveReservationResponse reservationResponse) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // The response's data block supplies start, end, vehicle and locations; the vehicle's
        // name, not its alias, is shown here.
        Date startDate = reservationResponse.getData().getStartDate();
        VehicleResponse vehicle = reservationResponse.getData().getVehicle();
        String imageUrl = vehicle.getMedia().getCross().getView();

        Picasso.with(getContext())
                .load(imageUrl)
                .into(mVehicleImageView);

        mVehicleName = vehicle.getName();

        String licencePlate = vehicle.getLicensePlate();
        // Brand and model are nested objects in the response, so their names are read from them.
        String brand = vehicle.getBrand().getName();
        String model = vehicle.getModel().getName();

        mVehicleId = vehicle.getId();

        String vehicleDetailTitle = brand + " " + model + " - " + licencePlate;

        if (startDate.after(new Date())) {
            mFutureReservationContainerLayout.setVisibility(View.VISIBLE);
            mVehicleFutureNameTextView.setVisibility(View.VISIBLE);
            mVehicleFutureNameTextView.setText(mVehicleName);
            mVehicleFutureDetailNameTextView.setVisibility(View.VISIBLE);
            mVehicleFutureDetailNameTextView.setText(vehicleDetailTitle);
            mReservationDateTitleTextView.setText(R.string.drive_reservation_date_title);
            mTakeMeToLocationButton.setText(R.string.drive_take_me_to_location_button);

            SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy HH:mm", LocaleHelper.getLocale(context));
            String formattedDate = sdf.format(startDate);

            LocationResponse startLocation = reservationResponse.getData().getStartLocation();
            mEndLatitude = startLocation.getLatitude();
            mEndLongitude = startLocation.getLongitude();
            mEndLocationName = startLocation.getName();

            String endText = formattedDate + " " + mEndLocationName;
            mReservationEndTextView.setText(endText);

            // Same one-minute countdown as in setViews, with the same swap to a fresh fragment
            // once the start has passed.
            CountDownTimer timer = new CountDownTimer(1000000000, 60000) {
                Date mDate = startDate;

                @Override
                public void onTick(long millisUntilFinished) {
                    // Once the start has passed, a new drive screen takes this one's place and
                    // shows the running reservation.
                    if (!mDate.after(new Date())) {
                        getParentFragmentManager().beginTransaction().replace(getId(), newInstance(context)).commit();
                        return;
                    }
                    setCountDownViews(mDate);
                }

                @Override
                public void onFinish() {}
            };
            mTimer = timer;
            timer.start();
        } else {
            Date endDate = reservationResponse.getData().getEndDate();

            SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy HH:mm", LocaleHelper.getLocale(context));
            String formattedDate = sdf.format(endDate);

            LocationResponse endLocation = reservationResponse.getData().getEndLocation();
            mEndLatitude = endLocation.getLatitude();
            mEndLongitude = endLocation.getLongitude();
            mEndLocationName = endLocation.getName();

            String endText = formattedDate + " " + mEndLocationName;
            mReservationEndTextView.setText(endText);
            mDamageReportButton.setVisibility(View.VISIBLE);

            mVehicleNameTextView.setVisibility(View.VISIBLE);
            mVehicleNameTextView.setText(mVehicleName);
            mVehicleDetailTextView.setVisibility(View.VISIBLE);
            mVehicleDetailTextView.setText(vehicleDetailTitle);

            mButtonContainerLayout.setVisibility(View.VISIBLE);

            int lockButtonCount = 0;
            boolean addToggleButton = false;
            boolean addLocationButton = false;
            boolean addLockButton = false;
            boolean addUnlockButton = false;

            // The drive buttons come from the response's included section and follow the door and
            // standard rules described in setViews.
            for (ActiveReservationResponse.Drive.Button button : reservationResponse.getIncluded().getDrive().getButtons()) {
                String type = button.getType();
                String command = button.getCommand();
                String action = button.getAction();

                switch(type) {
                    case "door":
                        lockButtonCount++;
                        switch(command) {
                            case "unlockDoors":
                                addUnlockButton = true;
                                break;
                            case "lockDoors":
                                addLockButton = true;
                                break;
                            case "toggleDoors":
                                addToggleButton = true;
                                break;
                        }
                        break;
                    case "standard":
                        switch(action) {
                            case "locateVehicle":
                                mLatitude = Double.parseDouble(button.getLocation().getLatitude());
                                mLongitude = Double.parseDouble(button.getLocation().getLongitude());
                                addLocationButton = true;
                                break;
                        }
                        break;
                }
            }

            // One door button selects the toggle layouts and two select the lock and unlock
            // layouts, exactly as in setViews.
            if (lockButtonCount == 1) {
                if (addLocationButton) {
                    mButtonType = BUTTON_TYPE_TOGGLE_LOCATION;
                    mButtonContainerLayout.setBackgroundResource(R.drawable.bg_drive_button_2);
                    mLocationButtonImageView.setVisibility(View.VISIBLE);

                    mDriveButtons.get(2).setOnClickListener(onLocateClickListener);
                    mDriveButtons.get(2).setVisibility(View.VISIBLE);

                    if (addToggleButton) {
                        mDriveButtons.get(1).setOnClickListener(onToggleClickListener);
                        mDriveButtons.get(1).setVisibility(View.VISIBLE);
                        mToggleButtonImageViews.get(1).setVisibility(View.VISIBLE);
                    }
                } else {
                    mButtonType = BUTTON_TYPE_TOGGLE_NO_LOCATION;
                    mButtonContainerLayout.setBackgroundResource(R.drawable.bg_drive_button_1);
                    mToggleButtonImageViews.get(0).setVisibility(View.VISIBLE);

                    mDriveButtons.get(0).setOnClickListener(onToggleClickListener);
                    mDriveButtons.get(0).setVisibility(View.VISIBLE);
                }
            } else if (lockButtonCount == 2) {
                if (addLocationButton) {
                    mButtonType = BUTTON_TYPE_DOUBLE_LOCATION;
                    mButtonContainerLayout.setBackgroundResource(R.drawable.bg_drive_button_3);
                    mLocationButtonImageView.setVisibility(View.VISIBLE);

                    if (addLockButton && addUnlockButton) {
                        mLockImageViews.get(1).setVisibility(View.VISIBLE);
                        mUnlockImageViews.get(1).setVisibility(View.VISIBLE);

                        mDriveButtons.get(2).setVisibility(View.VISIBLE);
                        mDriveButtons.get(3).setVisibility(View.VISIBLE);
                        mDriveButtons.get(4).setVisibility(View.VISIBLE);

                        mDriveButtons.get(2).setOnClickListener(onLocateClickListener);
                        mDriveButtons.get(3).setOnClickListener(onLockClickListener);
                        mDriveButtons.get(4).setOnClickListener(onUnlockClickListener);
                    }
                } else {
                    mButtonType = BUTTON_TYPE_DOUBLE_NO_LOCATION;
                    mButtonContainerLayout.setBackgroundResource(R.drawable.bg_drive_button_2);

                    if (addLockButton && addUnlockButton) {
                        mLockImageViews.get(0).setVisibility(View.VISIBLE);
                        mUnlockImageViews.get(0).setVisibility(View.VISIBLE);

                        mDriveButtons.get(1).setVisibility(View.VISIBLE);
                        mDriveButtons.get(2).setVisibility(View.VISIBLE);

                        mDriveButtons.get(1).setOnClickListener(onLockClickListener);
                        mDriveButtons.get(2).setOnClickListener(onUnlockClickListener);
                    }
                }
            }
        }

        // Second pass for extend and status buttons; as in setViews, a missing activity ends the
        // method early.
        for (ActiveReservationResponse.Drive.Button button : reservationResponse.getIncluded().getDrive().getButtons()) {
            String type = button.getType();
            String action = button.getAction();

            switch(type) {
                case "standard":
                    switch(action) {
                        case "extendReservation":
                            mExtendButton.setVisibility(View.VISIBLE);
                            break;
                        case "showVehicleStatusReport":
                            MainActivity activity = (MainActivity) getActivity();
                            if (activity == null) {
                                return;
                            }

                            String text = button.getText();
                            String url = button.getUrl();
                            mStatusButton.setVisibility(View.VISIBLE);
                            mStatusButton.setText(text);
                            mStatusButton.setOnClickListener(view -> activity.showWebFragment(url));
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Sends lockDoors over Bluetooth when a device is available, otherwise as a server command
     * whose answer comes back through onCommandEvent.
     */
    private View.OnClickListener onLockClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = getContext();
            if (context == null) {
                return;
            }

            // A command already in flight causes this tap to be dropped.
            if (mClickLock) {
                return;
            }

            mClickLock = true;
            // Bluetooth path: immobilize follows the lock after 3 s, and taps are accepted again
            // after 5 s since no CommandEvent is awaited.
            if (bluetoothService.isAvailable()) {
                bluetoothService.lock();

                // The no-argument Handler posts to the looper of the calling thread, the main
                // thread for a click.
                new Handler().postDelayed(() -> bluetoothService.immobilize(), 3000);
                new Handler().postDelayed(() -> mClickLock = false, 5000);
            } else {
                // Server path: mClickLock stays set until onCommandEvent or onStop, and the tap is
                // logged as an analytics event.
                YoyoService service = new YoyoService();
                service.command(context, UserModel.getToken(context), mVehicleId, "lockDoors", LocaleHelper.getLocaleString(context));

                FacebookAppEventLogger.with(context).logLockDoorsEvent(mVehicleId, mVehicleName);

                // The locked background appears while the command runs; the toggle layouts have no
                // locked image and keep theirs.
                if (mButtonType == BUTTON_TYPE_DOUBLE_LOCATION) {
                    mButtonContainerLayout.setBackgroundResource(R.drawable.bg_drive_button_3_locked);
                } else if (mButtonType == BUTTON_TYPE_DOUBLE_NO_LOCATION) {
                    mButtonContainerLayout.setBackgroundResource(R.drawable.bg_drive_button_2_locked);
                }
            }
        }
    };

    /**
     * Mirrors the lock handler with unlockDoors, calling mobilize 3 s after the Bluetooth unlock.
     */
    private View.OnClickListener onUnlockClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = getContext();
            if (context == null) {
                return;
            }

            if (mClickLock) {
                return;
            }

            mClickLock = true;
            if (bluetoothService.isAvailable()) {
                bluetoothService.unlock();

                // Mobilize runs 3 s after the unlock, and the 5 s release then lets taps through
                // again.
                new Handler().postDelayed(() -> bluetoothService.mobilize(), 3000);
                new Handler().postDelayed(() -> mClickLock = false, 5000);
            } else {
                YoyoService service = new YoyoService();
                service.command(context, UserModel.getToken(context), mVehicleId, "unlockDoors", LocaleHelper.getLocaleString(context));

                FacebookAppEventLogger.with(context).logUnlockDoorsEvent(mVehicleId, mVehicleName);

                // Shows the unlocked image for the two-door layouts until onCommandEvent restores
                // the resting background.
                if (mButtonType == BUTTON_TYPE_DOUBLE_LOCATION) {
                    mButtonContainerLayout.setBackgroundResource(R.drawable.bg_drive_button_3_unlocked);
                } else if (mButtonType == BUTTON_TYPE_DOUBLE_NO_LOCATION) {
                    mButtonContainerLayout.setBackgroundResource(R.drawable.bg_drive_button_2_unlocked_bottom);
                }
            }
        }
    };

    /**
     * No Bluetooth path, so mClickLock is only released when the server's CommandEvent arrives or
     * the fragment stops.
     */
    private View.OnClickListener onToggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = getContext();
            if (context == null) {
                return;
            }

            if (mClickLock) {
                return;
            }

            mClickLock = true;
            YoyoService service = new YoyoService();
            service.command(context, UserModel.getToken(context), mVehicleId, "toggleDoors", LocaleHelper.getLocaleString(context));

            FacebookAppEventLogger.with(context).logToggleDoorsEvent(mVehicleId, mVehicleName);

            // The toggle image matches the layout chosen in setViews and is reset by
            // onCommandEvent.
            if (mButtonType == BUTTON_TYPE_TOGGLE_LOCATION) {
                mButtonContainerLayout.setBackgroundResource(R.drawable.bg_drive_button_2_toggle);
            } else if (mButtonType == BUTTON_TYPE_TOGGLE_NO_LOCATION) {
                mButtonContainerLayout.setBackgroundResource(R.drawable.bg_drive_button_1_toggle);
            }
        }
    };

    /**
     * Opens the vehicle's last known position from the locate button in the maps app, labelled
     * with the vehicle name.
     */
    private View.OnClickListener onLocateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Context context = getContext();
            if (context == null) {
                return;
            }

            // Uses the coordinates parsed from the locateVehicle button; the destination fields
            // are not used here.
            String uri = "http://maps.google.com/maps?q=loc:" + mLatitude + "," + mLongitude + " (" + mVehicleName + ")";
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
            context.startActivity(intent);
        }
    };

    /**
     * Splits the time until startDate into days, the hours left after whole days and the minutes
     * left after whole hours, each padded to at least two digits.
     */
    private void setCountDownViews(Date startDate) {
        if (mCountDownTextViews != null) {
            Date currentDate = new Date();
            LocalDateTime currentDateTime = LocalDateTime.fromDateFields(currentDate);
            LocalDateTime startDateTime = LocalDateTime.fromDateFields(startDate);

            // Each Joda count truncates toward zero, so a partial day or hour does not round up.
            int days = Days.daysBetween(currentDateTime, startDateTime).getDays();
            String daysString = String.valueOf(days);

            int hours = Hours.hoursBetween(currentDateTime, startDateTime).getHours();
            // Removes the whole days from the total hours; for a start 1 day 3 h 5 min away, hours
            // is 27, so 27 - 24 gives 3.
            String hoursString = String.valueOf(hours - (24 * days));

            int minutes = Minutes.minutesBetween(currentDateTime, startDateTime).getMinutes();
            // Removes the whole hours from the total minutes; in the same example, minutes is
            // 1625, so 1625 - 60 * 27 gives 5.
            String minutesString = String.valueOf(minutes - 60 * hours);

            // Values below ten get a leading zero, so the example shows 01, 03 and 05; three-digit
            // day counts stay as they are.
            if (daysString.length() < 2) {
                daysString = "0" + daysString;
            }

            if (hoursString.length() < 2) {
                hoursString = "0" + hoursString;
            }

            if (minutesString.length() < 2) {
                minutesString = "0" + minutesString;
            }

            mCountDownTextViews.get(0).setText(daysString);
            mCountDownTextViews.get(1).setText(hoursString);
            mCountDownTextViews.get(2).setText(minutesString);
        }
    }
}
