/*
 * Wraps LocationApi in asynchronous methods that each enqueue one request and report through a
 * single-method callback taking a result and an error. The inherited device token, version and
 * platform values go into every request. initApi creates mApi from the given Retrofit, and every
 * public method dereferences mApi, so initApi must run first. Three methods pass the raw body
 * through, while getTeleportLocations unwraps the BaseResponse and turns a false success flag into
 * an error.
 */
package org.gallara.yoyo.api;

import java.util.List;

import okhttp3.Interceptor;

import org.gallara.yoyo.api.response.BaseResponse;
import org.gallara.yoyo.api.response.LocationResponse;
import org.gallara.yoyo.api.response.location.CityResponse;
import org.gallara.yoyo.api.response.location.DeliveryCostResponse;
import org.gallara.yoyo.api.response.location.DistrictResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class YoyoLocationService extends BaseService {
    private LocationApi mApi;

    /**
     * Values for the action field, which with the district ids is the only difference between the
     * two delivery.json requests.
     */
    private static final String ACTION_GET_DISTRICTS = "getDistricts";
    private static final String ACTION_GET_DELIVERY_COST = "getPrice";

    public YoyoLocationService(
            String deviceToken,
            String baseUrl,
            String applicationVersion,
            Interceptor... interceptors) {
        super(deviceToken, baseUrl, applicationVersion, interceptors);
    }

    @Override
    void initApi(Retrofit retrofit) {
        // mApi stays null until this runs, so calling a public method earlier throws
        // NullPointerException.
        this.mApi = retrofit.create(LocationApi.class);
    }

    /**
     * On a 2xx reply the callback gets the parsed body and null. On any other status Retrofit
     * leaves body() null, so it gets null and an HttpException. On a network or conversion failure
     * it gets null and that Throwable. Only one of these paths runs for each call.
     */
    public void getCities(String locale, final CitiesCallback callback) {
        Call<CityResponse> call = mApi.getCities(mDeviceToken, mApplicationVersion, mPlatform, locale);
        call.enqueue(new Callback<CityResponse>() {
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

    public interface CitiesCallback {
        void done(CityResponse response, Throwable error);
    }

    public void getDistricts(String locale, final DistrictsCallback callback) {
        // Follows the same outcome rules as getCities, with the action field fixed to
        // getDistricts.
        Call<DistrictResponse> call = mApi.getDistricts(mDeviceToken, mApplicationVersion, mPlatform, locale, ACTION_GET_DISTRICTS);
        call.enqueue(new Callback<DistrictResponse>() {
            @Override
            public void onResponse(Call<DistrictResponse> call, Response<DistrictResponse> response) {
                callback.done(response.body(), response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<DistrictResponse> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public interface DistrictsCallback {
        void done(DistrictResponse response, Throwable error);
    }

    /**
     * start and end are district ids, sent as startDistrictID and endDistrictID; outcomes follow
     * the same rules as getCities.
     */
    public void getDeliveryCost(String locale, int start, int end, final DeliveryCostCallback callback) {
        Call<DeliveryCostResponse> call = mApi.getDeliveryCost(mDeviceToken, mApplicationVersion, mPlatform,
                locale, ACTION_GET_DELIVERY_COST, start, end);
        call.enqueue(new Callback<DeliveryCostResponse>() {
            @Override
            public void onResponse(Call<DeliveryCostResponse> call, Response<DeliveryCostResponse> response) {
                callback.done(response.body(), response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<DeliveryCostResponse> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public interface DeliveryCostCallback {
        void done(DeliveryCostResponse response, Throwable error);
    }

    /**
     * Turns a body with success false into a Throwable carrying the server message, and an error
     * HTTP status into an HttpException, so callers handle one error path.
     */
    public void getTeleportLocations(String locale, final LocationListCallback callback) {
        Call<BaseResponse<List<LocationResponse>>> call = mApi.getTeleportLocations(mDeviceToken,
                mApplicationVersion, mPlatform, locale, "teleport");
        call.enqueue(new Callback<BaseResponse<List<LocationResponse>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<LocationResponse>>> call,
                                   Response<BaseResponse<List<LocationResponse>>> response) {
                // A null body covers every non-2xx reply, because Retrofit keeps error payloads
                // out of body(), and also a 2xx reply with no content; both reach the caller as an
                // HttpException.
                if (response.body() == null) {
                    callback.done(null, new HttpException(response));
                    return;
                }
                // Passes on only getData(), so a successful reply whose data is null arrives as a
                // null list with a null error.
                if (response.body().isSuccess()) {
                    callback.done(response.body().getData(), null);
                    return;
                }
                // Example: a 200 whose body has success false and message "x" yields done(null,
                // Throwable("x")), and that message is the only detail the caller gets.
                callback.done(null, new Throwable(response.body().getMessage()));
            }

            @Override
            public void onFailure(Call<BaseResponse<List<LocationResponse>>> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    /**
     * Receives the unwrapped list, while the other callbacks here receive whole response objects.
     */
    public interface LocationListCallback {
        void done(List<LocationResponse> listResponse, Throwable error);
    }
}
