package com.meldaren.yoyo.legacy.models;

import android.app.Activity;
import android.content.Context;

import com.meldaren.yoyo.legacy.dao.Reservation;
import com.meldaren.yoyo.legacy.dao.ReservationDao;
import com.meldaren.yoyo.legacy.events.ReservationsUpdatedEvent;
import com.meldaren.yoyo.legacy.services.ReservationService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.gallara.yoyo.api.response.ReservationResponse;

/**
 * Model for list reservations
 */

public class ReservationModel extends BaseModel {
    /**
     * Preference key for the selected reservation id. It lives in the same package-named
     * preferences file as the user's token and name.
     */
    private static String ACTIVE_RESERVATION_KEY = "active_reservation";

    public ReservationModel(Activity activity) {
        super(activity);
    }

    /**
     * Save id of the selected reservation
     *
     * @param context       context where it is used
     * @param reservationId selected reservation id
     */
    public static void saveActiveReservationId(Context context, int reservationId) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt(ACTIVE_RESERVATION_KEY, reservationId)
                .apply();
    }

    /**
     * Get selected reservation id
     *
     * @param context context where it is used
     */
    public static int getActiveReservationId(Context context) {
        // Returns -1 when no id was saved or after removeActiveReservation, so callers must treat
        // -1 as "nothing selected".
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getInt(ACTIVE_RESERVATION_KEY, -1);
    }

    /**
     * Remove selected reservation id
     *
     * @param context context where it is used
     */
    public static void removeActiveReservation(Context context) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .remove(ACTIVE_RESERVATION_KEY)
                .apply();
    }

    /**
     * Start loading reservations from the api
     *
     * @param context context where it is used
     * @param token   server access token
     */
    public void loadReservations(Context context, String token) {
        new ReservationService().loadReservations(context, token);
    }

    /**
     * Replace the stored reservations with the api response, if it is not empty
     *
     * @param reservationResponses api response data
     */
    public void saveReservations(List<ReservationResponse> reservationResponses) {
        // A null or empty response leaves the stored reservations untouched, so an empty result
        // never clears the table.
        if (reservationResponses != null && reservationResponses.size() > 0) {
            // Existing rows are cleared first so reservations missing from the response do not
            // remain.
            mDaoSession.getReservationDao().deleteAll();

            List<Reservation> reservations = new ArrayList<>();
            for (ReservationResponse reservationResponse : reservationResponses) {
                reservations.add(new Reservation(reservationResponse));
            }
            // With insert-or-replace, duplicate ids in the response keep only the last one.
            mDaoSession.getReservationDao().insertOrReplaceInTx(reservations);
        }
        // Posted even when nothing was saved, so listeners refresh after every completed load.
        EventBus.getDefault().post(new ReservationsUpdatedEvent());
    }

    /**
     * Return a list of reservations
     *
     * @return reservation list
     */
    public List<Reservation> list() {
        return mDaoSession.getReservationDao().queryBuilder()
                .orderDesc(ReservationDao.Properties.StartDate)
                .list();
    }

    /**
     * Return a list of active reservations (only valid and not yet finished)
     *
     * @return active reservation list
     */
    public List<Reservation> listActive() {
        // Only status exactly "valid" with a finish date strictly after the current time. A
        // reservation ending at this instant is excluded.
        return mDaoSession.getReservationDao().queryBuilder()
                .orderDesc(ReservationDao.Properties.StartDate)
                .where(
                        ReservationDao.Properties.Status.eq("valid"),
                        ReservationDao.Properties.FinishDate.gt(new Date())
                ).list();
    }

    /**
     * Return a reservation only by its id
     *
     * @param id reservation id
     * @return reservation or null if not found
     */
    public Reservation findById(long id) {
        // Returns null when no row has this id.
        return mDaoSession.getReservationDao().queryBuilder()
                .where(ReservationDao.Properties.Id.eq(id))
                .unique();
    }
}
