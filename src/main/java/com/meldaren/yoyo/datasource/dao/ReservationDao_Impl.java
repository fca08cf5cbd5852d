/*
 * Reads and writes reservation rows in a Room-managed SQLite database, and builds a reservation
 * together with its vehicle, start and end locations, drive buttons and drive endpoints. Inserts
 * use one prepared INSERT OR REPLACE adapter inside a transaction that runs from a coroutine, and
 * the shared converter turns dates into numbers on the way in and back on the way out. The
 * detailed lookup reads the reservation row in two passes. The first pass collects foreign keys
 * into sparse maps, and each map then goes to a private fetch helper that fills it in place with
 * one IN query per batch of keys. The second pass rewinds the cursor and assembles the result from
 * the filled maps. All queries use the one database handle given to the constructor, and the
 * detailed lookup holds a transaction across its own query and every helper query.
 */
package com.meldaren.yoyo.datasource.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meldaren.yoyo.datasource.Converters;
import com.meldaren.yoyo.datasource.objects.db.ActiveReservation;
import com.meldaren.yoyo.datasource.objects.db.BusinessDay;
import com.meldaren.yoyo.datasource.objects.db.BusinessWeek;
import com.meldaren.yoyo.datasource.objects.db.DriveButton;
import com.meldaren.yoyo.datasource.objects.db.DriveButtonCoordinates;
import com.meldaren.yoyo.datasource.objects.db.DriveEndpoint;
import com.meldaren.yoyo.datasource.objects.db.DriveEndpointAuthentication;
import com.meldaren.yoyo.datasource.objects.db.Location;
import com.meldaren.yoyo.datasource.objects.db.Media;
import com.meldaren.yoyo.datasource.objects.db.MediaItem;
import com.meldaren.yoyo.datasource.objects.db.Reservation;
import com.meldaren.yoyo.datasource.objects.db.Vehicle;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the reservation DAO contract with hand-bound SQL. Instances hold no per-call state,
 * so all mutable data lives in locals and in the maps passed between methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReservationDao_Impl implements ReservationDao {
  // Database handle used for every statement, transaction and cursor in this class; the insertion
  // adapter is also bound to it, so both paths see the same connection pool.
  private final RoomDatabase __db;
  
  // Built once per DAO and reused for every insert, so the INSERT statement is compiled once
  // rather than per row.
  private final EntityInsertionAdapter<Reservation> __insertionAdapterOfReservation;
  
  // Single converter instance shared by the bind step and by both readers, so a Date written as a
  // Long is read back through the matching conversion; changing one direction without the other
  // breaks round-trips.
  private final Converters __converters = new Converters();
  
  // Stores the database and builds the insertion adapter at once; the adapter's bind callback
  // reads the converter field, which is initialised before this body runs.
  public ReservationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReservation = new EntityInsertionAdapter<Reservation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a reservation whose id already exists is replaced instead of raising a
        // constraint error. The six column names fix the placeholder order that bind relies on:
        // position 1 is id, 2 and 3 the dates, and 4 to 6 the foreign ids.
        return "INSERT OR REPLACE INTO `Reservation` (`id`,`start_date`,`end_date`,`vehicle_id`,`start_location_id`,`end_location_id`) VALUES (?,?,?,?,?,?)";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, Reservation value) {
        // The id is a primitive and is always bound as a number, never NULL.
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        // The start date goes through the converter first; when the converter returns null the
        // column gets SQL NULL rather than a number, so a missing date stays distinguishable from
        // timestamp zero.
        _tmp = __converters.dateToTimestamp(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Long _tmp_1;
        // The end date gets the same null-aware conversion, bound at position 3.
        _tmp_1 = __converters.dateToTimestamp(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        // The vehicle and location ids are boxed and may be null; each is checked before binding
        // because bindLong takes a primitive and unboxing null would throw.
        if (value.getVehicleId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getVehicleId());
        }
        if (value.getStartLocationId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStartLocationId());
        }
        if (value.getEndLocationId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getEndLocationId());
        }
      }
    };
  }
  
  @Override
  public Object insert(final Reservation[] reservations,
      final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable inside a transaction on its coroutine executor,
    // and the method returns whatever the coroutine machinery hands back for the suspended call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the whole array atomic: if any row's bind or insert
        // throws, setTransactionSuccessful is skipped, and endTransaction rolls back the rows
        // already written in this call.
        __db.beginTransaction();
        try {
          // The adapter loops over the array and binds each element into the one cached statement;
          // an empty array executes nothing but still opens and commits the transaction.
          __insertionAdapterOfReservation.insert(reservations);
          __db.setTransactionSuccessful();
          // Unit is the value a suspend function returning nothing must produce.
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs even on failure, so the connection is never left inside an open
          // transaction.
          __db.endTransaction();
        }
      }
    }, continuation);
  }
  
  @Override
  public Reservation findById(final int id) {
    // Synchronous, blocking lookup by primary key; the caller chooses the thread.
    final String _sql = "SELECT * FROM reservation WHERE id = ?";
    // The statement comes from a shared pool sized for one argument and must be released
    // afterwards, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding; SQLite integers are 64-bit, so no value is lost.
    _statement.bindLong(_argIndex, id);
    // Room throws here if the current thread is inside a transaction started from a coroutine,
    // because a blocking query on that thread could deadlock against the suspended transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned, with no in-memory copy; null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The OrThrow lookups fail fast with an exception if SELECT * no longer returns one of the
      // expected columns, instead of quietly yielding defaults.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
      final int _cursorIndexOfStartLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "start_location_id");
      final int _cursorIndexOfEndLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "end_location_id");
      final Reservation _result;
      // Only the first row is used; with no match the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // id is read with getInt, so it must fit in 32 bits even though it was bound as a long.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Date _tmpStartDate;
        final Long _tmp;
        // isNull is checked first because getLong returns 0 for SQL NULL, which would make a
        // missing date look like the epoch after conversion.
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = __converters.fromTimestamp(_tmp);
        final Date _tmpEndDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = __converters.fromTimestamp(_tmp_1);
        // The three foreign ids are boxed Integers, so NULL columns become null rather than 0; for
        // example, a reservation with no vehicle yields a null vehicle id.
        final Integer _tmpVehicleId;
        if (_cursor.isNull(_cursorIndexOfVehicleId)) {
          _tmpVehicleId = null;
        } else {
          _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
        }
        final Integer _tmpStartLocationId;
        if (_cursor.isNull(_cursorIndexOfStartLocationId)) {
          _tmpStartLocationId = null;
        } else {
          _tmpStartLocationId = _cursor.getInt(_cursorIndexOfStartLocationId);
        }
        final Integer _tmpEndLocationId;
        if (_cursor.isNull(_cursorIndexOfEndLocationId)) {
          _tmpEndLocationId = null;
        } else {
          _tmpEndLocationId = _cursor.getInt(_cursorIndexOfEndLocationId);
        }
        _result = new Reservation(_tmpId,_tmpStartDate,_tmpEndDate,_tmpVehicleId,_tmpStartLocationId,_tmpEndLocationId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and returning the statement to the pool happen on every path, including
      // when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
  
  @Override
  public ActiveReservation findActiveById(final int id) {
    // Same query as the plain lookup, but the result wraps the reservation with its related rows,
    // fetched by the helpers below.
    final String _sql = "SELECT * FROM reservation WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The transaction covers the main query and all five relation queries, so the reservation and
    // its related rows come from one consistent state of the database.
    __db.beginTransaction();
    try {
      // true lets the query helper copy the result when it sees fit, since this cursor is walked
      // twice: once for keys, once for building the result.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
        final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
        final int _cursorIndexOfStartLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "start_location_id");
        final int _cursorIndexOfEndLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "end_location_id");
        // Each relation gets its own map from key to value. The keys are collected first with null
        // placeholders, and the fetch helpers then replace the placeholders with loaded rows.
        final LongSparseArray<Vehicle> _collectionVehicle = new LongSparseArray<Vehicle>();
        final LongSparseArray<Location> _collectionStartLocation = new LongSparseArray<Location>();
        final LongSparseArray<Location> _collectionEndLocation = new LongSparseArray<Location>();
        // One-to-many relations map each reservation id to a list that the helpers append to in
        // place.
        final LongSparseArray<ArrayList<DriveButton>> _collectionDriveButton = new LongSparseArray<ArrayList<DriveButton>>();
        final LongSparseArray<ArrayList<DriveEndpoint>> _collectionDriveEndpoint = new LongSparseArray<ArrayList<DriveEndpoint>>();
        // First pass: only keys are gathered here, so every relation can be loaded with one IN
        // query instead of one query per row.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfVehicleId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfVehicleId);
            // Putting the same key twice just overwrites the placeholder, so duplicate foreign ids
            // cause only one lookup.
            _collectionVehicle.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfStartLocationId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfStartLocationId);
            _collectionStartLocation.put(_tmpKey_1, null);
          }
          // Start and end locations use separate maps, so a location used as both is fetched once
          // for each map.
          if (!_cursor.isNull(_cursorIndexOfEndLocationId)) {
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfEndLocationId);
            _collectionEndLocation.put(_tmpKey_2, null);
          }
          // Child lists are keyed by the reservation id itself, not by a foreign column, because
          // drive buttons and endpoints point back at the reservation.
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          // An existing list is reused so that duplicate reservation ids share one list rather
          // than replacing it.
          ArrayList<DriveButton> _tmpDriveButtonsCollection = _collectionDriveButton.get(_tmpKey_3);
          if (_tmpDriveButtonsCollection == null) {
            _tmpDriveButtonsCollection = new ArrayList<DriveButton>();
            _collectionDriveButton.put(_tmpKey_3, _tmpDriveButtonsCollection);
          }
          final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<DriveEndpoint> _tmpDriveEndpointsCollection = _collectionDriveEndpoint.get(_tmpKey_4);
          if (_tmpDriveEndpointsCollection == null) {
            _tmpDriveEndpointsCollection = new ArrayList<DriveEndpoint>();
            _collectionDriveEndpoint.put(_tmpKey_4, _tmpDriveEndpointsCollection);
          }
        }
        // Rewinds to before the first row so the cursor can be walked again after the relation
        // queries.
        _cursor.moveToPosition(-1);
        // Each helper mutates the map it receives; the order of these calls does not matter
        // because the maps are independent, but all must finish before the second pass reads them.
        __fetchRelationshipVehicleAscomMeldarenYoyoDatasourceObjectsDbVehicle(_collectionVehicle);
        __fetchRelationshipLocationAscomMeldarenYoyoDatasourceObjectsDbLocation(_collectionStartLocation);
        __fetchRelationshipLocationAscomMeldarenYoyoDatasourceObjectsDbLocation(_collectionEndLocation);
        __fetchRelationshipDriveButtonAscomMeldarenYoyoDatasourceObjectsDbDriveButton(_collectionDriveButton);
        __fetchRelationshipDriveEndpointAscomMeldarenYoyoDatasourceObjectsDbDriveEndpoint(_collectionDriveEndpoint);
        final ActiveReservation _result;
        // Second pass, again only the first row: an empty cursor gives null, matching the plain
        // lookup.
        if(_cursor.moveToFirst()) {
          final Reservation _tmpReservation;
          // The embedded reservation is null only when all six columns are NULL; if any is set,
          // the whole object is built.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfVehicleId) && _cursor.isNull(_cursorIndexOfStartLocationId) && _cursor.isNull(_cursorIndexOfEndLocationId)) {
            _tmpReservation = null;
          } else {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Date _tmpStartDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = __converters.fromTimestamp(_tmp);
            final Date _tmpEndDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __converters.fromTimestamp(_tmp_1);
            final Integer _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
            }
            final Integer _tmpStartLocationId;
            if (_cursor.isNull(_cursorIndexOfStartLocationId)) {
              _tmpStartLocationId = null;
            } else {
              _tmpStartLocationId = _cursor.getInt(_cursorIndexOfStartLocationId);
            }
            final Integer _tmpEndLocationId;
            if (_cursor.isNull(_cursorIndexOfEndLocationId)) {
              _tmpEndLocationId = null;
            } else {
              _tmpEndLocationId = _cursor.getInt(_cursorIndexOfEndLocationId);
            }
            _tmpReservation = new Reservation(_tmpId,_tmpStartDate,_tmpEndDate,_tmpVehicleId,_tmpStartLocationId,_tmpEndLocationId);
          }
          final Vehicle _tmpVehicle;
          if (!_cursor.isNull(_cursorIndexOfVehicleId)) {
            final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfVehicleId);
            // The vehicle is whatever the helper stored for this key; if no Vehicle row had that
            // id, the placeholder null remains and the result carries a null vehicle.
            _tmpVehicle = _collectionVehicle.get(_tmpKey_5);
          } else {
            _tmpVehicle = null;
          }
          final Location _tmpStartLocation;
          if (!_cursor.isNull(_cursorIndexOfStartLocationId)) {
            final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfStartLocationId);
            _tmpStartLocation = _collectionStartLocation.get(_tmpKey_6);
          } else {
            _tmpStartLocation = null;
          }
          final Location _tmpEndLocation;
          if (!_cursor.isNull(_cursorIndexOfEndLocationId)) {
            final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfEndLocationId);
            _tmpEndLocation = _collectionEndLocation.get(_tmpKey_7);
          } else {
            _tmpEndLocation = null;
          }
          // A missing list falls back to an empty one, so callers always get a list, never null.
          ArrayList<DriveButton> _tmpDriveButtonCollection = _collectionDriveButton.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpDriveButtonCollection == null) {
            _tmpDriveButtonCollection = new ArrayList<DriveButton>();
          }
          ArrayList<DriveEndpoint> _tmpDriveEndpointCollection = _collectionDriveEndpoint.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpDriveEndpointCollection == null) {
            _tmpDriveEndpointCollection = new ArrayList<DriveEndpoint>();
          }
          // Combines the reservation, the looked-up single relations and the two child lists into
          // one object.
          _result = new ActiveReservation(_tmpReservation,_tmpVehicle,_tmpStartLocation,_tmpEndLocation,_tmpDriveButtonCollection,_tmpDriveEndpointCollection);
        } else {
          _result = null;
        }
        // Marked successful even though nothing was written, so endTransaction commits rather than
        // rolls back; a throw before this line makes it roll back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The transaction ends in the outer finally, after the inner finally has closed the cursor
      // and released the statement.
      __db.endTransaction();
    }
  }
  
  // Fills a map whose keys are vehicle ids with Vehicle rows. When the keys exceed SQLite's bind
  // limit (Room's constant, 999), the keys are split into chunks and the method calls itself on
  // each chunk. Example: 2100 keys give chunks of 999, 999 and 102, and each chunk takes the query
  // branch because it is no larger than the limit.
  private void __fetchRelationshipVehicleAscomMeldarenYoyoDatasourceObjectsDbVehicle(
      @NonNull final LongSparseArray<Vehicle> _map) {
    final int __limit = RoomDatabase.MAX_BIND_PARAMETER_CNT;
    // An empty map needs no query, which also avoids building an empty IN list.
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > __limit) {
      // Each chunk gets fresh placeholders; the values in the caller's map are not used here
      // because the fetch only needs keys.
      LongSparseArray<Vehicle> _tmpInnerMap = new LongSparseArray<Vehicle>(__limit);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // When the chunk reaches exactly the limit it is fetched at once, and the counter resets
        // for the next chunk.
        if (_tmpIndex == __limit) {
          __fetchRelationshipVehicleAscomMeldarenYoyoDatasourceObjectsDbVehicle(_tmpInnerMap);
          // putAll copies the loaded vehicles back over the caller's placeholders; keys with no
          // matching row stay null in the chunk and so remain null after the copy.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Vehicle>(__limit);
          _tmpIndex = 0;
        }
      }
      // Leftover keys that did not fill a whole chunk are fetched here; with 2100 keys, this is
      // the last 102.
      if (_tmpIndex > 0) {
        __fetchRelationshipVehicleAscomMeldarenYoyoDatasourceObjectsDbVehicle(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed by name. The four media groups of four columns each map to the embedded
    // Media built below.
    _stringBuilder.append("SELECT `id`,`name`,`alias`,`model`,`brand`,`description`,`accessories`,`gearType`,`fuelType`,`tyreType`,`licence_plate`,`manufacture_year`,`category_name`,`profilelist`,`profilegrid`,`profileshow`,`profileview`,`frontallist`,`frontalgrid`,`frontalshow`,`frontalview`,`crosslist`,`crossgrid`,`crossshow`,`crossview`,`interiorlist`,`interiorgrid`,`interiorshow`,`interiorview` FROM `Vehicle` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key: three keys produce "?,?,?" inside the parentheses.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's own key order, starting at position 1; order does not affect IN
    // matching.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 when a column is absent. If the key column itself is missing, no
      // row can be matched, so the method returns and leaves every placeholder null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The other column indexes also tolerate -1; a missing column gives 0 for the id and null
      // for strings instead of an exception.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndex(_cursor, "alias");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndex(_cursor, "model");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndex(_cursor, "brand");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfAccessories = CursorUtil.getColumnIndex(_cursor, "accessories");
      final int _cursorIndexOfGearType = CursorUtil.getColumnIndex(_cursor, "gearType");
      final int _cursorIndexOfFuelType = CursorUtil.getColumnIndex(_cursor, "fuelType");
      final int _cursorIndexOfTyreType = CursorUtil.getColumnIndex(_cursor, "tyreType");
      final int _cursorIndexOfLicencePlate = CursorUtil.getColumnIndex(_cursor, "licence_plate");
      final int _cursorIndexOfManufactureYear = CursorUtil.getColumnIndex(_cursor, "manufacture_year");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndex(_cursor, "category_name");
      final int _cursorIndexOfList = CursorUtil.getColumnIndex(_cursor, "profilelist");
      final int _cursorIndexOfGrid = CursorUtil.getColumnIndex(_cursor, "profilegrid");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndex(_cursor, "profileshow");
      final int _cursorIndexOfView = CursorUtil.getColumnIndex(_cursor, "profileview");
      final int _cursorIndexOfList_1 = CursorUtil.getColumnIndex(_cursor, "frontallist");
      final int _cursorIndexOfGrid_1 = CursorUtil.getColumnIndex(_cursor, "frontalgrid");
      final int _cursorIndexOfShow_1 = CursorUtil.getColumnIndex(_cursor, "frontalshow");
      final int _cursorIndexOfView_1 = CursorUtil.getColumnIndex(_cursor, "frontalview");
      final int _cursorIndexOfList_2 = CursorUtil.getColumnIndex(_cursor, "crosslist");
      final int _cursorIndexOfGrid_2 = CursorUtil.getColumnIndex(_cursor, "crossgrid");
      final int _cursorIndexOfShow_2 = CursorUtil.getColumnIndex(_cursor, "crossshow");
      final int _cursorIndexOfView_2 = CursorUtil.getColumnIndex(_cursor, "crossview");
      final int _cursorIndexOfList_3 = CursorUtil.getColumnIndex(_cursor, "interiorlist");
      final int _cursorIndexOfGrid_3 = CursorUtil.getColumnIndex(_cursor, "interiorgrid");
      final int _cursorIndexOfShow_3 = CursorUtil.getColumnIndex(_cursor, "interiorshow");
      final int _cursorIndexOfView_3 = CursorUtil.getColumnIndex(_cursor, "interiorview");
      while (_cursor.moveToNext()) {
        // Rows whose id is NULL are skipped, and rows for keys the caller did not ask for are
        // ignored by the containsKey check.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final Vehicle _item_1;
            final int _tmpId;
            if (_cursorIndexOfId_1 == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId_1);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              // No isNull check is needed for strings because getString already returns null for
              // SQL NULL.
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAlias;
            if (_cursorIndexOfAlias == -1) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final String _tmpModel;
            if (_cursorIndexOfModel == -1) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpBrand;
            if (_cursorIndexOfBrand == -1) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpDescription;
            if (_cursorIndexOfDescription == -1) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpAccessories;
            if (_cursorIndexOfAccessories == -1) {
              _tmpAccessories = null;
            } else {
              _tmpAccessories = _cursor.getString(_cursorIndexOfAccessories);
            }
            final String _tmpGearType;
            if (_cursorIndexOfGearType == -1) {
              _tmpGearType = null;
            } else {
              _tmpGearType = _cursor.getString(_cursorIndexOfGearType);
            }
            final String _tmpFuelType;
            if (_cursorIndexOfFuelType == -1) {
              _tmpFuelType = null;
            } else {
              _tmpFuelType = _cursor.getString(_cursorIndexOfFuelType);
            }
            final String _tmpTyreType;
            if (_cursorIndexOfTyreType == -1) {
              _tmpTyreType = null;
            } else {
              _tmpTyreType = _cursor.getString(_cursorIndexOfTyreType);
            }
            final String _tmpLicencePlate;
            if (_cursorIndexOfLicencePlate == -1) {
              _tmpLicencePlate = null;
            } else {
              _tmpLicencePlate = _cursor.getString(_cursorIndexOfLicencePlate);
            }
            final String _tmpManufactureYear;
            if (_cursorIndexOfManufactureYear == -1) {
              _tmpManufactureYear = null;
            } else {
              _tmpManufactureYear = _cursor.getString(_cursorIndexOfManufactureYear);
            }
            final String _tmpCategoryName;
            if (_cursorIndexOfCategoryName == -1) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final Media _tmpMedia;
            // Media is null only when every one of the 16 media columns is absent or NULL; one
            // non-null column anywhere is enough to build it.
            if (((_cursorIndexOfList == -1 || _cursor.isNull(_cursorIndexOfList)) && (_cursorIndexOfGrid == -1 || _cursor.isNull(_cursorIndexOfGrid)) && (_cursorIndexOfShow == -1 || _cursor.isNull(_cursorIndexOfShow)) && (_cursorIndexOfView == -1 || _cursor.isNull(_cursorIndexOfView)) && (_cursorIndexOfList_1 == -1 || _cursor.isNull(_cursorIndexOfList_1)) && (_cursorIndexOfGrid_1 == -1 || _cursor.isNull(_cursorIndexOfGrid_1)) && (_cursorIndexOfShow_1 == -1 || _cursor.isNull(_cursorIndexOfShow_1)) && (_cursorIndexOfView_1 == -1 || _cursor.isNull(_cursorIndexOfView_1)) && (_cursorIndexOfList_2 == -1 || _cursor.isNull(_cursorIndexOfList_2)) && (_cursorIndexOfGrid_2 == -1 || _cursor.isNull(_cursorIndexOfGrid_2)) && (_cursorIndexOfShow_2 == -1 || _cursor.isNull(_cursorIndexOfShow_2)) && (_cursorIndexOfView_2 == -1 || _cursor.isNull(_cursorIndexOfView_2)) && (_cursorIndexOfList_3 == -1 || _cursor.isNull(_cursorIndexOfList_3)) && (_cursorIndexOfGrid_3 == -1 || _cursor.isNull(_cursorIndexOfGrid_3)) && (_cursorIndexOfShow_3 == -1 || _cursor.isNull(_cursorIndexOfShow_3)) && (_cursorIndexOfView_3 == -1 || _cursor.isNull(_cursorIndexOfView_3)))) {
              _tmpMedia = null;
            } else {
              final MediaItem _tmpProfile;
              // Each MediaItem is built when at least one of its four columns is present and
              // non-null; the others then pass through as null. For example, only profilelist set
              // gives a profile item with its list value and three nulls.
              if (!((_cursorIndexOfList != -1 && !_cursor.isNull(_cursorIndexOfList)) || (_cursorIndexOfGrid != -1 && !_cursor.isNull(_cursorIndexOfGrid)) || (_cursorIndexOfShow != -1 && !_cursor.isNull(_cursorIndexOfShow)) || (_cursorIndexOfView != -1 && !_cursor.isNull(_cursorIndexOfView)))) {
                _tmpProfile = null;
              } else {
                final String _tmpList;
                if (_cursorIndexOfList == -1) {
                  _tmpList = null;
                } else {
                  _tmpList = _cursor.getString(_cursorIndexOfList);
                }
                final String _tmpGrid;
                if (_cursorIndexOfGrid == -1) {
                  _tmpGrid = null;
                } else {
                  _tmpGrid = _cursor.getString(_cursorIndexOfGrid);
                }
                final String _tmpShow;
                if (_cursorIndexOfShow == -1) {
                  _tmpShow = null;
                } else {
                  _tmpShow = _cursor.getString(_cursorIndexOfShow);
                }
                final String _tmpView;
                if (_cursorIndexOfView == -1) {
                  _tmpView = null;
                } else {
                  _tmpView = _cursor.getString(_cursorIndexOfView);
                }
                _tmpProfile = new MediaItem(_tmpList,_tmpGrid,_tmpShow,_tmpView);
              }
              final MediaItem _tmpFrontal;
              if (!((_cursorIndexOfList_1 != -1 && !_cursor.isNull(_cursorIndexOfList_1)) || (_cursorIndexOfGrid_1 != -1 && !_cursor.isNull(_cursorIndexOfGrid_1)) || (_cursorIndexOfShow_1 != -1 && !_cursor.isNull(_cursorIndexOfShow_1)) || (_cursorIndexOfView_1 != -1 && !_cursor.isNull(_cursorIndexOfView_1)))) {
                _tmpFrontal = null;
              } else {
                final String _tmpList_1;
                if (_cursorIndexOfList_1 == -1) {
                  _tmpList_1 = null;
                } else {
                  _tmpList_1 = _cursor.getString(_cursorIndexOfList_1);
                }
                final String _tmpGrid_1;
                if (_cursorIndexOfGrid_1 == -1) {
                  _tmpGrid_1 = null;
                } else {
                  _tmpGrid_1 = _cursor.getString(_cursorIndexOfGrid_1);
                }
                final String _tmpShow_1;
                if (_cursorIndexOfShow_1 == -1) {
                  _tmpShow_1 = null;
                } else {
                  _tmpShow_1 = _cursor.getString(_cursorIndexOfShow_1);
                }
                final String _tmpView_1;
                if (_cursorIndexOfView_1 == -1) {
                  _tmpView_1 = null;
                } else {
                  _tmpView_1 = _cursor.getString(_cursorIndexOfView_1);
                }
                _tmpFrontal = new MediaItem(_tmpList_1,_tmpGrid_1,_tmpShow_1,_tmpView_1);
              }
              final MediaItem _tmpCross;
              if (!((_cursorIndexOfList_2 != -1 && !_cursor.isNull(_cursorIndexOfList_2)) || (_cursorIndexOfGrid_2 != -1 && !_cursor.isNull(_cursorIndexOfGrid_2)) || (_cursorIndexOfShow_2 != -1 && !_cursor.isNull(_cursorIndexOfShow_2)) || (_cursorIndexOfView_2 != -1 && !_cursor.isNull(_cursorIndexOfView_2)))) {
                _tmpCross = null;
              } else {
                final String _tmpList_2;
                if (_cursorIndexOfList_2 == -1) {
                  _tmpList_2 = null;
                } else {
                  _tmpList_2 = _cursor.getString(_cursorIndexOfList_2);
                }
                final String _tmpGrid_2;
                if (_cursorIndexOfGrid_2 == -1) {
                  _tmpGrid_2 = null;
                } else {
                  _tmpGrid_2 = _cursor.getString(_cursorIndexOfGrid_2);
                }
                final String _tmpShow_2;
                if (_cursorIndexOfShow_2 == -1) {
                  _tmpShow_2 = null;
                } else {
                  _tmpShow_2 = _cursor.getString(_cursorIndexOfShow_2);
                }
                final String _tmpView_2;
                if (_cursorIndexOfView_2 == -1) {
                  _tmpView_2 = null;
                } else {
                  _tmpView_2 = _cursor.getString(_cursorIndexOfView_2);
                }
                _tmpCross = new MediaItem(_tmpList_2,_tmpGrid_2,_tmpShow_2,_tmpView_2);
              }
              final MediaItem _tmpInterior;
              // This check is written as "all four absent or NULL" rather than "none present", but
              // by De Morgan's law it selects the same rows as the three checks above.
              if (((_cursorIndexOfList_3 == -1 || _cursor.isNull(_cursorIndexOfList_3)) && (_cursorIndexOfGrid_3 == -1 || _cursor.isNull(_cursorIndexOfGrid_3)) && (_cursorIndexOfShow_3 == -1 || _cursor.isNull(_cursorIndexOfShow_3)) && (_cursorIndexOfView_3 == -1 || _cursor.isNull(_cursorIndexOfView_3)))) {
                _tmpInterior = null;
              } else {
                final String _tmpList_3;
                if (_cursorIndexOfList_3 == -1) {
                  _tmpList_3 = null;
                } else {
                  _tmpList_3 = _cursor.getString(_cursorIndexOfList_3);
                }
                final String _tmpGrid_3;
                if (_cursorIndexOfGrid_3 == -1) {
                  _tmpGrid_3 = null;
                } else {
                  _tmpGrid_3 = _cursor.getString(_cursorIndexOfGrid_3);
                }
                final String _tmpShow_3;
                if (_cursorIndexOfShow_3 == -1) {
                  _tmpShow_3 = null;
                } else {
                  _tmpShow_3 = _cursor.getString(_cursorIndexOfShow_3);
                }
                final String _tmpView_3;
                if (_cursorIndexOfView_3 == -1) {
                  _tmpView_3 = null;
                } else {
                  _tmpView_3 = _cursor.getString(_cursorIndexOfView_3);
                }
                _tmpInterior = new MediaItem(_tmpList_3,_tmpGrid_3,_tmpShow_3,_tmpView_3);
              }
              // Media can hold null sub-items; a row with only frontal columns set gives a Media
              // whose profile, cross and interior items are null.
              _tmpMedia = new Media(_tmpProfile,_tmpFrontal,_tmpCross,_tmpInterior);
            }
            _item_1 = new Vehicle(_tmpId,_tmpName,_tmpAlias,_tmpModel,_tmpBrand,_tmpDescription,_tmpAccessories,_tmpGearType,_tmpFuelType,_tmpTyreType,_tmpLicencePlate,_tmpManufactureYear,_tmpCategoryName,_tmpMedia);
            // Replaces the placeholder; if two rows shared an id, the later row would win.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
  
  // Loads Location rows for the given ids into the map, using the same chunking as the vehicle
  // helper: over the limit it splits the keys, recurses and copies the results back with putAll;
  // at or under the limit it runs one IN query.
  private void __fetchRelationshipLocationAscomMeldarenYoyoDatasourceObjectsDbLocation(
      @NonNull final LongSparseArray<Location> _map) {
    final int __limit = RoomDatabase.MAX_BIND_PARAMETER_CNT;
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > __limit) {
      // Each chunk is sized for at most the bind limit, so the recursive call always reaches the
      // query branch.
      LongSparseArray<Location> _tmpInnerMap = new LongSparseArray<Location>(__limit);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == __limit) {
          __fetchRelationshipLocationAscomMeldarenYoyoDatasourceObjectsDbLocation(_tmpInnerMap);
          // Copying back is needed because the chunk is a separate map; without this the caller
          // would keep its null placeholders.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Location>(__limit);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipLocationAscomMeldarenYoyoDatasourceObjectsDbLocation(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Opening hours are stored flat as 14 columns, an opening and a closing for each weekday, and
    // are folded back into a BusinessWeek below.
    _stringBuilder.append("SELECT `id`,`name`,`address`,`description`,`parking_slots`,`vehicle_count`,`directions`,`latitude`,`longitude`,`mondayopening`,`mondayclosing`,`tuesdayopening`,`tuesdayclosing`,`wednesdayopening`,`wednesdayclosing`,`thursdayopening`,`thursdayclosing`,`fridayopening`,`fridayclosing`,`saturdayopening`,`saturdayclosing`,`sundayopening`,`sundayclosing` FROM `Location` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If no id column came back, nothing can be matched, so the placeholders stay null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndex(_cursor, "address");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfParkingSlots = CursorUtil.getColumnIndex(_cursor, "parking_slots");
      final int _cursorIndexOfVehicleCount = CursorUtil.getColumnIndex(_cursor, "vehicle_count");
      final int _cursorIndexOfDirections = CursorUtil.getColumnIndex(_cursor, "directions");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfOpening = CursorUtil.getColumnIndex(_cursor, "mondayopening");
      final int _cursorIndexOfClosing = CursorUtil.getColumnIndex(_cursor, "mondayclosing");
      final int _cursorIndexOfOpening_1 = CursorUtil.getColumnIndex(_cursor, "tuesdayopening");
      final int _cursorIndexOfClosing_1 = CursorUtil.getColumnIndex(_cursor, "tuesdayclosing");
      final int _cursorIndexOfOpening_2 = CursorUtil.getColumnIndex(_cursor, "wednesdayopening");
      final int _cursorIndexOfClosing_2 = CursorUtil.getColumnIndex(_cursor, "wednesdayclosing");
      final int _cursorIndexOfOpening_3 = CursorUtil.getColumnIndex(_cursor, "thursdayopening");
      final int _cursorIndexOfClosing_3 = CursorUtil.getColumnIndex(_cursor, "thursdayclosing");
      final int _cursorIndexOfOpening_4 = CursorUtil.getColumnIndex(_cursor, "fridayopening");
      final int _cursorIndexOfClosing_4 = CursorUtil.getColumnIndex(_cursor, "fridayclosing");
      final int _cursorIndexOfOpening_5 = CursorUtil.getColumnIndex(_cursor, "saturdayopening");
      final int _cursorIndexOfClosing_5 = CursorUtil.getColumnIndex(_cursor, "saturdayclosing");
      final int _cursorIndexOfOpening_6 = CursorUtil.getColumnIndex(_cursor, "sundayopening");
      final int _cursorIndexOfClosing_6 = CursorUtil.getColumnIndex(_cursor, "sundayclosing");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Only ids that were asked for are stored; others are ignored.
          if (_map.containsKey(_tmpKey)) {
            final Location _item_1;
            final int _tmpId;
            if (_cursorIndexOfId_1 == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId_1);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAddress;
            if (_cursorIndexOfAddress == -1) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpDescription;
            if (_cursorIndexOfDescription == -1) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpParkingSlots;
            // Numeric columns need an explicit isNull check because getInt and getDouble return 0
            // for NULL; the boxed types keep a missing count distinct from zero.
            if (_cursorIndexOfParkingSlots == -1 || _cursor.isNull(_cursorIndexOfParkingSlots)) {
              _tmpParkingSlots = null;
            } else {
              _tmpParkingSlots = _cursor.getInt(_cursorIndexOfParkingSlots);
            }
            final Integer _tmpVehicleCount;
            if (_cursorIndexOfVehicleCount == -1 || _cursor.isNull(_cursorIndexOfVehicleCount)) {
              _tmpVehicleCount = null;
            } else {
              _tmpVehicleCount = _cursor.getInt(_cursorIndexOfVehicleCount);
            }
            final String _tmpDirections;
            if (_cursorIndexOfDirections == -1) {
              _tmpDirections = null;
            } else {
              _tmpDirections = _cursor.getString(_cursorIndexOfDirections);
            }
            final Double _tmpLatitude;
            // Latitude and longitude are boxed Doubles, so a location without coordinates has
            // nulls instead of 0.0, which is itself a valid coordinate.
            if (_cursorIndexOfLatitude == -1 || _cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursorIndexOfLongitude == -1 || _cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final BusinessWeek _tmpBusinessWeek;
            // BusinessWeek is null only when all 14 hour columns are absent or NULL.
            if (((_cursorIndexOfOpening == -1 || _cursor.isNull(_cursorIndexOfOpening)) && (_cursorIndexOfClosing == -1 || _cursor.isNull(_cursorIndexOfClosing)) && (_cursorIndexOfOpening_1 == -1 || _cursor.isNull(_cursorIndexOfOpening_1)) && (_cursorIndexOfClosing_1 == -1 || _cursor.isNull(_cursorIndexOfClosing_1)) && (_cursorIndexOfOpening_2 == -1 || _cursor.isNull(_cursorIndexOfOpening_2)) && (_cursorIndexOfClosing_2 == -1 || _cursor.isNull(_cursorIndexOfClosing_2)) && (_cursorIndexOfOpening_3 == -1 || _cursor.isNull(_cursorIndexOfOpening_3)) && (_cursorIndexOfClosing_3 == -1 || _cursor.isNull(_cursorIndexOfClosing_3)) && (_cursorIndexOfOpening_4 == -1 || _cursor.isNull(_cursorIndexOfOpening_4)) && (_cursorIndexOfClosing_4 == -1 || _cursor.isNull(_cursorIndexOfClosing_4)) && (_cursorIndexOfOpening_5 == -1 || _cursor.isNull(_cursorIndexOfOpening_5)) && (_cursorIndexOfClosing_5 == -1 || _cursor.isNull(_cursorIndexOfClosing_5)) && (_cursorIndexOfOpening_6 == -1 || _cursor.isNull(_cursorIndexOfOpening_6)) && (_cursorIndexOfClosing_6 == -1 || _cursor.isNull(_cursorIndexOfClosing_6)))) {
              _tmpBusinessWeek = null;
            } else {
              final BusinessDay _tmpMonday;
              // Each BusinessDay exists when its opening or its closing is non-null. For example,
              // Monday with an opening but a NULL closing gives a BusinessDay with that opening
              // and a null closing, while a day with both NULL gives null.
              if (!((_cursorIndexOfOpening != -1 && !_cursor.isNull(_cursorIndexOfOpening)) || (_cursorIndexOfClosing != -1 && !_cursor.isNull(_cursorIndexOfClosing)))) {
                _tmpMonday = null;
              } else {
                final String _tmpOpening;
                if (_cursorIndexOfOpening == -1) {
                  _tmpOpening = null;
                } else {
                  _tmpOpening = _cursor.getString(_cursorIndexOfOpening);
                }
                final String _tmpClosing;
                if (_cursorIndexOfClosing == -1) {
                  _tmpClosing = null;
                } else {
                  _tmpClosing = _cursor.getString(_cursorIndexOfClosing);
                }
                _tmpMonday = new BusinessDay(_tmpOpening,_tmpClosing);
              }
              final BusinessDay _tmpTuesday;
              if (!((_cursorIndexOfOpening_1 != -1 && !_cursor.isNull(_cursorIndexOfOpening_1)) || (_cursorIndexOfClosing_1 != -1 && !_cursor.isNull(_cursorIndexOfClosing_1)))) {
                _tmpTuesday = null;
              } else {
                final String _tmpOpening_1;
                if (_cursorIndexOfOpening_1 == -1) {
                  _tmpOpening_1 = null;
                } else {
                  _tmpOpening_1 = _cursor.getString(_cursorIndexOfOpening_1);
                }
                final String _tmpClosing_1;
                if (_cursorIndexOfClosing_1 == -1) {
                  _tmpClosing_1 = null;
                } else {
                  _tmpClosing_1 = _cursor.getString(_cursorIndexOfClosing_1);
                }
                _tmpTuesday = new BusinessDay(_tmpOpening_1,_tmpClosing_1);
              }
              final BusinessDay _tmpWednesday;
              if (!((_cursorIndexOfOpening_2 != -1 && !_cursor.isNull(_cursorIndexOfOpening_2)) || (_cursorIndexOfClosing_2 != -1 && !_cursor.isNull(_cursorIndexOfClosing_2)))) {
                _tmpWednesday = null;
              } else {
                final String _tmpOpening_2;
                if (_cursorIndexOfOpening_2 == -1) {
                  _tmpOpening_2 = null;
                } else {
                  _tmpOpening_2 = _cursor.getString(_cursorIndexOfOpening_2);
                }
                final String _tmpClosing_2;
                if (_cursorIndexOfClosing_2 == -1) {
                  _tmpClosing_2 = null;
                } else {
                  _tmpClosing_2 = _cursor.getString(_cursorIndexOfClosing_2);
                }
                _tmpWednesday = new BusinessDay(_tmpOpening_2,_tmpClosing_2);
              }
              final BusinessDay _tmpThursday;
              if (!((_cursorIndexOfOpening_3 != -1 && !_cursor.isNull(_cursorIndexOfOpening_3)) || (_cursorIndexOfClosing_3 != -1 && !_cursor.isNull(_cursorIndexOfClosing_3)))) {
                _tmpThursday = null;
              } else {
                final String _tmpOpening_3;
                if (_cursorIndexOfOpening_3 == -1) {
                  _tmpOpening_3 = null;
                } else {
                  _tmpOpening_3 = _cursor.getString(_cursorIndexOfOpening_3);
                }
                final String _tmpClosing_3;
                if (_cursorIndexOfClosing_3 == -1) {
                  _tmpClosing_3 = null;
                } else {
                  _tmpClosing_3 = _cursor.getString(_cursorIndexOfClosing_3);
                }
                _tmpThursday = new BusinessDay(_tmpOpening_3,_tmpClosing_3);
              }
              final BusinessDay _tmpFriday;
              if (!((_cursorIndexOfOpening_4 != -1 && !_cursor.isNull(_cursorIndexOfOpening_4)) || (_cursorIndexOfClosing_4 != -1 && !_cursor.isNull(_cursorIndexOfClosing_4)))) {
                _tmpFriday = null;
              } else {
                final String _tmpOpening_4;
                if (_cursorIndexOfOpening_4 == -1) {
                  _tmpOpening_4 = null;
                } else {
                  _tmpOpening_4 = _cursor.getString(_cursorIndexOfOpening_4);
                }
                final String _tmpClosing_4;
                if (_cursorIndexOfClosing_4 == -1) {
                  _tmpClosing_4 = null;
                } else {
                  _tmpClosing_4 = _cursor.getString(_cursorIndexOfClosing_4);
                }
                _tmpFriday = new BusinessDay(_tmpOpening_4,_tmpClosing_4);
              }
              final BusinessDay _tmpSaturday;
              if (!((_cursorIndexOfOpening_5 != -1 && !_cursor.isNull(_cursorIndexOfOpening_5)) || (_cursorIndexOfClosing_5 != -1 && !_cursor.isNull(_cursorIndexOfClosing_5)))) {
                _tmpSaturday = null;
              } else {
                final String _tmpOpening_5;
                if (_cursorIndexOfOpening_5 == -1) {
                  _tmpOpening_5 = null;
                } else {
                  _tmpOpening_5 = _cursor.getString(_cursorIndexOfOpening_5);
                }
                final String _tmpClosing_5;
                if (_cursorIndexOfClosing_5 == -1) {
                  _tmpClosing_5 = null;
                } else {
                  _tmpClosing_5 = _cursor.getString(_cursorIndexOfClosing_5);
                }
                _tmpSaturday = new BusinessDay(_tmpOpening_5,_tmpClosing_5);
              }
              final BusinessDay _tmpSunday;
              if (!((_cursorIndexOfOpening_6 != -1 && !_cursor.isNull(_cursorIndexOfOpening_6)) || (_cursorIndexOfClosing_6 != -1 && !_cursor.isNull(_cursorIndexOfClosing_6)))) {
                _tmpSunday = null;
              } else {
                final String _tmpOpening_6;
                if (_cursorIndexOfOpening_6 == -1) {
                  _tmpOpening_6 = null;
                } else {
                  _tmpOpening_6 = _cursor.getString(_cursorIndexOfOpening_6);
                }
                final String _tmpClosing_6;
                if (_cursorIndexOfClosing_6 == -1) {
                  _tmpClosing_6 = null;
                } else {
                  _tmpClosing_6 = _cursor.getString(_cursorIndexOfClosing_6);
                }
                _tmpSunday = new BusinessDay(_tmpOpening_6,_tmpClosing_6);
              }
              // Days are passed Monday through Sunday, the same order as the columns in the
              // SELECT.
              _tmpBusinessWeek = new BusinessWeek(_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
            }
            _item_1 = new Location(_tmpId,_tmpName,_tmpAddress,_tmpDescription,_tmpParkingSlots,_tmpVehicleCount,_tmpDirections,_tmpLatitude,_tmpLongitude,_tmpBusinessWeek);
            // The built location replaces the placeholder under the same key.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
  
  // Appends DriveButton rows to the lists already in the map, keyed by reservation id. Unlike the
  // single-value helpers, it never replaces map values; it fills the existing lists in place.
  private void __fetchRelationshipDriveButtonAscomMeldarenYoyoDatasourceObjectsDbDriveButton(
      @NonNull final LongSparseArray<ArrayList<DriveButton>> _map) {
    final int __limit = RoomDatabase.MAX_BIND_PARAMETER_CNT;
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > __limit) {
      LongSparseArray<ArrayList<DriveButton>> _tmpInnerMap = new LongSparseArray<ArrayList<DriveButton>>(__limit);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk holds the same list objects as the caller's map, so rows added during the
        // recursive call appear in the caller's lists with no putAll.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == __limit) {
          // No copy-back follows because the lists were filled in place.
          __fetchRelationshipDriveButtonAscomMeldarenYoyoDatasourceObjectsDbDriveButton(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<DriveButton>>(__limit);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipDriveButtonAscomMeldarenYoyoDatasourceObjectsDbDriveButton(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters on reservation_id rather than id, so each reservation can match any number of
    // buttons.
    _stringBuilder.append("SELECT `id`,`reservation_id`,`type`,`action`,`command`,`text`,`deeplink`,`url`,`longitude`,`latitude` FROM `DriveButton` WHERE `reservation_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column here is reservation_id; without it, rows could not be matched to lists and
      // the lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "reservation_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfReservationId = CursorUtil.getColumnIndex(_cursor, "reservation_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndex(_cursor, "action");
      final int _cursorIndexOfCommand = CursorUtil.getColumnIndex(_cursor, "command");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndex(_cursor, "deeplink");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      while (_cursor.moveToNext()) {
        // No null check is needed on the key: a NULL reservation_id cannot satisfy the IN filter,
        // so such rows are never returned.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A null list means the key was not requested, and the row is skipped.
        final ArrayList<DriveButton> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DriveButton _item_1;
          final long _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            // The button id is read as a long, unlike the reservation id, which is read as an int.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final int _tmpReservationId;
          if (_cursorIndexOfReservationId == -1) {
            _tmpReservationId = 0;
          } else {
            _tmpReservationId = _cursor.getInt(_cursorIndexOfReservationId);
          }
          final String _tmpType;
          if (_cursorIndexOfType == -1) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpAction;
          if (_cursorIndexOfAction == -1) {
            _tmpAction = null;
          } else {
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
          }
          final String _tmpCommand;
          if (_cursorIndexOfCommand == -1) {
            _tmpCommand = null;
          } else {
            _tmpCommand = _cursor.getString(_cursorIndexOfCommand);
          }
          final String _tmpText;
          if (_cursorIndexOfText == -1) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final String _tmpDeeplink;
          if (_cursorIndexOfDeeplink == -1) {
            _tmpDeeplink = null;
          } else {
            _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
          }
          final String _tmpUrl;
          if (_cursorIndexOfUrl == -1) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final DriveButtonCoordinates _tmpCoordinates;
          // Coordinates are stored as strings and grouped into one object, which is null only when
          // both longitude and latitude are absent or NULL.
          if (!((_cursorIndexOfLongitude != -1 && !_cursor.isNull(_cursorIndexOfLongitude)) || (_cursorIndexOfLatitude != -1 && !_cursor.isNull(_cursorIndexOfLatitude)))) {
            _tmpCoordinates = null;
          } else {
            final String _tmpLongitude;
            if (_cursorIndexOfLongitude == -1) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            final String _tmpLatitude;
            if (_cursorIndexOfLatitude == -1) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            _tmpCoordinates = new DriveButtonCoordinates(_tmpLongitude,_tmpLatitude);
          }
          _item_1 = new DriveButton(_tmpId,_tmpReservationId,_tmpType,_tmpAction,_tmpCommand,_tmpText,_tmpDeeplink,_tmpUrl,_tmpCoordinates);
          // Buttons are appended in cursor order; the query has no ORDER BY, so SQLite does not
          // guarantee any ordering within a reservation.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
  
  // Fills the endpoint lists for each reservation id in place, with the same chunking as the drive
  // button helper: chunks share the caller's list objects, so no values are copied back.
  private void __fetchRelationshipDriveEndpointAscomMeldarenYoyoDatasourceObjectsDbDriveEndpoint(
      @NonNull final LongSparseArray<ArrayList<DriveEndpoint>> _map) {
    final int __limit = RoomDatabase.MAX_BIND_PARAMETER_CNT;
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > __limit) {
      LongSparseArray<ArrayList<DriveEndpoint>> _tmpInnerMap = new LongSparseArray<ArrayList<DriveEndpoint>>(__limit);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Passing the caller's list in the chunk is what makes the recursive fill visible to the
        // caller.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == __limit) {
          __fetchRelationshipDriveEndpointAscomMeldarenYoyoDatasourceObjectsDbDriveEndpoint(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<DriveEndpoint>>(__limit);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipDriveEndpointAscomMeldarenYoyoDatasourceObjectsDbDriveEndpoint(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The authentication fields are stored as the endpointtoken and endpointtype columns and
    // rebuilt into one nested object below.
    _stringBuilder.append("SELECT `id`,`reservation_id`,`endpoint`,`priority`,`type`,`endpointtoken`,`endpointtype` FROM `DriveEndpoint` WHERE `reservation_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the reservation_id column is missing, nothing can be matched and every list stays
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "reservation_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfReservationId = CursorUtil.getColumnIndex(_cursor, "reservation_id");
      final int _cursorIndexOfEndpoint = CursorUtil.getColumnIndex(_cursor, "endpoint");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndex(_cursor, "priority");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndex(_cursor, "endpointtoken");
      final int _cursorIndexOfType_1 = CursorUtil.getColumnIndex(_cursor, "endpointtype");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for reservation ids that were not requested find no list and are skipped.
        final ArrayList<DriveEndpoint> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DriveEndpoint _item_1;
          final long _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final int _tmpReservationId;
          if (_cursorIndexOfReservationId == -1) {
            _tmpReservationId = 0;
          } else {
            _tmpReservationId = _cursor.getInt(_cursorIndexOfReservationId);
          }
          final String _tmpEndpoint;
          if (_cursorIndexOfEndpoint == -1) {
            _tmpEndpoint = null;
          } else {
            _tmpEndpoint = _cursor.getString(_cursorIndexOfEndpoint);
          }
          final Integer _tmpPriority;
          // Priority is a boxed Integer, so a NULL priority stays null rather than becoming 0.
          if (_cursorIndexOfPriority == -1 || _cursor.isNull(_cursorIndexOfPriority)) {
            _tmpPriority = null;
          } else {
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
          }
          final String _tmpType;
          if (_cursorIndexOfType == -1) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final DriveEndpointAuthentication _tmpAuthentication;
          // Authentication is null only when both token and type are absent or NULL; if either one
          // is set, an object is built with the other possibly null.
          if (!((_cursorIndexOfToken != -1 && !_cursor.isNull(_cursorIndexOfToken)) || (_cursorIndexOfType_1 != -1 && !_cursor.isNull(_cursorIndexOfType_1)))) {
            _tmpAuthentication = null;
          } else {
            final String _tmpToken;
            if (_cursorIndexOfToken == -1) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpType_1;
            if (_cursorIndexOfType_1 == -1) {
              _tmpType_1 = null;
            } else {
              _tmpType_1 = _cursor.getString(_cursorIndexOfType_1);
            }
            _tmpAuthentication = new DriveEndpointAuthentication(_tmpToken,_tmpType_1);
          }
          // The plain type column and the authentication type come from different columns, both
          // called type in the code, so the indexes must not be swapped.
          _item_1 = new DriveEndpoint(_tmpId,_tmpReservationId,_tmpEndpoint,_tmpPriority,_tmpType,_tmpAuthentication);
          // Endpoints are appended in cursor order, which is unspecified without an ORDER BY;
          // callers that need a priority order must sort the list themselves.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
