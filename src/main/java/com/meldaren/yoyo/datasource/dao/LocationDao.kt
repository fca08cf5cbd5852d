/*
 * Suspend Room access to stored locations: every row, one row by id (null when absent), and a
 * vararg insert.
 */
package com.meldaren.yoyo.datasource.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.meldaren.yoyo.datasource.objects.db.Location

@Dao
interface LocationDao {

    @Query("SELECT * FROM Location")
    suspend fun getAll(): List<Location>

    @Insert
    suspend fun insert(vararg locations: Location)

    @Query("SELECT * FROM Location WHERE id = :id")
    suspend fun findById(id: Int): Location?
}
