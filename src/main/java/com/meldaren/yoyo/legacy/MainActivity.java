/*
 * Hosts one fragment container and a bottom navigation bar, swapping screens into that frame in
 * response to tab clicks, calls from fragments and events on the default EventBus. onCreate starts
 * location updates that repost each fix as an event, picks the first screen and requests the
 * active reservation. onResume turns notification extras on the current intent into a
 * NotificationReceivedEvent, which this same activity receives because it is registered from
 * onStart to onStop. Subscribers send API error codes to registration, logout or renewal screens,
 * and send a notification's screen value to a tab or a detail page. An activity result that
 * arrives before storage read permission is granted is held in three fields until the permission
 * result replays it.
 */
package com.meldaren.yoyo.legacy;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.ViewCollections;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.meldaren.yoyo.datasource.LegacyStrategy;
import com.meldaren.yoyo.datasource.ReservationDataSource;
import com.meldaren.yoyo.legacy.common.ImageSelectHelper;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.dao.Model;
import com.meldaren.yoyo.legacy.dao.Region;
import com.meldaren.yoyo.legacy.dao.Reservation;
import com.meldaren.yoyo.legacy.events.ApiErrorEvent;
import com.meldaren.yoyo.legacy.events.ErrorEvent;
import com.meldaren.yoyo.legacy.events.LocationUpdatedEvent;
import com.meldaren.yoyo.legacy.events.NotificationReceivedEvent;
import com.meldaren.yoyo.legacy.events.ReservationsLoadedEvent;
import com.meldaren.yoyo.legacy.fragments.NoReservationsFragment;
import com.meldaren.yoyo.legacy.fragments.PaymentFragment;
import com.meldaren.yoyo.legacy.fragments.PaymentSuccessFragment;
import com.meldaren.yoyo.legacy.fragments.ReservationUpdateFragment;
import com.meldaren.yoyo.legacy.fragments.ReserveFragment;
import com.meldaren.yoyo.legacy.fragments.WebFragment;
import com.meldaren.yoyo.legacy.fragments.account.AccountFragment;
import com.meldaren.yoyo.legacy.fragments.account.AccountLanguageFragment;
import com.meldaren.yoyo.legacy.fragments.account.AccountReservationDetailFragment;
import com.meldaren.yoyo.legacy.fragments.account.AccountSettingsFragment;
import com.meldaren.yoyo.legacy.fragments.account.ForgotPasswordFragment;
import com.meldaren.yoyo.legacy.fragments.account.SignInFragment;
import com.meldaren.yoyo.legacy.fragments.content.CampaignPurchaseFragment;
import com.meldaren.yoyo.legacy.fragments.content.ContentDetailFragment;
import com.meldaren.yoyo.legacy.fragments.content.HomeFragment;
import com.meldaren.yoyo.legacy.fragments.content.NewsListFragment;
import com.meldaren.yoyo.legacy.fragments.dialog.AlertDialogHelper;
import com.meldaren.yoyo.legacy.fragments.dialog.DistrictDialogFragment;
import com.meldaren.yoyo.legacy.fragments.dialog.FilterDialogFragment;
import com.meldaren.yoyo.legacy.fragments.drive.DriveFragment;
import com.meldaren.yoyo.legacy.fragments.intro.HelpFragment;
import com.meldaren.yoyo.legacy.fragments.location.LocationVehicleListFragment;
import com.meldaren.yoyo.legacy.fragments.location.LocationsFragment;
import com.meldaren.yoyo.legacy.fragments.register.RegisterStepThreeFragment;
import com.meldaren.yoyo.legacy.fragments.register.RenewSubscriptionFragment;
import com.meldaren.yoyo.legacy.fragments.vehicle.FilterFragment;
import com.meldaren.yoyo.legacy.fragments.vehicle.TagFragment;
import com.meldaren.yoyo.legacy.fragments.vehicle.VehicleDetailFragment;
import com.meldaren.yoyo.legacy.fragments.vehicle.VehicleListFragment;
import com.meldaren.yoyo.legacy.fragments.vehicle.VehiclesFragment;
import com.meldaren.yoyo.legacy.models.CommonModel;
import com.meldaren.yoyo.legacy.models.LocationModel;
import com.meldaren.yoyo.legacy.models.ModelModel;
import com.meldaren.yoyo.legacy.models.ReservationModel;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.meldaren.yoyo.legacy.patch.RegisterFragment;
import com.meldaren.yoyo.legacy.payment.PaymentOptions;
import com.meldaren.yoyo.legacy.services.FirebaseAnalyticsLogger;
import com.meldaren.yoyo.legacy.services.VehicleFilterHelper;
import com.meldaren.yoyo.legacy.views.YoyoActionBar;
import com.ixsavan.yoyo.R;

