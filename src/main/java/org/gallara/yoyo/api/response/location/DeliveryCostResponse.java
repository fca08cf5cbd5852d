/*
 * Gson model of a delivery cost reply: a result flag, the price as an int under "data", and a
 * "meta" object carrying the currency name.
 */
package org.gallara.yoyo.api.response.location;

import com.google.gson.annotations.SerializedName;

public class DeliveryCostResponse {

    @SerializedName("result")
    private boolean mIsSuccess;
    public boolean isSuccess() {return mIsSuccess;}

    /**
     * Gson reads this as a whole number, so a fractional value in "data" makes deserialization
     * fail.
     */
    @SerializedName("data")
    private int mPrice;
    public int getPrice() {return mPrice;}

    @SerializedName("meta")
    private Currency mCurrency;
    public Currency getCurrency() {return mCurrency;}

    public class Currency {
        @SerializedName("currency")
        private String mName;
    }
}
