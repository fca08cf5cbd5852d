/*
 * Base for the models, giving each subclass the shared database session.
 */
package com.meldaren.yoyo.legacy.models;

import android.app.Activity;

import com.meldaren.yoyo.legacy.YoyoApplication;
import com.meldaren.yoyo.legacy.dao.DaoSession;

public class BaseModel {

    protected DaoSession mDaoSession;

    public BaseModel(Activity activity) {
        // Requires the app's Application object to be a YoyoApplication; otherwise the cast
        // throws.
        mDaoSession = ((YoyoApplication) activity.getApplication()).getDaoSession();
    }

    public BaseModel(DaoSession daoSession) {
        mDaoSession = daoSession;
    }
}
