/*
 * Wraps a Retrofit Api interface in callback-style methods, so callers never handle Retrofit Call
 * objects themselves. One shared Service is built by getInstance for a base URL and holds the Api
 * proxy that initApi creates. The nested VehicleFilter collects search criteria and sends its
 * vehicle search through that same shared instance. Each public method forwards the inherited
 * device token, application version and platform, plus its own arguments and fixed action strings,
 * enqueues the call, and turns the Retrofit response into a done call on the caller's callback.
 * getInstance must run before VehicleFilter.build, because build reads the shared instance
 * directly.
 */
package org.gallara.yoyo.api;

import com.google.gson.JsonElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;

import org.gallara.yoyo.api.response.AnnouncementResponse;
import org.gallara.yoyo.api.response.AuthenticateResponse;
import org.gallara.yoyo.api.response.BaseResponse;
import org.gallara.yoyo.api.response.BaseScheduleResponse;
import org.gallara.yoyo.api.response.CampaignResponse;
import org.gallara.yoyo.api.response.CommonResponse;
import org.gallara.yoyo.api.response.Content;
import org.gallara.yoyo.api.response.CreditResponse;
import org.gallara.yoyo.api.response.CreditTotals;
import org.gallara.yoyo.api.response.IncludedResponse;
import org.gallara.yoyo.api.response.LocationResponse;
import org.gallara.yoyo.api.response.ModelListResponse;
import org.gallara.yoyo.api.response.PaymentResponse;
import org.gallara.yoyo.api.response.RegisterStepOneResponse;
import org.gallara.yoyo.api.response.RegisterStepResponse;
import org.gallara.yoyo.api.response.SuggestionResponse;
import org.gallara.yoyo.api.response.UserResponse;
import org.gallara.yoyo.api.response.VehicleResponse;
import org.gallara.yoyo.api.response.content.NewsResponse;
import org.gallara.yoyo.api.response.location.CityResponse;
import org.gallara.yoyo.api.response.register.RegisterFieldsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Each method enqueues one asynchronous Api call and reports through its callback. The error
 * argument is non-null only when the call itself fails or the server answers an error HTTP status
 * (then there is no body), and in getLocaleSuggestion when the server reports failure. Every
 * request carries the instance's device token, application version and platform.
 */
public class Service extends BaseService {

    public interface RegisterFieldsCallback {
        void done(RegisterFieldsResponse response, Throwable error);
    }

    public interface SuggestionCallback {
        void done(SuggestionResponse response, Throwable error);
    }

    public interface UserInfoCallback {
        void done(UserResponse response, Throwable error);
    }

    /**
     * The message slot carries the server's or the HTTP status text only on the non-success branch
     * of authenticate. On success it is null, and on a transport failure both response and message
     * are null.
     */
    public interface AuthenticationCallback {
        void done(AuthenticateResponse response, String message, Throwable error);
    }

    /**
     * Used by the campaign and announcement list methods, which pass on only the unwrapped data
     * list of the response envelope, not the envelope itself.
     */
    public interface ListCallback<T extends Content> {
        void done(List<T> data, Throwable error);
    }

    public interface VehicleListCallback {
        void done(List<VehicleResponse> response, Throwable error);
    }

    public interface CommonCallback {
        void done(CommonResponse response, Throwable error);
    }

    public interface CitiesCallback {
        void done(CityResponse response, Throwable error);
    }

    public interface ModelCallback {
        void done(List<ModelListResponse> response, Throwable error);
    }

    public interface LocationCallback {
        void done(List<LocationResponse> response, Throwable error);
    }

    /**
     * Unlike the list callbacks, this one gets the whole envelope, so the caller must read the
     * data and any success flag itself.
     */
    public interface PaymentListCallback {
        void done(BaseResponse<List<PaymentResponse>> response, Throwable error);
    }

    /**
     * Receives the full included-style body, with the credit list and the totals object the
     * request asks for through its fixed "totals" value.
     */
    public interface CreditListCallback {
        void done(IncludedResponse<List<CreditResponse>, CreditTotals> response, Throwable error);
    }

    /**
     * Keys are parsed schedule slot times and values are status codes built by getVehicleSchedule:
     * 0, 1 or 2. The map is a HashMap, so iteration order is not chronological.
     */
    public interface VehicleScheduleCallback {
        void done(HashMap<Date, Integer> schedule, Throwable error);
    }

    public interface NewsCallback {
        void done(NewsResponse news, Throwable error);
    }

    public interface CampaignCallback {
        void done(BaseResponse<CampaignResponse> campaign, Throwable error);
    }

