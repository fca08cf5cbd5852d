/*
 * Declares the Retrofit requests against reservation.json: listing a user's reservations, pricing
 * a vehicle for a date range, and reading the active reservation. All three share one endpoint and
 * differ in the fields sent. YoyoReservationService fills in the fixed action, include and
 * reservation values.
 */
package org.gallara.yoyo.api;

import java.util.List;

import org.gallara.yoyo.api.response.ActiveReservationResponse;
import org.gallara.yoyo.api.response.BaseResponse;
import org.gallara.yoyo.api.response.ReservationResponse;
import org.gallara.yoyo.api.response.reservation.PriceResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

interface ReservationApi {
    /**
     * Sends no fields; the access token and locale go as headers.
     */
    @POST("reservation.json")
    Call<BaseResponse<List<ReservationResponse>>> fetchReservations(
            @Header("Appuserid") String deviceToken,
            @Header("Appversion") String applicationVersion,
            @Header("Platform") String platform,
            @Header("accessToken") String accessToken,
            @Header("locale") String locale);

    /**
     * The boxed vehicle id, both district ids and credits are omitted when null. start and end go
     * as preformatted strings under the startDate and endDate names.
     */
    @FormUrlEncoded
    @POST("reservation.json")
    Call<PriceResponse> getPrice(
            @Header("Appuserid") String deviceToken,
            @Header("Appversion") String applicationVersion,
            @Header("Platform") String platform,
            @Header("accessToken") String accessToken,
            @Field("include") String include,
            @Field("action") String action,
            @Header("locale") String locale,
            @Field("vehicle") Integer id,
            @Field("startDate") String start,
            @Field("endDate") String end,
            @Field("startDeliveryDistrictID") Integer startDeliveryDistrict,
            @Field("endDeliveryDistrictID") Integer endDeliveryDistrict,
            @Field("credits") Float credits);

    @FormUrlEncoded
    @POST("reservation.json")
    Call<ActiveReservationResponse> getActiveReservation(
            @Header("Appuserid") String deviceToken,
            @Header("Appversion") String applicationVersion,
            @Header("Platform") String platform,
            @Field("reservation") String reservation,
            @Header("accessToken") String accessToken,
            @Header("locale") String locale);
}
