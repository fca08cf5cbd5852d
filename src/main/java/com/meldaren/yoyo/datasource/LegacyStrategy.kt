package com.meldaren.yoyo.datasource

import android.content.Context
import com.meldaren.yoyo.datasource.objects.api.ActiveReservation
import com.meldaren.yoyo.datasource.objects.api.Announcement
import com.meldaren.yoyo.datasource.objects.api.Campaign
import com.meldaren.yoyo.datasource.objects.api.News
import com.meldaren.yoyo.datasource.objects.api.Reservation
import com.meldaren.yoyo.datasource.objects.api.convert
import com.meldaren.yoyo.legacy.YoyoPreferences
import com.meldaren.yoyo.legacy.common.LocaleHelper
import com.meldaren.yoyo.legacy.common.Utils
import com.meldaren.yoyo.legacy.models.UserModel
import org.gallara.yoyo.api.Service
import org.gallara.yoyo.api.YoyoReservationService

/**
 * Loads through the app's existing server calls, with the device token, endpoint and version from
 * the preferences, the signed-in member's access token and the current locale. A failed request
 * hands null to the nullable completions, and skips the active reservation's.
 */
class LegacyStrategy : ServiceStrategy {

    override suspend fun loadCampaign(context: Context, id: Int, completion: (Campaign?) -> Unit) {
        // The access token fills the Accesstoken header; without a member it is left out.
        service(context).getCampaign(LocaleHelper.getLocaleString(context), id, UserModel.getToken(context)) { response, _ ->
            completion(response?.data?.convert())
        }
    }

    override suspend fun loadAnnouncement(context: Context, id: Int, completion: (Announcement?) -> Unit) {
        service(context).getAnnouncement(LocaleHelper.getLocaleString(context), id, UserModel.getToken(context)) { response, _ ->
            completion(response?.data?.convert())
        }
    }

    override suspend fun loadNews(context: Context, completion: (News?) -> Unit) {
        // Same request as YoyoService.loadNews: access token header, limit 100, locale header.
        service(context).getNews(UserModel.getToken(context), "100", LocaleHelper.getLocaleString(context)) { response, _ ->
            completion(response?.convert()?.data)
        }
    }

    override suspend fun loadActiveReservation(
        context: Context,
        completion: (Reservation, ActiveReservation.Drive) -> Unit,
    ) {
        val service = YoyoReservationService(
            YoyoPreferences.getToken(context),
            YoyoPreferences.getEndpointUrl(context),
            Utils.getAppVersion(context),
        )
        service.getActiveReservation(LocaleHelper.getLocaleString(context), UserModel.getToken(context)) { response, _ ->
            // Without a reservation there is nothing to store; a reservation without drive options
            // stores none.
            val active = response?.takeIf { it.isSuccess }?.convert()
            val reservation = active?.data
            if (reservation != null) {
                completion(reservation, active.included?.drive ?: ActiveReservation.Drive())
            }
        }
    }

    private fun service(context: Context): Service = Service.getInstance(
        YoyoPreferences.getToken(context),
        YoyoPreferences.getEndpointUrl(context),
        Utils.getAppVersion(context),
    )
}
