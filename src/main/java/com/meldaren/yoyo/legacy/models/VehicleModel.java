package com.meldaren.yoyo.legacy.models;

import android.app.Activity;
import android.content.Context;

import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.dao.Location;
import com.meldaren.yoyo.legacy.dao.Vehicle;
import com.meldaren.yoyo.legacy.dao.VehicleDao;
import com.meldaren.yoyo.legacy.events.VehiclesUpdatedEvent;
import com.meldaren.yoyo.legacy.services.VehicleFilterHelper;
import com.meldaren.yoyo.legacy.services.YoyoService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.gallara.yoyo.api.response.VehicleResponse;

/**
 * Model for list vehicles
 */
public class VehicleModel extends BaseModel {
    private static final String TAG = VehicleModel.class.getSimpleName();

    public VehicleModel(Activity activity) {
        super(activity);
    }


    /**
     * Start loading vehicles from the api.

     * @param context context where method is used
     */
    public static void loadVehicles(Context context) {
        new YoyoService().loadVehicles(context);
    }

    /**
     * Start loading only location vehicles from the api
     * @param context context where method is used
     * @param locationId  location
     */
    public void loadLocationVehicles(Context context, long locationId) {
        new YoyoService().loadLocationVehicles(context, locationId);
    }

    public void loadVehicleSchedule(Context context, long vehicleId) {
        // The locale is taken from the context at each call.
        String locale = LocaleHelper.getLocaleString(context);
        new YoyoService().loadVehicleSchedule(context, locale, vehicleId);
    }

    /**
     * Save vehicle list from the api
     * @param vehicleResponses api response
     */
    public void saveVehicles(List<VehicleResponse> vehicleResponses) {
        // A null or empty response keeps the stored vehicles, but the update event is still
        // posted.
        if (vehicleResponses != null && vehicleResponses.size() > 0) {

            List<Vehicle> vehicles;
            VehicleDao vehicleDao = mDaoSession.getVehicleDao();
            // Only vehicles are cleared. Locations are replaced by key and never deleted, so
            // locations from earlier loads remain.
            vehicleDao.deleteAll();
            vehicles = new ArrayList<>();

            for (VehicleResponse vehicleResponse : vehicleResponses) {

                Location location = new Location(vehicleResponse.getLocation());
                // Locations are written before the vehicles because list() joins on them. Vehicles
                // sharing a location rewrite it, and the last response wins.
                mDaoSession.getLocationDao().insertOrReplace(location);

                vehicles.add(new Vehicle(vehicleResponse));
            }
            vehicleDao.insertOrReplaceInTx(vehicles);
        }
        EventBus.getDefault().post(new VehiclesUpdatedEvent());
    }

    /**
     * Return a list of vehicles
     * @return vehicle list
     */
    public List<Vehicle> list() {
        QueryBuilder<Vehicle> query = mDaoSession.getVehicleDao().queryBuilder();
        // This is an inner join, so vehicles whose location row is missing are left out of the
        // result.
        query.join(VehicleDao.Properties.LocationId, Location.class);
        return query.list();
    }

    /**
     * Return a list of vehicles. The list can be sorted by vehicle
     * properties. The param sortBy can have one of next values:
     * <li>1 for Name</li>
     * <li>2 for Brand</li>
     * <li>4 for Price</li>
     * <li>5 for Distance fee</li>
     * Any other value leaves the list unsorted
     *
     * @param sortBy above described
     * @return sorted vehicle list
     */
    public List<Vehicle> list(int sortBy) {
        QueryBuilder<Vehicle> query = mDaoSession.getVehicleDao().queryBuilder();
        query.join(VehicleDao.Properties.LocationId, Location.class);
        // SORT_LOCATION_NAME and any other unlisted value fall through with no ordering.
        switch (sortBy) {
            case VehicleFilterHelper.SORT_VEHICLE_NAME:
                query.orderAsc(VehicleDao.Properties.Name);
                break;
            case VehicleFilterHelper.SORT_BRAND_NAME:
                query.orderAsc(VehicleDao.Properties.BrandName);
                break;
            case VehicleFilterHelper.SORT_TIME_PRICE:
                // Price sorting uses the weekday daily price only.
                query.orderAsc(VehicleDao.Properties.WeekdayDailyPrice);
                break;
            case VehicleFilterHelper.SORT_DISTANCE_PRICE:
                query.orderAsc(VehicleDao.Properties.DistanceFee);
                break;
        }

        return query.list();
    }

    /**
     * Return the vehicle using the id
     * @param id database id
     * @return vehicle or null if not found
     */
    public Vehicle findById(long id) {
        // Returns null when no vehicle has this id.
        return mDaoSession.getVehicleDao().queryBuilder().where(
                VehicleDao.Properties.Id.eq(id)
        ).unique();
    }
}
