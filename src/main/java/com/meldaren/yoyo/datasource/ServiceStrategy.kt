/*
 * Declares the loads a data source delegates to; each one suspends and delivers its result through
 * a completion callback instead of returning it.
 */
package com.meldaren.yoyo.datasource

import android.content.Context
import com.meldaren.yoyo.datasource.objects.api.ActiveReservation
import com.meldaren.yoyo.datasource.objects.api.Announcement
import com.meldaren.yoyo.datasource.objects.api.Campaign
import com.meldaren.yoyo.datasource.objects.api.News
import com.meldaren.yoyo.datasource.objects.api.Reservation

interface ServiceStrategy {
    suspend fun loadCampaign(
        context: Context,
        id: Int,
        completion: (Campaign?) -> Unit,
    )

    suspend fun loadAnnouncement(
        context: Context,
        id: Int,
        completion: (Announcement?) -> Unit,
    )

    suspend fun loadNews(
        context: Context,
        completion: (News?) -> Unit,
    )

    /**
     * Unlike the other loads, this callback takes non-null values, so it cannot report a missing
     * reservation.
     */
    suspend fun loadActiveReservation(
        context: Context,
        completion: (Reservation, ActiveReservation.Drive) -> Unit,
    )
}
