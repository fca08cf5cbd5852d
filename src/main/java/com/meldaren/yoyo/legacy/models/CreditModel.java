/*
 * Fetches the user's credits through YoyoService and caches them locally. saveCredits replaces the
 * table and posts CreditsUpdatedEvent on the default EventBus, so listeners can reread it with the
 * list methods.
 */
package com.meldaren.yoyo.legacy.models;

import android.app.Activity;
import android.content.Context;

import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.dao.Credit;
import com.meldaren.yoyo.legacy.dao.CreditDao;
import com.meldaren.yoyo.legacy.events.CreditsUpdatedEvent;
import com.meldaren.yoyo.legacy.services.YoyoService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.gallara.yoyo.api.response.CreditResponse;

public class CreditModel extends BaseModel {

    public CreditModel(Activity activity) {
        super(activity);
    }

    /**
     * Sends the request with the token and the current locale string; this method saves nothing
     * itself.
     */
    public void loadCredits(Context context, String token) {
        (new YoyoService()).loadCredits(context, token, LocaleHelper.getLocaleString(context));
    }

    public void saveCredits(List<CreditResponse> responses) {
        // Flush old DB entries if new ones exist
        if (responses != null && responses.size() > 0) {
            mDaoSession.getCreditDao().deleteAll();
            List<Credit> list = new ArrayList<>();

            // Map api response model to database entities
            for (CreditResponse response : responses) {
                list.add(new Credit(response));
            }
            mDaoSession.getCreditDao().insertOrReplaceInTx(list);
        }
        // The event is posted even when the response was null or empty and nothing changed, so
        // listeners also hear about loads that returned no credits.
        EventBus.getDefault().post(new CreditsUpdatedEvent());
    }

    public List<Credit> listCredits() {
        return mDaoSession.getCreditDao().queryBuilder().orderDesc(CreditDao.Properties.ExpirationDate).list();
    }

    /**
     * Leaves out rows whose status is "deleted" and returns the rest newest created first.
     * listCredits instead orders all rows by expiration date, latest first.
     */
    public List<Credit> listActiveCredits() {
        return mDaoSession.getCreditDao()
                          .queryBuilder()
                          .where(CreditDao.Properties.Status.notEq("deleted"))
                          .orderDesc(CreditDao.Properties.CreatedAt)
                          .list();
    }
}
