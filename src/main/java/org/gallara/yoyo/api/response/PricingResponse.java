/*
 * Models a price table: a term string plus a standard block. That block holds hourly, daily and
 * nightly rates split into weekdays and weekends, flat weekly and monthly rates, and per-fuel
 * distance prices. Rates are stored as text and parsed to Float when a getter reads them, while
 * distance prices are returned as text.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.annotations.SerializedName;

public class PricingResponse {

  @SerializedName("standard")
  private Standard mStandard;

  @SerializedName("term")
  private String mTerm;

  public Standard getStandard() {
    return mStandard;
  }

  public String getTerm() {
    return mTerm;
  }

  public class Standard {
    @SerializedName("hourly")
    private Item mHourly;
    @SerializedName("daily")
    private Item mDaily;
    @SerializedName("nightly")
    private Item mNightly;
    @SerializedName("weekly")
    private String mWeekly;
    @SerializedName("monthly")
    private String mMonthly;
    @SerializedName("distance")
    private Distance mDistance;

    public Item getHourly() {
      return mHourly;
    }

    public Item getDaily() {
      return mDaily;
    }

    public Item getNightly() {
      return mNightly;
    }

    /**
     * Null stays null; otherwise the text is parsed on each call, so "850.5" gives 850.5f and
     * non-numeric text throws NumberFormatException. getMonthly and the weekday and weekend
     * getters of Item follow the same rule.
     */
    public Float getWeekly() {
      return mWeekly != null ? Float.parseFloat(mWeekly) : null;
    }

    public Float getMonthly() {

      return mMonthly != null ? Float.parseFloat(mMonthly) : null;
    }

    public Distance getDistance() {
      return mDistance;
    }

    public class Item {
      @SerializedName("weekdays")
      private String mWeekdays;
      @SerializedName("weekends")
      private String mWeekends;

      public Float getWeekdays() {
        return mWeekdays != null ? Float.parseFloat(mWeekdays) : null;
      }

      public Float getWeekends() {
        return mWeekends != null ? Float.parseFloat(mWeekends) : null;
      }
    }

    public class Distance {
      @SerializedName("gas")
      private String mGas;
      @SerializedName("diesel")
      private String mDiesel;
      @SerializedName("hybrid")
      private String mHybrid;
      /**
       * Read from the key "electrical" but exposed as getElectric.
       */
      @SerializedName("electrical")
      private String mElectric;

      public String getGas() {
        return mGas;
      }

      public String getDiesel() {
        return mDiesel;
      }

      public String getElectric() {
        return mElectric;
      }

      public String getHybrid() {
        return mHybrid;
      }
    }
  }
}
