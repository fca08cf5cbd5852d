/*
 * Turns asynchronous API calls into EventBus events, so screens subscribe to event types instead
 * of handling callbacks. Each public method gets a Service through getService, starts one request
 * and, in its callback, posts either a success event or, on failure, an ErrorEvent, an
 * ApiErrorEvent, or the same loaded event carrying null or an empty collection. The class keeps no
 * state between requests. Results reach callers only through the default EventBus with non-sticky
 * posts, so a subscriber must be registered before the response arrives. The nested event classes
 * are inner classes of this service.
 */
package com.meldaren.yoyo.legacy.services;

import android.content.Context;
import android.util.Log;

import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.events.AnnouncementsLoadedEvent;
import com.meldaren.yoyo.legacy.events.ApiErrorEvent;
import com.meldaren.yoyo.legacy.events.AuthenticationEvent;
import com.meldaren.yoyo.legacy.events.CampaignsLoadedEvent;
import com.meldaren.yoyo.legacy.events.CitiesLoadedEvent;
import com.meldaren.yoyo.legacy.events.CommonLoadedEvent;
import com.meldaren.yoyo.legacy.events.CreditsLoadedEvent;
import com.meldaren.yoyo.legacy.events.ErrorEvent;
import com.meldaren.yoyo.legacy.events.LocationsLoadedEvent;
import com.meldaren.yoyo.legacy.events.ModelsLoadedEvent;
import com.meldaren.yoyo.legacy.events.NewsLoadedEvent;
import com.meldaren.yoyo.legacy.events.PaymentsLoadedEvent;
import com.meldaren.yoyo.legacy.events.RegisterStepFourEvent;
import com.meldaren.yoyo.legacy.events.RegisterStepOneEvent;
import com.meldaren.yoyo.legacy.events.RegisterStepTwoEvent;
import com.meldaren.yoyo.legacy.events.UserInfoLoadedEvent;
import com.meldaren.yoyo.legacy.events.VehicleScheduleLoadedEvent;
import com.meldaren.yoyo.legacy.events.VehiclesLoadedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.gallara.yoyo.api.Service;
import org.gallara.yoyo.api.response.CreditTotals;
import org.gallara.yoyo.api.response.UserInfo;
import org.gallara.yoyo.api.response.UserStatistics;
import org.gallara.yoyo.api.response.content.NewsResponse;
import org.gallara.yoyo.api.response.register.RegisterFieldsResponse;

public class YoyoService {

    private static final String TAG = YoyoService.class.getSimpleName();

    /**
     * Location type names kept as public string constants for callers.
     */
    public static final String LOCATION_DEALER = "location";
    public static final String LOCATION_ELECTRIC = "electricStation";
    public static final String LOCATION_GAS = "gasStation";
    public static final String LOCATION_PARKING = "parkingSpot";

    /**
     * Preferences are read again on every call, so each request method passes the current stored
     * token, endpoint URL and app version to Service.getInstance.
     */
    public static Service getService(Context context) {
        String endpointUrl = YoyoPreferences.getEndpointUrl(context);

        return Service.getInstance(
                YoyoPreferences.getToken(context),
                endpointUrl,
                Utils.getAppVersion(context));
    }

    /**
     * The callback gets a response, a message and an exception. On success both the message and
     * the response go into AuthenticationEvent; any exception becomes an ErrorEvent tagged with
     * this class name.
     */
    public void authenticate(Context context, String email, String password, String locale) {
        getService(context).authenticate(email, password, locale, (response, message, ex) -> {
            if (ex == null) {
                EventBus.getDefault().post(new AuthenticationEvent(message, response));
            } else {
                EventBus.getDefault().post(new ErrorEvent(TAG, ex));
            }
        });
    }

    /**
     * A successful call with a null response is only logged and posts no event, so a screen
     * waiting for RegisterFieldsLoadedEvent hears nothing in that case. The step is echoed so the
     * subscriber knows which step's fields arrived.
     */
    public void registerFields(Context context, int step, String locale) {
        getService(context).registerFields(step, locale, (response, ex) -> {
            if (ex == null) {
                if(response != null)
                    EventBus.getDefault().post(new RegisterFieldsLoadedEvent(step, response));
                else {
                    Log.d(TAG, "Response is null");
                }
            } else {
                EventBus.getDefault().post(new ErrorEvent(TAG, ex));
            }
        });
    }

