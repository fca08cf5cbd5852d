/*
 * Suspend Room calls that swap out stored drive data: each of the buttons and endpoints tables is
 * emptied by its own clear call and refilled through a vararg insert.
 */
package com.meldaren.yoyo.datasource.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.meldaren.yoyo.datasource.objects.db.DriveButton
import com.meldaren.yoyo.datasource.objects.db.DriveEndpoint

@Dao
interface DriveDao {
    @Insert
    suspend fun insertButtons(vararg buttons: DriveButton)

    @Query("DELETE FROM DriveButton")
    suspend fun clearButtons()

    @Query("DELETE FROM DriveEndpoint")
    suspend fun clearEndpoints()

    @Insert
    suspend fun insertEndpoints(vararg endpoints: DriveEndpoint)
}