import io.nlopez.smartlocation.SmartLocation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.DaoException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends YoyoActivity, which supplies the mYoyoActionBar field assigned in onCreate, since this
 * class does not declare it.
 */
public class MainActivity extends YoyoActivity {
    private static final String TAG = MainActivity.class.getName();

    /**
     * Bound in the fixed order account, drive, map, news, vehicles, so index 0 is account and
     * index 4 is vehicles; resetNavButtonImages and every select method rely on this order.
     */
    @BindViews(value = {R.id.nav_button_account, R.id.nav_button_drive, R.id.nav_button_map, R.id.nav_button_news, R.id.nav_button_vehicles})
    List<ImageView> mNavButtons;

    /**
     * Must keep the same order as mNavButtons, because each select method highlights the icon and
     * the label at the same index.
     */
    @BindViews({R.id.nav_text_account, R.id.nav_text_drive, R.id.nav_text_map, R.id.nav_text_news, R.id.nav_text_vehicles})
    List<TextView> mNavTexts;

    /**
     * Shown and hidden opposite to mDateFilterLayout by showDateFilterButtons, so exactly one of
     * the two bottom bars is visible after each call.
     */
    @BindView(R.id.activity_main_navigation_layout)
    LinearLayout mNavigationLayout;

    @BindView(R.id.activity_main_date_filter_layout)
    LinearLayout mDateFilterLayout;

    /**
     * Full-screen progress overlay, toggled only through showHideProgress.
     */
    @BindView(R.id.activity_main_progress_layout)
    FrameLayout mProgressLayout;

    /**
     * These three date filter views are public so code holding this activity can reach them;
     * within this class they are only bound.
     */
    @BindView(R.id.activity_main_date_filter_ok_arrow)
    public ImageView filterArrow;

    @BindView(R.id.activity_main_date_filter_cancel)
    public TextView filterCancel;

    @BindView(R.id.activity_main_date_filter_ok)
    public TextView filterOk;

    /**
     * Every screen transaction replaces this one container, so at most one screen fragment sits in
     * it at a time; dialogs are shown over it instead.
     */
    private final int FRAME = R.id.activity_main_frame;
    /**
     * Matched in onRequestPermissionsResult, where a grant of CALL_PHONE places a call to the
     * region's call center number.
     */
    public static final int CALL_REQUEST = 1008;
    public static final int PHOTO_GALLERY_REQUEST = 1009;
    public static final int TAKE_PHOTO_REQUEST = 1010;
    /**
     * Used both by requestReadPermission and by the matching branch in onRequestPermissionsResult,
     * so the two must keep the same value.
     */
    public static final int READ_STORAGE_REQUEST = 1011;
    /**
     * mLastRequestCode, mLastResultCode and mLastIntent park one activity result while storage
     * permission is requested. Each later unpermitted result overwrites them, so only the latest
     * is replayed.
     */
    private int mLastRequestCode;
    private int mLastResultCode;
    private Intent mLastIntent;
    /**
     * Reservation results are only applied while this is true. selectDrive sets it, the first
     * result applied and every bottom-nav click clear it, so a late ReservationsLoadedEvent cannot
     * replace another tab's screen.
     */
    private boolean driveSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView and come before any use of mNavButtons or mNavTexts,
        // because showReserveFragment and selectVehicles below index into them.
        ButterKnife.bind(this);
        FirebaseAnalyticsLogger.getInstance().initialize(this);
        // The S3 SDK's transfer service, for the damage report uploads (started while in the
        // foreground: Android 8 and later refuse a service start from the background).
        startService(new Intent(getApplicationContext(), TransferService.class));

        // Setup location service
        if (!SmartLocation.with(this).location().state().locationServicesEnabled()) {
            Log.w(TAG, "Location services are not enabled.");
        }
        if (!SmartLocation.with(this).location().state().isAnyProviderAvailable()) {
            Log.w(TAG, "Providers are not enabled.");
        }
        // Each fix is reposted as a LocationUpdatedEvent so subscribers need no reference to this
        // activity. The two checks above only log; updates are requested even when they fail.
        SmartLocation.with(this).location().start((location) -> {
            Log.w(TAG, "Location updated.");
            EventBus.getDefault().post(new LocationUpdatedEvent(location));
        });

