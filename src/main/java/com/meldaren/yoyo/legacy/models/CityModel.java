/*
 * Caches cities from the API and looks them up as a whole list or by id.
 */
package com.meldaren.yoyo.legacy.models;

import android.app.Activity;

import com.meldaren.yoyo.legacy.dao.City;
import com.meldaren.yoyo.legacy.dao.CityDao;

import java.util.ArrayList;
import java.util.List;

import org.gallara.yoyo.api.response.location.CityResponse;

public class CityModel extends BaseModel {

    public CityModel(Activity activity) {
        super(activity);
    }

    public void save(List<CityResponse.City> cities) {
        // A null list leaves the table untouched, and an empty list changes nothing either.
        if (cities == null) { return; }
        List<City> list = new ArrayList<>();

        for (CityResponse.City item : cities) {
            list.add(new City(item));
        }
        // Existing ids are replaced, so saving the same city twice keeps one row.
        mDaoSession.getCityDao().insertOrReplaceInTx(list);
    }

    public List<City> list() {
        return mDaoSession.getCityDao().queryBuilder().list();
    }

    public City findById(long id) {
        return mDaoSession.getCityDao().queryBuilder().where(CityDao.Properties.Id.eq(id)).unique();
    }

}
