/*
 * Requests map points of interest and stores them locally, tagged with a type string so each kind
 * can be listed on its own.
 */
package com.meldaren.yoyo.legacy.models;

import android.app.Activity;
import android.content.Context;

import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.dao.MapLocation;
import com.meldaren.yoyo.legacy.dao.MapLocationDao;
import com.meldaren.yoyo.legacy.services.YoyoService;

import java.util.ArrayList;
import java.util.List;

import org.gallara.yoyo.api.response.LocationResponse;

public class MapLocationModel extends BaseModel {

    public MapLocationModel(Activity activity) {
        super(activity);
    }

    /**
     * Static, so no model instance is needed. It issues four requests around the given
     * coordinates, one per type: "location", "gasStation", "electricStation" and "parkingSpot".
     */
    public static void loadLocations(Context context, double latitude, double longitude) {
        YoyoService service = new YoyoService();
        String lang = LocaleHelper.getLocaleString(context);

        service.loadLocations(context, lang, "location", latitude, longitude);
        service.loadLocations(context, lang, "gasStation", latitude, longitude);
        service.loadLocations(context, lang, "electricStation", latitude, longitude);
        service.loadLocations(context, lang, "parkingSpot", latitude, longitude);
    }

    /**
     * The type passed in is stored on each row, and listByType matches it exactly, so both sides
     * must use the same strings. A null list saves nothing. Older rows are not deleted here; they
     * are only replaced when ids match.
     */
    public void saveLocations(List<LocationResponse> responses, String type) {
        if (responses != null) {
            List<MapLocation> list = new ArrayList<>();

            for (LocationResponse item : responses) {
                list.add(new MapLocation(item, type));
            }
            mDaoSession.getMapLocationDao().insertOrReplaceInTx(list);
        }
    }

    public List<MapLocation> listByType(String type) {
        return mDaoSession.getMapLocationDao()
                          .queryBuilder()
                          .where(MapLocationDao.Properties.Type.eq(type))
                          .list();
    }

}
