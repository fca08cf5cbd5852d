/*
 * Holds the process's single Room database of vehicles, locations, reservations, drive buttons,
 * drive endpoints and content, built on the first call to instance. Every later call returns that
 * same object, and callers reach the tables only through the DAOs it hands out.
 */
package com.meldaren.yoyo.datasource

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.meldaren.yoyo.datasource.dao.ContentDao
import com.meldaren.yoyo.datasource.dao.DriveDao
import com.meldaren.yoyo.datasource.dao.LocationDao
import com.meldaren.yoyo.datasource.dao.ReservationDao
import com.meldaren.yoyo.datasource.dao.VehicleDao
import com.meldaren.yoyo.datasource.objects.db.Announcement
import com.meldaren.yoyo.datasource.objects.db.Campaign
import com.meldaren.yoyo.datasource.objects.db.DriveButton
import com.meldaren.yoyo.datasource.objects.db.DriveEndpoint
import com.meldaren.yoyo.datasource.objects.db.Location
import com.meldaren.yoyo.datasource.objects.db.Reservation
import com.meldaren.yoyo.datasource.objects.db.Vehicle
import com.meldaren.yoyo.datasource.objects.db.WelcomeMessage

/**
 * One database per process. The screens read it with the blocking DAO methods on the main thread,
 * so main-thread queries are allowed.
 */
@Database(
    entities = [
        Vehicle::class, Location::class, Reservation::class, DriveButton::class, DriveEndpoint::class,
        Announcement::class, Campaign::class, WelcomeMessage::class,
    ],
    version = 1,
    exportSchema = false,
)
/**
 * Date fields of the entities go through Converters, stored as epoch milliseconds.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun contentDao(): ContentDao
    abstract fun vehicleDao(): VehicleDao
    abstract fun locationDao(): LocationDao
    abstract fun reservationDao(): ReservationDao
    abstract fun driveDao(): DriveDao

    companion object {
        private const val NAME = "app_database"

        /**
         * Volatile so a thread reading sInstance outside the lock sees a database fully built by
         * another thread.
         */
        @Volatile
        private var sInstance: AppDatabase? = null

        /**
         * Double-checked: the second null check under the lock stops two threads that both saw
         * null from each building a database. The application context is used so no Activity is
         * held for the life of the process.
         */
        fun instance(context: Context): AppDatabase =
            sInstance ?: synchronized(this) {
                sInstance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, NAME)
                    .allowMainThreadQueries()
                    .build()
                    .also { sInstance = it }
            }
    }
}
