package com.meldaren.yoyo.datasource.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.meldaren.yoyo.datasource.objects.db.ActiveReservation
import com.meldaren.yoyo.datasource.objects.db.Reservation

@Dao
interface ReservationDao {

    /**
     * This reads the Reservation row only; findActiveById also loads its related rows.
     */
    @Query("SELECT * FROM Reservation WHERE id = :id")
    fun findById(id: Int): Reservation?

    @Query("SELECT * FROM Reservation WHERE id = :id")
    fun findActiveById(id: Int): ActiveReservation?

    @Insert
    suspend fun insert(vararg reservations: Reservation)
}
