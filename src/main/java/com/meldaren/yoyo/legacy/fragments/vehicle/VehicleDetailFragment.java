/*
 * Shows one vehicle's details. onViewCreated reads the vehicle id that newInstance put in the
 * arguments, loads the Vehicle through VehicleModel, and fills the image pager, the spec text
 * views and either the short-term or the long-term price table. For Arabic locales the spec fields
 * are end-aligned and the pager indicator runs right-to-left, while ImagePagerAdapter checks the
 * locale again on its own and reverses the image order. mVehicle is shared with onClick, whose
 * share branch builds its message from it. The reserve branch rereads the id and opens account
 * selection or reservation, depending on whether a token is stored.
 */
package com.meldaren.yoyo.legacy.fragments.vehicle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.dao.Vehicle;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.models.CommonModel;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.meldaren.yoyo.legacy.models.VehicleModel;
import com.meldaren.yoyo.legacy.services.FacebookAppEventLogger;
import com.meldaren.yoyo.legacy.services.FirebaseAnalyticsLogger;
import com.meldaren.yoyo.legacy.views.ViewPagerIndicator;
import com.ixsavan.yoyo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound view fields are assigned in VehicleDetailFragment_ViewBinding's constructor and set
 * back to null by its unbind, so they hold views only between those two calls.
 */
public class VehicleDetailFragment extends YoyoFragment {

    /**
     * Bundle key that newInstance writes the vehicle id under; onViewCreated and the reserve click
     * read the id back with it.
     */
    private static final String ARGS_ID = "id";

    @BindView(R.id.fragment_vehicle_detail_view_pager) ViewPager mViewPager;
    @BindView(R.id.fragment_vehicle_detail_view_pager_indicator) ViewPagerIndicator mViewPagerIndicator;
    @BindView(R.id.fragment_vehicle_detail_name_text_view) TextView mNameTextView;
    @BindView(R.id.fragment_vehicle_detail_model_text_view) TextView mModelTextView;
    @BindView(R.id.fragment_vehicle_detail_description_text_view) TextView mDescriptionTextView;
    @BindView(R.id.fragment_vehicle_detail_type_text_view) TextView mTypeTextView;
    @BindView(R.id.fragment_vehicle_detail_year_text_view) TextView mYearTextView;
    @BindView(R.id.fragment_vehicle_detail_color_text_view) TextView mColorTextView;
    @BindView(R.id.fragment_vehicle_detail_gear_text_view) TextView mGearTextView;
    @BindView(R.id.fragment_vehicle_detail_fuel_text_view) TextView mFuelTextView;
    @BindView(R.id.fragment_vehicle_detail_tyre_text_view) TextView mTyreTextView;
    @BindView(R.id.fragment_vehicle_detail_accessories_text_view) TextView mAccessoriesTextView;

    @BindView(R.id.fragment_vehicle_detail_distance_fee_text_view) TextView mDistanceFeeTextView;
    @BindView(R.id.fragment_vehicle_detail_provision_text_view) TextView mProvisionTextView;
    @BindView(R.id.fragment_vehicle_detail_insurance_text_view) TextView mInsuranceTextView;
    @BindView(R.id.fragment_vehicle_min_age_text_view) TextView mMinAgeTextView;
    @BindView(R.id.fragment_vehicle_detail_min_experience_text_view) TextView mMinExperienceTextView;

    @BindView(R.id.fragment_vehicle_detail_short_term_pricing_container) LinearLayout mShortTermPricingContainer;
    @BindView(R.id.fragment_vehicle_detail_long_term_pricing_container) LinearLayout mLongTermPricingContainer;

    /**
     * Index order matters: 0 is hourly, 1 daily and 2 night, and the short-term branch writes
     * prices by these indexes, so this id list and those setText indexes must change together.
     */
    @BindViews({R.id.fragment_vehicle_detail_hourly_text_view, R.id.fragment_vehicle_detail_daily_text_view, R.id.fragment_vehicle_detail_night_text_view}) List<TextView> mWeekdayTextViews;
    /**
     * Same index order as the weekday list (hourly, daily, night), written by the same branch.
     */
    @BindViews({R.id.fragment_vehicle_detail_hourly_weekend_text_view, R.id.fragment_vehicle_detail_daily_weekend_text_view, R.id.fragment_vehicle_detail_night_weekend_text_view}) List<TextView> mWeekendTextViews;
    /**
     * Indexes 0 to 3 are weekday daily, weekend daily, weekly and monthly, and the long-term
     * branch writes them in that order.
     */
    @BindViews({R.id.fragment_vehicle_detail_long_term_weekdays_daily_text_view,
                R.id.fragment_vehicle_detail_long_term_weekends_daily_text_view,
                R.id.fragment_vehicle_detail_long_term_weekly_text_view,
                R.id.fragment_vehicle_detail_long_term_monthly_text_view}) List<TextView> mLongTermTextViews;

    /**
     * Set in onViewCreated and read later by the share click, so onClick relies on onViewCreated
     * having run first.
     */
    private Vehicle mVehicle;

