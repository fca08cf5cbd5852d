/*
 * Vehicle colour entry: ids, name, code, image, status and a start date parsed on demand.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Vehicle color response
 */
public class ColorResponse {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("code")
    private String mCode;

    @SerializedName("image")
    private String mImage;

    /**
     * Stored as the raw string; getStartDate parses it through Util.parseToDate on every call.
     */
    @SerializedName("startDate")
    private String mStartDate;

    /**
     * Primitive int, so it reads 0 when "modelID" is missing from the reply.
     */
    @SerializedName("modelID")
    private int mModelId;

    @SerializedName("status")
    private String mStatus;

    /**
     * The field name repeats the JSON key "isArrangedBefore"; an absent key leaves it false.
     */
    @SerializedName("isArrangedBefore")
    private boolean isArrangedBefore;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getCode() {
        return mCode;
    }

    public String getImage() {
        return mImage;
    }

    public Date getStartDate() {
        return Util.parseToDate(mStartDate);
    }

    public int getModelId() {
        return mModelId;
    }

    public String getStatus() {
        return mStatus;
    }

    public boolean isArrangedBefore() {
        return isArrangedBefore;
    }
}