    /**
     * The event always carries the server code. On success it holds the access token from the
     * response data and a null message. On a rejected request it holds a null token and the
     * server's message, so a subscriber can branch on which of the two is set.
     */
    public void registerStepOne(Context context, String firstName, String lastName, boolean isForeigner,
                                String tckn, String birthDate, int cityId, String email,
                                String phone, String password, String locale) {
        getService(context).registerStepOne(firstName, lastName, isForeigner, tckn, birthDate, cityId, email, phone, password, locale, (response, ex) -> {
            if (ex == null) {
                if(response.isSuccess()) {
                    EventBus.getDefault().post(new RegisterStepOneEvent(response.getCode(), response.getData().getAccessToken(), null));
                } else {
                    EventBus.getDefault().post(new RegisterStepOneEvent(response.getCode(), null, response.getMessage()));
                }
            } else {
                EventBus.getDefault().post(new ErrorEvent(TAG, ex));
            }
        });
    }

    /**
     * Same pattern as step one but with no token in the event: the message is null on success and
     * the server's message otherwise.
     */
    public void registerStepTwo(Context context, String token, String name, String type,
                                String accountingFlag, String taxNumber, String taxOffice,
                                String address, String phone, int cityId, String locale) {
        getService(context).registerStepTwo(token, type, name, accountingFlag, taxNumber, taxOffice, address, phone, cityId, locale, (response, ex) -> {
            if (ex == null) {
                if(response.isSuccess())
                    EventBus.getDefault().post(new RegisterStepTwoEvent(response.getCode(), null));
                else
                    EventBus.getDefault().post(new RegisterStepTwoEvent(response.getCode(), response.getMessage()));
            } else {
                EventBus.getDefault().post(new ErrorEvent(TAG, ex));
            }
        });
    }

    /**
     * Mirrors registerStepTwo. The message in RegisterStepFourEvent is null exactly when the
     * server reported success.
     */
    public void registerStepFour(Context context, String token, String driverLicenseNumber, String driverLicenseOffice,
                                 String driverLicenseDate, String birthPlace, String locale) {
        getService(context).registerStepFour(token, driverLicenseNumber, driverLicenseOffice, driverLicenseDate, birthPlace, locale, (response, ex) -> {
            if (ex == null) {
                if(response.isSuccess())
                    EventBus.getDefault().post(new RegisterStepFourEvent(response.getCode(), null));
                else
                    EventBus.getDefault().post(new RegisterStepFourEvent(response.getCode(), response.getMessage()));
            } else {
                EventBus.getDefault().post(new ErrorEvent(TAG, ex));
            }
        });
    }

    /**
     * A server-side rejection goes out as ApiErrorEvent rather than UserInfoLoadedEvent, and a
     * transport failure goes out as ErrorEvent. Subscribers to UserInfoLoadedEvent therefore only
     * ever see the success case, with the statistics taken from the same response.
     */
    public void loadUserInfo(Context context, String token, String locale) {
        getService(context).getUserInfo(token, locale, (response, ex) -> {
            if (ex == null) {
                if (response.isSuccess()) {
                    UserInfo userInfo = response.getData();
                    UserStatistics statistics = response.getUserStatistics();
                    EventBus.getDefault().post(new UserInfoLoadedEvent(userInfo, statistics, null));
                } else {
                    EventBus.getDefault().post(new ApiErrorEvent(response.getCode(), response.getMessage()));
                }
            } else {
                EventBus.getDefault().post(new ErrorEvent(TAG, ex));
            }
        });
    }

    public void loadCommon(Context context, String token, String locale) {
        // Service.getCommon takes locale before token. A failure posts CommonLoadedEvent with null
        // and no ErrorEvent, so subscribers must treat null as the error signal.
        getService(context).getCommon(locale, token, (response, ex) -> {
            if (ex == null) {
                EventBus.getDefault().post(new CommonLoadedEvent(response));
            } else {
                EventBus.getDefault().post(new CommonLoadedEvent(null));
            }
        });
    }

