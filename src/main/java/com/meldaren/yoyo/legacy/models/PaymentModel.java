/*
 * Fetches payments through YoyoService, replaces the local payment table with them, and posts
 * PaymentsUpdatedEvent so listeners can reread it.
 */
package com.meldaren.yoyo.legacy.models;

import android.app.Activity;
import android.content.Context;

import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.dao.Payment;
import com.meldaren.yoyo.legacy.dao.PaymentDao;
import com.meldaren.yoyo.legacy.events.PaymentsUpdatedEvent;
import com.meldaren.yoyo.legacy.services.YoyoService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.gallara.yoyo.api.response.PaymentResponse;

public class PaymentModel extends BaseModel {

    public PaymentModel(Activity activity) {
        super(activity);
    }

    /**
     * Sends the request with the locale string first and the token second; nothing is saved here.
     */
    public void loadPayments(Context context, String token) {
        (new YoyoService()).loadPayments(context, LocaleHelper.getLocaleString(context), token);
    }

    public void savePayments(List<PaymentResponse> responses) {
        // Flush old DB entries
        mDaoSession.getPaymentDao().deleteAll();

        // The table is cleared before this check, so a null response leaves no payments stored.
        // CreditModel, by contrast, keeps its old rows in that case.
        if (responses != null) {
            List<Payment> list = new ArrayList<>();

            // Map api response model to database entities
            for (PaymentResponse response : responses) {
                list.add(new Payment(response));
            }
            mDaoSession.getPaymentDao().insertOrReplaceInTx(list);
        }
        // Posted after every call, whether or not anything was inserted.
        EventBus.getDefault().post(new PaymentsUpdatedEvent());
    }

    public List<Payment> list() {
        return mDaoSession.getPaymentDao().queryBuilder().orderDesc(PaymentDao.Properties.CreatedAt).list();
    }

    /**
     * Returns only this reservation's payments, newest created first, like list.
     */
    public List<Payment> listByReservation(long reservationId) {
        return mDaoSession.getPaymentDao()
                          .queryBuilder()
                          .where(PaymentDao.Properties.ReservationId.eq(reservationId))
                          .orderDesc(PaymentDao.Properties.CreatedAt)
                          .list();
    }
}
