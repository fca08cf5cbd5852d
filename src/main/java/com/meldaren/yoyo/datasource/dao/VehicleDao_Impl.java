/*
 * Stores and loads Vehicle rows through a Room database. The constructor builds one insertion
 * adapter that turns a Vehicle and its nested Media into the 29 bound parameters of an INSERT OR
 * REPLACE statement. getAll and findById run SELECT queries and rebuild Vehicle objects by reading
 * columns by name. The sixteen media columns form four groups of four, one each for profile,
 * frontal, cross and interior, and each group holds list, grid, show and view. On reading, a
 * MediaItem is built only when at least one of its four columns is non-null, and Media only when
 * at least one of the sixteen is. Each of the three methods asserts it is not inside a suspending
 * transaction before touching the database.
 */
package com.meldaren.yoyo.datasource.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meldaren.yoyo.datasource.objects.db.Media;
import com.meldaren.yoyo.datasource.objects.db.MediaItem;
import com.meldaren.yoyo.datasource.objects.db.Vehicle;

import java.util.ArrayList;
import java.util.List;

public final class VehicleDao_Impl implements VehicleDao {
  /**
   * The single database handle behind the insert transaction and both queries; every cursor and
   * statement in this class is obtained through it.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every insert call, so the SQL text and the bind
   * logic below stay paired in one place.
   */
  private final EntityInsertionAdapter<Vehicle> __insertionAdapterOfVehicle;