    public interface AnnouncementCallback {
        void done(BaseResponse<AnnouncementResponse> announcement, Throwable error);
    }

    public interface RegisterStepOneCallback {
        void done(RegisterStepOneResponse response, Throwable error);
    }

    public interface RegisterStepCallback {
        void done(RegisterStepResponse response, Throwable error);
    }

    /**
     * Used by command and damageReport, which pass the raw BaseResponse through without reading
     * its data or success flag.
     */
    public interface BaseResponseCallback {
        void done(BaseResponse response, Throwable error);
    }

    /**
     * Shared between getInstance, which creates or replaces it, and VehicleFilter.build, which
     * reads it with no null check. Replacing it changes which Api proxy later filter builds use.
     */
    private static Service mInstance;
    /**
     * Fixed value sent with authenticate and the registration step calls (one, two and four). No
     * other method sends it.
     */
    private static final String DEV_TOKEN = "YOUR_DEV_TOKEN";
    /**
     * Starts as an empty string and is set by the constructor. getInstance compares it with the
     * requested URL to decide whether the shared instance can be reused.
     */
    private String baseUrl = "";
    /**
     * Set only by initApi and used by every request method. It has no field initializer. Java runs
     * field initializers after super returns, so adding one would overwrite a value set during the
     * superclass constructor.
     */
    private Api mApi;

    /**
     * Holds vehicle search criteria between calls as a shared mutable object. Setters return this,
     * so they can be chained before build. Values stay in place after build, so a later search
     * reuses whatever earlier callers set unless clearFilter or the setters change it.
     */
    public static class VehicleFilter {

        /**
         * The filter singleton. It is separate from the Service singleton, so replacing the
         * Service keeps the stored criteria.
         */
        private static VehicleFilter mFilterInstance;
        private String mModels, mFuelTypes, mGearTypes, mTags;
        /**
         * Each is null when unset, otherwise "yes" or "any" from the boolean setters. null leaves
         * the parameter to the Api method.
         */
        private String mLongTerm, mTeleport, mDiscounted;
        /**
         * Stored independently of mDateFilter. They are sent only while the date filter flag is
         * on, so setting them alone has no effect on a search.
         */
        private String mStartDate, mEndDate;
        /**
         * A "latitude,longitude" string built by setCoordinates. Null means no coordinates are
         * sent.
         */
        private String mCoordinates;
        /**
         * Boxed so that null can mean not set. The same holds for mVehicleId below.
         */
        private Integer mMaxDistance;
        private String mLocations;
        private Integer mVehicleId;
        /**
         * Gate for the two date fields. It is false on creation, and clearFilter does not reset
         * it.
         */
        private boolean mDateFilter = false;

        /**
         * Lazily creates the one shared filter on first call and returns that same object
         * afterwards.
         */
        public static VehicleFilter getInstance() {
            if (mFilterInstance == null) {
                mFilterInstance = new VehicleFilter();
                return mFilterInstance;
            } else
                return mFilterInstance;
        }

        /**
         * Sends one vehicle search using the current field values and reports the unwrapped
         * vehicle list. The shared Service must already exist, or the access to mInstance fails
         * before any request is made.
         */
        public void build(String locale, final VehicleListCallback callback) {
            String startDate = null;
            String endDate = null;

            // When the flag is off, both dates go as null even if values were stored. For example,
            // a start date set while the flag is false is never sent.
            if (mDateFilter) {
                startDate = mStartDate;
                endDate = mEndDate;
            }

            // Uses the shared Service's token, version and platform at call time, so a token
            // updated through getInstance takes effect on the next build. The five literal nulls
            // fill Api parameters this filter never sets.
            mInstance.mApi.fetchVehicles(
                    mInstance.mDeviceToken,
                    mInstance.mApplicationVersion,
                    mInstance.mPlatform,
                    locale,
                    mVehicleId,
                    mLocations,
                    mModels,
                    mFuelTypes,
                    mGearTypes,
                    mTags,
                    mTeleport,
                    mLongTerm,
                    mDiscounted,
                    mCoordinates,
                    mMaxDistance,
                    null,
                    null,
                    null,
                    null,
                    null,
                    startDate,
                    endDate
            ).enqueue(new Callback<BaseResponse<List<VehicleResponse>>>() {
                @Override
                public void onResponse(Call<BaseResponse<List<VehicleResponse>>> call, Response<BaseResponse<List<VehicleResponse>>> response) {
                    BaseResponse<List<VehicleResponse>> baseResponse = response.body();
                    // Retrofit gives a null body for non-2xx statuses, and also for 204 or 205
                    // replies. Each of these cases is reported as an HttpException, not as an
                    // empty list.
                    if (baseResponse == null) {
                        callback.done(null, new HttpException(response));
                        return;
                    }
                    // Whatever data the envelope holds is passed on unchanged, including null. The
                    // success flag is not checked, so a server-side failure arrives with a null
                    // error.
                    List<VehicleResponse> vehicles = baseResponse.getData();

                    callback.done(vehicles, null);
                }

                @Override
                public void onFailure(Call<BaseResponse<List<VehicleResponse>>> call, Throwable t) {
                    callback.done(null, t);
                }
            });
        }

