/*
 * Declares, for Retrofit, the form-encoded POST requests the app sends to JSON endpoints under the
 * Retrofit base URL: sign-in, member registration and profile, vehicles, models, map markers,
 * campaigns, announcements, news, payments, credits and shared settings. Each method only
 * describes a request; Retrofit builds an implementation whose methods return an unstarted Call
 * that the caller executes or enqueues. Every request sends Appuserid, Appversion and Platform
 * headers, and all but getLocaleSuggestion send a locale. Several methods share one endpoint and
 * differ only in the fields they send.
 */
package org.gallara.yoyo.api;

import java.util.List;

import org.gallara.yoyo.api.response.AnnouncementResponse;
import org.gallara.yoyo.api.response.AuthenticateResponse;
import org.gallara.yoyo.api.response.BaseResponse;
import org.gallara.yoyo.api.response.BaseScheduleResponse;
import org.gallara.yoyo.api.response.CampaignResponse;
import org.gallara.yoyo.api.response.CommonResponse;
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
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Package-private, so code outside this package cannot name it. The strings inside Header and
 * Field are the names sent on the wire, so renaming a Java parameter changes nothing, but changing
 * an annotation string changes the request.
 */
interface Api {
    /**
     * Email and password travel as form fields, not headers. Retrofit leaves out any Field or
     * Header whose value is null, so passing null for developer or include drops that parameter
     * instead of sending an empty one.
     */
    @FormUrlEncoded
    @POST("authentication.json")
    Call<BaseResponse<AuthenticateResponse>> authenticate(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Field("email") String email,
            @Field("password") String password,
            @Header("locale") String locale,
            @Field("developer") String developer,
            @Field("include") String include);

    /**
     * Retrofit sends the files array as one files field per element, so {"a","b"} becomes
     * files=a&files=b. The raw BaseResponse leaves the data payload untyped, and the primitive int
     * reservation is always sent.
     */
    @FormUrlEncoded
    @POST("damage.json")
    Call<BaseResponse> damageReport(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("accessToken") String accessToken,
            @Header("locale") String locale,
            @Field("reservation") int reservation,
            @Field("files") String[] files);

    /**
     * Sends one command string for one vehicle id, with the token in the accessToken header; the
     * reply is read as an untyped BaseResponse.
     */
    @FormUrlEncoded
    @POST("command.json")
    Call<BaseResponse> command(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("accessToken") String accessToken,
            @Header("locale") String locale,
            @Field("vehicle") int vehicle,
            @Field("command") String command);

    /**
     * sort, order, paging and limit are Strings, so callers pass numbers already formatted; a null
     * for any of them omits that field.
     */
    @FormUrlEncoded
    @POST("campaign.json")
    Call<BaseResponse<List<CampaignResponse>>> fetchCampaigns(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Field("sort") String sort,
            @Field("order") String order,
            @Field("paging") String paging,
            @Field("limit") String limit,
            @Header("locale") String locale);

    /**
     * Same endpoint as the list call; sending a campaign id instead of paging fields types the
     * reply as one CampaignResponse. Java picks this overload or the next by whether a token
     * argument is given.
     */
    @FormUrlEncoded
    @POST("campaign.json")
    Call<BaseResponse<CampaignResponse>> fetchCampaign(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("locale") String locale,
            @Field("campaign") int campaign);

    /**
     * Sends the token in an Accesstoken header; HTTP header names are case-insensitive, so this
     * matches the accessToken header used elsewhere.
     */
    @FormUrlEncoded
    @POST("campaign.json")
    Call<BaseResponse<CampaignResponse>> fetchCampaign(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("locale") String locale,
            @Field("campaign") int campaign,
            @Header("Accesstoken") String token);

    /**
     * Mirrors fetchCampaigns for announcement.json, with the same string paging fields that are
     * omitted when null.
     */
    @FormUrlEncoded
    @POST("announcement.json")
    Call<BaseResponse<List<AnnouncementResponse>>> fetchAnnouncements(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Field("sort") String sort,
            @Field("order") String order,
            @Field("paging") String paging,
            @Field("limit") String limit,
            @Header("locale") String locale);

    /**
     * Single-announcement form; the primitive int id is always sent.
     */
    @FormUrlEncoded
    @POST("announcement.json")
    Call<BaseResponse<AnnouncementResponse>> fetchAnnouncement(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("locale") String locale,
            @Field("announcement") int announcement);