  public VehicleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter takes its SQL from createQuery and calls bind once per entity. The same compiled
    // statement serves every Vehicle passed to a single insert call.
    this.__insertionAdapterOfVehicle = new EntityInsertionAdapter<Vehicle>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the parameter positions. id is 1, the twelve scalar string
        // columns are 2 to 13, then profile is 14 to 17, frontal 18 to 21, cross 22 to 25 and
        // interior 26 to 29, each group in list, grid, show, view order. OR REPLACE means a row
        // that conflicts with an existing one overwrites it instead of failing. Any change to this
        // list needs the same change in bind.
        return "INSERT OR REPLACE INTO `Vehicle` (`id`,`name`,`alias`,`model`,`brand`,`description`,`accessories`,`gearType`,`fuelType`,`tyreType`,`licence_plate`,`manufacture_year`,`category_name`,`profilelist`,`profilegrid`,`profileshow`,`profileview`,`frontallist`,`frontalgrid`,`frontalshow`,`frontalview`,`crosslist`,`crossgrid`,`crossshow`,`crossview`,`interiorlist`,`interiorgrid`,`interiorshow`,`interiorview`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vehicle value) {
        // id is bound with no null check, so it never becomes SQL NULL. The queries read it back
        // with getInt.
        stmt.bindLong(1, value.getId());
        // Each nullable string gets an explicit bindNull because bindString does not accept null.
        // This also keeps one Vehicle's value from staying bound when the reused statement is
        // executed for the next Vehicle.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlias());
        }
        if (value.getModel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModel());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrand());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getAccessories() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAccessories());
        }
        if (value.getGearType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGearType());
        }
        if (value.getFuelType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFuelType());
        }
        if (value.getTyreType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTyreType());
        }
        if (value.getLicencePlate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLicencePlate());
        }
        // The manufacture year is stored and read as text, not as a number.
        if (value.getManufactureYear() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getManufactureYear());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategoryName());
        }
        // Media is optional. When it is null, the else branch below sets all sixteen media slots,
        // 14 to 29, to NULL.
        final Media _tmpMedia = value.getMedia();
        if (_tmpMedia != null) {
          final MediaItem _tmpProfile = _tmpMedia.getProfile();
          // A missing profile item still gets its four slots set to NULL rather than left alone.
          // Otherwise, in a multi-entity insert, values bound for an earlier Vehicle would carry
          // over into this row.
          if (_tmpProfile != null) {
            if (_tmpProfile.getList() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpProfile.getList());
            }
            if (_tmpProfile.getGrid() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpProfile.getGrid());
            }
            if (_tmpProfile.getShow() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpProfile.getShow());
            }
            if (_tmpProfile.getView() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpProfile.getView());
            }
          } else {
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
          }
          // The frontal group repeats the profile pattern at positions 18 to 21.
          final MediaItem _tmpFrontal = _tmpMedia.getFrontal();
          if (_tmpFrontal != null) {
            if (_tmpFrontal.getList() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpFrontal.getList());
            }
            if (_tmpFrontal.getGrid() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpFrontal.getGrid());
            }
            if (_tmpFrontal.getShow() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpFrontal.getShow());
            }
            if (_tmpFrontal.getView() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpFrontal.getView());
            }
          } else {
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
          }
          // The cross group uses positions 22 to 25 with the same null handling.
          final MediaItem _tmpCross = _tmpMedia.getCross();
          if (_tmpCross != null) {
            if (_tmpCross.getList() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpCross.getList());
            }
            if (_tmpCross.getGrid() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpCross.getGrid());
            }
            if (_tmpCross.getShow() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpCross.getShow());
            }
            if (_tmpCross.getView() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpCross.getView());
            }
          } else {
            stmt.bindNull(22);
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
          }
          // The interior group uses the last four positions, 26 to 29.
          final MediaItem _tmpInterior = _tmpMedia.getInterior();
          if (_tmpInterior != null) {
            if (_tmpInterior.getList() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpInterior.getList());
            }
            if (_tmpInterior.getGrid() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpInterior.getGrid());
            }
            if (_tmpInterior.getShow() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, _tmpInterior.getShow());
            }
            if (_tmpInterior.getView() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, _tmpInterior.getView());
            }
          } else {
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
          }
        } else {
          // With no Media at all, every one of the sixteen media parameters is NULL, which matches
          // what four null MediaItems would produce.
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
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
      }
    };
  }

  /**
   * Writes all given vehicles in one transaction. If any insert throws, setTransactionSuccessful
   * is skipped and endTransaction rolls back the whole batch. An empty array opens and commits a
   * transaction that writes nothing.
   */
  @Override
  public void insert(final Vehicle... vehicles) {
    // Guards against calling this blocking method from inside a suspending transaction, where it
    // could run on the wrong thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVehicle.insert(vehicles);
      // Without this mark, endTransaction would roll back even when every insert succeeded.
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is closed even when an insert throws.
      __db.endTransaction();
    }
  }

  @Override
  public List<Vehicle> getAll() {
    // Reads every row with SELECT *. The column indexes are then looked up by name, so the order
    // in which the table returns its columns does not matter.
    final String _sql = "SELECT * FROM vehicle";
    // A query object with zero arguments taken from Room's pool. It must be handed back with
    // release, which happens in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as returned, not copied into memory. The null
    // argument means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once, before the row loop. getColumnIndexOrThrow throws if a column
      // is missing, so a table lacking any of the 29 names fails here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAccessories = CursorUtil.getColumnIndexOrThrow(_cursor, "accessories");
      final int _cursorIndexOfGearType = CursorUtil.getColumnIndexOrThrow(_cursor, "gearType");
      final int _cursorIndexOfFuelType = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelType");
      final int _cursorIndexOfTyreType = CursorUtil.getColumnIndexOrThrow(_cursor, "tyreType");
      final int _cursorIndexOfLicencePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "licence_plate");
      final int _cursorIndexOfManufactureYear = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacture_year");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      // Unsuffixed names belong to the profile group. The suffixes _1, _2 and _3 belong to the
      // frontal, cross and interior groups, in the same order bind uses.
      final int _cursorIndexOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "profilelist");
      final int _cursorIndexOfGrid = CursorUtil.getColumnIndexOrThrow(_cursor, "profilegrid");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "profileshow");
      final int _cursorIndexOfView = CursorUtil.getColumnIndexOrThrow(_cursor, "profileview");
      final int _cursorIndexOfList_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frontallist");
      final int _cursorIndexOfGrid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frontalgrid");
      final int _cursorIndexOfShow_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frontalshow");
      final int _cursorIndexOfView_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frontalview");
      final int _cursorIndexOfList_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "crosslist");
      final int _cursorIndexOfGrid_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "crossgrid");
      final int _cursorIndexOfShow_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "crossshow");
      final int _cursorIndexOfView_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "crossview");
      final int _cursorIndexOfList_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorlist");
      final int _cursorIndexOfGrid_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorgrid");
      final int _cursorIndexOfShow_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorshow");
      final int _cursorIndexOfView_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorview");
      // Presized with the row count. An empty table returns an empty list, never null.
      final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Vehicle _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        // getString returns null for a NULL column, so a null name written by bind comes back as
        // null.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpAccessories;
        _tmpAccessories = _cursor.getString(_cursorIndexOfAccessories);
        final String _tmpGearType;
        _tmpGearType = _cursor.getString(_cursorIndexOfGearType);
        final String _tmpFuelType;
        _tmpFuelType = _cursor.getString(_cursorIndexOfFuelType);
        final String _tmpTyreType;
        _tmpTyreType = _cursor.getString(_cursorIndexOfTyreType);
        final String _tmpLicencePlate;
        _tmpLicencePlate = _cursor.getString(_cursorIndexOfLicencePlate);
        final String _tmpManufactureYear;
        _tmpManufactureYear = _cursor.getString(_cursorIndexOfManufactureYear);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final Media _tmpMedia;
        // Media becomes null only when all sixteen media columns are NULL. For example, a row with
        // only frontalshow set gives a non-null Media whose profile, cross and interior are null
        // and whose frontal is a MediaItem holding only show. A stored Media whose four items were
        // all null was written as sixteen NULLs, so it comes back as null Media, not as an empty
        // one.
        if (_cursor.isNull(_cursorIndexOfList) && _cursor.isNull(_cursorIndexOfGrid) && _cursor.isNull(_cursorIndexOfShow) && _cursor.isNull(_cursorIndexOfView) && _cursor.isNull(_cursorIndexOfList_1) && _cursor.isNull(_cursorIndexOfGrid_1) && _cursor.isNull(_cursorIndexOfShow_1) && _cursor.isNull(_cursorIndexOfView_1) && _cursor.isNull(_cursorIndexOfList_2) && _cursor.isNull(_cursorIndexOfGrid_2) && _cursor.isNull(_cursorIndexOfShow_2) && _cursor.isNull(_cursorIndexOfView_2) && _cursor.isNull(_cursorIndexOfList_3) && _cursor.isNull(_cursorIndexOfGrid_3) && _cursor.isNull(_cursorIndexOfShow_3) && _cursor.isNull(_cursorIndexOfView_3)) {
          _tmpMedia = null;
        } else {
          final MediaItem _tmpProfile;
          // The same rule applies per group: a profile item is built when any one of its four
          // columns holds a value, and the other fields of that item may still be null.
          if (_cursor.isNull(_cursorIndexOfList) && _cursor.isNull(_cursorIndexOfGrid) && _cursor.isNull(_cursorIndexOfShow) && _cursor.isNull(_cursorIndexOfView)) {
            _tmpProfile = null;
          } else {
            final String _tmpList;
            _tmpList = _cursor.getString(_cursorIndexOfList);
            final String _tmpGrid;
            _tmpGrid = _cursor.getString(_cursorIndexOfGrid);
            final String _tmpShow;
            _tmpShow = _cursor.getString(_cursorIndexOfShow);
            final String _tmpView;
            _tmpView = _cursor.getString(_cursorIndexOfView);
            // The constructor arguments go in list, grid, show, view order, matching the order
            // bind writes them.
            _tmpProfile = new MediaItem(_tmpList,_tmpGrid,_tmpShow,_tmpView);
          }
          final MediaItem _tmpFrontal;
          if (_cursor.isNull(_cursorIndexOfList_1) && _cursor.isNull(_cursorIndexOfGrid_1) && _cursor.isNull(_cursorIndexOfShow_1) && _cursor.isNull(_cursorIndexOfView_1)) {
            _tmpFrontal = null;
          } else {
            final String _tmpList_1;
            _tmpList_1 = _cursor.getString(_cursorIndexOfList_1);
            final String _tmpGrid_1;
            _tmpGrid_1 = _cursor.getString(_cursorIndexOfGrid_1);
            final String _tmpShow_1;
            _tmpShow_1 = _cursor.getString(_cursorIndexOfShow_1);
            final String _tmpView_1;
            _tmpView_1 = _cursor.getString(_cursorIndexOfView_1);
            _tmpFrontal = new MediaItem(_tmpList_1,_tmpGrid_1,_tmpShow_1,_tmpView_1);
          }
          final MediaItem _tmpCross;
          if (_cursor.isNull(_cursorIndexOfList_2) && _cursor.isNull(_cursorIndexOfGrid_2) && _cursor.isNull(_cursorIndexOfShow_2) && _cursor.isNull(_cursorIndexOfView_2)) {
            _tmpCross = null;
          } else {
            final String _tmpList_2;
            _tmpList_2 = _cursor.getString(_cursorIndexOfList_2);
            final String _tmpGrid_2;
            _tmpGrid_2 = _cursor.getString(_cursorIndexOfGrid_2);
            final String _tmpShow_2;
            _tmpShow_2 = _cursor.getString(_cursorIndexOfShow_2);
            final String _tmpView_2;
            _tmpView_2 = _cursor.getString(_cursorIndexOfView_2);
            _tmpCross = new MediaItem(_tmpList_2,_tmpGrid_2,_tmpShow_2,_tmpView_2);
          }
          final MediaItem _tmpInterior;
          if (_cursor.isNull(_cursorIndexOfList_3) && _cursor.isNull(_cursorIndexOfGrid_3) && _cursor.isNull(_cursorIndexOfShow_3) && _cursor.isNull(_cursorIndexOfView_3)) {
            _tmpInterior = null;
          } else {
            final String _tmpList_3;
            _tmpList_3 = _cursor.getString(_cursorIndexOfList_3);
            final String _tmpGrid_3;
            _tmpGrid_3 = _cursor.getString(_cursorIndexOfGrid_3);
            final String _tmpShow_3;
            _tmpShow_3 = _cursor.getString(_cursorIndexOfShow_3);
            final String _tmpView_3;
            _tmpView_3 = _cursor.getString(_cursorIndexOfView_3);
            _tmpInterior = new MediaItem(_tmpList_3,_tmpGrid_3,_tmpShow_3,_tmpView_3);
          }
          // The items are passed to Media in profile, frontal, cross, interior order, and any of
          // them may be null.
          _tmpMedia = new Media(_tmpProfile,_tmpFrontal,_tmpCross,_tmpInterior);
        }
        // The Vehicle constructor receives the thirteen scalar values in column order, followed by
        // the rebuilt Media or null.
        _item = new Vehicle(_tmpId,_tmpName,_tmpAlias,_tmpModel,_tmpBrand,_tmpDescription,_tmpAccessories,_tmpGearType,_tmpFuelType,_tmpTyreType,_tmpLicencePlate,_tmpManufactureYear,_tmpCategoryName,_tmpMedia);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled statement in finally frees both even when
      // a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Vehicle findById(final int id) {
    // Same mapping as getAll, narrowed to rows whose id equals the argument.
    final String _sql = "SELECT * FROM vehicle WHERE id = ?";
    // Taken from the pool with room for one argument. The id is then bound at position 1, the only
    // placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The index lookups mirror getAll and throw in the same way when a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAccessories = CursorUtil.getColumnIndexOrThrow(_cursor, "accessories");
      final int _cursorIndexOfGearType = CursorUtil.getColumnIndexOrThrow(_cursor, "gearType");
      final int _cursorIndexOfFuelType = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelType");
      final int _cursorIndexOfTyreType = CursorUtil.getColumnIndexOrThrow(_cursor, "tyreType");
      final int _cursorIndexOfLicencePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "licence_plate");
      final int _cursorIndexOfManufactureYear = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacture_year");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "profilelist");
      final int _cursorIndexOfGrid = CursorUtil.getColumnIndexOrThrow(_cursor, "profilegrid");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "profileshow");
      final int _cursorIndexOfView = CursorUtil.getColumnIndexOrThrow(_cursor, "profileview");
      final int _cursorIndexOfList_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frontallist");
      final int _cursorIndexOfGrid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frontalgrid");
      final int _cursorIndexOfShow_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frontalshow");
      final int _cursorIndexOfView_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frontalview");
      final int _cursorIndexOfList_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "crosslist");
      final int _cursorIndexOfGrid_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "crossgrid");
      final int _cursorIndexOfShow_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "crossshow");
      final int _cursorIndexOfView_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "crossview");
      final int _cursorIndexOfList_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorlist");
      final int _cursorIndexOfGrid_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorgrid");
      final int _cursorIndexOfShow_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorshow");
      final int _cursorIndexOfView_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorview");
      final Vehicle _result;
      // Only the first row is read. If several rows matched, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpAccessories;
        _tmpAccessories = _cursor.getString(_cursorIndexOfAccessories);
        final String _tmpGearType;
        _tmpGearType = _cursor.getString(_cursorIndexOfGearType);
        final String _tmpFuelType;
        _tmpFuelType = _cursor.getString(_cursorIndexOfFuelType);
        final String _tmpTyreType;
        _tmpTyreType = _cursor.getString(_cursorIndexOfTyreType);
        final String _tmpLicencePlate;
        _tmpLicencePlate = _cursor.getString(_cursorIndexOfLicencePlate);
        final String _tmpManufactureYear;
        _tmpManufactureYear = _cursor.getString(_cursorIndexOfManufactureYear);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final Media _tmpMedia;
        // The same all-NULL test as in getAll decides whether Media is null, and the four group
        // tests below decide each MediaItem.
        if (_cursor.isNull(_cursorIndexOfList) && _cursor.isNull(_cursorIndexOfGrid) && _cursor.isNull(_cursorIndexOfShow) && _cursor.isNull(_cursorIndexOfView) && _cursor.isNull(_cursorIndexOfList_1) && _cursor.isNull(_cursorIndexOfGrid_1) && _cursor.isNull(_cursorIndexOfShow_1) && _cursor.isNull(_cursorIndexOfView_1) && _cursor.isNull(_cursorIndexOfList_2) && _cursor.isNull(_cursorIndexOfGrid_2) && _cursor.isNull(_cursorIndexOfShow_2) && _cursor.isNull(_cursorIndexOfView_2) && _cursor.isNull(_cursorIndexOfList_3) && _cursor.isNull(_cursorIndexOfGrid_3) && _cursor.isNull(_cursorIndexOfShow_3) && _cursor.isNull(_cursorIndexOfView_3)) {
          _tmpMedia = null;
        } else {
          final MediaItem _tmpProfile;
          if (_cursor.isNull(_cursorIndexOfList) && _cursor.isNull(_cursorIndexOfGrid) && _cursor.isNull(_cursorIndexOfShow) && _cursor.isNull(_cursorIndexOfView)) {
            _tmpProfile = null;
          } else {
            final String _tmpList;
            _tmpList = _cursor.getString(_cursorIndexOfList);
            final String _tmpGrid;
            _tmpGrid = _cursor.getString(_cursorIndexOfGrid);
            final String _tmpShow;
            _tmpShow = _cursor.getString(_cursorIndexOfShow);
            final String _tmpView;
            _tmpView = _cursor.getString(_cursorIndexOfView);
            _tmpProfile = new MediaItem(_tmpList,_tmpGrid,_tmpShow,_tmpView);
          }
          final MediaItem _tmpFrontal;
          if (_cursor.isNull(_cursorIndexOfList_1) && _cursor.isNull(_cursorIndexOfGrid_1) && _cursor.isNull(_cursorIndexOfShow_1) && _cursor.isNull(_cursorIndexOfView_1)) {
            _tmpFrontal = null;
          } else {
            final String _tmpList_1;
            _tmpList_1 = _cursor.getString(_cursorIndexOfList_1);
            final String _tmpGrid_1;
            _tmpGrid_1 = _cursor.getString(_cursorIndexOfGrid_1);
            final String _tmpShow_1;
            _tmpShow_1 = _cursor.getString(_cursorIndexOfShow_1);
            final String _tmpView_1;
            _tmpView_1 = _cursor.getString(_cursorIndexOfView_1);
            _tmpFrontal = new MediaItem(_tmpList_1,_tmpGrid_1,_tmpShow_1,_tmpView_1);
          }
          final MediaItem _tmpCross;
          if (_cursor.isNull(_cursorIndexOfList_2) && _cursor.isNull(_cursorIndexOfGrid_2) && _cursor.isNull(_cursorIndexOfShow_2) && _cursor.isNull(_cursorIndexOfView_2)) {
            _tmpCross = null;
          } else {
            final String _tmpList_2;
            _tmpList_2 = _cursor.getString(_cursorIndexOfList_2);
            final String _tmpGrid_2;
            _tmpGrid_2 = _cursor.getString(_cursorIndexOfGrid_2);
            final String _tmpShow_2;
            _tmpShow_2 = _cursor.getString(_cursorIndexOfShow_2);
            final String _tmpView_2;
            _tmpView_2 = _cursor.getString(_cursorIndexOfView_2);
            _tmpCross = new MediaItem(_tmpList_2,_tmpGrid_2,_tmpShow_2,_tmpView_2);
          }
          final MediaItem _tmpInterior;
          if (_cursor.isNull(_cursorIndexOfList_3) && _cursor.isNull(_cursorIndexOfGrid_3) && _cursor.isNull(_cursorIndexOfShow_3) && _cursor.isNull(_cursorIndexOfView_3)) {
            _tmpInterior = null;
          } else {
            final String _tmpList_3;
            _tmpList_3 = _cursor.getString(_cursorIndexOfList_3);
            final String _tmpGrid_3;
            _tmpGrid_3 = _cursor.getString(_cursorIndexOfGrid_3);
            final String _tmpShow_3;
            _tmpShow_3 = _cursor.getString(_cursorIndexOfShow_3);
            final String _tmpView_3;
            _tmpView_3 = _cursor.getString(_cursorIndexOfView_3);
            _tmpInterior = new MediaItem(_tmpList_3,_tmpGrid_3,_tmpShow_3,_tmpView_3);
          }
          _tmpMedia = new Media(_tmpProfile,_tmpFrontal,_tmpCross,_tmpInterior);
        }
        // The Vehicle is assembled exactly as in getAll, so both methods return equal objects for
        // the same row.
        _result = new Vehicle(_tmpId,_tmpName,_tmpAlias,_tmpModel,_tmpBrand,_tmpDescription,_tmpAccessories,_tmpGearType,_tmpFuelType,_tmpTyreType,_tmpLicencePlate,_tmpManufactureYear,_tmpCategoryName,_tmpMedia);
      } else {
        // With no matching row the method returns null rather than throwing, so callers must check
        // the result.
        _result = null;
      }
      // The cursor and statement are still released by the finally block after this return value
      // is computed.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