        public VehicleFilter setModels(String models) {
            this.mModels = models;
            return this;
        }

        public VehicleFilter setFuelTypes(String fuelTypes) {
            this.mFuelTypes = fuelTypes;
            return this;
        }

        public VehicleFilter setGearTypes(String gearTypes) {
            this.mGearTypes = gearTypes;
            return this;
        }

        public VehicleFilter setTags(String tags) {
            this.mTags = tags;
            return this;
        }

        /**
         * false maps to "any", not to a negative value, so turning the option off widens the
         * search rather than excluding such vehicles. setLongTerm and setDiscount follow the same
         * rule.
         */
        public VehicleFilter setTeleport(boolean teleport) {
            this.mTeleport = teleport ? "yes" : "any";
            return this;
        }

        public VehicleFilter setLongTerm(boolean longTerm) {
            this.mLongTerm = longTerm ? "yes" : "any";
            return this;
        }

        public VehicleFilter setDiscount(boolean discount) {
            this.mDiscounted = discount ? "yes" : "any";
            return this;
        }

        /**
         * Only this flag controls whether the stored start and end dates reach the request. The
         * date setters can be called in any order relative to it.
         */
        public VehicleFilter setDateFilter(boolean dateFilter) {
            this.mDateFilter = dateFilter;
            return this;
        }

        /**
         * The string is stored and sent as given, with no parsing or format check on this side.
         * The same applies to setEndDate.
         */
        public VehicleFilter setStartDate(String startDate) {
            this.mStartDate = startDate;
            return this;
        }

        public VehicleFilter setEndDate(String endDate) {
            this.mEndDate = endDate;
            return this;
        }

        /**
         * Joins the two doubles with Java's default double-to-string conversion. For example, 41.5
         * and 29.0 give "41.5,29.0", while very small or very large magnitudes come out in
         * exponent form such as "1.0E-4".
         */
        public VehicleFilter setCoordinates(double latitude, double longitude) {
            this.mCoordinates = latitude + "," + longitude;
            return this;
        }

        /**
         * Stored in the boxed field, so after any call the distance is sent until clearFilter
         * resets it to null.
         */
        public VehicleFilter setMaxDistance(int distance) {
            this.mMaxDistance = distance;
            return this;
        }

        public VehicleFilter setLocations(String locations) {
            this.mLocations = locations;
            return this;
        }

        /**
         * Narrows the search to one vehicle ID. It stays in effect for later builds until
         * clearFilter is called.
         */
        public VehicleFilter setVehicleId(int id) {
            this.mVehicleId = id;
            return this;
        }

        /**
         * Resets every criterion except the start date, end date and date-filter flag. Those keep
         * their values, so a previous date range comes back as soon as setDateFilter(true) is
         * called again.
         */
        public VehicleFilter clearFilter() {
            this.mModels = null;
            this.mFuelTypes = null;
            this.mGearTypes = null;
            this.mTags = null;
            this.mTeleport = null;
            this.mLongTerm = null;
            this.mDiscounted = null;
            this.mCoordinates = null;
            this.mMaxDistance = null;
            this.mLocations = null;
            this.mVehicleId = null;
            return this;
        }
    }

    /**
     * Returns the shared Service, building a new one on first use or when the base URL differs
     * from the stored one. In every case the given token becomes the instance's device token. The
     * version and interceptors take effect only when a new instance is built.
     */
    public static Service getInstance(String token, String baseUrl, String version, Interceptor... interceptors) {
        if (mInstance == null) {
            mInstance = new Service(token, baseUrl, version, interceptors);
        } else if (!mInstance.baseUrl.equals(baseUrl)) {
            mInstance = new Service(token, baseUrl, version, interceptors);
        }

        // Runs on every path, so a reused instance picks up a changed token without being rebuilt.
        mInstance.mDeviceToken = token;
        return mInstance;
    }

    /**
     * Public, so callers can also create separate instances. These do not become the shared one
     * that getInstance and VehicleFilter use.
     */
    public Service(String deviceToken, String baseUrl, String version, Interceptor... interceptors) {
        super(deviceToken, baseUrl, version, interceptors);
        // Assigned after super returns, replacing the empty-string initializer. getInstance relies
        // on this value for its reuse check.
        this.baseUrl = baseUrl;
    }