    public void loadCities(Context context, String locale) {
        getService(context).getCities(locale, (cities, ex) -> {
            if (ex == null) {
                EventBus.getDefault().post(new CitiesLoadedEvent(cities));
            } else {
                // Failure is logged and posts a CitiesLoadedEvent holding null, as loadCommon does.
                Log.e(TAG, String.valueOf(ex.getMessage()));
                EventBus.getDefault().post(new CitiesLoadedEvent(null));
            }
        });
    }

    /**
     * A failure posts an empty list, so a subscriber cannot tell an error from a server that
     * returned no models.
     */
    public void loadModels(Context context, String locale) {
        getService(context).getModels(locale, (models, ex) -> {
            if (ex == null) {
                EventBus.getDefault().post(new ModelsLoadedEvent(models));
            } else {
                EventBus.getDefault().post(new ModelsLoadedEvent(new ArrayList<>()));
            }
        });
    }

    public void loadCampaigns(Context context, String locale) {
        // The four fixed arguments are passed to the service exactly as written, with startDate
        // and desc naming the field and direction. A failure posts an empty list and no
        // ErrorEvent.
        getService(context).getCampaigns("startDate", "desc", "1", "10", locale, (list, ex) -> {
            if (ex == null) {
                EventBus.getDefault().post(new CampaignsLoadedEvent(list));
            } else {
                EventBus.getDefault().post(new CampaignsLoadedEvent(new ArrayList<>()));
            }
        });
    }

    public void loadAnnouncements(Context context, String locale) {
        getService(context).getAnnouncements("publishingDate", "desc", "1", "10", locale, (list, ex) -> {
            if (ex == null) {
                EventBus.getDefault().post(new AnnouncementsLoadedEvent(list));
            } else {
                // Unlike campaigns, a failure here posts two events in order: the empty list
                // first, then an ErrorEvent.
                EventBus.getDefault().post(new AnnouncementsLoadedEvent(new ArrayList<>()));
                EventBus.getDefault().post(new ErrorEvent(TAG, ex));
            }
        });
    }

    public void loadNews(Context context, String token, String locale) {
        // On success all three parts come from the response data. On failure the subscriber gets
        // two empty lists and a freshly built WelcomeMessage instead of nulls, so it can render
        // without null checks.
        getService(context).getNews(token, "100", locale, (newsResponse, ex) -> {
            if (ex == null) {
                EventBus.getDefault().post(new NewsLoadedEvent(
                        newsResponse.getData().getAnnouncements(),
                        newsResponse.getData().getCampaigns(),
                        newsResponse.getData().getWelcomeMessage()
                ));
            } else {
                EventBus.getDefault().post(new NewsLoadedEvent(
                        new ArrayList<>(),
                        new ArrayList<>(),
                        new NewsResponse.WelcomeMessage()
                ));
            }
        });
    }

    public void loadLocations(Context context, String locale, String type, double latitude,
                              double longitude) {
        getService(context).getMarkers(locale, type, latitude, longitude, (list, ex) -> {
            if (ex == null) {
                // The type is echoed so a subscriber can tell which type a batch of markers
                // belongs to when several requests are in flight.
                EventBus.getDefault().post(new LocationsLoadedEvent(type, list));
            } else {
                EventBus.getDefault().post(new LocationsLoadedEvent(type, new ArrayList<>()));
            }
        });
    }

    public void loadVehicles(Context context) {
        String locale = LocaleHelper.getLocaleString(context);

        // Does not go through getService. The request is built by the VehicleFilter singleton with
        // only the locale, and a failure posts null rather than an empty list.
        Service.VehicleFilter.getInstance().build(locale, (vehicles, ex) -> {
            if(ex == null)
                EventBus.getDefault().post(new VehiclesLoadedEvent(vehicles));
            else
                EventBus.getDefault().post(new VehiclesLoadedEvent(null));
        });
    }

    public void loadVehicleSchedule(Context context, String locale, long vehicleID) {
        // The long ID is narrowed to int for the request, so values outside the int range wrap;
        // for example 2147483648L is sent as -2147483648. The event still carries the original
        // long, and a failure posts an empty map.
        getService(context).getVehicleSchedule(locale, (int)vehicleID, (schedule, ex) -> {
            if (ex == null)
                EventBus.getDefault().post(new VehicleScheduleLoadedEvent(vehicleID, schedule));
            else
                EventBus.getDefault().post(new VehicleScheduleLoadedEvent(vehicleID, new HashMap<>()));
        });
    }

