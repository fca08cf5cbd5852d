/*
 * Reply part holding the total available credit amount.
 */
package org.gallara.yoyo.api.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CreditTotals {

    @SerializedName("totals")
    private Totals mTotals;

    @Nullable
    public Totals getTotals() {
        return mTotals;
    }

    public class Totals {

        /**
         * Primitive float, so a missing "availableAmount" reads as 0.0 and can't be told apart
         * from a real zero.
         */
        @SerializedName("availableAmount")
        private float mAvailableAmount;

        public float getAvailableAmount() {
            return mAvailableAmount;
        }
    }
}