        // Load action bar
        mYoyoActionBar = new YoyoActionBar(this);

        // Go to vehicle reserve page if a redirect vehicle was saved and the user is logged in
        long vehicleId = YoyoPreferences.popRedirectVehicleId(this);
        // -1 means no redirect id is stored. selectAccount(long) is the method here that stores
        // one before the account screen, so a later creation with a token opens the reserve screen
        // for it. An id without a token falls through to the vehicles tab.
        if (vehicleId != -1 && UserModel.getToken(this) != null) {
            // showReserveFragment also highlights the vehicles tab, so the bottom bar matches this
            // first screen.
            showReserveFragment(vehicleId);
        } else {
            selectVehicles();
        }

        // Load active reservation if user is logged in
        if (UserModel.getToken(this) != null) {
            // Started alongside the first screen; nothing in onCreate waits for or reads its
            // result.
            ReservationDataSource dataSource = new ReservationDataSource(new LegacyStrategy());
            dataSource.activeReservation(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // getIntent returns whatever onNewIntent last set, so a notification delivered to an
        // existing activity is read here at its next resume.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            String notificationTitle = extras.getString("title", null);
            String notificationMessage = extras.getString("message", null);
            String notificationScreen = extras.getString("screen", null);
            // Missing parameters read as an empty JSON object: a screen that needs a key falls back
            // as for a missing key.
            String notificationParameters = extras.getString("parameters", "{}");
            // A JSON payload under "notification" overrides the separate extras with its "title"
            // and "body" keys. If it does not parse, the catch leaves the values read above
            // unchanged.
            String notification = extras.getString("notification");

            if (notification != null) {
                try {
                    JSONObject jsonObject = new JSONObject(notification);
                    if (jsonObject.has("title")) {
                        notificationTitle = jsonObject.getString("title");
                    }
                    if (jsonObject.has("body")) {
                        notificationMessage = jsonObject.getString("body");
                    }
                } catch (JSONException ignored) {
                }
            }

            // The extras are removed before posting so a later onResume with the same intent does
            // not show the same notification again.
            getIntent().removeExtra("title");
            getIntent().removeExtra("message");
            getIntent().removeExtra("screen");
            getIntent().removeExtra("parameters");
            getIntent().removeExtra("notification");
            // Both branches need a non-empty title and message. With no screen only an alert is
            // posted; with one, screen and parameters travel on. For example, screen "news" with
            // an empty message posts nothing, so no navigation happens either.
            if (notificationScreen == null && notificationTitle != null && notificationTitle.length() > 0 && notificationMessage != null && notificationMessage.length() > 0) {
                EventBus.getDefault().post(new NotificationReceivedEvent(notificationTitle, notificationMessage));
            } else if (notificationTitle != null && notificationTitle.length() > 0 && notificationMessage != null && notificationMessage.length() > 0) {
                EventBus.getDefault().post(new NotificationReceivedEvent(notificationTitle, notificationMessage, notificationScreen, notificationParameters));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent in onResume would still return the intent that first launched
        // the activity, and the new notification extras would be missed.
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the activity is stopped reach none of the subscribers below; a late
        // ReservationsLoadedEvent is simply not applied.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location updates that onCreate started end with this activity.
        SmartLocation.with(this).location().stop();
    }

    @Override
    public void onBackPressed() {
        // After the back stack pops, the date filter bar is hidden and the navigation bar shown
        // again, whichever screen comes back.
        super.onBackPressed();
        showDateFilterButtons(false);
    }

    @OnClick({R.id.nav_layout_account, R.id.nav_layout_drive, R.id.nav_layout_map, R.id.nav_layout_news, R.id.nav_layout_vehicles})
    public void onClick(View v) {
        // Cleared before the switch so the drive case, whose selectDrive sets it again, ends true
        // and every other case ends false.
        driveSelected = false;
        switch (v.getId()) {
            case R.id.nav_layout_account:
                selectAccount();
                break;
            case R.id.nav_layout_drive:
                selectDrive();
                break;
            case R.id.nav_layout_map:
                selectMap();
                break;
            case R.id.nav_layout_news:
                selectNews();
                break;
            case R.id.nav_layout_vehicles:
                selectVehicles();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Grant call permission
        if (requestCode == CALL_REQUEST) {
            // grantResults can be empty when the permission request is interrupted, so the length
            // is checked before index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    CommonModel commonModel = new CommonModel(this);
                    String locale = LocaleHelper.getLocaleString(this);
                    // The country is whatever follows the first underscore. "en_US" gives "US".
                    // With no underscore, indexOf returns -1 and substring(0) keeps the whole
                    // string, so "en" stays "en".
                    String country = locale.substring(locale.indexOf("_") + 1);
                    Region region = commonModel.findRegionByCode(country);
                    // No call is placed when no region matches the derived code.
                    if (region != null) {
                        String phone = region.getCallCenterPhoneNumber();
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                    }
                }
            }
        }
        // Grant access to read external storage permission
        else if (requestCode == READ_STORAGE_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Replays the result that onActivityResult parked. If permission is denied,
                    // that result is never passed on.
                    ImageSelectHelper.getInstance().onActivityResult(this, mLastRequestCode, mLastResultCode, mLastIntent);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check permission before load image
        if (checkReadPermission()) {
            ImageSelectHelper.getInstance().onActivityResult(this, requestCode, resultCode, data);
        } else {
            mLastRequestCode = requestCode;
            mLastResultCode = resultCode;
            mLastIntent = data;
            requestReadPermission();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(ErrorEvent event) {
        // Only logs, under the tag carried by the event, with the error's stack trace.
        Log.e(event.tag, event.error.getMessage(), event.error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiErrorEvent(ApiErrorEvent event) {
        // Codes 211 to 214 open registration steps 1 to 4 without a back stack entry. Codes 215,
        // 401, 402 and 403 log out, after which selectAccount chooses sign-in or account by
        // whether a token remains. Code 216 opens renewal, and any other code is ignored.
        switch (event.getCode()) {
            case 211:
                showRegisterFragment(1, false);
                break;
            case 212:
                showRegisterFragment(2, false);
                break;
            case 213:
                showRegisterFragment(3, false);
                break;
            case 214:
                showRegisterFragment(4, false);
                break;
            case 215:
            case 401:
            case 402:
            case 403:
                UserModel userModel = new UserModel(this);
                userModel.logout(this);
                selectAccount();
                break;
            case 216:
                showRenewSubscription();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationReceivedEvent(NotificationReceivedEvent event) {
        String screen = event.getScreen();
        String parameters = event.getParameters();
        boolean appIsInForeground = event.isAppIsInForeground();

        // With no screen, the notification is only shown as an alert and nothing else changes.
        if (screen == null) {
            AlertDialogHelper.showAlertDialog(this, event.getTitle(), event.getMessage());
        } else {
            // The default listener does nothing, so a screen value matching no case still shows
            // the dialog, and a click on it does not navigate.
            AlertDialogHelper.OnClickListener onClickListener = (dialog) -> {};
            switch (screen) {
                case "vehicles":
                    // Update filter and navigate to vehicle list
                    onClickListener = (dialog) -> handleVehiclesNotification(parameters);
                    // When the app was not in the foreground, the target screen opens at once and
                    // a plain alert follows. In the foreground, the dialog at the end opens it
                    // only when clicked. The same pattern repeats for the cases below.
                    if (!appIsInForeground) {
                        handleVehiclesNotification(parameters);
                        AlertDialogHelper.showAlertDialog(this, event.getTitle(), event.getMessage());
                        return;
                    }
                    break;
                case "vehicle":
                    // Navigate to vehicle detail page
                    onClickListener = (dialog) -> handleVehicleNotification(parameters);
                    if (!appIsInForeground) {
                        handleVehicleNotification(parameters);
                        AlertDialogHelper.showAlertDialog(this, event.getTitle(), event.getMessage());
                        return;
                    }
                    break;
                case "campaign":
                    // Navigate to home page showing the campaign
                    onClickListener = (dialog) -> handleCampaignNotification(parameters);
                    if (!appIsInForeground) {
                        handleCampaignNotification(parameters);
                        AlertDialogHelper.showAlertDialog(this, event.getTitle(), event.getMessage());
                        return;
                    }
                    break;
                case "post":
                    // Navigate to home page showing the announcement
                    onClickListener = (dialog) -> handlePostNotification(parameters);
                    if (!appIsInForeground) {
                        handlePostNotification(parameters);
                        AlertDialogHelper.showAlertDialog(this, event.getTitle(), event.getMessage());
                        return;
                    }
                    break;
                case "news":
                    onClickListener = (dialog) -> selectNews();
                    if (!appIsInForeground) {
                        selectNews();
                        AlertDialogHelper.showAlertDialog(this, event.getTitle(), event.getMessage());
                        return;
                    }
                    break;
                case "drive":
                    onClickListener = (dialog) -> selectDrive();
                    if (!appIsInForeground) {
                        selectDrive();
                        AlertDialogHelper.showAlertDialog(this, event.getTitle(), event.getMessage());
                        return;
                    }
                    break;
                case "renewal":
                    // Renewal opens at once whether or not the app is in the foreground, and no
                    // dialog is shown.
                    showRenewSubscription();
                    return;
                case "update":
                    onClickListener = (dialog) -> openAppPlayStorePage();
                    // Outside the foreground the store page opens directly with no dialog; in the
                    // foreground it opens only from the dialog click.
                    if (!appIsInForeground) {
                        openAppPlayStorePage();
                        return;
                    }
                    break;
            }
            AlertDialogHelper.showDialog(this, event.getTitle(), event.getMessage(), onClickListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReservationsLoadedEvent(ReservationsLoadedEvent event) {
        // Applies at most one result per selectDrive, because the flag is cleared as soon as a
        // result is taken.
        if (driveSelected) {
            driveSelected = false;
            ReservationModel reservationModel = new ReservationModel(this);
            // Reservations are stored first and the active ones read back from the model, so the
            // choice below uses stored data rather than the raw event list.
            reservationModel.saveReservations(event.reservations);

            List<Reservation> reservations = reservationModel.listActive();
            if (reservations.size() > 0) {
                Reservation reservation = reservations.get(0);
                // Only the first active reservation is checked. Status "valid" shows
                // DriveFragment; any other status, or no active reservation at all, shows
                // NoReservationsFragment.
                if (reservation.getStatus().equals("valid")) {
                    getSupportFragmentManager().beginTransaction().
                            replace(FRAME, DriveFragment.newInstance(this)).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().
                            replace(FRAME, NoReservationsFragment.newInstance(this)).commit();
                }
            } else {
                getSupportFragmentManager().beginTransaction().
                        replace(FRAME, NoReservationsFragment.newInstance(this)).commit();
            }
        }
    }

    @OnClick({R.id.activity_main_date_filter_cancel, R.id.activity_main_date_filter_ok_layout})
    protected void onDateFilterButtonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_main_date_filter_cancel:
                // Cancel posts isConfirmed false. The ok case matches the layout that wraps
                // filterOk and filterArrow, so a tap on either of them confirms with true.
                EventBus.getDefault().post(new FilterButtonClick(false));
                break;
            case R.id.activity_main_date_filter_ok_layout:
                EventBus.getDefault().post(new FilterButtonClick(true));
                break;
        }
    }

    /**
     * The two bars swap, so the date filter buttons replace the navigation bar rather than
     * appearing over it.
     */
    public void showDateFilterButtons(boolean isVisible) {
        if (isVisible) {
            mDateFilterLayout.setVisibility(View.VISIBLE);
            mNavigationLayout.setVisibility(View.GONE);
        } else {
            mDateFilterLayout.setVisibility(View.GONE);
            mNavigationLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike selectAccount, this skips the token check and always opens AccountFragment, with
     * slide animations and no back stack entry.
     */
    public void navigateToAccountFragment(int index) {
        this.resetNavButtonImages();
        this.mNavButtons.get(0).setImageResource(R.drawable.ic_nav_account_selected);
        this.mNavTexts.get(0).setTextColor(Utils.getColorFromResourceId(this, R.color.blue));

        getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, AccountFragment.newInstance(this, index)).commit();
    }

    public void showHelpFragment() {
        // setCustomAnimations sets the enter, exit, pop-enter and pop-exit animations for
        // operations added after it, so it must come before replace. The back stack entry lets
        // back restore the previous screen.
        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, HelpFragment.newInstance(this)).commit();
    }

    public void showNewsList(boolean isCampaigns) {
        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, NewsListFragment.newInstance(this, isCampaigns)).commit();
    }

    public void showContentDetail(int contentId, int contentType) {
        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, ContentDetailFragment.newInstance(this, contentId, contentType)).commit();
    }

    public void showCampaignPurchase(int campaignId) {
        // Not added to the back stack, so back cannot undo this replacement on its own.
        getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, CampaignPurchaseFragment.newInstance(this, campaignId)).commit();
    }

    public void showFilter() {
        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, FilterFragment.newInstance(this)).commit();
    }

    public void showVehicleDetail(long id) {
        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, VehicleDetailFragment.newInstance(this, id)).commit();
    }

    public void showVehicleList() {
        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, VehicleListFragment.newInstance(this)).commit();
    }

    public void showLocationVehicleList(long id) {
        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, LocationVehicleListFragment.newInstance(this, id)).commit();
    }

    public void showTagFragment() {
        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, TagFragment.newInstance(this)).commit();
    }

    public void showRegisterFragment(int position, boolean addBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        if (addBackStack) {
            transaction.addToBackStack(null);
        }
        // Steps 1, 2 and 4 share RegisterFragment with the step number, and step 3 uses its own
        // fragment. Any other position commits nothing, so the screen does not change.
        switch (position) {
            case 1:
                transaction.replace(FRAME, RegisterFragment.newInstance(1)).commit();
                break;
            case 2:
                transaction.replace(FRAME, RegisterFragment.newInstance(2)).commit();
                break;
            case 3:
                transaction.replace(FRAME, RegisterStepThreeFragment.newInstance(this)).commit();
                break;
            case 4:
                transaction.replace(FRAME, RegisterFragment.newInstance(4)).commit();
                break;
        }
    }

    public void showForgotPasswordFragment() {
        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, ForgotPasswordFragment.newInstance(this)).commit();
    }

