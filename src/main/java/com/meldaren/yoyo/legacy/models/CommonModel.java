/*
 * Replaces the stored shared reference data (vehicle filter options, regions and languages) with
 * the contents of one CommonResponse, and answers lookups on it. All filter kinds live in one
 * table and are told apart by a type string ("tag", "fuelType", "gearType", "category"). That
 * string is written on save and matched by the list and name lookups. Regions are linked to
 * languages through RegionLanguage rows. saveCommonData builds these after the languages are
 * stored, and listRegionLanguages reads them back with a join.
 */
package com.meldaren.yoyo.legacy.models;

import android.app.Activity;

import com.meldaren.yoyo.legacy.dao.Filter;
import com.meldaren.yoyo.legacy.dao.FilterDao;
import com.meldaren.yoyo.legacy.dao.Language;
import com.meldaren.yoyo.legacy.dao.LanguageDao;
import com.meldaren.yoyo.legacy.dao.Region;
import com.meldaren.yoyo.legacy.dao.RegionDao;
import com.meldaren.yoyo.legacy.dao.RegionLanguage;
import com.meldaren.yoyo.legacy.dao.RegionLanguageDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.gallara.yoyo.api.response.CommonResponse;

public class CommonModel extends BaseModel {

    public CommonModel(Activity activity) {
        super(activity);
    }

    public void saveCommonData(CommonResponse response) {
        // A null response keeps all existing data. Past this point, every table touched is cleared
        // before being refilled.
        if (response == null) { return; }

        // Clean old Filters data
        FilterDao filterDao = mDaoSession.getFilterDao();
        filterDao.deleteAll();

        // Initialize data
        List<CommonResponse.Vehicles.Filters.FilterItem> tags       = response.getVehicles().getFilters().getTags();
        List<CommonResponse.Vehicles.Filters.FilterItem> fuelTypes  = response.getVehicles().getFilters().getFuelTypes();
        List<CommonResponse.Vehicles.Filters.FilterItem> gearTypes  = response.getVehicles().getFilters().getGearTypes();
        List<CommonResponse.Vehicles.Filters.FilterItem> categories = response.getVehicles().getFilters().getCategories();
        List<CommonResponse.Region>                      regions    = response.getRegions();
        List<CommonResponse.Language>                    languages  = response.getLanguages();

        List<Filter> tagItems      = new ArrayList<>();
        List<Filter> fuelTypeItems = new ArrayList<>();
        List<Filter> gearTypeItems = new ArrayList<>();
        List<Filter> categoryItems = new ArrayList<>();

        // Map api response model to database entity
        for (CommonResponse.Vehicles.Filters.FilterItem filter : tags) {
            // The second argument is the type key stored with each row. listTags, listFuelTypes,
            // listGearTypes and getNameByTag query by these exact strings, so the two sides must
            // match.
            tagItems.add(new Filter(filter, "tag"));
        }
        filterDao.insertOrReplaceInTx(tagItems);

        // Map api response model to database entity
        for (CommonResponse.Vehicles.Filters.FilterItem filter : fuelTypes) {
            fuelTypeItems.add(new Filter(filter, "fuelType"));
        }
        filterDao.insertInTx(fuelTypeItems);

        // Map api response model to database entity
        for (CommonResponse.Vehicles.Filters.FilterItem filter : gearTypes) {
            gearTypeItems.add(new Filter(filter, "gearType"));
        }
        filterDao.insertInTx(gearTypeItems);

        // Map api response model to database entity
        for (CommonResponse.Vehicles.Filters.FilterItem filter : categories) {
            categoryItems.add(new Filter(filter, "category"));
        }
        filterDao.insertInTx(categoryItems);

        // Clean old Regions & Languages data
        mDaoSession.getRegionDao().deleteAll();
        mDaoSession.getLanguageDao().deleteAll();
        mDaoSession.getRegionLanguageDao().deleteAll();
        // Languages are inserted first because each region link below looks up its language by
        // code and needs that row's id.
        for (CommonResponse.Language item : languages) {
            Language languageItem = new Language(item);
            mDaoSession.getLanguageDao().insert(languageItem);
        }
        // Map api response models to database entities
        for (CommonResponse.Region item : regions) {
            Region regionItem = new Region(item);
            // insert returns the new region's row id, which becomes the region side of each link.
            Long regionId = mDaoSession.getRegionDao().insert(regionItem);
            // Passing the codes through a HashSet drops repeats, so a region listing ["en", "tr",
            // "en"] gets two link rows, not three. The link order follows the set, not the
            // response.
            String[] languagesOfRegion = (new HashSet<>(Arrays.asList(item.getLanguages()))).toArray(new String[0]);
            for ( String lang : languagesOfRegion ) {
                Language language = mDaoSession.getLanguageDao().queryBuilder()
                        .where(LanguageDao.Properties.Code.eq(lang))
                        .unique();
                RegionLanguage regionLanguage = new RegionLanguage(regionId, language.getId());
                mDaoSession.getRegionLanguageDao().insert(regionLanguage);
            }
        }
    }

    public List<Filter> listTags() {

        return mDaoSession.getFilterDao()
                .queryBuilder()
                .where(FilterDao.Properties.Type.eq("tag"))
                .list();
    }

    public List<Filter> listFuelTypes() {

        return mDaoSession.getFilterDao()
                .queryBuilder()
                .where(FilterDao.Properties.Type.eq("fuelType"))
                .list();
    }

    public List<Filter> listGearTypes() {

        return mDaoSession.getFilterDao()
                .queryBuilder()
                .where(FilterDao.Properties.Type.eq("gearType"))
                .list();
    }

    /**
     * Returns the stored display name for a tag of the given type, or the tag itself when no such
     * filter exists. For example, an unknown "x" of type "tag" comes back as "x".
     */
    public String getNameByTag(String tag, String type) {
        Filter filter = mDaoSession.getFilterDao()
                .queryBuilder()
                .where(FilterDao.Properties.Tag.eq(tag),
                        FilterDao.Properties.Type.eq(type))
                .unique();

        return filter != null ? filter.getName() : tag;
    }

    /**
     * Returns null when no region has this code.
     */
    public Region findRegionByCode(String code) {
        return mDaoSession.getRegionDao().queryBuilder().where( RegionDao.Properties.Code.eq(code) ).unique();
    }

    public List<Region> listRegions() {
        return mDaoSession.getRegionDao()
                .queryBuilder()
                .list();
    }

    public List<RegionLanguage> listRegionLanguages(long regionId) {
        QueryBuilder<RegionLanguage> queryBuilder = mDaoSession.getRegionLanguageDao()
                .queryBuilder()
                .where(RegionLanguageDao.Properties.RegionId.eq(regionId));

        // The join ties each link to its Language row by id, so only links whose language is
        // stored are returned.
        queryBuilder.join(RegionLanguageDao.Properties.LanguageId, Language.class, LanguageDao.Properties.Id);
        return queryBuilder.list();
    }
}