    /**
     * Token variant, chosen by the extra argument, which goes out as an Accesstoken header.
     */
    @FormUrlEncoded
    @POST("announcement.json")
    Call<BaseResponse<AnnouncementResponse>> fetchAnnouncement(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("locale") String locale,
            @Field("announcement") int announcement,
            @Header("Accesstoken") String token);

    /**
     * Returns UserResponse directly rather than inside a BaseResponse wrapper, so any success or
     * message handling depends on that type; include is omitted when null.
     */
    @FormUrlEncoded
    @POST("member.json")
    Call<UserResponse> fetchUserInfo(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("accessToken") String accessToken,
            @Header("locale") String locale,
            @Field("include") String include);

    /**
     * Every filter is a String or a boxed Integer, so each one is dropped when null and callers
     * can send any subset, for example only gps and maximumDistance. startDate and endDate go as
     * preformatted strings.
     */
    @FormUrlEncoded
    @POST("vehicle.json")
    Call<BaseResponse<List<VehicleResponse>>> fetchVehicles(
            @Header("Appuserid") String deviceToken,
            @Header("Appversion") String applicationVersion,
            @Header("Platform") String platform,
            @Header("locale") String locale,
            @Field("vehicle") Integer vehicle,
            @Field("location") String location,
            @Field("models") String models,
            @Field("fuelTypes") String fuelTypes,
            @Field("gearTypes") String gearTypes,
            @Field("tags") String tags,
            @Field("teleport") String teleport,
            @Field("longTerm") String longTerm,
            @Field("discounted") String discounted,
            @Field("gps") String gps,
            @Field("maximumDistance") Integer maximumDistance,
            @Field("groupBy") String groupBy,
            @Field("sort") String sort,
            @Field("paging") String paging,
            @Field("limit") String limit,
            @Field("include") String include,
            @Field("startDate") String startDate,
            @Field("endDate") String endDate);

    /**
     * model is a String; passing null sends model.json with no model field.
     */
    @FormUrlEncoded
    @POST("model.json")
    Call<BaseResponse<List<ModelListResponse>>> fetchModels(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("locale") String locale,
            @Field("model") String model);

    /**
     * locale is a header here, while type, gps and limit are fields; a null limit is omitted.
     */
    @FormUrlEncoded
    @POST("marker.json")
    Call<BaseResponse<List<LocationResponse>>> fetchMapMarkers(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Field("type") String type,
            @Header("locale") String locale,
            @Field("gps") String gps,
            @Field("limit") Integer limit);

    /**
     * Posts to the same vehicle.json as fetchVehicles, but the reply is parsed as
     * BaseScheduleResponse around one VehicleResponse instead of a list.
     */
    @FormUrlEncoded
    @POST("vehicle.json")
    Call<BaseScheduleResponse<VehicleResponse>> getVehicleWithSchedule(
            @Header("Appuserid") String uid,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("locale") String locale,
            @Field("vehicle") Integer vehicle,
            @Field("include") String include);

    /**
     * Sends only the primitive int location id, which is always present.
     */
    @FormUrlEncoded
    @POST("vehicle.json")
    Call<BaseResponse<List<VehicleResponse>>> getLocationVehicles(
            @Header("Appuserid") String uid,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("locale") String locale,
            @Field("location") int location);

    /**
     * page and limit are ints here, unlike the String paging fields elsewhere, so both are always
     * sent: page 2 with limit 20 is encoded as paging=2&limit=20.
     */
    @FormUrlEncoded
    @POST("payment.json")
    Call<BaseResponse<List<PaymentResponse>>> listPayments(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("accessToken") String accessToken,
            @Header("locale") String locale,
            @Field("paging") int page,
            @Field("limit") int limit);

    /**
     * The token travels as a form field instead of a header in this call; the reply pairs the
     * credit list with CreditTotals in one IncludedResponse.
     */
    @FormUrlEncoded
    @POST("credit.json")
    Call<IncludedResponse<List<CreditResponse>, CreditTotals>> listCredits(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("locale") String locale,
            @Field("accessToken") String accessToken,
            @Field("include") String include);

