/*
 * Binds the views of one vehicle list row to the fields of a VehicleListItemHolder, and later
 * releases them. The constructor finds each view by id inside the given row view and assigns it
 * straight into the holder's fields, so the holder can use those fields only after this object is
 * built. unbind nulls every field the constructor set, and it may be called only once.
 */
package com.meldaren.yoyo.legacy.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class VehicleListItemHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private VehicleListItemHolder target;

    public VehicleListItemHolder_ViewBinding(VehicleListItemHolder target, View source) {
        this.target = target;

        // Each required lookup throws, with a message naming the field, when the layout lacks that
        // id or the view has another type. A layout change therefore fails at bind time instead of
        // showing up later as a null field.
        target.mImageView =
                Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_image_view, "field 'mImageView'", ImageView.class);
        target.mDistanceTextView =
                Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_distance_text_view, "field 'mDistanceTextView'", TextView.class);
        target.mLocationTextView =
                Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_location_text_view, "field 'mLocationTextView'", TextView.class);
        target.mNameTextView =
                Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_name_text_view, "field 'mNameTextView'", TextView.class);
        target.mModelTextView =
                Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_model_text_view, "field 'mModelTextView'", TextView.class);
        target.mHourlyPriceTextView =
                Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_hourly_price_text_view, "field 'mHourlyPriceTextView'", TextView.class);
        target.mDailyPriceTextView =
                Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_daily_price_text_view, "field 'mDailyPriceTextView'", TextView.class);
        target.mNightPriceTextView =
                Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_night_price_text_view, "field 'mNightPriceTextView'", TextView.class);
        target.mLongTermDailyPriceTextView =
                Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_long_term_daily_price_text_view, "field 'mLongTermDailyPriceTextView'", TextView.class);
        target.mWeeklyPriceTextView =
                Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_weekly_price_text_view, "field 'mWeeklyPriceTextView'", TextView.class);
        target.mMonthlyPriceTextView =
                Utils.findRequiredViewAsType(source, R.id.layout_vehicle_list_item_monthly_price_text_view, "field 'mMonthlyPriceTextView'", TextView.class);

        // Both containers are required, so the list holds two views in this order: short-term
        // prices first, long-term prices second. Code that indexes the list depends on that order.
        target.mPriceContainers = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.layout_vehicle_list_item_short_term_prices_container, "field 'mPriceContainers'"),
                Utils.findRequiredView(source, R.id.layout_vehicle_list_item_long_term_prices_container, "field 'mPriceContainers'"));

        // Same pattern: index 0 is the discount flag and index 1 is the teleport flag.
        target.mFlags = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.layout_vehicle_item_discount_flag, "field 'mFlags'"),
                Utils.findRequiredView(source, R.id.layout_vehicle_item_teleport_flag, "field 'mFlags'"));
    }

    @Override
    public void unbind() {
        VehicleListItemHolder target = this.target;
        // A second call finds target already null, so repeated unbinding is reported instead of
        // silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the row's views be collected while the holder itself
        // stays alive.
        target.mImageView = null;
        target.mDistanceTextView = null;
        target.mLocationTextView = null;
        target.mNameTextView = null;
        target.mModelTextView = null;
        target.mHourlyPriceTextView = null;
        target.mDailyPriceTextView = null;
        target.mNightPriceTextView = null;
        target.mLongTermDailyPriceTextView = null;
        target.mWeeklyPriceTextView = null;
        target.mMonthlyPriceTextView = null;
        target.mPriceContainers = null;
        target.mFlags = null;
    }
}
