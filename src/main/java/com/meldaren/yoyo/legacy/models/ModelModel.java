/*
 * Caches vehicle models from the API and reads them back as a whole, by brand or by id.
 */
package com.meldaren.yoyo.legacy.models;

import android.app.Activity;

import com.meldaren.yoyo.legacy.dao.Model;
import com.meldaren.yoyo.legacy.dao.ModelDao;

import java.util.ArrayList;
import java.util.List;

import org.gallara.yoyo.api.response.ModelListResponse;

public class ModelModel extends BaseModel {

    public ModelModel(Activity activity) {
        super(activity);
    }

    public void saveModels(List<ModelListResponse> models) {
        // Flush old DB entries if new ones exist
        if (models != null && models.size() > 0) {
            ModelDao modelDao = mDaoSession.getModelDao();
            // Clearing happens only when the response has entries, so a null or empty response
            // keeps the previous models.
            modelDao.deleteAll();
            List<Model> modelList = new ArrayList<>();

            // Map api response model to database entities
            for (ModelListResponse model : models) {
                modelList.add(new Model(model));
            }
            modelDao.insertOrReplaceInTx(modelList);
        }
    }

    public List<Model> list() {
        return mDaoSession.getModelDao().queryBuilder().list();
    }

    /**
     * Matches on brandId and returns an empty list when the brand has no stored models.
     */
    public List<Model> listByBrandId(int brandId) {
        return mDaoSession.getModelDao().queryBuilder().where(ModelDao.Properties.BrandId.eq(brandId)).list();
    }

    /**
     * Unlike the other lookups, uniqueOrThrow raises an exception when no model has this id
     * instead of returning null.
     */
    public Model findById(long id) {
        return mDaoSession.getModelDao().queryBuilder().where(ModelDao.Properties.Id.eq(id)).uniqueOrThrow();
    }
}
