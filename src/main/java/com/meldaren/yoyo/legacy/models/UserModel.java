package com.meldaren.yoyo.legacy.models;

import android.app.Activity;
import android.content.Context;

import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.dao.UserStatisticsDao;
import com.meldaren.yoyo.legacy.services.YoyoService;

import java.util.List;

import org.gallara.yoyo.api.response.UserInfo;
import org.gallara.yoyo.api.response.UserStatistics;

public class UserModel extends BaseModel {
    public UserModel(Activity activity) {
        super(activity);
    }

    /**
     * Authenticate the user by sending email and password to api

     * @param context  context where method is used
     * @param email    user's email
     * @param password user's password
     */
    public static void authenticate(Context context, String email, String password) {
        // The locale is read from the context at call time, not stored.
        new YoyoService().authenticate(context, email, password, LocaleHelper.getLocaleString(context));
    }

    /**
     * Load active user info from the api

     * @param context context where method is used
     * @param token   server access token
     * @param localeString locale string
     */
    public static void loadUserInfo(Context context, String token, String localeString) {
        new YoyoService().loadUserInfo(context, token, localeString);
    }

    /**
     * Save server access token.

     * @param context context where method is used
     * @param token   server access token
     */
    public static void saveUserToken(Context context, String token) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("token", token)
                .apply();
    }

    /**
     * Stored under "register_token". getRegistrationToken returns null until this is saved, and
     * logout removes it.
     */
    public static void saveRegistrationToken(Context context, String registrationToken) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("register_token", registrationToken)
                .apply();
    }

    /**
     * SharedPreferences treats a null value as a removal, so a missing field makes its getter
     * return the "" default.
     */
    public static void saveUser(Context context, UserInfo userInfo) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("firstName", userInfo.getFirstName())
                .putString("lastName", userInfo.getLastName())
                .putString("agreementUrl", userInfo.getAgreementUrl())
                .apply();
    }

    /**
     * Upserts one row per label. Labels absent from the response keep their old rows. getItems()
     * must not return null, or the loop fails.
     */
    public void saveUserStatistics(UserStatistics userStatistics) {
        List<UserStatistics.StatisticsItem> items = userStatistics.getItems();
        UserStatisticsDao userStatisticsDao = mDaoSession.getUserStatisticsDao();

        for (UserStatistics.StatisticsItem statisticsItem : items) {
            // unique() expects at most one row per label. Duplicate labels in the response end up
            // updating the same row.
            com.meldaren.yoyo.legacy.dao.UserStatistics userStatisticsData = userStatisticsDao.queryBuilder()
                    .where(UserStatisticsDao.Properties.Label.eq(statisticsItem.getLabel()))
                    .unique();

            if (userStatisticsData == null) {
                userStatisticsData = new com.meldaren.yoyo.legacy.dao.UserStatistics(statisticsItem);
            } else {
                // The existing entity is updated in place so insertOrReplace overwrites its row
                // instead of adding a second one.
                userStatisticsData.update(statisticsItem);
            }

            // Each item is written separately, outside a transaction.
            userStatisticsDao.insertOrReplace(userStatisticsData);
        }
    }

    public List<com.meldaren.yoyo.legacy.dao.UserStatistics> listUserStatistics() {
        // No ordering, so the order is whatever the database returns.
        return mDaoSession.getUserStatisticsDao().queryBuilder()
                .list();
    }

    /**
     * Return saved user first name.

     * @param context context where method is used
     * @return saved user first name
     */
    public static String getUserFirstName(Context context) {
        // Returns "" rather than null when no name is saved.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(
                "firstName", ""
        );
    }

    public static String getAgreementUrl(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(
                "agreementUrl", ""
        );
    }

    /**
     * Return saved token, if exists.
     *
     * @param context context where method is used
     * @return saved user token or null
     */
    public static String getToken(Context context) {
        // Returns null when no token has been saved or after logout.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(
                "token", null
        );
    }

    public static String getRegistrationToken(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(
                "register_token", null
        );
    }

    /**
     * Clears the stored user fields and tokens, then the statistics table. It needs an instance
     * because the statistics live in the DAO session.
     */
    public void logout(Context context) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .remove("firstName")
                .remove("lastName")
                .remove("agreementUrl")
                .remove("token")
                .remove("register_token")
                .apply();
        mDaoSession.getUserStatisticsDao().deleteAll();
    }
}
