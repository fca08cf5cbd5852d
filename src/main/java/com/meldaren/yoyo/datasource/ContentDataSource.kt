/*
 * Loads news, announcement and campaign content through the injected ServiceStrategy and stores it
 * in the Room database, then runs the caller's completion callback. Each call launches a coroutine
 * on the given scope to start the strategy's callback-based load. When the result arrives, it
 * launches again on the same scope to write to the database. News replaces all stored content,
 * while each html load updates one stored row.
 */
package com.meldaren.yoyo.datasource

import android.content.Context
import androidx.room.withTransaction
import com.meldaren.yoyo.datasource.objects.db.db
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ContentDataSource(private val strategy: ServiceStrategy) {

    /**
     * Two-argument overloads run on GlobalScope, so their work is not tied to any caller
     * lifecycle.
     */
    fun news(context: Context, completion: () -> Unit) {
        news(context, GlobalScope, completion)
    }

    fun announcementHtml(context: Context, id: Int, completion: () -> Unit) {
        announcementHtml(context, id, GlobalScope, completion)
    }

    fun campaignHtml(context: Context, id: Int, completion: () -> Unit) {
        campaignHtml(context, id, GlobalScope, completion)
    }

    fun news(context: Context, scope: CoroutineScope = GlobalScope, completion: () -> Unit) {
        scope.launch {
            strategy.loadNews(context) {
                // The strategy's callback is not a suspend context, and withTransaction suspends,
                // so the database work needs a fresh launch on the same scope.
                scope.launch {
                    // Without news the stored content stays as it was, and the caller redraws it.
                    if (it == null) return@launch completion()
                    val database = AppDatabase.instance(context)
                    val contentDao = database.contentDao()
                    // Every stored announcement, campaign and welcome message is cleared before
                    // inserting, so the stored content matches only the latest response; items
                    // missing from it are removed. One transaction, so overlapping loads don't
                    // interleave.
                    database.withTransaction {
                        contentDao.clearAnnouncements()
                        contentDao.clearCampaigns()
                        contentDao.clearWelcomeMessage()
                        // Each item gets its position in the response, so the third announcement
                        // is passed 2.
                        contentDao.insertAnnouncement(*it.announcements.mapIndexed { i, it -> it.db(i) }.toTypedArray())
                        contentDao.insertCampaign(*it.campaigns.mapIndexed { i, it -> it.db(i) }.toTypedArray())
                        // A response without a welcome message leaves none stored, since the old
                        // one was already cleared.
                        it.welcome?.let { contentDao.insertWelcomeMessage(it.db()) }
                    }
                    completion()
                }
            }
        }
    }

    fun announcementHtml(context: Context, id: Int, scope: CoroutineScope = GlobalScope, completion: () -> Unit) {
        scope.launch {
            strategy.loadAnnouncement(context, id) {
                // Completion runs only when both the response and its webView are non-null;
                // otherwise the callback is never invoked.
                if (it != null) scope.launch {
                    val html = it.webView
                    if (html != null) {
                        val database = AppDatabase.instance(context)
                        val contentDao = database.contentDao()
                        // The row is chosen by the id in the response, not the requested id.
                        contentDao.setAnnouncementHtml(it.id, html)
                        completion()
                    }
                }
            }
        }
    }

    /**
     * Same flow as announcementHtml, writing the html to the campaign row instead.
     */
    fun campaignHtml(context: Context, id: Int, scope: CoroutineScope = GlobalScope, completion: () -> Unit) {
        scope.launch {
            strategy.loadCampaign(context, id) {
                if (it != null) scope.launch {
                    val html = it.webView
                    if (html != null) {
                        val database = AppDatabase.instance(context)
                        val contentDao = database.contentDao()
                        contentDao.setCampaignHtml(it.id, html)
                        completion()
                    }
                }
            }
        }
    }
}
