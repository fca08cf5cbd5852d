/*
 * Writes drive buttons and drive endpoints to SQLite and deletes them, and each operation runs as
 * a suspend call through CoroutinesRoom.execute on the RoomDatabase given to the constructor. Two
 * insertion adapters map entity fields onto positional parameters, and two shared statements hold
 * the table-wide deletes. Each of the four methods opens a transaction, does its work, marks
 * success and ends the transaction in a finally block, so an exception rolls the work back. The
 * code itself enforces no order between clearing and inserting; callers decide it.
 */
package com.meldaren.yoyo.datasource.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meldaren.yoyo.datasource.objects.db.DriveButton;
import com.meldaren.yoyo.datasource.objects.db.DriveButtonCoordinates;
import com.meldaren.yoyo.datasource.objects.db.DriveEndpoint;
import com.meldaren.yoyo.datasource.objects.db.DriveEndpointAuthentication;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the DriveButton and DriveEndpoint tables, the rows that
 * ReservationDao_Impl.findActiveById groups by reservation_id. Both tables are cleared and filled
 * as a whole.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DriveDao_Impl implements DriveDao {
  // The database that owns every adapter and statement below; all transactions begin and end on
  // it.
  private final RoomDatabase __db;

  // Binds each entity of an array to one compiled INSERT and executes it once per entity.
  private final EntityInsertionAdapter<DriveButton> __insertionAdapterOfDriveButton;

  private final EntityInsertionAdapter<DriveEndpoint> __insertionAdapterOfDriveEndpoint;

  // Holds a compiled DELETE that is acquired before each clear and released after it.
  private final SharedSQLiteStatement __preparedStmtOfClearButtons;

  private final SharedSQLiteStatement __preparedStmtOfClearEndpoints;

  public DriveDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriveButton = new EntityInsertionAdapter<DriveButton>(__db) {
      @Override
      public String createQuery() {
        // The mappers leave id at 0, and nullif turns that 0 into NULL so SQLite assigns the next
        // id. The coordinates are flattened without a prefix, longitude before latitude.
        return "INSERT OR ABORT INTO `DriveButton` (`id`,`reservation_id`,`type`,`action`,`command`,`text`,`deeplink`,`url`,`longitude`,`latitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriveButton value) {
        // The id is bound as is, so an id of 0 becomes NULL and gets a fresh rowid, while an id of
        // 7 is inserted as 7, and INSERT OR ABORT throws if row 7 already exists.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getReservationId());
        // bindString is never handed a null, so each nullable text field takes its own branch to
        // bindNull.
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getAction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAction());
        }
        if (value.getCommand() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommand());
        }
        if (value.getText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getText());
        }
        if (value.getDeeplink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeeplink());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        // A null location writes both columns as NULL, and reads back as a null location.
        final DriveButtonCoordinates _tmpCoordinates = value.getLocation();
        if (_tmpCoordinates != null) {
          // With a location present, each coordinate is checked on its own; a null longitude with
          // a set latitude writes NULL only in column 9.
          if (_tmpCoordinates.getLongitude() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpCoordinates.getLongitude());
          }
          if (_tmpCoordinates.getLatitude() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpCoordinates.getLatitude());
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
    this.__insertionAdapterOfDriveEndpoint = new EntityInsertionAdapter<DriveEndpoint>(__db) {
      @Override
      public String createQuery() {
        // The authentication is flattened with the prefix "endpoint", so its token and type land
        // in endpointtoken and endpointtype.
        return "INSERT OR ABORT INTO `DriveEndpoint` (`id`,`reservation_id`,`endpoint`,`priority`,`type`,`endpointtoken`,`endpointtype`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriveEndpoint value) {
        // Same id rule as the buttons: 0 lets SQLite pick the id, and any other value must be
        // unused.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getReservationId());
        if (value.getEndpoint() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEndpoint());
        }
        // The priority is unboxed for bindLong, so a null is caught here before unboxing would
        // throw.
        if (value.getPriority() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPriority());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        final DriveEndpointAuthentication _tmpAuthentication = value.getAuthentication();
        // Like the button coordinates, a missing authentication and one with null fields both end
        // up as NULL columns.
        if (_tmpAuthentication != null) {
          if (_tmpAuthentication.getToken() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpAuthentication.getToken());
          }
          if (_tmpAuthentication.getType() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpAuthentication.getType());
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__preparedStmtOfClearButtons = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the buttons of every reservation, not only the one being replaced.
        final String _query = "DELETE FROM DriveButton";
        return _query;
      }
    };
    // Like the button delete, this empties the endpoint table for every reservation.
    this.__preparedStmtOfClearEndpoints = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DriveEndpoint";
        return _query;
      }
    };
  }

  @Override
  public Object insertButtons(final DriveButton[] buttons,
      final Continuation<? super Unit> continuation) {
    // The true flag runs the callable inside a transaction off the caller's thread; the returned
    // Object is the suspend result, either Unit or the suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All buttons are written in one transaction; if one fails, none is kept.
        __db.beginTransaction();
        try {
          // For example, if the second of three buttons hits an existing id, the abort throws,
          // success is never marked, and the first row is rolled back.
          __insertionAdapterOfDriveButton.insert(buttons);
          // Without this mark, endTransaction would roll back even when every insert succeeded.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertEndpoints(final DriveEndpoint[] endpoints,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Endpoints follow the same all-or-nothing transaction as the buttons.
          __insertionAdapterOfDriveEndpoint.insert(endpoints);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearButtons(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released only after it ends,
        // so it is never handed out while still executing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearButtons.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded; an empty table is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The shared statement goes back to be reused by the next clear.
          __preparedStmtOfClearButtons.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearEndpoints(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, execute and release order as clearButtons, on the endpoint statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEndpoints.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearEndpoints.release(_stmt);
        }
      }
    }, continuation);
  }
}
