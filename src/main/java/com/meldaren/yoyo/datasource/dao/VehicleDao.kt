/*
 * Blocking Room access to stored vehicles: list all, find by id (null when missing) and insert,
 * each on the calling thread.
 */
package com.meldaren.yoyo.datasource.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.meldaren.yoyo.datasource.objects.db.Vehicle

@Dao
interface VehicleDao {

    @Query("SELECT * FROM Vehicle")
    fun getAll(): List<Vehicle>

    @Insert
    fun insert(vararg vehicles: Vehicle)

    @Query("SELECT * FROM Vehicle WHERE id = :id")
    fun findById(id: Int): Vehicle?
}
