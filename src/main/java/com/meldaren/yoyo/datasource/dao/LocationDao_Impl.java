/*
 * Saves and loads Location records in a RoomDatabase through Room. An optional BusinessWeek, made
 * of seven optional BusinessDay values, is flattened into fourteen opening/closing text columns on
 * the same row. insert runs one shared insertion adapter inside an explicit transaction. getAll
 * and findById each acquire a pooled query and run it as a suspending call via
 * CoroutinesRoom.execute. They map every cursor row back into Location, BusinessWeek and
 * BusinessDay objects, then close the cursor and release the query in finally. The INSERT column
 * list, the bind indexes and the column names read back must stay in step, so a change to one
 * means changing all three.
 */
package com.meldaren.yoyo.datasource.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meldaren.yoyo.datasource.objects.db.BusinessDay;
import com.meldaren.yoyo.datasource.objects.db.BusinessWeek;
import com.meldaren.yoyo.datasource.objects.db.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class LocationDao_Impl implements LocationDao {
  /**
   * The single database handle shared by the insertion adapter and both queries; every read and
   * write in this class goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call, so its SQL and bind mapping
   * apply to each Location written.
   */
  private final EntityInsertionAdapter<Location> __insertionAdapterOfLocation;

  /**
   * The constructor only stores the database and builds the adapter; no SQL runs until one of the
   * DAO methods is called.
   */
  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
      // Supplies the statement text the adapter compiles; bind below fills its placeholders for
      // one Location at a time.
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that hits a uniqueness conflict, such as an existing id,
        // is replaced instead of failing the insert. The 23 placeholders follow this column order:
        // 1 is id, 2 to 9 are the scalar fields, and 10 to 23 are day pairs with Monday at 10/11
        // up to Sunday at 22/23.
        return "INSERT OR REPLACE INTO `Location` (`id`,`name`,`address`,`description`,`parking_slots`,`vehicle_count`,`directions`,`latitude`,`longitude`,`mondayopening`,`mondayclosing`,`tuesdayopening`,`tuesdayclosing`,`wednesdayopening`,`wednesdayclosing`,`thursdayopening`,`thursdayclosing`,`fridayopening`,`fridayclosing`,`saturdayopening`,`saturdayclosing`,`sundayopening`,`sundayclosing`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds each of the 23 indexes exactly once for every entity. When the adapter reuses the
      // statement for the next element of an array, an index left unbound would keep the previous
      // entity's value.
      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        // The id is bound directly with no null branch; every other column below gets one.
        stmt.bindLong(1, value.getId());
        // Nullable text goes through bindNull when absent, because Android's SQLite binding
        // rejects a null passed to bindString; otherwise it is stored as TEXT.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // The Integer counts are widened to long for bindLong, so for example 12 parking slots is
        // stored as the integer 12, and a missing count becomes SQL NULL rather than 0.
        if (value.getParkingSlots() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getParkingSlots());
        }
        if (value.getVehicleCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getVehicleCount());
        }
        if (value.getDirections() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDirections());
        }
        // Latitude and longitude are stored as REAL through bindDouble; a missing coordinate stays
        // NULL instead of turning into 0.0.
        if (value.getLatitude() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getLongitude());
        }
        // The week is read once into a local so each day getter is called on the same object; its
        // fields share this row instead of living in another table.
        final BusinessWeek _tmpBusinessWeek = value.getBusinessWeek();
        if (_tmpBusinessWeek != null) {
          final BusinessDay _tmpMonday = _tmpBusinessWeek.getMonday();
          // A null day NULLs both of its columns, but a present day can still have one null time.
          // For example, a Monday with an opening and no closing binds index 10 as text and index
          // 11 as NULL.
          if (_tmpMonday != null) {
            if (_tmpMonday.getOpening() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, _tmpMonday.getOpening());
            }
            if (_tmpMonday.getClosing() == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindString(11, _tmpMonday.getClosing());
            }
          } else {
            stmt.bindNull(10);
            stmt.bindNull(11);
          }
          final BusinessDay _tmpTuesday = _tmpBusinessWeek.getTuesday();
          if (_tmpTuesday != null) {
            if (_tmpTuesday.getOpening() == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindString(12, _tmpTuesday.getOpening());
            }
            if (_tmpTuesday.getClosing() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpTuesday.getClosing());
            }
          } else {
            stmt.bindNull(12);
            stmt.bindNull(13);
          }
          final BusinessDay _tmpWednesday = _tmpBusinessWeek.getWednesday();
          if (_tmpWednesday != null) {
            if (_tmpWednesday.getOpening() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpWednesday.getOpening());
            }
            if (_tmpWednesday.getClosing() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpWednesday.getClosing());
            }
          } else {
            stmt.bindNull(14);
            stmt.bindNull(15);
          }
          final BusinessDay _tmpThursday = _tmpBusinessWeek.getThursday();
          if (_tmpThursday != null) {
            if (_tmpThursday.getOpening() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpThursday.getOpening());
            }
            if (_tmpThursday.getClosing() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpThursday.getClosing());
            }
          } else {
            stmt.bindNull(16);
            stmt.bindNull(17);
          }
          final BusinessDay _tmpFriday = _tmpBusinessWeek.getFriday();
          if (_tmpFriday != null) {
            if (_tmpFriday.getOpening() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpFriday.getOpening());
            }
            if (_tmpFriday.getClosing() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpFriday.getClosing());
            }
          } else {
            stmt.bindNull(18);
            stmt.bindNull(19);
          }
          final BusinessDay _tmpSaturday = _tmpBusinessWeek.getSaturday();
          if (_tmpSaturday != null) {
            if (_tmpSaturday.getOpening() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpSaturday.getOpening());
            }
            if (_tmpSaturday.getClosing() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpSaturday.getClosing());
            }
          } else {
            stmt.bindNull(20);
            stmt.bindNull(21);
          }
          final BusinessDay _tmpSunday = _tmpBusinessWeek.getSunday();
          if (_tmpSunday != null) {
            if (_tmpSunday.getOpening() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpSunday.getOpening());
            }
            if (_tmpSunday.getClosing() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpSunday.getClosing());
            }
          } else {
            stmt.bindNull(22);
            stmt.bindNull(23);
          }
        } else {
          // A null week NULLs all fourteen day columns (10 to 23), which getAll and findById later
          // read back as a null week.
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
      }
    };
  }

  /**
   * Suspending insert for Kotlin callers; it returns through the continuation. The true flag tells
   * CoroutinesRoom this work writes in a transaction.
   */
  @Override
  public Object insert(final Location[] locations, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the whole array all-or-nothing. setTransactionSuccessful
        // is reached only after every element is inserted, and an exception skips it so
        // endTransaction rolls back the rows already written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocation.insert(locations);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin Unit value the suspended caller resumes with, since insert
          // yields no data.
          return Unit.INSTANCE;
        } finally {
          // endTransaction in finally runs on success and on failure, so a thrown insert never
          // leaves the transaction open on the database.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Loads every Location row as a list; the query is built before the coroutine work starts, and
   * the callable captures it.
   */
  @Override
  public Object getAll(Continuation<? super List<Location>> $completion) {
    // The table is named location here but `Location` in the INSERT; SQLite table names are
    // case-insensitive, so both refer to the same table.
    final String _sql = "SELECT * FROM location";
    // The zero is the argument count, since this query has no placeholders; the acquired object
    // comes from Room's pool and must be released, which the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs the read outside a transaction; the callable does the cursor work and
    // its result resumes the caller.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Location>>() {
      @Override
      public List<Location> call() throws Exception {
        // The false flag asks DBUtil not to copy the cursor first, and the null means no
        // cancellation signal is attached to the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop, so the order of SELECT *
          // does not matter. The OrThrow variant throws if a column is missing, for example after
          // a schema change that drops directions, instead of reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfParkingSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_slots");
          final int _cursorIndexOfVehicleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_count");
          final int _cursorIndexOfDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "directions");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMondayopening = CursorUtil.getColumnIndexOrThrow(_cursor, "mondayopening");
          final int _cursorIndexOfMondayclosing = CursorUtil.getColumnIndexOrThrow(_cursor, "mondayclosing");
          final int _cursorIndexOfTuesdayopening = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesdayopening");
          final int _cursorIndexOfTuesdayclosing = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesdayclosing");
          final int _cursorIndexOfWednesdayopening = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesdayopening");
          final int _cursorIndexOfWednesdayclosing = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesdayclosing");
          final int _cursorIndexOfThursdayopening = CursorUtil.getColumnIndexOrThrow(_cursor, "thursdayopening");
          final int _cursorIndexOfThursdayclosing = CursorUtil.getColumnIndexOrThrow(_cursor, "thursdayclosing");
          final int _cursorIndexOfFridayopening = CursorUtil.getColumnIndexOrThrow(_cursor, "fridayopening");
          final int _cursorIndexOfFridayclosing = CursorUtil.getColumnIndexOrThrow(_cursor, "fridayclosing");
          final int _cursorIndexOfSaturdayopening = CursorUtil.getColumnIndexOrThrow(_cursor, "saturdayopening");
          final int _cursorIndexOfSaturdayclosing = CursorUtil.getColumnIndexOrThrow(_cursor, "saturdayclosing");
          final int _cursorIndexOfSundayopening = CursorUtil.getColumnIndexOrThrow(_cursor, "sundayopening");
          final int _cursorIndexOfSundayclosing = CursorUtil.getColumnIndexOrThrow(_cursor, "sundayclosing");
          // The list is presized to the row count; an empty table gives an empty list, never null.
          final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // stops after the last.
          while(_cursor.moveToNext()) {
            final Location _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            // For text columns, Cursor.getString already returns null on SQL NULL, so no isNull
            // check is needed for name, address, description or directions.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpParkingSlots;
            // getInt and getDouble return primitives that cannot express NULL, so isNull is
            // checked first to keep missing counts and coordinates as null boxed values.
            if (_cursor.isNull(_cursorIndexOfParkingSlots)) {
              _tmpParkingSlots = null;
            } else {
              _tmpParkingSlots = _cursor.getInt(_cursorIndexOfParkingSlots);
            }
            final Integer _tmpVehicleCount;
            if (_cursor.isNull(_cursorIndexOfVehicleCount)) {
              _tmpVehicleCount = null;
            } else {
              _tmpVehicleCount = _cursor.getInt(_cursorIndexOfVehicleCount);
            }
            final String _tmpDirections;
            _tmpDirections = _cursor.getString(_cursorIndexOfDirections);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final BusinessWeek _tmpBusinessWeek;
            // When all fourteen day columns are NULL the week itself is null. A Location saved
            // with a null week therefore reads back with a null week, and so does one saved with a
            // week whose seven days were all null.
            if (_cursor.isNull(_cursorIndexOfMondayopening) && _cursor.isNull(_cursorIndexOfMondayclosing) && _cursor.isNull(_cursorIndexOfTuesdayopening) && _cursor.isNull(_cursorIndexOfTuesdayclosing) && _cursor.isNull(_cursorIndexOfWednesdayopening) && _cursor.isNull(_cursorIndexOfWednesdayclosing) && _cursor.isNull(_cursorIndexOfThursdayopening) && _cursor.isNull(_cursorIndexOfThursdayclosing) && _cursor.isNull(_cursorIndexOfFridayopening) && _cursor.isNull(_cursorIndexOfFridayclosing) && _cursor.isNull(_cursorIndexOfSaturdayopening) && _cursor.isNull(_cursorIndexOfSaturdayclosing) && _cursor.isNull(_cursorIndexOfSundayopening) && _cursor.isNull(_cursorIndexOfSundayclosing)) {
              _tmpBusinessWeek = null;
            } else {
              final BusinessDay _tmpMonday;
              // A day is null only when both its columns are NULL; one present time still yields a
              // BusinessDay. For example, Tuesday opening NULL with a closing time gives a
              // BusinessDay whose opening is null.
              if (_cursor.isNull(_cursorIndexOfMondayopening) && _cursor.isNull(_cursorIndexOfMondayclosing)) {
                _tmpMonday = null;
              } else {
                final String _tmpOpening;
                _tmpOpening = _cursor.getString(_cursorIndexOfMondayopening);
                final String _tmpClosing;
                _tmpClosing = _cursor.getString(_cursorIndexOfMondayclosing);
                _tmpMonday = new BusinessDay(_tmpOpening,_tmpClosing);
              }
              final BusinessDay _tmpTuesday;
              if (_cursor.isNull(_cursorIndexOfTuesdayopening) && _cursor.isNull(_cursorIndexOfTuesdayclosing)) {
                _tmpTuesday = null;
              } else {
                final String _tmpOpening_1;
                _tmpOpening_1 = _cursor.getString(_cursorIndexOfTuesdayopening);
                final String _tmpClosing_1;
                _tmpClosing_1 = _cursor.getString(_cursorIndexOfTuesdayclosing);
                _tmpTuesday = new BusinessDay(_tmpOpening_1,_tmpClosing_1);
              }
              final BusinessDay _tmpWednesday;
              if (_cursor.isNull(_cursorIndexOfWednesdayopening) && _cursor.isNull(_cursorIndexOfWednesdayclosing)) {
                _tmpWednesday = null;
              } else {
                final String _tmpOpening_2;
                _tmpOpening_2 = _cursor.getString(_cursorIndexOfWednesdayopening);
                final String _tmpClosing_2;
                _tmpClosing_2 = _cursor.getString(_cursorIndexOfWednesdayclosing);
                _tmpWednesday = new BusinessDay(_tmpOpening_2,_tmpClosing_2);
              }
              final BusinessDay _tmpThursday;
              if (_cursor.isNull(_cursorIndexOfThursdayopening) && _cursor.isNull(_cursorIndexOfThursdayclosing)) {
                _tmpThursday = null;
              } else {
                final String _tmpOpening_3;
                _tmpOpening_3 = _cursor.getString(_cursorIndexOfThursdayopening);
                final String _tmpClosing_3;
                _tmpClosing_3 = _cursor.getString(_cursorIndexOfThursdayclosing);
                _tmpThursday = new BusinessDay(_tmpOpening_3,_tmpClosing_3);
              }
              final BusinessDay _tmpFriday;
              if (_cursor.isNull(_cursorIndexOfFridayopening) && _cursor.isNull(_cursorIndexOfFridayclosing)) {
                _tmpFriday = null;
              } else {
                final String _tmpOpening_4;
                _tmpOpening_4 = _cursor.getString(_cursorIndexOfFridayopening);
                final String _tmpClosing_4;
                _tmpClosing_4 = _cursor.getString(_cursorIndexOfFridayclosing);
                _tmpFriday = new BusinessDay(_tmpOpening_4,_tmpClosing_4);
              }
              final BusinessDay _tmpSaturday;
              if (_cursor.isNull(_cursorIndexOfSaturdayopening) && _cursor.isNull(_cursorIndexOfSaturdayclosing)) {
                _tmpSaturday = null;
              } else {
                final String _tmpOpening_5;
                _tmpOpening_5 = _cursor.getString(_cursorIndexOfSaturdayopening);
                final String _tmpClosing_5;
                _tmpClosing_5 = _cursor.getString(_cursorIndexOfSaturdayclosing);
                _tmpSaturday = new BusinessDay(_tmpOpening_5,_tmpClosing_5);
              }
              final BusinessDay _tmpSunday;
              if (_cursor.isNull(_cursorIndexOfSundayopening) && _cursor.isNull(_cursorIndexOfSundayclosing)) {
                _tmpSunday = null;
              } else {
                final String _tmpOpening_6;
                _tmpOpening_6 = _cursor.getString(_cursorIndexOfSundayopening);
                final String _tmpClosing_6;
                _tmpClosing_6 = _cursor.getString(_cursorIndexOfSundayclosing);
                _tmpSunday = new BusinessDay(_tmpOpening_6,_tmpClosing_6);
              }
              // The day arguments are passed Monday through Sunday; this order must match the
              // BusinessWeek constructor, or days would shift silently.
              _tmpBusinessWeek = new BusinessWeek(_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
            }
            // The argument order must match the Location constructor; for example, swapping
            // latitude and longitude here would compile and store nothing wrong, yet would read
            // the coordinates back reversed.
            _item = new Location(_tmpId,_tmpName,_tmpAddress,_tmpDescription,_tmpParkingSlots,_tmpVehicleCount,_tmpDirections,_tmpLatitude,_tmpLongitude,_tmpBusinessWeek);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query run even when mapping throws, so
          // neither leaks if a column lookup fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Looks up one Location by id and resumes with it, or with null when no row matches.
   */
  @Override
  public Object findById(final int id, Continuation<? super Location> $completion) {
    final String _sql = "SELECT * FROM location WHERE id = ?";
    // The one is the argument count, for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder indexes start at 1 in SQLite, so the id goes into slot 1 as a long before the
    // query runs on the coroutine side.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<Location>() {
      @Override
      public Location call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfParkingSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_slots");
          final int _cursorIndexOfVehicleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_count");
          final int _cursorIndexOfDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "directions");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMondayopening = CursorUtil.getColumnIndexOrThrow(_cursor, "mondayopening");
          final int _cursorIndexOfMondayclosing = CursorUtil.getColumnIndexOrThrow(_cursor, "mondayclosing");
          final int _cursorIndexOfTuesdayopening = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesdayopening");
          final int _cursorIndexOfTuesdayclosing = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesdayclosing");
          final int _cursorIndexOfWednesdayopening = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesdayopening");
          final int _cursorIndexOfWednesdayclosing = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesdayclosing");
          final int _cursorIndexOfThursdayopening = CursorUtil.getColumnIndexOrThrow(_cursor, "thursdayopening");
          final int _cursorIndexOfThursdayclosing = CursorUtil.getColumnIndexOrThrow(_cursor, "thursdayclosing");
          final int _cursorIndexOfFridayopening = CursorUtil.getColumnIndexOrThrow(_cursor, "fridayopening");
          final int _cursorIndexOfFridayclosing = CursorUtil.getColumnIndexOrThrow(_cursor, "fridayclosing");
          final int _cursorIndexOfSaturdayopening = CursorUtil.getColumnIndexOrThrow(_cursor, "saturdayopening");
          final int _cursorIndexOfSaturdayclosing = CursorUtil.getColumnIndexOrThrow(_cursor, "saturdayclosing");
          final int _cursorIndexOfSundayopening = CursorUtil.getColumnIndexOrThrow(_cursor, "sundayopening");
          final int _cursorIndexOfSundayclosing = CursorUtil.getColumnIndexOrThrow(_cursor, "sundayclosing");
          final Location _result;
          // Only the first matching row is read, and any further rows are ignored. If nothing
          // matches, moveToFirst is false, so findById(42) with no row 42 resumes with null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpParkingSlots;
            if (_cursor.isNull(_cursorIndexOfParkingSlots)) {
              _tmpParkingSlots = null;
            } else {
              _tmpParkingSlots = _cursor.getInt(_cursorIndexOfParkingSlots);
            }
            final Integer _tmpVehicleCount;
            if (_cursor.isNull(_cursorIndexOfVehicleCount)) {
              _tmpVehicleCount = null;
            } else {
              _tmpVehicleCount = _cursor.getInt(_cursorIndexOfVehicleCount);
            }
            final String _tmpDirections;
            _tmpDirections = _cursor.getString(_cursorIndexOfDirections);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final BusinessWeek _tmpBusinessWeek;
            // The mapping from here down repeats getAll's row mapping, including the rule that all
            // fourteen NULL day columns yield a null week; any change to the columns must be
            // mirrored in both methods.
            if (_cursor.isNull(_cursorIndexOfMondayopening) && _cursor.isNull(_cursorIndexOfMondayclosing) && _cursor.isNull(_cursorIndexOfTuesdayopening) && _cursor.isNull(_cursorIndexOfTuesdayclosing) && _cursor.isNull(_cursorIndexOfWednesdayopening) && _cursor.isNull(_cursorIndexOfWednesdayclosing) && _cursor.isNull(_cursorIndexOfThursdayopening) && _cursor.isNull(_cursorIndexOfThursdayclosing) && _cursor.isNull(_cursorIndexOfFridayopening) && _cursor.isNull(_cursorIndexOfFridayclosing) && _cursor.isNull(_cursorIndexOfSaturdayopening) && _cursor.isNull(_cursorIndexOfSaturdayclosing) && _cursor.isNull(_cursorIndexOfSundayopening) && _cursor.isNull(_cursorIndexOfSundayclosing)) {
              _tmpBusinessWeek = null;
            } else {
              final BusinessDay _tmpMonday;
              // As in getAll, a day is built whenever at least one of its two times is present, so
              // one-sided hours survive the round trip.
              if (_cursor.isNull(_cursorIndexOfMondayopening) && _cursor.isNull(_cursorIndexOfMondayclosing)) {
                _tmpMonday = null;
              } else {
                final String _tmpOpening;
                _tmpOpening = _cursor.getString(_cursorIndexOfMondayopening);
                final String _tmpClosing;
                _tmpClosing = _cursor.getString(_cursorIndexOfMondayclosing);
                _tmpMonday = new BusinessDay(_tmpOpening,_tmpClosing);
              }
              final BusinessDay _tmpTuesday;
              if (_cursor.isNull(_cursorIndexOfTuesdayopening) && _cursor.isNull(_cursorIndexOfTuesdayclosing)) {
                _tmpTuesday = null;
              } else {
                final String _tmpOpening_1;
                _tmpOpening_1 = _cursor.getString(_cursorIndexOfTuesdayopening);
                final String _tmpClosing_1;
                _tmpClosing_1 = _cursor.getString(_cursorIndexOfTuesdayclosing);
                _tmpTuesday = new BusinessDay(_tmpOpening_1,_tmpClosing_1);
              }
              final BusinessDay _tmpWednesday;
              if (_cursor.isNull(_cursorIndexOfWednesdayopening) && _cursor.isNull(_cursorIndexOfWednesdayclosing)) {
                _tmpWednesday = null;
              } else {
                final String _tmpOpening_2;
                _tmpOpening_2 = _cursor.getString(_cursorIndexOfWednesdayopening);
                final String _tmpClosing_2;
                _tmpClosing_2 = _cursor.getString(_cursorIndexOfWednesdayclosing);
                _tmpWednesday = new BusinessDay(_tmpOpening_2,_tmpClosing_2);
              }
              final BusinessDay _tmpThursday;
              if (_cursor.isNull(_cursorIndexOfThursdayopening) && _cursor.isNull(_cursorIndexOfThursdayclosing)) {
                _tmpThursday = null;
              } else {
                final String _tmpOpening_3;
                _tmpOpening_3 = _cursor.getString(_cursorIndexOfThursdayopening);
                final String _tmpClosing_3;
                _tmpClosing_3 = _cursor.getString(_cursorIndexOfThursdayclosing);
                _tmpThursday = new BusinessDay(_tmpOpening_3,_tmpClosing_3);
              }
              final BusinessDay _tmpFriday;
              if (_cursor.isNull(_cursorIndexOfFridayopening) && _cursor.isNull(_cursorIndexOfFridayclosing)) {
                _tmpFriday = null;
              } else {
                final String _tmpOpening_4;
                _tmpOpening_4 = _cursor.getString(_cursorIndexOfFridayopening);
                final String _tmpClosing_4;
                _tmpClosing_4 = _cursor.getString(_cursorIndexOfFridayclosing);
                _tmpFriday = new BusinessDay(_tmpOpening_4,_tmpClosing_4);
              }
              final BusinessDay _tmpSaturday;
              if (_cursor.isNull(_cursorIndexOfSaturdayopening) && _cursor.isNull(_cursorIndexOfSaturdayclosing)) {
                _tmpSaturday = null;
              } else {
                final String _tmpOpening_5;
                _tmpOpening_5 = _cursor.getString(_cursorIndexOfSaturdayopening);
                final String _tmpClosing_5;
                _tmpClosing_5 = _cursor.getString(_cursorIndexOfSaturdayclosing);
                _tmpSaturday = new BusinessDay(_tmpOpening_5,_tmpClosing_5);
              }
              final BusinessDay _tmpSunday;
              if (_cursor.isNull(_cursorIndexOfSundayopening) && _cursor.isNull(_cursorIndexOfSundayclosing)) {
                _tmpSunday = null;
              } else {
                final String _tmpOpening_6;
                _tmpOpening_6 = _cursor.getString(_cursorIndexOfSundayopening);
                final String _tmpClosing_6;
                _tmpClosing_6 = _cursor.getString(_cursorIndexOfSundayclosing);
                _tmpSunday = new BusinessDay(_tmpOpening_6,_tmpClosing_6);
              }
              _tmpBusinessWeek = new BusinessWeek(_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
            }
            // Same argument order as the Location constructor call in getAll, with the week mapped
            // the same way.
            _result = new Location(_tmpId,_tmpName,_tmpAddress,_tmpDescription,_tmpParkingSlots,_tmpVehicleCount,_tmpDirections,_tmpLatitude,_tmpLongitude,_tmpBusinessWeek);
          } else {
            // No matching row gives a null result instead of an exception, so callers must handle
            // a missing Location.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to the pool whether the lookup found a
          // row, found none, or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
