/*
 * Represents one reservation that is read from JSON and written back to JSON. Gson fills the
 * fields, and the date getters parse the stored text through Util.parseToDate on each call. toJSON
 * writes the raw date text back, together with a chosen subset of fields and the nested vehicle.
 * Boxed Integer ids stay null when absent, while the primitive boolean reads false.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ReservationResponse extends BaseData {

    @SerializedName("startDate")
    private String mStartDate;

    @SerializedName("endDate")
    private String mEndDate;

    @SerializedName("status")
    private String mStatus;

    @SerializedName("vehicleID")
    private Integer mVehicleId;

    @SerializedName("startLocationID")
    private Integer mStartLocationId;

    @SerializedName("endLocationID")
    private Integer mEndLocationId;

    /**
     * A primitive boolean, so a missing isDateChangable key reads as false.
     */
    @SerializedName("isDateChangable")
    private boolean mIsDateChangeable;

    /**
     * Stored from "uniqueCode" and exposed as getCode; toJSON does not write it.
     */
    @SerializedName("uniqueCode")
    private String mCode;

    @SerializedName("memberID")
    private Integer mMemberId;

    @SerializedName("startDeliveryDistrictID")
    private Integer mStartDeliveryDistrictId;

    @SerializedName("endDeliveryDistrictID")
    private Integer mEndDeliveryDistrictId;

    @SerializedName("startVehicleClock")
    private Integer mStartVehicleClock;

    @SerializedName("endVehicleClock")
    private Integer mEndVehicleClock;

    /**
     * The buffered start and end dates are separate from the plain start and end dates and have
     * their own getters; toJSON writes neither of them.
     */
    @SerializedName("bufferedStartDate")
    private String mBufferedStartDate;

    @SerializedName("bufferedEndDate")
    private String mBufferedEndDate;

    @SerializedName("vehicle")
    private VehicleResponse mVehicle;

    /**
     * Three independent location objects, each null when its key is absent; toJSON writes none of
     * them.
     */
    @SerializedName("location")
    private LocationResponse mLocation;

    @SerializedName("startLocation")
    private LocationResponse mStartLocation;

    @SerializedName("endLocation")
    private LocationResponse mEndLocation;

    public Date getStartDate() {
        return Util.parseToDate(mStartDate);
    }

    public Date getEndDate() {
        return Util.parseToDate(mEndDate);
    }

    public String getStatus() {
        return mStatus;
    }

    /**
     * Null when the reply has no vehicleID. The two location-id getters below behave the same way.
     */
    public Integer getVehicleId() {
        return mVehicleId;
    }

    public Integer getStartLocationId() {
        return mStartLocationId;
    }

    public Integer getEndLocationId() {
        return mEndLocationId;
    }

    public boolean isDateChangeable() {
        return mIsDateChangeable;
    }

    public String getCode() {
        return mCode;
    }

    public Integer getMemberId() {
        return mMemberId;
    }

    public Integer getStartDeliveryDistrictId() {
        return mStartDeliveryDistrictId;
    }

    public Integer getEndDeliveryDistrictId() {
        return mEndDeliveryDistrictId;
    }

    public Integer getStartVehicleClock() {
        return mStartVehicleClock;
    }

    public Integer getEndVehicleClock() {
        return mEndVehicleClock;
    }

    public Date getBufferedStartDate() {
        return Util.parseToDate(mBufferedStartDate);
    }

    public Date getBufferedEndDate() {
        return Util.parseToDate(mBufferedEndDate);
    }

    public VehicleResponse getVehicle() { return mVehicle; }

    public LocationResponse getLocation() { return mLocation; }

    public LocationResponse getStartLocation() { return mStartLocation; }

    public LocationResponse getEndLocation() { return mEndLocation; }

    /**
     * Starts from the base fields. Keys are written as "memberId" and "vehicleId", not the
     * "memberID" and "vehicleID" names read above. A missing vehicle or id is written as JSON
     * null.
     */
    @Override
    public JsonObject toJSON () {
        JsonObject json = super.toJSON();

        // Writes the original date text, not the parsed Date, so the value goes out exactly as it
        // came in. These keys are added after the base fields, and JsonObject replaces a property
        // of the same name, so any matching key the base wrote is overwritten.
        json.addProperty("startDate", mStartDate);
        json.addProperty("endDate", mEndDate);
        json.addProperty("status", getStatus());
        json.addProperty("memberId", getMemberId());
        json.addProperty("vehicleId", getVehicleId());
        json.addProperty("startLocationId", getStartLocationId());
        json.addProperty("endLocationId", getEndLocationId());
        json.addProperty("isDateChangeable", isDateChangeable());
        // Delegates the nested vehicle to its own toJSON. The delivery district ids and vehicle
        // clocks are not written.
        json.add("vehicle", getVehicle() != null ? getVehicle().toJSON() : null);

        return json;
    }
}
