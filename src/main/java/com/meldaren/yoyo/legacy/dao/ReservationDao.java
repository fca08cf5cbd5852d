/*
 * Stores Reservation objects in the RESERVATION SQLite table through greenDAO's AbstractDao.
 * Properties fixes each field's column ordinal and name, and createTable and dropTable manage the
 * schema. The two bindValues overloads write an entity into a prepared statement at 1-based
 * positions, and readEntity builds or refills an entity from a cursor at 0-based offsets. Dates
 * are stored as epoch milliseconds and the Boolean as 0 or 1. The Properties ordinals, the CREATE
 * TABLE column order, the bind positions and the cursor offsets must agree, so a new column has to
 * be added to all of them.
 */
package com.meldaren.yoyo.legacy.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RESERVATION".
 */
public class ReservationDao extends AbstractDao<Reservation, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "RESERVATION";

    /**
     * Properties of entity Reservation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It equals the cursor offset that readEntity
         * reads and is one less than the bind position in bindValues. The fourth argument marks Id
         * as the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as java.util.Date but stored as INTEGER epoch milliseconds.
         */
        public final static Property StartDate = new Property(1, java.util.Date.class, "startDate", false, "START_DATE");
        public final static Property FinishDate = new Property(2, java.util.Date.class, "finishDate", false, "FINISH_DATE");
        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
        /**
         * The Boolean is stored as an INTEGER 0 or 1.
         */
        public final static Property IsDateChangeable = new Property(4, Boolean.class, "isDateChangeable", false, "IS_DATE_CHANGEABLE");
        public final static Property VehicleName = new Property(5, String.class, "vehicleName", false, "VEHICLE_NAME");
        public final static Property VehicleBrand = new Property(6, String.class, "vehicleBrand", false, "VEHICLE_BRAND");
        public final static Property VehicleModel = new Property(7, String.class, "vehicleModel", false, "VEHICLE_MODEL");
        public final static Property VehicleImageUrl = new Property(8, String.class, "vehicleImageUrl", false, "VEHICLE_IMAGE_URL");
        public final static Property StartLocationName = new Property(9, String.class, "startLocationName", false, "START_LOCATION_NAME");
        public final static Property FinishLocationName = new Property(10, String.class, "finishLocationName", false, "FINISH_LOCATION_NAME");
    }

    /**
     * Config-only constructor: no DaoSession is passed to the base class.
     */
    public ReservationDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the DaoSession to the base class together with the table config.
     */
    public ReservationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "RESERVATION"
        // (...), so running it against an existing table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order is the row layout: _id first, then the ten fields in Properties order.
        // INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite assign an id when _id is bound as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RESERVATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_DATE\" INTEGER," + // 1: startDate
                "\"FINISH_DATE\" INTEGER," + // 2: finishDate
                "\"STATUS\" TEXT," + // 3: status
                "\"IS_DATE_CHANGEABLE\" INTEGER," + // 4: isDateChangeable
                "\"VEHICLE_NAME\" TEXT," + // 5: vehicleName
                "\"VEHICLE_BRAND\" TEXT," + // 6: vehicleBrand
                "\"VEHICLE_MODEL\" TEXT," + // 7: vehicleModel
                "\"VEHICLE_IMAGE_URL\" TEXT," + // 8: vehicleImageUrl
                "\"START_LOCATION_NAME\" TEXT," + // 9: startLocationName
                "\"FINISH_LOCATION_NAME\" TEXT);"); // 10: finishLocationName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESERVATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Reservation entity) {
        // Statements are reused across entities, so the old bindings are cleared first. Each null
        // field below is then skipped and binds as SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite picks the next autoincrement value. An id that
            // is already set, such as one copied from the API, is stored as it is.
            stmt.bindLong(1, id);
        }

        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            // Dates are written as getTime() milliseconds. For example, one second after the epoch
            // binds 1000.
            stmt.bindLong(2, startDate.getTime());
        }

        java.util.Date finishDate = entity.getFinishDate();
        if (finishDate != null) {
            stmt.bindLong(3, finishDate.getTime());
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }

        Boolean isDateChangeable = entity.getIsDateChangeable();
        if (isDateChangeable != null) {
            // true binds 1 and false binds 0. readEntity turns any non-zero value back into true.
            stmt.bindLong(5, isDateChangeable ? 1L : 0L);
        }

        String vehicleName = entity.getVehicleName();
        if (vehicleName != null) {
            stmt.bindString(6, vehicleName);
        }

        String vehicleBrand = entity.getVehicleBrand();
        if (vehicleBrand != null) {
            stmt.bindString(7, vehicleBrand);
        }

        String vehicleModel = entity.getVehicleModel();
        if (vehicleModel != null) {
            stmt.bindString(8, vehicleModel);
        }

        String vehicleImageUrl = entity.getVehicleImageUrl();
        if (vehicleImageUrl != null) {
            stmt.bindString(9, vehicleImageUrl);
        }

        String startLocationName = entity.getStartLocationName();
        if (startLocationName != null) {
            stmt.bindString(10, startLocationName);
        }

        String finishLocationName = entity.getFinishLocationName();
        if (finishLocationName != null) {
            stmt.bindString(11, finishLocationName);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but against a raw Android
     * SQLiteStatement. The two overloads must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Reservation entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(2, startDate.getTime());
        }

        java.util.Date finishDate = entity.getFinishDate();
        if (finishDate != null) {
            stmt.bindLong(3, finishDate.getTime());
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }

        Boolean isDateChangeable = entity.getIsDateChangeable();
        if (isDateChangeable != null) {
            stmt.bindLong(5, isDateChangeable ? 1L : 0L);
        }

        String vehicleName = entity.getVehicleName();
        if (vehicleName != null) {
            stmt.bindString(6, vehicleName);
        }

        String vehicleBrand = entity.getVehicleBrand();
        if (vehicleBrand != null) {
            stmt.bindString(7, vehicleBrand);
        }

        String vehicleModel = entity.getVehicleModel();
        if (vehicleModel != null) {
            stmt.bindString(8, vehicleModel);
        }

        String vehicleImageUrl = entity.getVehicleImageUrl();
        if (vehicleImageUrl != null) {
            stmt.bindString(9, vehicleImageUrl);
        }

        String startLocationName = entity.getStartLocationName();
        if (startLocationName != null) {
            stmt.bindString(10, startLocationName);
        }

        String finishLocationName = entity.getFinishLocationName();
        if (finishLocationName != null) {
            stmt.bindString(11, finishLocationName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column, which is the first column in this entity's block starting at
        // offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Reservation readEntity(Cursor cursor, int offset) {
        // offset lets the entity be read from a wider row. For example, with offset 5 the id is
        // column 5 and finishLocationName is column 15. Each NULL column becomes a null field. The
        // flag is read with getShort, so 1 gives true and 0 gives false.
        Reservation entity = new Reservation( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // startDate
                cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // finishDate
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isDateChangeable
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // vehicleName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // vehicleBrand
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // vehicleModel
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // vehicleImageUrl
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // startLocationName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // finishLocationName
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Reservation entity, int offset) {
        // Overwrites every field of the given entity and sets a field to null where its column is
        // NULL, so nothing from the entity's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setFinishDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsDateChangeable(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setVehicleName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVehicleBrand(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVehicleModel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVehicleImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStartLocationName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFinishLocationName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(Reservation entity, long rowId) {
        // rowId is the _id that SQLite assigned, or the id that was bound. Writing it back lets
        // later updates and deletes find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Reservation entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Reservation entity) {
        // True once the entity carries an id, whether it was set from the API or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO issue UPDATE statements for this entity.
        return true;
    }

}
