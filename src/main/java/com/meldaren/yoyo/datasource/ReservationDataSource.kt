/*
 * Fetches the active reservation through the injected strategy and caches it locally. The
 * strategy's callback supplies the reservation with its drive, and a nested coroutine on the same
 * scope writes the vehicle, the locations and the reservation, then the drive buttons and
 * endpoints. Last, it records the reservation id in the legacy model.
 */
package com.meldaren.yoyo.datasource

import android.content.Context
import com.meldaren.yoyo.datasource.objects.db.db
import com.meldaren.yoyo.legacy.models.ReservationModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReservationDataSource(private val strategy: ServiceStrategy) {
    /**
     * Lets Java callers omit the scope, which then defaults to GlobalScope.
     */
    @JvmOverloads
    fun activeReservation(
        context: Context,
        scope: CoroutineScope = GlobalScope,
    ) {
        scope.launch {
            strategy.loadActiveReservation(context) { reservation, drive ->
                scope.launch {
                    val vehicleDao = AppDatabase.instance(context).vehicleDao()
                    reservation.vehicle?.let { it.db() }?.let { vehicleDao.insert(it) }

                    // listOfNotNull drops absent locations; if all three are null, insert gets an
                    // empty vararg.
                    AppDatabase.instance(context).locationDao().insert(
                        *listOfNotNull(
                            reservation.location?.let { it.db() },
                            reservation.startLocation?.let { it.db() },
                            reservation.endLocation?.let { it.db() },
                        ).toTypedArray(),
                    )

                    AppDatabase.instance(context).reservationDao().insert(
                        reservation.db(),
                    )

                    // Drive buttons and endpoints replace any previously stored ones
                    val driveDao = AppDatabase.instance(context).driveDao()
                    // Each button is tagged with the reservation id; a null list becomes empty, so
                    // clearButtons still runs and old buttons are removed.
                    val buttons = drive.buttons?.map {
                        it.db(reservation.id)
                    } ?: listOf()
                    driveDao.clearButtons()
                    driveDao.insertButtons(*buttons.toTypedArray())

                    val endpoints = drive.endpoints?.map {
                        it.db(reservation.id)
                    } ?: listOf()
                    driveDao.clearEndpoints()
                    driveDao.insertEndpoints(*endpoints.toTypedArray())

                    // Legacy model
                    ReservationModel.saveActiveReservationId(context, reservation.id)
                }
            }
        }
    }
}