    /**
     * Builds the Api proxy from the Retrofit instance it is given. Every request method depends on
     * mApi having been set this way.
     */
    @Override
    void initApi(Retrofit retrofit) {
        // Use Retrofit instance to create Api instance.
        mApi = retrofit.create(Api.class);
    }

    /**
     * Sends email and password with the fixed "member" value and the shared DEV_TOKEN, and reports
     * through the three-argument callback. Unlike the other methods, a server failure and an error
     * status both come back as a message, not as a Throwable.
     */
    public void authenticate(final String email,
                             final String password,
                             final String locale,
                             final AuthenticationCallback callback) {

        mApi.authenticate(mDeviceToken, mApplicationVersion, mPlatform, email, password, locale, DEV_TOKEN, "member")
                .enqueue(new Callback<BaseResponse<AuthenticateResponse>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<AuthenticateResponse>> call, Response<BaseResponse<AuthenticateResponse>> response) {

                        BaseResponse<AuthenticateResponse> baseResponse = response.body();

                        // Only this method and getLocaleSuggestion inspect the success flag. The
                        // others hand server-side failures to the callback as a body, with a null
                        // error. An error HTTP status has no body; its status text is the message.
                        if (baseResponse != null && baseResponse.isSuccess()) {
                            callback.done(baseResponse.getData(), null, null);
                        } else {
                            // The message comes from the body when there is one. Otherwise it is
                            // the HTTP status text of the response, for example the reason phrase
                            // of a 401 reply. In both cases the error argument stays null.
                            callback.done(null, baseResponse != null ? baseResponse.getMessage() : response.message(), null);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<AuthenticateResponse>> call, Throwable t) {
                        // Only transport-level failures, such as no connection or a body that
                        // cannot be converted, reach here, and then the message is null.
                        callback.done(null, null, t);
                    }
                });
    }

    /**
     * Fetches the user identified by the access token and asks the server to include statistics
     * through the fixed "statistics" value.
     */
    public void getUserInfo(final String accessToken,
                            final String locale,
                            final UserInfoCallback callback) {

        mApi.fetchUserInfo(mDeviceToken, mApplicationVersion, mPlatform, accessToken, locale, "statistics").enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // On a non-2xx status the body is null and an HttpException is passed. A 2xx reply
                // with no content (204 or 205) reaches the callback with both arguments null, so
                // callers must handle that pair.
                callback.done(response.body(), response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    /**
     * Reports through UserInfoCallback, so the reset reply is read as a UserResponse. A non-2xx
     * status gives a null body and an HttpException.
     */
    public void resetPassword(final String locale,
                              final String email,
                              final UserInfoCallback callback) {
        // Action is always "reset"; locale and email are passed through as given.
        mApi.forgotPassword(mDeviceToken, mApplicationVersion, mPlatform, locale, "reset", email).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                callback.done(response.body(), response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    /**
     * @param sort     Sort field
     * @param order    Sort order
     * @param paging   Result page
     * @param limit    Result page limit per request
     * @param locale   Locale code
     * @param callback Executed callback
     */
    public void getCampaigns(String sort,
                             String order,
                             String paging,
                             String limit,
                             String locale,
                             final ListCallback<CampaignResponse> callback) {

        // All paging and sort values go to the server as strings, with no checks here. The result
        // is unwrapped to the data list of the envelope.
        mApi.fetchCampaigns(mDeviceToken, mApplicationVersion, mPlatform, sort, order, paging, limit, locale)
                .enqueue(new Callback<BaseResponse<List<CampaignResponse>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<CampaignResponse>>> call, Response<BaseResponse<List<CampaignResponse>>> response) {
                        BaseResponse<List<CampaignResponse>> baseResponse = response.body();
                        // Only a missing body becomes an error. A body whose success flag is false
                        // still reaches the callback, as its data list with a null error.
                        if (baseResponse == null) {
                            callback.done(null, new HttpException(response));
                            return;
                        }
                        List<CampaignResponse> campaignResponses = baseResponse.getData();

                        callback.done(campaignResponses, null);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<CampaignResponse>>> call, Throwable t) {
                        callback.done(null, t);
                    }
                });
    }

    public void getAnnouncements(String sort,
                                 String order,
                                 String paging,
                                 String limit,
                                 String locale,
                                 final ListCallback<AnnouncementResponse> callback) {
        // Same handling as getCampaigns: the envelope is unwrapped to its data list, and only a
        // missing body is turned into an HttpException.
        mApi.fetchAnnouncements(mDeviceToken, mApplicationVersion, mPlatform, sort, order, paging, limit, locale)
                .enqueue(new Callback<BaseResponse<List<AnnouncementResponse>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<AnnouncementResponse>>> call, Response<BaseResponse<List<AnnouncementResponse>>> response) {
                        BaseResponse<List<AnnouncementResponse>> baseResponse = response.body();
                        if (baseResponse == null) {
                            callback.done(null, new HttpException(response));
                            return;
                        }
                        List<AnnouncementResponse> announcementResponses = baseResponse.getData();

                        callback.done(announcementResponses, null);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<AnnouncementResponse>>> call, Throwable t) {
                        callback.done(null, t);
                    }
                });
    }

    public void getNews(String locale, final NewsCallback callback) {
        // Overload without an access token, sending only the shared fields and the locale.
        mApi.fetchNews(mDeviceToken, mApplicationVersion, mPlatform, locale).enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                callback.done(response.body(), response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    /**
     * Three getNews overloads map to three fetchNews overloads with different argument counts. The
     * Java compiler picks the target by parameter count and type.
     */
    public void getNews(String accessToken, String locale, final NewsCallback callback) {
        // Locale comes before accessToken here, while the four-argument overload passes
        // accessToken first and locale last. Each order must match its own Api overload.
        mApi.fetchNews(mDeviceToken, mApplicationVersion, mPlatform, locale, accessToken).enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                callback.done(response.body(), response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public void getNews(String accessToken, String limit, String locale, final NewsCallback callback) {
        // Argument order differs from the other overloads: accessToken, limit, then locale.
        mApi.fetchNews(mDeviceToken, mApplicationVersion, mPlatform, accessToken, limit, locale).enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                callback.done(response.body(), response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public void getAnnouncement(String locale,
                                int announcementId,
                                final AnnouncementCallback callback) {
        // Fetches a single announcement by ID without an access token. The whole envelope is
        // passed to the callback, not just its data.
        mApi.fetchAnnouncement(mDeviceToken, mApplicationVersion, mPlatform, locale, announcementId).enqueue(new Callback<BaseResponse<AnnouncementResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<AnnouncementResponse>> call, Response<BaseResponse<AnnouncementResponse>> response) {

                callback.done(response.body(), response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<BaseResponse<AnnouncementResponse>> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public void getAnnouncement(String locale,
                                int announcementId,
                                String accessToken,
                                final AnnouncementCallback callback) {
        // Same as the overload above, but the access token is sent after the announcement ID.
        mApi.fetchAnnouncement(mDeviceToken, mApplicationVersion, mPlatform, locale, announcementId, accessToken).enqueue(new Callback<BaseResponse<AnnouncementResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<AnnouncementResponse>> call, Response<BaseResponse<AnnouncementResponse>> response) {

                callback.done(response.body(), response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<BaseResponse<AnnouncementResponse>> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public void getCampaign(String locale,
                            int campaignId,
                            final CampaignCallback callback) {
        // Fetches a single campaign by ID and passes the full envelope through. Errors come only
        // from non-2xx statuses or transport failures.
        mApi.fetchCampaign(mDeviceToken, mApplicationVersion, mPlatform, locale, campaignId).enqueue(new Callback<BaseResponse<CampaignResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<CampaignResponse>> call, Response<BaseResponse<CampaignResponse>> response) {

                callback.done(response.body(), response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<BaseResponse<CampaignResponse>> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public void getCampaign(String locale,
                            int campaignId,
                            String accessToken,
                            final CampaignCallback callback) {
        // Token-carrying variant, with the token placed after the campaign ID in the Api call.
        mApi.fetchCampaign(mDeviceToken, mApplicationVersion, mPlatform, locale, campaignId, accessToken).enqueue(new Callback<BaseResponse<CampaignResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<CampaignResponse>> call, Response<BaseResponse<CampaignResponse>> response) {

                callback.done(response.body(), response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<BaseResponse<CampaignResponse>> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    /**
     * @param locale      Locale code
     * @param accessToken Access token
     * @param callback    Executed callback
     */
    public void getCommon(String locale,
                          final String accessToken,
                          final CommonCallback callback) {
        // The access token goes before the locale in the Api call, the reverse of this method's
        // parameter order. A fixed empty string is sent between them.
        mApi.fetchCommon(mDeviceToken, mApplicationVersion, mPlatform, accessToken, "", locale).enqueue(new Callback<BaseResponse<CommonResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<CommonResponse>> call, Response<BaseResponse<CommonResponse>> response) {
                BaseResponse<CommonResponse> baseResponse = response.body();
                if (baseResponse == null) {
                    callback.done(null, new HttpException(response));
                    return;
                }
                // Unwraps to the data object. A body whose success flag is false therefore gives
                // whatever data it holds, possibly null, together with a null error.
                callback.done(baseResponse.getData(), null);
            }

            @Override
            public void onFailure(Call<BaseResponse<CommonResponse>> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    /**
     * @param callback Executed callback
     */
    public void getLocaleSuggestion(final SuggestionCallback callback) {
        // Sends the fixed "suggestions" value and passes no locale, unlike most methods here.
        mApi.getLocaleSuggestion(mDeviceToken, mApplicationVersion, mPlatform, "suggestions").enqueue(new Callback<SuggestionResponse>() {
            @Override
            public void onResponse(Call<SuggestionResponse> call, Response<SuggestionResponse> response) {
                SuggestionResponse suggestionResponse = response.body();
                if (suggestionResponse == null) {
                    callback.done(null, new HttpException(response));
                    return;
                }

                // A body reporting failure is turned into a plain Throwable with the message
                // "Success false". Callers can tell it apart from an HttpException or a transport
                // error only by type and message.
                if (suggestionResponse.isSuccess())
                    callback.done(suggestionResponse, null);
                else
                    callback.done(null, new Throwable("Success false"));
            }

            @Override
            public void onFailure(Call<SuggestionResponse> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    /**
     * @param callback Executed callback
     */
    public void getModels(String locale,
                          final ModelCallback callback) {
        // The last Api argument is always sent as null from this method, so callers cannot set it.
        mApi.fetchModels(mDeviceToken, mApplicationVersion, mPlatform, locale, null).enqueue(new Callback<BaseResponse<List<ModelListResponse>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ModelListResponse>>> call, Response<BaseResponse<List<ModelListResponse>>> response) {
                BaseResponse<List<ModelListResponse>> baseResponse = response.body();
                if (baseResponse == null) {
                    callback.done(null, new HttpException(response));
                    return;
                }
                List<ModelListResponse> models = baseResponse.getData();

                callback.done(models, null);
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ModelListResponse>>> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    /**
     * @param locale   Expected locale value
     * @param type     Expected type value
     * @param lat      Current location Latitude
     * @param lon      Current location Longitude
     * @param callback Executed callback
     */
    public void getMarkers(String locale,
                           String type,
                           double lat, double lon,
                           final LocationCallback callback) {

        // Built the same way as VehicleFilter.setCoordinates, using default double-to-string
        // conversion.
        String coordinates = lat + "," + lon;
        // The type goes before the locale in the Api call, though this method takes locale first.
        // The 1000 is fixed here and cannot be changed by callers.
        mApi.fetchMapMarkers(mDeviceToken, mApplicationVersion, mPlatform, type, locale, coordinates, 1000).enqueue(new Callback<BaseResponse<List<LocationResponse>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<LocationResponse>>> call, Response<BaseResponse<List<LocationResponse>>> response) {
                BaseResponse<List<LocationResponse>> baseResponse = response.body();
                if (baseResponse == null) {
                    callback.done(null, new HttpException(response));
                    return;
                }
                List<LocationResponse> locations = baseResponse.getData();

                callback.done(locations, null);
            }

            @Override
            public void onFailure(Call<BaseResponse<List<LocationResponse>>> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public void getLocationVehicles(String locale,
                                    int locationId,
                                    final VehicleListCallback callback) {
        // Lists the vehicles of one location ID. Only the data list is passed on, and a missing
        // body becomes an HttpException.
        mApi.getLocationVehicles(mDeviceToken, mApplicationVersion, mPlatform, locale, locationId).enqueue(new Callback<BaseResponse<List<VehicleResponse>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<VehicleResponse>>> call, Response<BaseResponse<List<VehicleResponse>>> response) {
                BaseResponse<List<VehicleResponse>> baseResponse = response.body();
                if (baseResponse == null) {
                    callback.done(null, new HttpException(response));
                    return;
                }
                List<VehicleResponse> locationVehicles = baseResponse.getData();

                callback.done(locationVehicles, null);
            }

            @Override
            public void onFailure(Call<BaseResponse<List<VehicleResponse>>> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public void listPayments(String locale, String accessToken, final PaymentListCallback callback) {
        // The method takes locale before the access token, but the Api call gets the token first.
        // The fixed 1 and 100 that follow cannot be changed by callers.
        mApi.listPayments(mDeviceToken, mApplicationVersion, mPlatform, accessToken, locale, 1, 100).enqueue(new Callback<BaseResponse<List<PaymentResponse>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<PaymentResponse>>> call, Response<BaseResponse<List<PaymentResponse>>> response) {

                callback.done(response.body(), response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<BaseResponse<List<PaymentResponse>>> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public void listCredits(String accessToken, String locale, final CreditListCallback callback) {
        // The reverse of listPayments: this method takes the token first but sends the locale
        // first. The fixed "totals" value asks for the CreditTotals part of the reply.
        mApi.listCredits(mDeviceToken, mApplicationVersion, mPlatform, locale, accessToken, "totals").enqueue(new Callback<IncludedResponse<List<CreditResponse>, CreditTotals>>() {
            @Override
            public void onResponse(Call<IncludedResponse<List<CreditResponse>, CreditTotals>> call, Response<IncludedResponse<List<CreditResponse>, CreditTotals>> response) {

                callback.done(response.body(), response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<IncludedResponse<List<CreditResponse>, CreditTotals>> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public void getVehicleSchedule(String locale,
                                   int vehicleId,
                                   final VehicleScheduleCallback callback) {

        // Fetches one vehicle with its schedule through the fixed "schedule" value. The raw
        // schedule object is then converted into a map of slot times to status codes.
        mApi.getVehicleWithSchedule(mDeviceToken, mApplicationVersion, mPlatform, locale, vehicleId, "schedule").enqueue(new Callback<BaseScheduleResponse<VehicleResponse>>() {
            @Override
            public void onResponse(Call<BaseScheduleResponse<VehicleResponse>> call, Response<BaseScheduleResponse<VehicleResponse>> response) {

                BaseScheduleResponse<VehicleResponse> body = response.body();
                if (body == null) {
                    callback.done(null, new HttpException(response));
                    return;
                }
                // Each entry pairs a timestamp string key with a status value. The loop reads only
                // this schedule part of the content.
                Set<Map.Entry<String, JsonElement>> entrySet = body.getContent().getSchedule().entrySet();
                // Keys must start with year-month-day, then hours and minutes. They are read in
                // the device's default time zone, the same zone the Calendar below uses, so the
                // cutoff comparison stays consistent.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", new Locale("tr", "TR"));
                HashMap<Date, Integer> vehicleStatus = new HashMap<>();

                // Clearing hour, minute, second and millisecond gives midnight at the start of
                // today in the default zone. Comparing against this, and not against now, keeps
                // slots from earlier today.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                Date currentDate = calendar.getTime();

                // Each entry is handled on its own. A bad key skips only that entry, and the loop
                // goes on.
                for (Map.Entry<String, JsonElement> entry : entrySet) {
                    String date = entry.getKey();
                    // The value is read as a string. Status comparisons below are exact and
                    // case-sensitive.
                    String status = entry.getValue().getAsString();
                    System.out.println("status: " + status);
                    try {
                        // SimpleDateFormat is lenient by default, so out-of-range fields roll over
                        // instead of failing. For example, a 25:00 hour becomes 01:00 the next
                        // day. Text after the minutes is ignored, not rejected.
                        Date scheduleDate = simpleDateFormat.parse(date);

                        // Only slots from the start of today on are kept
                        if (scheduleDate.after(currentDate) || scheduleDate.equals(currentDate)) {
                            // "available" maps to 0, "busy" to 1, and any other text, including
                            // different casing, to 2. If two keys parse to the same instant, the
                            // one visited later overwrites the earlier one in the map.
                            if (status.equals("available"))
                                vehicleStatus.put(scheduleDate, 0);
                            else if (status.equals("busy"))
                                vehicleStatus.put(scheduleDate, 1);
                            else
                                vehicleStatus.put(scheduleDate, 2);
                        }
                    } catch (ParseException pe) {
                        // Only the parse message is printed. The entry is dropped, and the
                        // callback still gets the remaining entries with a null error.
                        System.err.println(pe.getMessage());
                    }
                }

                // An empty map is possible when every slot is before today or fails to parse. That
                // case is still reported with a null error.
                callback.done(vehicleStatus, null);
            }

            @Override
            public void onFailure(Call<BaseScheduleResponse<VehicleResponse>> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public void getCities(String locale,
                          final CitiesCallback callback) {
        // Passes the CityResponse body straight through. Errors come only from non-2xx statuses or
        // transport failures.
        mApi.fetchCities(mDeviceToken, mApplicationVersion, mPlatform, locale).enqueue(new Callback<CityResponse>() {
            @Override
            public void onResponse(Call<CityResponse> call, Response<CityResponse> response) {
                CityResponse cityResponse = response.body();

                callback.done(cityResponse, response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<CityResponse> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public void registerFields(int step,
                               String locale,
                               final RegisterFieldsCallback callback) {
        // Requests the form definition for the given step using the fixed "getSignUpForm" action.
        // The step number is passed through without range checks.
        mApi.registerFields(mDeviceToken, mApplicationVersion, mPlatform, "getSignUpForm", step, locale).enqueue(new Callback<RegisterFieldsResponse>() {
            @Override
            public void onResponse(Call<RegisterFieldsResponse> call, Response<RegisterFieldsResponse> response) {
                callback.done(response.body(), response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<RegisterFieldsResponse> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public void registerStepOne(String firstName,
                                String lastName,
                                boolean foreigner,
                                String tckn,
                                String birthDate,
                                int cityId,
                                String email,
                                String phone,
                                String password,
                                String locale,
                                final RegisterStepOneCallback callback) {
        // The step number is fixed to 1 and the action to "signUp", with the shared DEV_TOKEN.
        // Personal fields, including the flag and identity number, are sent exactly as given.
        mApi.registerStepOne(
                mDeviceToken,
                mApplicationVersion,
                mPlatform,
                firstName,
                lastName,
                foreigner,
                tckn,
                birthDate,
                cityId,
                email,
                phone,
                password,
                1,
                "signUp",
                DEV_TOKEN,
                locale
        ).enqueue(new Callback<RegisterStepOneResponse>() {
            @Override
            public void onResponse(Call<RegisterStepOneResponse> call, Response<RegisterStepOneResponse> response) {
                RegisterStepOneResponse registerStepOneResponse = response.body();
                callback.done(registerStepOneResponse, response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<RegisterStepOneResponse> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public void registerStepTwo(String accessToken,
                                String type,
                                String name,
                                String accountingFlag,
                                String taxNumber,
                                String taxOffice,
                                String address,
                                String phone,
                                int cityId,
                                String locale,
                                final RegisterStepCallback callback) {
        // The second registration call is tied to the account by the access token, with step 2 and
        // the same "signUp" action and DEV_TOKEN.
        mApi.registerStepTwo(
                mDeviceToken,
                mApplicationVersion,
                mPlatform,
                accessToken,
                type,
                name,
                accountingFlag,
                taxNumber,
                taxOffice,
                address,
                phone,
                cityId,
                2,
                "signUp",
                DEV_TOKEN,
                locale
        ).enqueue(new Callback<RegisterStepResponse>() {
            @Override
            public void onResponse(Call<RegisterStepResponse> call, Response<RegisterStepResponse> response) {
                RegisterStepResponse registerStepResponse = response.body();
                callback.done(registerStepResponse, response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<RegisterStepResponse> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public void registerStepFour(String accessToken,
                                 String driverLicenseNumber,
                                 String driverLicenseOffice,
                                 String driverLicenseDate,
                                 String birthPlace,
                                 String locale,
                                 final RegisterStepCallback callback) {
        // Licence details are sent with step 4 and the same fixed action and DEV_TOKEN. Date
        // strings are passed unparsed.
        mApi.registerStepFour(
                mDeviceToken,
                mApplicationVersion,
                mPlatform,
                accessToken,
                driverLicenseNumber,
                driverLicenseOffice,
                driverLicenseDate,
                birthPlace,
                4,
                "signUp",
                DEV_TOKEN,
                locale
        ).enqueue(new Callback<RegisterStepResponse>() {
            @Override
            public void onResponse(Call<RegisterStepResponse> call, Response<RegisterStepResponse> response) {
                RegisterStepResponse registerStepResponse = response.body();
                callback.done(registerStepResponse, response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<RegisterStepResponse> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public void command(String accessToken,
                        int vehicleId,
                        String command,
                        String locale,
                        final BaseResponseCallback callback) {
        // The command string is sent as given for the vehicle ID, with no check against a known
        // set of commands. The raw BaseResponse is passed on with an error only for non-2xx
        // statuses.
        mApi.command(
                mDeviceToken,
                mApplicationVersion,
                mPlatform,
                accessToken,
                locale,
                vehicleId,
                command
        ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                callback.done(baseResponse, response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public void damageReport(String accessToken,
                             String locale,
                             int reservationId,
                             String[] images,
                             final BaseResponseCallback callback) {
        // The images array is handed to the Api method unchanged for the reservation ID. Any
        // encoding of its items is up to the caller and the Api declaration.
        mApi.damageReport(
                mDeviceToken,
                mApplicationVersion,
                mPlatform,
                accessToken,
                locale,
                reservationId,
                images
        ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                callback.done(baseResponse, response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }
}
