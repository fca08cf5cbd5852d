/*
 * Fetches a user's reservations and active reservation, passing the current locale string and user
 * token, through a YoyoReservationService rebuilt for each call from stored preferences. Results
 * are posted to the default EventBus with three outcomes: a loaded event with data on success, an
 * ApiErrorEvent when the server answered but flagged failure, and a loaded event with null when
 * the call itself threw.
 */
package com.meldaren.yoyo.legacy.services;

import android.content.Context;

import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.events.ApiErrorEvent;
import com.meldaren.yoyo.legacy.events.ReservationsLoadedEvent;

import org.greenrobot.eventbus.EventBus;
import org.gallara.yoyo.api.YoyoReservationService;
import org.gallara.yoyo.api.response.ActiveReservationResponse;

/**
 * ReservationService
 *
 * Communicates with the API.
 */
public class ReservationService {

    private static final String TAG = ReservationService.class.getName();

    public void loadReservations(Context context, String userToken) {
        String lang = LocaleHelper.getLocaleString(context);
        YoyoReservationService service = getService(context);
        service.getReservations(lang, userToken, (response, throwable) -> {
            if (throwable == null) {
                // A response can arrive without a throwable yet still report failure, which is
                // routed to ApiErrorEvent instead.
                if (response.isSuccess()) {
                    EventBus.getDefault().post(
                            new ReservationsLoadedEvent(response.getData())
                    );
                } else {
                    EventBus.getDefault().post(
                            new ApiErrorEvent(response.getCode(), response.getMessage())
                    );
                }
            } else {
                // Null data lets subscribers tell a failed call apart from a loaded list.
                EventBus.getDefault().post(new ReservationsLoadedEvent(null));
            }
        });
    }

    public void loadActiveReservation(Context context, String userToken) {
        String lang = LocaleHelper.getLocaleString(context);
        YoyoReservationService service = getService(context);
        service.getActiveReservation(lang, userToken, (response, throwable) -> {
            if (throwable == null) {
                if (response.isSuccess()) {
                    EventBus.getDefault().post(new ActiveReservationLoadedEvent(response));
                } else {
                    // Unlike loadReservations, only the code is forwarded; the message is passed
                    // as null.
                    EventBus.getDefault().post(new ApiErrorEvent(response.getCode(), null));
                }
            } else {
                EventBus.getDefault().post(new ActiveReservationLoadedEvent(null));
            }
        });
    }

    /**
     * Building the service per call means each request uses the current token, endpoint and
     * version.
     */
    private YoyoReservationService getService(Context context) {
        String endpointUrl = YoyoPreferences.getEndpointUrl(context);
        String token = YoyoPreferences.getToken(context);
        String version = Utils.getAppVersion(context);
        return new YoyoReservationService(token, endpointUrl, version);
    }

    /**
     * Inner non-static class, so it keeps a reference to its ReservationService; a null
     * reservation means the call failed.
     */
    public class ActiveReservationLoadedEvent {

        private ActiveReservationResponse mReservation;

        ActiveReservationLoadedEvent(ActiveReservationResponse response) {
            mReservation = response;
        }

        public ActiveReservationResponse getReservation() {
            return mReservation;
        }

    }

}
