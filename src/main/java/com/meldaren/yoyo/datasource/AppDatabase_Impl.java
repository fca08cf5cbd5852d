/*
 * Supplies the database's schema, open-time callbacks, change tracking and DAO instances. When a
 * file is first opened, the helper built in createOpenHelper creates every table and records the
 * schema's identity string in Room's master table. On each open it hands the database to the base
 * class and starts the invalidation tracker before user callbacks run. Each DAO accessor builds
 * its implementation once, on first use, and returns it from then on, and all of them share this
 * database object. clearAllTables empties every table in one transaction and then compacts the
 * file.
 */
package com.meldaren.yoyo.datasource;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.meldaren.yoyo.datasource.dao.ContentDao;
import com.meldaren.yoyo.datasource.dao.ContentDao_Impl;
import com.meldaren.yoyo.datasource.dao.VehicleDao;
import com.meldaren.yoyo.datasource.dao.VehicleDao_Impl;
import com.meldaren.yoyo.datasource.dao.LocationDao;
import com.meldaren.yoyo.datasource.dao.LocationDao_Impl;
import com.meldaren.yoyo.datasource.dao.ReservationDao;
import com.meldaren.yoyo.datasource.dao.ReservationDao_Impl;
import com.meldaren.yoyo.datasource.dao.DriveDao;
import com.meldaren.yoyo.datasource.dao.DriveDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the tables that the DAO implementations read and write. Vehicle, Location,
 * Reservation, DriveButton and DriveEndpoint are named after their classes, with the embedded
 * objects flattened into prefixed columns; the content tables carry the names ContentDao uses.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is filled once by its accessor under this object's lock;
  // volatile lets the unlocked first read see a DAO built on another thread.
  private volatile ContentDao _contentDao;

  private volatile VehicleDao _vehicleDao;

  private volatile LocationDao _locationDao;

  private volatile ReservationDao _reservationDao;

  private volatile DriveDao _driveDao;

  // The delegate's version 1 and the identity string passed at the end of the constructor call are
  // what the helper checks an existing file against when it opens it.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 has no migrations, so the schema is only ever created or, after a destructive
    // migration, dropped and created again.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs when the file has no schema yet, or right after dropAllTables; IF NOT EXISTS leaves
      // any table already present as it is.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column names must stay exactly as the DAO implementations spell them: every read
        // looks its columns up by name, and a missing one throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Vehicle` (`id` INTEGER NOT NULL, `name` TEXT, `alias` TEXT, `model` TEXT, `brand` TEXT, `description` TEXT, `accessories` TEXT, `gearType` TEXT, `fuelType` TEXT, `tyreType` TEXT, `licence_plate` TEXT, `manufacture_year` TEXT, `category_name` TEXT, `profilelist` TEXT, `profilegrid` TEXT, `profileshow` TEXT, `profileview` TEXT, `frontallist` TEXT, `frontalgrid` TEXT, `frontalshow` TEXT, `frontalview` TEXT, `crosslist` TEXT, `crossgrid` TEXT, `crossshow` TEXT, `crossview` TEXT, `interiorlist` TEXT, `interiorgrid` TEXT, `interiorshow` TEXT, `interiorview` TEXT, PRIMARY KEY(`id`))");
        // Each weekday's hours sit in a pair of text columns, opening and closing, fourteen in
        // all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`id` INTEGER NOT NULL, `name` TEXT, `address` TEXT, `description` TEXT, `parking_slots` INTEGER, `vehicle_count` INTEGER, `directions` TEXT, `latitude` REAL, `longitude` REAL, `mondayopening` TEXT, `mondayclosing` TEXT, `tuesdayopening` TEXT, `tuesdayclosing` TEXT, `wednesdayopening` TEXT, `wednesdayclosing` TEXT, `thursdayopening` TEXT, `thursdayclosing` TEXT, `fridayopening` TEXT, `fridayclosing` TEXT, `saturdayopening` TEXT, `saturdayclosing` TEXT, `sundayopening` TEXT, `sundayclosing` TEXT, PRIMARY KEY(`id`))");
        // The vehicle and the two locations are plain integer columns with no foreign keys, so
        // deleting a vehicle or location leaves these references in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Reservation` (`id` INTEGER NOT NULL, `start_date` INTEGER, `end_date` INTEGER, `vehicle_id` INTEGER, `start_location_id` INTEGER, `end_location_id` INTEGER, PRIMARY KEY(`id`))");
        // Buttons and endpoints get their id from AUTOINCREMENT and belong to a reservation only
        // through reservation_id; longitude and latitude are TEXT here, unlike Location's REAL
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DriveButton` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reservation_id` INTEGER NOT NULL, `type` TEXT, `action` TEXT, `command` TEXT, `text` TEXT, `deeplink` TEXT, `url` TEXT, `longitude` TEXT, `latitude` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DriveEndpoint` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reservation_id` INTEGER NOT NULL, `endpoint` TEXT, `priority` INTEGER, `type` TEXT, `endpointtoken` TEXT, `endpointtype` TEXT)");
        // Announcements and campaigns are keyed by their position in the response, so ContentDao's
        // queries, which have no ORDER BY, return them in the server's order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `announcements` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `title` TEXT NOT NULL, `alias` TEXT NOT NULL, `slug` TEXT NOT NULL, `excerpt` TEXT NOT NULL, `body` TEXT NOT NULL, `tags` TEXT NOT NULL, `status` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `html_content` TEXT, `view` TEXT, `grid` TEXT, `list` TEXT, `normal` TEXT NOT NULL, `secure` TEXT NOT NULL, `share` TEXT NOT NULL, PRIMARY KEY(`position`))");
        // Keyed by position like announcements; only price, email_notes, html_content and the
        // three media columns may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `campaigns` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `name` TEXT NOT NULL, `alias` TEXT NOT NULL, `slug` TEXT NOT NULL, `requirements` TEXT NOT NULL, `description` TEXT NOT NULL, `tags` TEXT NOT NULL, `status` TEXT NOT NULL, `display_status` TEXT NOT NULL, `use_type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `purchase_options` TEXT NOT NULL, `price` TEXT, `email_notes` TEXT, `html_content` TEXT, `view` TEXT, `grid` TEXT, `list` TEXT, `normal` TEXT NOT NULL, `secure` TEXT NOT NULL, `share` TEXT NOT NULL, PRIMARY KEY(`position`))");
        // Keyed by id, with every other column nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `welcome_message` (`id` INTEGER NOT NULL, `layout` INTEGER, `title` TEXT, `text` TEXT, `button` TEXT, `deeplink` TEXT, `background` TEXT, `image` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
        // Room's own master table, created in the same pass as the app tables.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // This string must equal the one passed to RoomOpenHelper at the end of createOpenHelper,
        // or opening the file later fails the identity check.
        _db.execSQL(RoomMasterTable.createInsertQuery("2268df8074bc5fb4c24f319272a80736"));
      }

      // Drops every table that createAllTables creates, then tells each registered callback of the
      // destructive migration; a table added there must be dropped here too, or its old layout
      // would survive the reset because of IF NOT EXISTS.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Vehicle`");
        _db.execSQL("DROP TABLE IF EXISTS `Location`");
        _db.execSQL("DROP TABLE IF EXISTS `Reservation`");
        _db.execSQL("DROP TABLE IF EXISTS `DriveButton`");
        _db.execSQL("DROP TABLE IF EXISTS `DriveEndpoint`");
        _db.execSQL("DROP TABLE IF EXISTS `announcements`");
        _db.execSQL("DROP TABLE IF EXISTS `campaigns`");
        _db.execSQL("DROP TABLE IF EXISTS `welcome_message`");
        // The null check covers a database with no callback list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so callbacks see the full schema.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The database is stored and change tracking started before any callback runs, so a callback
      // already works against a usable database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before a migration step; onPostMigrate below has nothing to do afterwards.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "2268df8074bc5fb4c24f319272a80736");
    // The file name comes from the builder's configuration, which AppDatabase sets.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Nothing is opened here; the file is created or upgraded when the helper is first asked for a
    // database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observers hear of writes only to the tables named here, so the list must match the eight
  // tables of createAllTables. The empty maps mean no shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Vehicle","Location","Reservation","DriveButton","DriveEndpoint","announcements","campaigns","welcome_message");
  }

  // All eight DELETEs run in one transaction, so either every table is emptied or, if one fails,
  // none is.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Vehicle`");
      _db.execSQL("DELETE FROM `Location`");
      _db.execSQL("DELETE FROM `Reservation`");
      _db.execSQL("DELETE FROM `DriveButton`");
      _db.execSQL("DELETE FROM `DriveEndpoint`");
      _db.execSQL("DELETE FROM `announcements`");
      _db.execSQL("DELETE FROM `campaigns`");
      _db.execSQL("DELETE FROM `welcome_message`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint writes the write-ahead log back into the database file; the cursor is
      // closed at once since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no transaction is still
      // open around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No DAO needs a converter supplied by the caller; each DAO implementation builds its own.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContentDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VehicleDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LocationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ReservationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DriveDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // No auto-migrations exist, so no specs are required, and getAutoMigrations below returns an
  // empty list.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // The unlocked read returns an already built DAO at once; the second null check under the lock
  // keeps two threads from each constructing one. The other four accessors follow the same
  // pattern.
  @Override
  public ContentDao contentDao() {
    if (_contentDao != null) {
      return _contentDao;
    } else {
      synchronized(this) {
        if(_contentDao == null) {
          // The DAO keeps this database and prepares its statements in its constructor.
          _contentDao = new ContentDao_Impl(this);
        }
        return _contentDao;
      }
    }
  }

  @Override
  public VehicleDao vehicleDao() {
    if (_vehicleDao != null) {
      return _vehicleDao;
    } else {
      synchronized(this) {
        if(_vehicleDao == null) {
          _vehicleDao = new VehicleDao_Impl(this);
        }
        return _vehicleDao;
      }
    }
  }

  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  @Override
  public ReservationDao reservationDao() {
    if (_reservationDao != null) {
      return _reservationDao;
    } else {
      synchronized(this) {
        if(_reservationDao == null) {
          _reservationDao = new ReservationDao_Impl(this);
        }
        return _reservationDao;
      }
    }
  }

  @Override
  public DriveDao driveDao() {
    if (_driveDao != null) {
      return _driveDao;
    } else {
      synchronized(this) {
        if(_driveDao == null) {
          _driveDao = new DriveDao_Impl(this);
        }
        return _driveDao;
      }
    }
  }
}
