/*
 * Room access to cached announcements, campaigns and a single welcome message. Reads are plain
 * functions that block the calling thread; HTML updates, clears and inserts are suspend functions
 * called from a coroutine.
 */
package com.meldaren.yoyo.datasource.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.meldaren.yoyo.datasource.objects.db.Announcement
import com.meldaren.yoyo.datasource.objects.db.Campaign
import com.meldaren.yoyo.datasource.objects.db.WelcomeMessage

@Dao
interface ContentDao {

    @Query("SELECT * FROM announcements")
    fun listAnnouncements(): List<Announcement>

    @Query("SELECT * FROM campaigns")
    fun listCampaigns(): List<Campaign>

    /**
     * Yields at most one row, or null on an empty table; with no ORDER BY, which row wins among
     * several is up to SQLite.
     */
    @Query("SELECT * FROM welcome_message limit 1")
    fun welcomeMessage(): WelcomeMessage?

    @Query("SELECT * FROM announcements WHERE id = :id")
    fun findAnnouncementById(id: Int): Announcement?

    @Query("SELECT * FROM campaigns WHERE id = :id")
    fun findCampaignById(id: Int): Campaign?

    @Query("SELECT * FROM campaigns LIMIT :limit")
    fun listCampaigns(limit: Int): List<Campaign>

    /**
     * No ORDER BY, so the rows picked are whichever SQLite reads first; a limit of 0 gives an
     * empty list, a negative one no bound.
     */
    @Query("SELECT * FROM announcements LIMIT :limit")
    fun listAnnouncements(limit: Int): List<Announcement>

    /**
     * An id with no matching row changes nothing and raises no error.
     */
    @Query("UPDATE campaigns SET html_content = :html WHERE id = :id")
    suspend fun setCampaignHtml(id: Int, html: String)

    @Query("UPDATE announcements SET html_content = :html WHERE id = :id")
    suspend fun setAnnouncementHtml(id: Int, html: String)

    @Query("DELETE FROM campaigns")
    suspend fun clearCampaigns()

    @Query("DELETE FROM announcements")
    suspend fun clearAnnouncements()

    @Query("DELETE FROM welcome_message")
    suspend fun clearWelcomeMessage()

    /**
     * Room's default ABORT strategy applies, so an already stored primary key makes the insert
     * throw.
     */
    @Insert
    suspend fun insertCampaign(vararg campaigns: Campaign)

    @Insert
    suspend fun insertAnnouncement(vararg announcements: Announcement)

    @Insert
    suspend fun insertWelcomeMessage(message: WelcomeMessage)

}