    public void loadLocationVehicles(Context context, Long location) {
        String locale = LocaleHelper.getLocaleString(context);
        // Unboxing happens before the request, so a null location throws NullPointerException in
        // the caller and posts nothing. Both outcomes echo the location so subscribers can match
        // the vehicles to it.
        getService(context).getLocationVehicles(locale, location.intValue(), (vehicles, ex) -> {
            if (ex == null)
                EventBus.getDefault().post(new VehiclesLoadedEvent(vehicles, location));
            else
                EventBus.getDefault().post(new VehiclesLoadedEvent(new ArrayList(), location));
        });
    }

    public void loadPayments(Context context, String locale, String token) {
        // A server rejection posts ApiErrorEvent, while a transport failure posts an empty
        // PaymentsLoadedEvent with no ErrorEvent.
        getService(context).listPayments(locale, token, (response, ex) -> {
            if (ex == null) {
                if (response.isSuccess()) {
                    List payments = response.getData();
                    EventBus.getDefault().post(new PaymentsLoadedEvent(payments));
                } else {
                    EventBus.getDefault().post(new ApiErrorEvent(response.getCode(), response.getMessage()));
                }
            } else {
                EventBus.getDefault().post(new PaymentsLoadedEvent(new ArrayList<>()));
            }
        });
    }

    public void loadCredits(Context context, String token, String locale) {
        getService(context).listCredits(token, locale, (response, ex) -> {
            if (ex == null) {
                if (response.isSuccess()) {
                    List credits = response.getData();
                    // The available amount is read from the included totals only when both the
                    // included object and its totals are non-null, otherwise 0. The included
                    // object is cast to CreditTotals, so any other included type throws
                    // ClassCastException inside the callback.
                    float total = response.getIncluded() != null && ((CreditTotals) response.getIncluded()).getTotals() != null ? ((CreditTotals) response.getIncluded()).getTotals().getAvailableAmount() : 0.0F;
                    EventBus.getDefault().post(new CreditsLoadedEvent(credits, total));
                } else {
                    EventBus.getDefault().post(new ApiErrorEvent(response.getCode(), response.getMessage()));
                }
            } else {
                // The total of -1 marks a transport failure, while 0 means a successful response
                // without totals, so subscribers can tell the two apart by the sign.
                EventBus.getDefault().post(new CreditsLoadedEvent(null, -1.0F));
            }
        });
    }

    public void command(Context context, String token, int vehicleId, String command, String locale) {
        getService(context).command(token, vehicleId, command, locale, (response, ex) -> {
            if (ex == null) {
                // Both the server's success flag and its message are passed on. The command is
                // echoed so subscribers can tell concurrent commands apart.
                EventBus.getDefault().post(new CommandEvent(response.isSuccess(), command, response.getMessage()));
            } else {
                // An exception is reported as a failed command with a null message, which lets
                // subscribers tell it from a server refusal that carries a message.
                EventBus.getDefault().post(new CommandEvent(false, command, null));
            }
        });
    }

    /**
     * An inner class with a package-private constructor, so it can only be created within this
     * package and through a YoyoService instance. In this class it is posted by command.
     */
    public class CommandEvent {
        private boolean isSuccess;
        private String mCommand;
        private String mMessage;

        CommandEvent(boolean isSuccess, String command, String message) {
            this.isSuccess = isSuccess;
            this.mCommand = command;
            this.mMessage = message;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public String getCommand() {
            return mCommand;
        }

        public String getMessage() {
            return mMessage;
        }
    }

    /**
     * An inner class with public mutable fields. Code outside this class needs an enclosing
     * instance to create one, as in service.new DamageReportEvent(success, message).
     */
    public class DamageReportEvent {
        public boolean isSuccess;
        public String mMessage;

        public DamageReportEvent(boolean success, String message) {
            isSuccess = success;
            mMessage = message;
        }
    }

    /**
     * Posted by registerFields only when the response is non-null, so subscribers receive a
     * non-null response. The step is echoed so it can be matched to the request that asked for it.
     */
    public class RegisterFieldsLoadedEvent {
        public int step;
        public RegisterFieldsResponse response;

        RegisterFieldsLoadedEvent(int step, RegisterFieldsResponse response) {
            this.step = step;
            this.response = response;
        }
    }
}
