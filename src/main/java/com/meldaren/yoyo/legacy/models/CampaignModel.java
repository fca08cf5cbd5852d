/*
 * Stores campaigns from the API locally and reads them back, either latest start date first or by
 * id.
 */
package com.meldaren.yoyo.legacy.models;

import android.app.Activity;

import com.meldaren.yoyo.legacy.dao.Campaign;
import com.meldaren.yoyo.legacy.dao.CampaignDao;

import java.util.ArrayList;
import java.util.List;

import org.gallara.yoyo.api.response.CampaignResponse;

public class CampaignModel extends BaseModel {

    public CampaignModel(Activity activity) {
        super(activity);
    }

    public void saveCampaigns(List<CampaignResponse> responses) {
        List<Campaign> campaignList = new ArrayList<>();

        // Map api response model to database entity
        for (CampaignResponse response : responses) {
            campaignList.add(new Campaign(response));
        }
        // A campaign whose id is already stored replaces the old row, all in one transaction.
        // Stored campaigns missing from the response stay.
        mDaoSession.getCampaignDao().insertOrReplaceInTx(campaignList);
    }

    /**
     * Sorting by start date descending before the limit keeps the campaigns that started most
     * recently.
     */
    public List<Campaign> list(int limit) {
        return mDaoSession.getCampaignDao()
                          .queryBuilder()
                          .orderDesc(CampaignDao.Properties.StartDate)
                          .limit(limit)
                          .list();
    }

    /**
     * Returns null when no campaign has this id.
     */
    public Campaign findById(long id) {
        return mDaoSession.getCampaignDao()
                          .queryBuilder()
                          .where(CampaignDao.Properties.Id.eq(id))
                          .unique();
    }
}
