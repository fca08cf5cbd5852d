/*
 * Stores announcements from the API in the local database and reads them back, either newest first
 * or by id, through the DAO session from BaseModel.
 */
package com.meldaren.yoyo.legacy.models;

import android.app.Activity;

import com.meldaren.yoyo.legacy.dao.Announcement;
import com.meldaren.yoyo.legacy.dao.AnnouncementDao;

import java.util.ArrayList;
import java.util.List;

import org.gallara.yoyo.api.response.AnnouncementResponse;

public class AnnouncementModel extends BaseModel {

    public AnnouncementModel(Activity activity) {
        super(activity);
    }

    public void saveAnnouncements(List<AnnouncementResponse> responses) {
        List<Announcement> announcementList = new ArrayList<>();

        // Map api response model to database entity
        for (AnnouncementResponse response : responses) {
            announcementList.add(new Announcement(response));
        }
        // Insert-or-replace in one transaction means an announcement whose id is already stored
        // overwrites that row instead of adding a duplicate. Stored rows missing from the response
        // are kept.
        mDaoSession.getAnnouncementDao().insertOrReplaceInTx(announcementList);
    }

    /**
     * Ordering by publishing date descending before the limit returns the most recent entries; for
     * example, limit 3 gives the three latest published.
     */
    public List<Announcement> list(int limit) {
        return mDaoSession.getAnnouncementDao()
                          .queryBuilder()
                          .orderDesc(AnnouncementDao.Properties.PublishingDate)
                          .limit(limit)
                          .list();
    }

    /**
     * Returns null when no row has this id.
     */
    public Announcement findById(long id) {
        return mDaoSession.getAnnouncementDao()
                          .queryBuilder()
                          .where(AnnouncementDao.Properties.Id.eq(id))
                          .unique();
    }
}