    /**
     * Reply wraps a CommonResponse; include is a form field and locale a header.
     */
    @FormUrlEncoded
    @POST("common.json")
    Call<BaseResponse<CommonResponse>> fetchCommon(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("accessToken") String accessToken,
            @Field("include") String include,
            @Header("locale") String locale);

    /**
     * Posts to the same common.json but reads the reply as SuggestionResponse, and sends no locale
     * at all.
     */
    @FormUrlEncoded
    @POST("common.json")
    Call<SuggestionResponse> getLocaleSuggestion(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Field("include") String include);

    /**
     * Has no FormUrlEncoded and no fields, so the POST carries only headers; LocationApi.getCities
     * declares the same request.
     */
    @POST("city.json")
    Call<CityResponse> fetchCities(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("locale") String locale);

    /**
     * Shares member.json with the other member calls and differs by its action and step fields; a
     * null step is omitted.
     */
    @FormUrlEncoded
    @POST("member.json")
    Call<RegisterFieldsResponse> registerFields(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Field("action") String action,
            @Field("step") Integer step,
            @Header("locale") String locale);

    /**
     * Sends personal data with no token. The boxed foreigner, cityId and step are omitted when
     * null, and Boolean true is encoded as isForeigner=true.
     */
    @FormUrlEncoded
    @POST("member.json")
    Call<RegisterStepOneResponse> registerStepOne(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Field("firstName") String firstName,
            @Field("lastName") String lastName,
            @Field("isForeigner") Boolean foreigner,
            @Field("tckn") String tckn,
            @Field("birthDate") String birthDate,
            @Field("cityID") Integer cityId,
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("step") Integer step,
            @Field("action") String action,
            @Field("developer") String developer,
            @Header("locale") String locale);

    /**
     * Unlike step one, this call carries an accessToken header; the billing fields are plain
     * Strings, each omitted when null.
     */
    @FormUrlEncoded
    @POST("member.json")
    Call<RegisterStepResponse> registerStepTwo(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("accessToken") String accessToken,
            @Field("type") String type,
            @Field("name") String name,
            @Field("accountingFlag") String accountingFlag,
            @Field("taxNumber") String taxNumber,
            @Field("taxOffice") String taxOffice,
            @Field("address") String address,
            @Field("phone") String phone,
            @Field("cityID") Integer cityId,
            @Field("step") Integer step,
            @Field("action") String action,
            @Field("developer") String developer,
            @Header("locale") String locale);

    /**
     * Sends licence details with the date as a preformatted string, under the accessToken header.
     */
    @FormUrlEncoded
    @POST("member.json")
    Call<RegisterStepResponse> registerStepFour(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("accessToken") String accessToken,
            @Field("driverLicenseNumber") String number,
            @Field("driverLicenseOffice") String office,
            @Field("driverLicenseDate") String date,
            @Field("birthPlace") String birthPlace,
            @Field("step") Integer step,
            @Field("action") String action,
            @Field("developer") String developer,
            @Header("locale") String locale);

    /**
     * Another member.json call, told apart by its action and email fields; the reply is read as
     * UserResponse.
     */
    @FormUrlEncoded
    @POST("member.json")
    Call<UserResponse> forgotPassword(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("locale") String locale,
            @Field("action") String action,
            @Field("email") String email);

    /**
     * Sends locale as a form field, not a header. Java picks among the three fetchNews overloads
     * by argument count: this one takes four Strings, the next five and the last six.
     */
    @FormUrlEncoded
    @POST("news.json")
    Call<NewsResponse> fetchNews(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Field("locale") String locale);

    /**
     * Takes locale before accessToken. Both are Strings, so swapped arguments still compile and
     * are sent under the wrong names.
     */
    @FormUrlEncoded
    @POST("news.json")
    Call<NewsResponse> fetchNews(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Field("locale") String locale,
            @Header("accessToken") String accessToken);

    /**
     * Moves locale back to a header and takes the token before limit; calling it with the argument
     * order of the previous overload compiles silently.
     */
    @FormUrlEncoded
    @POST("news.json")
    Call<NewsResponse> fetchNews(
            @Header("Appuserid") String userId,
            @Header("Appversion") String version,
            @Header("Platform") String platform,
            @Header("accessToken") String accessToken,
            @Field("limit") String limit,
            @Header("locale") String locale);
}
