/*
 * Shows one vehicle in a RecyclerView list: its image, name, brand and model, location name,
 * distance, prices, and discount or teleport flags. A tap opens the vehicle detail screen.
 * setViews fills the plain fields, hands prices to setPriceTexts, and computes distance from the
 * device's last known location or a fixed fallback point. setPriceTexts picks the short-term or
 * long-term price block and, for short-term vehicles, chooses weekday or weekend rates from
 * today's date.
 */
package com.meldaren.yoyo.legacy.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.dao.Location;
import com.meldaren.yoyo.legacy.dao.Vehicle;
import com.ixsavan.yoyo.R;
import com.squareup.picasso.Picasso;

import io.nlopez.smartlocation.SmartLocation;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VehicleListItemHolder extends RecyclerView.ViewHolder {
  private static final String TAG = VehicleListItemHolder.class.getSimpleName();

  @BindView(R.id.layout_vehicle_list_item_image_view)
  ImageView mImageView;

  @BindView(R.id.layout_vehicle_list_item_name_text_view)
  TextView mNameTextView;

  @BindView(R.id.layout_vehicle_list_item_model_text_view)
  TextView mModelTextView;

  @BindView(R.id.layout_vehicle_list_item_location_text_view)
  TextView mLocationTextView;

  @BindView(R.id.layout_vehicle_list_item_distance_text_view)
  TextView mDistanceTextView;

  /**
   * Index 0 is the short-term block and index 1 the long-term block, following the order of the
   * ids listed.
   */
  @BindViews({R.id.layout_vehicle_list_item_short_term_prices_container, R.id.layout_vehicle_list_item_long_term_prices_container})
  List<View> mPriceContainers;

  @BindView(R.id.layout_vehicle_list_item_hourly_price_text_view)
  TextView mHourlyPriceTextView;

  @BindView(R.id.layout_vehicle_list_item_daily_price_text_view)
  TextView mDailyPriceTextView;

  @BindView(R.id.layout_vehicle_list_item_night_price_text_view)
  TextView mNightPriceTextView;

  @BindView(R.id.layout_vehicle_list_item_weekly_price_text_view)
  TextView mWeeklyPriceTextView;

  @BindView(R.id.layout_vehicle_list_item_monthly_price_text_view)
  TextView mMonthlyPriceTextView;

  @BindView(R.id.layout_vehicle_list_item_long_term_daily_price_text_view)
  TextView mLongTermDailyPriceTextView;

  /**
   * Index 0 is the discount flag and index 1 the teleport flag.
   */
  @BindViews({R.id.layout_vehicle_item_discount_flag, R.id.layout_vehicle_item_teleport_flag})
  List<View> mFlags;

  public VehicleListItemHolder(View itemView) {
    super(itemView);

    ButterKnife.bind(this, itemView);
  }

  public void setViews(final Vehicle vehicle) {
    Picasso.with(itemView.getContext()).load(vehicle.getProfileSmallImageUrl()).fit()
        .centerInside().into(mImageView);

    Location location = vehicle.getLocation();
    mNameTextView.setText(vehicle.getName());
    String modelText = vehicle.getBrandName() + " " + vehicle.getModelName();
    mModelTextView.setText(modelText);
    // The vehicle's location must be non-null, since it is read here and again below for its
    // coordinates.
    mLocationTextView.setText(location.getName());

    setPriceTexts(vehicle);

    // Hidden flags use GONE, so they take up no space in the row.
    if (vehicle.getDiscount()) {
      mFlags.get(0).setVisibility(View.VISIBLE);
    } else {
      mFlags.get(0).setVisibility(View.GONE);
    }

    // The location type must be non-null, because equals is called on it.
    if (vehicle.getLocationType().equals("teleport")) {
      mFlags.get(1).setVisibility(View.VISIBLE);
    } else {
      mFlags.get(1).setVisibility(View.GONE);
    }

    android.location.Location vehicleLocation = new android.location.Location("vehicle");
    vehicleLocation.setLatitude(location.getLatitude());
    vehicleLocation.setLongitude(location.getLongitude());

    // getLastLocation can return null, for example before any location fix. The text is cleared
    // first and then overwritten by one of the two branches.
    android.location.Location lastLocation = SmartLocation.with(itemView.getContext()).location().getLastLocation();
    mDistanceTextView.setText("");
    if (lastLocation != null) {
      // The cast applies to the distance in metres before the division, so the result is truncated
      // to whole kilometres: 2750.6 m becomes 2750, then 2, shown as "2 km.".
      String kmText = (int) lastLocation.distanceTo(vehicleLocation) / 1000 + " km.";
      mDistanceTextView.setText(kmText);
    } else {
      // fallback position used when no last known location is available
      android.location.Location userLocation = new android.location.Location("user");
      userLocation.setLatitude(41.080202);
      userLocation.setLongitude(29.070443);
      String kmText = (int) userLocation.distanceTo(vehicleLocation) / 1000 + " km.";
      mDistanceTextView.setText(kmText);
    }

    // The item view's context must be a MainActivity, because the tap handler casts it to one.
    itemView.setOnClickListener(v -> {
      MainActivity activity = (MainActivity) itemView.getContext();
      activity.showVehicleDetail(vehicle.getId());
    });
  }

  /**
   * Each price text is the number formatted by Utils.parseNumber, followed by a space and the
   * currency symbol from Utils.
   */
  private void setPriceTexts(final Vehicle vehicle) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date());

    String currency = Utils.getCurrencySymbol(itemView.getContext());

    if (vehicle.getIsShortTerm()) {
      // INVISIBLE, unlike GONE, keeps the hidden block's space, so the row layout does not shift
      // between short-term and long-term vehicles.
      mPriceContainers.get(0).setVisibility(View.VISIBLE);
      mPriceContainers.get(1).setVisibility(View.INVISIBLE);
      Float hourlyPrice;
      Float dailyPrice;
      Float nightlyPrice;
      // Monday to Friday use weekday prices
      if (calendar.get(Calendar.DAY_OF_WEEK) > Calendar.SUNDAY && calendar.get(Calendar.DAY_OF_WEEK) < Calendar.SATURDAY) {
        hourlyPrice = vehicle.getWeekdayHourlyPrice();
        dailyPrice = vehicle.getWeekdayDailyPrice();
        nightlyPrice = vehicle.getWeekdayNightlyPrice();
      } else {
        hourlyPrice = vehicle.getWeekendHourlyPrice();
        dailyPrice = vehicle.getWeekendDailyPrice();
        nightlyPrice = vehicle.getWeekendNightlyPrice();
      }
      String hourlyPriceText = "";
      String dailyPriceText = "";
      String nightlyPriceText = "";
      // A missing short-term price leaves its text empty instead of showing a number.
      if (hourlyPrice != null) {
        hourlyPriceText = Utils.parseNumber(hourlyPrice.floatValue()) + " " + currency;
      }

      if (dailyPrice != null) {
        dailyPriceText = Utils.parseNumber(dailyPrice.floatValue()) + " " + currency;
      }

      if (nightlyPrice != null) {
        nightlyPriceText = Utils.parseNumber(nightlyPrice.floatValue()) + " " + currency;
      }
      mHourlyPriceTextView.setText(hourlyPriceText);
      mDailyPriceTextView.setText(dailyPriceText);
      mNightPriceTextView.setText(nightlyPriceText);
    } else {
      mPriceContainers.get(0).setVisibility(View.INVISIBLE);
      mPriceContainers.get(1).setVisibility(View.VISIBLE);

      // Unlike the short-term branch, these three prices are unboxed with no null check, so a
      // long-term vehicle must have weekly, monthly and weekday daily prices set. The daily figure
      // shown is always the weekday one.
      String weeklyPriceText = Utils.parseNumber(vehicle.getWeeklyPrice().floatValue()) +
          " " + currency;
      String monthlyPriceText = Utils.parseNumber(vehicle.getMonthlyPrice().floatValue()) +
          " " + currency;
      String dailyPriceText = Utils.parseNumber(vehicle.getWeekdayDailyPrice().floatValue()) +
          " " + currency;

      mWeeklyPriceTextView.setText(weeklyPriceText);
      mMonthlyPriceTextView.setText(monthlyPriceText);
      mLongTermDailyPriceTextView.setText(dailyPriceText);
    }
  }
}
