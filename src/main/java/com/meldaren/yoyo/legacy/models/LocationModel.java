/*
 * Keeps rental locations from the API in the local database and lists them by name, by id, or only
 * those with teleport.
 */
package com.meldaren.yoyo.legacy.models;

import android.app.Activity;

import com.meldaren.yoyo.legacy.dao.Location;
import com.meldaren.yoyo.legacy.dao.LocationDao;

import java.util.List;

import org.gallara.yoyo.api.response.LocationResponse;

public class LocationModel extends BaseModel {

    public LocationModel(Activity activity) {
        super(activity);
    }

    public void save(List<LocationResponse> locations) {
        for (LocationResponse location : locations) {
            // Each location gets its own insert-or-replace call on the session, so a row with an
            // existing id overwrites the stored one.
            Location item = new Location(location);
            mDaoSession.insertOrReplace(item);
        }
    }

    public List<Location> list() {
        return mDaoSession.getLocationDao().queryBuilder().orderAsc(LocationDao.Properties.Name).list();
    }

    public Location findById(long id) {
        return mDaoSession.getLocationDao().queryBuilder().where(LocationDao.Properties.Id.eq(id)).unique();
    }

    /**
     * Filters on the teleport flag and sorts by name ascending, matching the order of list.
     */
    public List<Location> listTeleportLocations() {
        return mDaoSession.getLocationDao().queryBuilder()
                          .where(LocationDao.Properties.HasTeleport.eq(true))
                          .orderAsc(LocationDao.Properties.Name)
                          .list();
    }
}