    public void showReserveFragment(long id) {
        // The vehicles tab is highlighted because this screen can open straight from onCreate,
        // before any tab was clicked.
        resetNavButtonImages();
        mNavButtons.get(4).setImageResource(R.drawable.ic_nav_vehicles_selected);
        mNavTexts.get(4).setTextColor(Utils.getColorFromResourceId(this, R.color.blue));

        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, ReserveFragment.newInstance(this, id)).commit();
    }

    public void showReservationUpdateFragment(long id, boolean isEditable) {
        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, ReservationUpdateFragment.newInstance(this, id, isEditable)).commit();
    }

    public void showPaymentFragment(PaymentOptions options) {
        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, PaymentFragment.newInstance(this, options)).commit();
    }

    public void showPaymentSuccessFragment(PaymentOptions options) {
        // Not added to the back stack, so back cannot undo this replacement on its own.
        getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, PaymentSuccessFragment.newInstance(this, options)).commit();
    }

    public void showAccountReservationFragment(long id) {
        getSupportFragmentManager().beginTransaction().
            addToBackStack(null).
            setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
            replace(FRAME, AccountReservationDetailFragment.newInstance(this, id)).commit();
    }

    public void showAccountLanguageFragment() {
        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, AccountLanguageFragment.newInstance(this)).commit();
    }

    /**
     * Passing false replaces the screen without a back entry; the no-argument overload below
     * always passes true.
     */
    public void showAccountSettingsFragment(boolean addBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, AccountSettingsFragment.newInstance(this)).commit();
    }

    public void showWebFragment(String url) {
        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                addToBackStack(null).
                replace(FRAME, WebFragment.newInstance(this, url)).commit();
    }

    public void showAccountSettingsFragment() {
        this.showAccountSettingsFragment(true);
    }

    public void showFilterDialog(int id) {
        // Dialogs are shown over the current screen under a tag rather than replacing FRAME.
        FilterDialogFragment dialog = FilterDialogFragment.newInstance(this, id);
        dialog.show(getSupportFragmentManager(), "filterDialog");
    }

    public void showSelectDistrictDialog(long regionId, int type) {
        DistrictDialogFragment dialog = DistrictDialogFragment.newInstance(this, regionId, type);
        dialog.show(getSupportFragmentManager(), "districtDialog");
    }

    public void showSelectDistrictDialog(long regionId, int type, long districtId) {
        // Uses the same "districtDialog" tag as the two-argument overload, which additionally
        // passes districtId to the dialog.
        DistrictDialogFragment dialog = DistrictDialogFragment.newInstance(this, regionId, type, districtId);
        dialog.show(getSupportFragmentManager(), "districtDialog");
    }

    public void selectAccount() {
        // A null index can only bind to selectAccount(Integer), since the long overload cannot
        // take null.
        this.selectAccount(null);
    }

    /**
     * An int argument also lands here, not in the Integer overload, because Java prefers widening
     * int to long over boxing. selectAccount(3) therefore stores vehicle id 3 rather than opening
     * account index 3.
     */
    public void selectAccount(long vehicleId) {
        YoyoPreferences.saveRedirectVehicleId(this, vehicleId);
        this.selectAccount(null);
    }

    public void selectAccount(Integer index) {
        this.resetNavButtonImages();
        this.mNavButtons.get(0).setImageResource(R.drawable.ic_nav_account_selected);
        this.mNavTexts.get(0).setTextColor(Utils.getColorFromResourceId(this, R.color.blue));
        String token = UserModel.getToken(this);
        // Without a token the tab shows SignInFragment; otherwise AccountFragment opens at the
        // given index.
        if (token == null) {
            getSupportFragmentManager().beginTransaction().
                    replace(FRAME, SignInFragment.newInstance(this)).commit();
        } else {
            getSupportFragmentManager().beginTransaction().
                    replace(FRAME, AccountFragment.newInstance(this, index)).commit();
        }
    }

    public void selectDrive() {
        // Set before loading so onReservationsLoadedEvent applies the result that follows this
        // click.
        driveSelected = true;
        this.resetNavButtonImages();
        this.mNavButtons.get(1).setImageResource(R.drawable.ic_nav_drive_selected);
        this.mNavTexts.get(1).setTextColor(Utils.getColorFromResourceId(this, R.color.blue));
        String token = UserModel.getToken(this);

        if (token == null) {
            getSupportFragmentManager().beginTransaction().
                    replace(FRAME, NoReservationsFragment.newInstance(this)).commit();
        } else {
            ReservationModel reservationModel = new ReservationModel(this);
            // Nothing is placed in FRAME on this path, so the previous screen stays until
            // onReservationsLoadedEvent replaces it.
            reservationModel.loadReservations(this, token);
        }
    }

    private void selectMap() {
        this.resetNavButtonImages();
        this.mNavButtons.get(2).setImageResource(R.drawable.ic_nav_map_selected);
        this.mNavTexts.get(2).setTextColor(Utils.getColorFromResourceId(this, R.color.blue));

        // Tab screens use plain replacements with no animation and no back stack entry, unlike the
        // show methods above.
        getSupportFragmentManager().beginTransaction().
                replace(FRAME, LocationsFragment.newInstance(this)).commit();
    }

    private void selectNews() {
        this.resetNavButtonImages();
        this.mNavButtons.get(3).setImageResource(R.drawable.ic_nav_news_selected);
        this.mNavTexts.get(3).setTextColor(Utils.getColorFromResourceId(this, R.color.blue));

        getSupportFragmentManager().beginTransaction().
                replace(FRAME, HomeFragment.newInstance(this)).commit();
    }

    private void selectAnnouncement(int postId) {
        // The news tab is highlighted because HomeFragment is that tab's screen, opened here on a
        // given announcement.
        this.resetNavButtonImages();
        this.mNavButtons.get(3).setImageResource(R.drawable.ic_nav_news_selected);
        this.mNavTexts.get(3).setTextColor(Utils.getColorFromResourceId(this, R.color.blue));

        getSupportFragmentManager().beginTransaction().
                replace(FRAME, HomeFragment.newInstanceWithAnnouncement(this, postId)).commit();
    }

    private void selectCampaign(int postId) {
        this.resetNavButtonImages();
        // Same as selectAnnouncement, but HomeFragment is opened on a campaign instead.
        this.mNavButtons.get(3).setImageResource(R.drawable.ic_nav_news_selected);
        this.mNavTexts.get(3).setTextColor(Utils.getColorFromResourceId(this, R.color.blue));

        getSupportFragmentManager().beginTransaction().
                replace(FRAME, HomeFragment.newInstanceWithCampaign(this, postId)).commit();
    }

    public void selectVehicles() {
        this.resetNavButtonImages();
        this.mNavButtons.get(4).setImageResource(R.drawable.ic_nav_vehicles_selected);
        this.mNavTexts.get(4).setTextColor(Utils.getColorFromResourceId(this, R.color.blue));

        getSupportFragmentManager().beginTransaction().
                replace(FRAME, VehiclesFragment.newInstance(this)).commit();
    }

    public void showRenewSubscription() {

        // Added to the back stack, so back returns to the screen that API code 216 or a renewal
        // notification interrupted.
        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, RenewSubscriptionFragment.newInstance(this)).commit();
    }

    public void showAgreement() {
        // Same transaction as showWebFragment, but the URL is read from UserModel rather than
        // passed by the caller.
        String url = UserModel.getAgreementUrl(this);
        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, WebFragment.newInstance(this, url)).commit();
    }

    public void showHideProgress(boolean isVisible) {
        if (isVisible) {
            // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
            mProgressLayout.setVisibility(View.VISIBLE);
        } else {
            mProgressLayout.setVisibility(View.GONE);
        }
    }

    private void resetNavButtonImages() {
        // The index switch mirrors the binding order of mNavButtons; each select method calls this
        // first and then highlights its own index.
        ViewCollections.run(this.mNavButtons, (view, index) -> {
            switch (index) {
                case 0:
                    view.setImageResource(R.drawable.ic_nav_account);
                    break;
                case 1:
                    view.setImageResource(R.drawable.ic_nav_drive);
                    break;
                case 2:
                    view.setImageResource(R.drawable.ic_nav_map);
                    break;
                case 3:
                    view.setImageResource(R.drawable.ic_nav_news);
                    break;
                case 4:
                    view.setImageResource(R.drawable.ic_nav_vehicles);
                    break;
            }
        });
        ViewCollections.run(this.mNavTexts, (view, index) -> {
            // Every label returns to gray_dark, so the highlight from the previously selected tab
            // cannot remain.
            view.setTextColor(Utils.getColorFromResourceId(this, R.color.gray_dark));
        });
    }

    private void handleVehicleNotification(String parameters) {
        try {
            JSONObject jsonObject = new JSONObject(parameters);
            // Android's JSONObject.getString coerces numbers, so {"vehicle":42} and
            // {"vehicle":"42"} both give 42. A missing key, including the default "{}", or a
            // non-numeric value logs an error and falls back to the vehicles tab.
            String vehicleString = jsonObject.getString("vehicle");
            long vehicleId = Long.parseLong(vehicleString);
            showVehicleDetail(vehicleId);
        } catch (JSONException | NumberFormatException e) {
            EventBus.getDefault().post(new ErrorEvent(TAG, e));
            selectVehicles();
        }
    }

    private void handleVehiclesNotification(String parameters) {
        try {
            JSONObject jsonObject = new JSONObject(parameters);
            // Both keys are optional. {"brand":"3","location":""} adds every model of brand 3 to
            // the filter and skips the empty location; the vehicles tab then opens with the
            // updated filter.
            if (jsonObject.has("brand")) {
                String brandString = jsonObject.getString("brand");
                ModelModel modelModel = new ModelModel(this);
                List<Model> models = modelModel.listByBrandId(Integer.parseInt(brandString));
                VehicleFilterHelper.getInstance().addRemoveFilter(models, true);
            }
            if (jsonObject.has("location")) {
                String locationString = jsonObject.getString("location");
                if (!locationString.equals("")) {
                    LocationModel locationModel = new LocationModel(this);
                    com.meldaren.yoyo.legacy.dao.Location location = locationModel.findById(Long.parseLong(locationString));
                    VehicleFilterHelper.getInstance().addRemoveFilter(location, true);
                }
            }
        } catch (JSONException | DaoException | NumberFormatException e) {
            selectVehicles();
            EventBus.getDefault().post(new ErrorEvent(TAG, e));
        }
        selectVehicles();
    }

    private void handleCampaignNotification(String parameters) {
        try {
            JSONObject jsonObject = new JSONObject(parameters);
            // Campaign ids are read from the "post" key, the same key that announcements use. A
            // failure is only logged, and the current screen stays.
            String campaignString = jsonObject.getString("post");
            int campaignId = Integer.parseInt(campaignString);
            selectCampaign(campaignId);
        } catch (JSONException | NumberFormatException e) {
            EventBus.getDefault().post(new ErrorEvent(TAG, e));
        }
    }

    private void handlePostNotification(String parameters) {
        try {
            JSONObject jsonObject = new JSONObject(parameters);
            // A missing or non-numeric "post" value is only logged, and no screen change follows.
            String postId = jsonObject.getString("post");
            int announcementId = Integer.parseInt(postId);
            selectAnnouncement(announcementId);
        } catch (JSONException | NumberFormatException e) {
            EventBus.getDefault().post(new ErrorEvent(TAG, e));
        }
    }

    private void openAppPlayStorePage() {
        try {
            // The market scheme opens the store app. If no activity handles it, the same listing
            // opens through an https store URL instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixsavan.yoyo")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ixsavan.yoyo")));
        }
    }

    private boolean checkReadPermission() {
        // Only the current grant state is checked; the request itself is made in
        // requestReadPermission.
        int permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    private void requestReadPermission() {
        // The answer arrives in onRequestPermissionsResult under READ_STORAGE_REQUEST, which
        // replays the parked result.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                READ_STORAGE_REQUEST);
    }

    /**
     * Posted by onDateFilterButtonClick: isConfirmed is true for ok and false for cancel. The
     * constructor is package-private, so only classes in this package can create it.
     */
    public static class FilterButtonClick {
        public boolean isConfirmed;

        FilterButtonClick(boolean isConfirmed) {
            this.isConfirmed = isConfirmed;
        }
    }
}
