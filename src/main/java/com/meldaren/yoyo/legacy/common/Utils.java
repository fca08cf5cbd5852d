package com.meldaren.yoyo.legacy.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.ixsavan.yoyo.BuildConfig;
import com.meldaren.yoyo.legacy.YoyoPreferences;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by the screens and services.
 */
public class Utils {

    /**
     * The version name sent as the "Appversion" header. Falls back to the build's version name
     * when the installed package has none.
     */
    public static String getAppVersion(Context context) {
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed under this name; the build's version name is used.
        }
        return versionName != null ? versionName : BuildConfig.VERSION_NAME;
    }

    public static int getColorFromResourceId(Context context, @ColorRes int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static Drawable getDrawableByResourceId(Context context, @DrawableRes int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * Symbol of the region's currency (saved with the region) as written in the app's locale. Before
     * a region is chosen the locale's own currency is used.
     */
    public static String getCurrencySymbol(Context context) {
        Locale locale = LocaleHelper.getLocale(context);
        String currencyCode = YoyoPreferences.getCurrency(context);
        try {
            Currency currency = currencyCode != null ? Currency.getInstance(currencyCode) : Currency.getInstance(locale);
            return currency.getSymbol(locale);
        } catch (IllegalArgumentException e) {
            // Not an ISO 4217 code, or a locale without a country.
            return currencyCode != null ? currencyCode : "";
        }
    }

    /**
     * Midnight at the start of the date's day, in the default time zone. Equal for every time of the
     * same day, so it can key a map of days.
     */
    public static Date getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Reads the default locale, which LanguageFragment and AccountLanguageFragment set together with
     * the app's locale.
     */
    public static boolean isRTL() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * At most two decimals and none for whole numbers: 12.0 gives "12", 12.5 gives "12.5".
     */
    public static String parseNumber(float number) {
        return new DecimalFormat("0.##").format(number);
    }

    /**
     * A click on the view (usually the screen's root layout) hides the soft keyboard.
     */
    public static void setHideSoftKeyboardOnClick(Activity activity, View view) {
        view.setOnClickListener(v -> {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            View focused = activity.getCurrentFocus();
            if (focused != null) {
                focused.clearFocus();
            }
        });
    }

    /**
     * Sorts in place, earliest first.
     */
    public static void sortDateListAscending(List<Date> dates) {
        Collections.sort(dates);
    }

    public static float dpToPixels(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Switches the resources of the context and of its application to the language and country.
     */
    public static void changeLocale(Context context, String language, String country) {
        Locale locale = new Locale(language, country);
        updateConfiguration(context.getResources(), locale);
        updateConfiguration(context.getApplicationContext().getResources(), locale);
    }

    @SuppressWarnings("deprecation")
    private static void updateConfiguration(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