    /**
     * The id goes in the arguments Bundle rather than a field, so getArguments() still returns it
     * after the framework recreates the fragment.
     */
    public static VehicleDetailFragment newInstance(Context context, long vehicleId) {
        Bundle args = new Bundle();
        args.putLong(ARGS_ID, vehicleId);
        return (VehicleDetailFragment) instantiate(context, VehicleDetailFragment.class.getName(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_vehicle_detail);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getLong returns 0 when the key is absent, so a fragment built without newInstance would
        // look up vehicle id 0.
        long vehicleId = getArguments().getLong(ARGS_ID);
        VehicleModel vehicleModel = new VehicleModel(getActivity());
        mVehicle = vehicleModel.findById(vehicleId);

        // Four pages in fixed order: profile, frontal, cross, interior. The adapter's Arabic path
        // reads this list back to front.
        List<String> images = new ArrayList<>();
        images.add(mVehicle.getProfileLargeImageUrl());
        images.add(mVehicle.getFrontalLargeImageUrl());
        images.add(mVehicle.getCrossLargeImageUrl());
        images.add(mVehicle.getInteriorLargeImageUrl());
        mViewPager.setAdapter(new ImagePagerAdapter(images));
        mViewPagerIndicator.setDrawables(Utils.getDrawableByResourceId(getContext(), R.drawable.indicator_circle_gray), Utils.getDrawableByResourceId(getContext(), R.drawable.indicator_circle_blue));
        mViewPagerIndicator.setViewPager(mViewPager);

        // Right-to-left layout for Arabic
        if (LocaleHelper.getLocaleString(getContext()).contains("ar")) {
            mColorTextView.setGravity(Gravity.END);
            mTypeTextView.setGravity(Gravity.END);
            mGearTextView.setGravity(Gravity.END);
            mFuelTextView.setGravity(Gravity.END);
            mTyreTextView.setGravity(Gravity.END);
            mDistanceFeeTextView.setGravity(Gravity.END);
            mViewPagerIndicator.setRTL(true);
            // The pager has four pages (0 to 3), and ViewPager clamps 4 to the last page, 3. The
            // pager therefore opens on page 3, which under the reversed adapter shows index 0, the
            // profile image.
            mViewPager.setCurrentItem(images.size());
        }
        // Both analytics calls run each time the view is created, so coming back to this screen
        // logs the vehicle view again.
        FacebookAppEventLogger.with(getContext()).logVehicleView(mVehicle);
        FirebaseAnalyticsLogger.getInstance().viewVehicleDetail(mVehicle.getLocation().getName(),mVehicle.getName());

        mNameTextView.setText(mVehicle.getName());
        String model = mVehicle.getBrandName() + " " + mVehicle.getModelName();
        mModelTextView.setText(model);
        // Html.fromHtml parses the markup, and toString drops the styling spans, so only the plain
        // text of the description is shown.
        String description = Html.fromHtml(mVehicle.getDescription()).toString();
        mDescriptionTextView.setText(description);
        mYearTextView.setText(mVehicle.getManufactureYear());
        mColorTextView.setText(mVehicle.getColor());

        // The minimum age and minimum experience views keep their layout text when the vehicle has
        // no value, because setText runs only for non-null Integers.
        if (mVehicle.getMinimumAge() != null) {
            String minAge = Integer.toString(mVehicle.getMinimumAge());
            mMinAgeTextView.setText(minAge);
        }
        if (mVehicle.getMinimumExperience() != null) {
            String minExperience = Integer.toString(mVehicle.getMinimumExperience());
            mMinExperienceTextView.setText(minExperience);
        }

        // CommonModel turns the stored gear, fuel and category tags into display names, each
        // looked up under its own group string.
        CommonModel commonModel = new CommonModel(getActivity());
        String gear = commonModel.getNameByTag(mVehicle.getGear(), "gearType");
        String fuel = commonModel.getNameByTag(mVehicle.getFuel(), "fuelType");
        String type = commonModel.getNameByTag(mVehicle.getType(), "category");
        mGearTextView.setText(gear);
        mFuelTextView.setText(fuel);
        mTyreTextView.setText(mVehicle.getTyre());
        mTypeTextView.setText(type);
        mAccessoriesTextView.setText(mVehicle.getAccessories());

        // Each price text is the parsed number, a space and the currency symbol; for a parsed
        // value of 250 and a symbol S, the text is "250 S".
        String currency = Utils.getCurrencySymbol(getContext());
        // The daily prices stay empty strings when the vehicle has none, so those cells show
        // blank. Both pricing branches below reuse these two values.
        String weekdayDaily = "";
        String weekendDaily = "";

        if (mVehicle.getWeekdayDailyPrice() != null) {
            weekdayDaily = Utils.parseNumber(mVehicle.getWeekdayDailyPrice()) + " " + currency;
        }
        if (mVehicle.getWeekendDailyPrice() != null) {
            weekendDaily = Utils.parseNumber(mVehicle.getWeekendDailyPrice()) + " " + currency;
        }

        // Only one pricing container is visible at a time. Short-term vehicles show hourly, daily
        // and nightly rates for weekdays and weekends; the others show daily, weekly and monthly
        // rates.
        if (mVehicle.getIsShortTerm()) {
            mShortTermPricingContainer.setVisibility(View.VISIBLE);
            mLongTermPricingContainer.setVisibility(View.GONE);

            String weekdayHourly = Utils.parseNumber(mVehicle.getWeekdayHourlyPrice()) + " " + currency;
            String weekdayNight = Utils.parseNumber(mVehicle.getWeekdayNightlyPrice()) + " " + currency;
            String weekendHourly = Utils.parseNumber(mVehicle.getWeekendHourlyPrice()) + " " + currency;
            String weekendNight = Utils.parseNumber(mVehicle.getWeekendNightlyPrice()) + " " + currency;

            mWeekdayTextViews.get(0).setText(weekdayHourly);
            mWeekdayTextViews.get(1).setText(weekdayDaily);
            mWeekdayTextViews.get(2).setText(weekdayNight);
            mWeekendTextViews.get(0).setText(weekendHourly);
            mWeekendTextViews.get(1).setText(weekendDaily);
            mWeekendTextViews.get(2).setText(weekendNight);
        } else {
            mLongTermPricingContainer.setVisibility(View.VISIBLE);
            mShortTermPricingContainer.setVisibility(View.GONE);

            String weekly = Utils.parseNumber(mVehicle.getWeeklyPrice()) + " " + currency;
            String monthly = Utils.parseNumber(mVehicle.getMonthlyPrice()) + " " + currency;

            // The long-term table reuses the daily strings built above, so a missing daily price
            // is blank here too.
            mLongTermTextViews.get(0).setText(weekdayDaily);
            mLongTermTextViews.get(1).setText(weekendDaily);
            mLongTermTextViews.get(2).setText(weekly);
            mLongTermTextViews.get(3).setText(monthly);
        }

        // The insurance limit is printed as an integer, and the distance fee gets a per-km suffix;
        // a fee of 2 with symbol S reads "2 S / km".
        String insurance = Integer.toString(mVehicle.getInsuranceLimit()) + " " + currency;
        String distanceFee = mVehicle.getDistanceFee() + " " + currency + " / km";
        String provision = mVehicle.getProvision() + " " + currency;

        mDistanceFeeTextView.setText(distanceFee);
        mProvisionTextView.setText(provision);
        mInsuranceTextView.setText(insurance);

        // Hides the other action bar buttons and shows only the back button while this screen is
        // up.
        getYoyoActivity().hideActionBarButtons();
        getYoyoActivity().showActionBarBackButton(true);
    }

    /**
     * Both buttons share one handler that branches on the id of the clicked view.
     */
    @OnClick({R.id.fragment_vehicle_detail_reserve_button, R.id.fragment_vehicle_detail_share_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_vehicle_detail_reserve_button:
                // A null token means nothing is stored for the user, so the vehicle id goes to
                // account selection; otherwise it goes straight to the reservation screen.
                String token = UserModel.getToken(getContext());
                long vehicleId = getArguments().getLong(ARGS_ID);

                // The casts require the host activity to be a MainActivity; any other host throws
                // ClassCastException here.
                if (token == null) {
                    ((MainActivity) getYoyoActivity()).selectAccount(vehicleId);
                } else {
                    ((MainActivity) getYoyoActivity()).showReserveFragment(vehicleId);
                }
                break;
            case R.id.fragment_vehicle_detail_share_button:
                // ACTION_SEND with type text/plain lets any app that accepts plain text receive
                // "name: url". createChooser shows a picker titled "Share" every time instead of
                // reusing a default app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                String shareMessage = mVehicle.getName() + ": " + mVehicle.getUrl();
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "Share"));
                break;
        }
    }

    /**
     * Creates one full-size ImageView per page and loads its URL with Picasso. Pages are not
     * cached here: ViewPager calls destroyItem to remove them.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        List<String> mImages;

        ImagePagerAdapter(List<String> images) {
            mImages = images;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(imageView);
            String imageUrl;
            // Images are shown in reverse order for Arabic
            if (LocaleHelper.getLocaleString(container.getContext()).contains("ar")) {
                // With four images, position 0 reads index 4 - 0 - 1 = 3 and position 3 reads
                // index 0, so the list is shown back to front.
                imageUrl = mImages.get(mImages.size() - position - 1);
            } else {
                imageUrl = mImages.get(position);
            }
            // fit() sizes the load to the view's measured size, and centerInside() scales the
            // image to lie wholly inside it without cropping.
            Picasso.with(container.getContext())
                    .load(imageUrl)
                    .fit()
                    .centerInside()
                    .into(imageView);
            // The ImageView itself serves as the page key, which is why isViewFromObject compares
            // by identity and destroyItem casts the object back to an ImageView.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }
    }
}
