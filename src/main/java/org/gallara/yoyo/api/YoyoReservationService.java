/*
 * Wraps ReservationApi in asynchronous calls that price a vehicle, list reservations and read the
 * active reservation. Each call enqueues one request and answers through its own callback with a
 * response and an error. initApi builds mApi from the given Retrofit, and every public method uses
 * it. The calculation include, the checkAvailability action and the active reservation value are
 * filled in here, so callers never pass them. Each callback gets the body and null on a 2xx reply,
 * null and an HttpException on other statuses, or null and the Throwable on failure.
 */
package org.gallara.yoyo.api;

import java.util.List;

import okhttp3.Interceptor;

import org.gallara.yoyo.api.response.ActiveReservationResponse;
import org.gallara.yoyo.api.response.BaseResponse;
import org.gallara.yoyo.api.response.ReservationResponse;
import org.gallara.yoyo.api.response.reservation.PriceResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class YoyoReservationService extends BaseService {
    private ReservationApi mApi;

    /**
     * Sent as the action and include fields of every getPrice request.
     */
    private static final String ACTION_GET_PRICE = "checkAvailability";
    private static final String INCLUDE_PRICE = "calculation";

    public YoyoReservationService(
            String deviceToken,
            String baseUrl,
            String applicationVersion,
            Interceptor... interceptors) {
        super(deviceToken, baseUrl, applicationVersion, interceptors);
    }

    @Override
    void initApi(Retrofit retrofit) {
        // mApi is null until this runs, and each public method dereferences it.
        this.mApi = retrofit.create(ReservationApi.class);
    }

    /**
     * startDeliveryDistrict and endDeliveryDistrict are passed on as startDeliveryDistrictID and
     * endDeliveryDistrictID. A null for either, or for credits, leaves that field out.
     */
    public void getPrice(
            String accessToken,
            String locale,
            int vehicle,
            String start,
            String end,
            Integer startDeliveryDistrict,
            Integer endDeliveryDistrict,
            Float credits,
            final PriceCallback callback) {
        // vehicle is boxed to an Integer that is never null, so it is always sent. The fixed
        // include and action go before locale to match ReservationApi.getPrice, whose consecutive
        // String parameters would accept a swap without error.
        Call<PriceResponse> call = mApi.getPrice(mDeviceToken, mApplicationVersion, mPlatform, accessToken,
                INCLUDE_PRICE, ACTION_GET_PRICE, locale, vehicle, start, end, startDeliveryDistrict, endDeliveryDistrict, credits);
        call.enqueue(new Callback<PriceResponse>() {
            @Override
            public void onResponse(Call<PriceResponse> call, Response<PriceResponse> response) {
                // Only the HTTP status is checked; a 2xx body is passed on whatever it says
                // inside.
                callback.done(response.body(), response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<PriceResponse> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public interface PriceCallback {
        void done(PriceResponse response, Throwable error);
    }

    public void getReservations(String locale, String token, final ReservationListCallback callback) {
        // Passes token before locale, the reverse of this method's own parameter order, to match
        // fetchReservations.
        Call<BaseResponse<List<ReservationResponse>>> call = mApi.fetchReservations(mDeviceToken, mApplicationVersion, mPlatform, token, locale);
        call.enqueue(new Callback<BaseResponse<List<ReservationResponse>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ReservationResponse>>> call, Response<BaseResponse<List<ReservationResponse>>> response) {
                BaseResponse<List<ReservationResponse>> reservationResponses = response.body();
                // Unlike getTeleportLocations, this hands the whole BaseResponse to the caller, so
                // the callback must read its success flag and data itself.
                callback.done(reservationResponses, response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ReservationResponse>>> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }

    public interface ReservationListCallback {
        void done(BaseResponse<List<ReservationResponse>> resultSet, Throwable error);
    }

    public interface ActiveReservationCallback {
        void done(ActiveReservationResponse response, Throwable error);
    }

    public void getActiveReservation(String locale, String accessToken, final ActiveReservationCallback callback) {
        // The reservation field is fixed to the string active instead of a caller-supplied id.
        Call<ActiveReservationResponse> call = mApi.getActiveReservation(mDeviceToken, mApplicationVersion,
                mPlatform, "active", accessToken, locale);
        call.enqueue(new Callback<ActiveReservationResponse>() {
            @Override
            public void onResponse(Call<ActiveReservationResponse> call, Response<ActiveReservationResponse> response) {
                // Same outcome rules as getPrice.
                callback.done(response.body(), response.isSuccessful() ? null : new HttpException(response));
            }

            @Override
            public void onFailure(Call<ActiveReservationResponse> call, Throwable t) {
                callback.done(null, t);
            }
        });
    }
}
