package com.meldaren.yoyo.datasource.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.meldaren.yoyo.datasource.objects.db.ActiveReservation
import com.meldaren.yoyo.datasource.objects.db.Reservation

@Dao
interface ReservationDao {

    /**
     * This reads the reservations table only; rows in active_reservations need findActiveById.
     */
    @Query("SELECT * FROM reservations WHERE id = :id")
    fun findById(id: Int): Reservation?

    @Query("SELECT * FROM active_reservations WHERE id = :id")
    fun findActiveById(id: Int): ActiveReservation?

    @Insert
    suspend fun insert(vararg reservations: Reservation)
}
