/*
 * Declares the Retrofit requests for places: the city list, delivery districts, the delivery price
 * between two districts, and teleport map markers. YoyoLocationService creates it and wraps each
 * call with a callback.
 */
package org.gallara.yoyo.api;

import java.util.List;

import org.gallara.yoyo.api.response.BaseResponse;
import org.gallara.yoyo.api.response.LocationResponse;
import org.gallara.yoyo.api.response.location.CityResponse;
import org.gallara.yoyo.api.response.location.DeliveryCostResponse;
import org.gallara.yoyo.api.response.location.DistrictResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

interface LocationApi {
    /**
     * Has no fields, so the POST carries only the common headers and the locale header.
     */
    @POST("city.json")
    Call<CityResponse> getCities(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("locale") String locale);

    /**
     * Posts to the same delivery.json as getDeliveryCost; the two differ only in the action value
     * and the district ids.
     */
    @FormUrlEncoded
    @POST("delivery.json")
    Call<DistrictResponse> getDistricts(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("locale") String locale,
            @Field("action") String action);

    /**
     * Both district ids are primitive ints, so both are always sent.
     */
    @FormUrlEncoded
    @POST("delivery.json")
    Call<DeliveryCostResponse> getDeliveryCost(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("locale") String locale,
            @Field("action") String action,
            @Field("startDistrictID") int start,
            @Field("endDistrictID") int end);

    @FormUrlEncoded
    @POST("marker.json")
    Call<BaseResponse<List<LocationResponse>>> getTeleportLocations(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("locale") String locale,
            @Field("type") String type);
}
