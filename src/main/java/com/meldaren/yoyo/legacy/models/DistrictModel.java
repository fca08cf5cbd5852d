/*
 * Caches districts from the API and reads them back by city or by id.
 */
package com.meldaren.yoyo.legacy.models;

import android.app.Activity;

import com.meldaren.yoyo.legacy.dao.District;
import com.meldaren.yoyo.legacy.dao.DistrictDao;

import java.util.ArrayList;
import java.util.List;

import org.gallara.yoyo.api.response.location.DistrictResponse;

public class DistrictModel extends BaseModel {

    public DistrictModel(Activity activity) {
        super(activity);
    }

    public void save(List<DistrictResponse.District> districts) {
        // A null list is ignored, leaving stored districts as they are.
        if (districts == null) { return; }
        List<District> list = new ArrayList<>();

        for (DistrictResponse.District item : districts) {
            list.add(new District(item));
        }
        // Districts with a stored id are replaced, while those from earlier saves stay, so the
        // table only grows or updates.
        mDaoSession.getDistrictDao().insertOrReplaceInTx(list);
    }

    /**
     * Returns the districts whose cityId matches, or an empty list when none do.
     */
    public List<District> listByCityId(long cityId) {
        return mDaoSession.getDistrictDao().queryBuilder().where(DistrictDao.Properties.CityId.eq(cityId)).list();
    }

    public District findById(long id) {
        return mDaoSession.getDistrictDao().queryBuilder().where(DistrictDao.Properties.Id.eq(id)).unique();
    }

}
