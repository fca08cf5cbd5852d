package com.meldaren.yoyo.legacy;

import android.app.Application;

import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.dao.DaoMaster;
import com.meldaren.yoyo.legacy.dao.DaoSession;

import java.util.Locale;

/**
 * Opens the local database once for the whole process and hands its session to the models.
 */
public class YoyoApplication extends Application {

    private static final String DATABASE_NAME = "yoyo-db";

    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();

        // DevOpenHelper drops and recreates all tables on a schema upgrade. Everything stored is
        // a copy of server data, loaded again at start.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DATABASE_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();

        // Apply the locale the user chose earlier (the device's own until then).
        Locale locale = LocaleHelper.getLocale(this);
        Locale.setDefault(locale);
        Utils.changeLocale(this, locale.getLanguage(), locale.getCountry());
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
