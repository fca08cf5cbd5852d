/*
 * Maps MapLocation objects to and from the MAP_LOCATION table for greenDAO's AbstractDao.
 * createTable and dropTable manage the 21-column schema. The two bindValues overloads copy every
 * non-null field into an insert or update statement, and readKey and the two readEntity methods
 * rebuild or refresh an object from a cursor row. One column order ties all of these together:
 * Properties ordinal n is column n in the CREATE TABLE list, cursor index offset + n, and bind
 * index n + 1. After an insert, updateKeyAfterInsert puts the row id into the entity so later
 * calls find that row.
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
 * DAO for table "MAP_LOCATION".
 */
public class MapLocationDao extends AbstractDao<MapLocation, Long> {

    /**
     * createTable and dropTable spell out the same name literally, so renaming the table means
     * changing those strings too.
     */
    public static final String TABLENAME = "MAP_LOCATION";

    /**
     * Properties of entity MapLocation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as the primary key, and it maps to _id. Every other property maps to
         * an upper-case column of the same meaning.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Holds the caller-supplied marker type. A query that needs only one kind of marker can
         * filter on this column.
         */
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property Latitude = new Property(4, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(5, Double.class, "longitude", false, "LONGITUDE");
        public final static Property VehicleCount = new Property(6, Integer.class, "vehicleCount", false, "VEHICLE_COUNT");
        /**
         * The fourteen hour properties run from Monday to Sunday, opening before closing, with
         * ordinals 7 to 20. Any new day-based column must keep that pattern in createTable, in
         * both bindValues overloads and in both readEntity methods.
         */
        public final static Property MondayOpeningHour = new Property(7, String.class, "mondayOpeningHour", false, "MONDAY_OPENING_HOUR");
        public final static Property MondayClosingHour = new Property(8, String.class, "mondayClosingHour", false, "MONDAY_CLOSING_HOUR");
        public final static Property TuesdayOpeningHour = new Property(9, String.class, "tuesdayOpeningHour", false, "TUESDAY_OPENING_HOUR");
        public final static Property TuesdayClosingHour = new Property(10, String.class, "tuesdayClosingHour", false, "TUESDAY_CLOSING_HOUR");
        public final static Property WednesdayOpeningHour = new Property(11, String.class, "wednesdayOpeningHour", false, "WEDNESDAY_OPENING_HOUR");
        public final static Property WednesdayClosingHour = new Property(12, String.class, "wednesdayClosingHour", false, "WEDNESDAY_CLOSING_HOUR");
        public final static Property ThursdayOpeningHour = new Property(13, String.class, "thursdayOpeningHour", false, "THURSDAY_OPENING_HOUR");
        public final static Property ThursdayClosingHour = new Property(14, String.class, "thursdayClosingHour", false, "THURSDAY_CLOSING_HOUR");
        public final static Property FridayOpeningHour = new Property(15, String.class, "fridayOpeningHour", false, "FRIDAY_OPENING_HOUR");
        public final static Property FridayClosingHour = new Property(16, String.class, "fridayClosingHour", false, "FRIDAY_CLOSING_HOUR");
        public final static Property SaturdayOpeningHour = new Property(17, String.class, "saturdayOpeningHour", false, "SATURDAY_OPENING_HOUR");
        public final static Property SaturdayClosingHour = new Property(18, String.class, "saturdayClosingHour", false, "SATURDAY_CLOSING_HOUR");
        public final static Property SundayOpeningHour = new Property(19, String.class, "sundayOpeningHour", false, "SUNDAY_OPENING_HOUR");
        public final static Property SundayClosingHour = new Property(20, String.class, "sundayClosingHour", false, "SUNDAY_CLOSING_HOUR");
    }

    public MapLocationDao(DaoConfig config) {
        super(config);
    }

    public MapLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched instead of causing an SQL
        // error. With false, creating a table that already exists fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column list is the schema every other method assumes. The trailing numbers are
        // property ordinals, which equal cursor positions relative to offset.
        db.execSQL("CREATE TABLE " + constraint + "\"MAP_LOCATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"NAME\" TEXT," + // 2: name
                "\"ADDRESS\" TEXT," + // 3: address
                "\"LATITUDE\" REAL," + // 4: latitude
                "\"LONGITUDE\" REAL," + // 5: longitude
                "\"VEHICLE_COUNT\" INTEGER," + // 6: vehicleCount
                "\"MONDAY_OPENING_HOUR\" TEXT," + // 7: mondayOpeningHour
                "\"MONDAY_CLOSING_HOUR\" TEXT," + // 8: mondayClosingHour
                "\"TUESDAY_OPENING_HOUR\" TEXT," + // 9: tuesdayOpeningHour
                "\"TUESDAY_CLOSING_HOUR\" TEXT," + // 10: tuesdayClosingHour
                "\"WEDNESDAY_OPENING_HOUR\" TEXT," + // 11: wednesdayOpeningHour
                "\"WEDNESDAY_CLOSING_HOUR\" TEXT," + // 12: wednesdayClosingHour
                "\"THURSDAY_OPENING_HOUR\" TEXT," + // 13: thursdayOpeningHour
                "\"THURSDAY_CLOSING_HOUR\" TEXT," + // 14: thursdayClosingHour
                "\"FRIDAY_OPENING_HOUR\" TEXT," + // 15: fridayOpeningHour
                "\"FRIDAY_CLOSING_HOUR\" TEXT," + // 16: fridayClosingHour
                "\"SATURDAY_OPENING_HOUR\" TEXT," + // 17: saturdayOpeningHour
                "\"SATURDAY_CLOSING_HOUR\" TEXT," + // 18: saturdayClosingHour
                "\"SUNDAY_OPENING_HOUR\" TEXT," + // 19: sundayOpeningHour
                "\"SUNDAY_CLOSING_HOUR\" TEXT);"); // 20: sundayClosingHour
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored marker. With ifExists false, a missing table raises an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAP_LOCATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MapLocation entity) {
        // Clearing first matters because a statement can be reused across entities. Without it, a
        // field that is null on this entity would keep the value bound for the previous one
        // instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, which makes SQLite pick a fresh AUTOINCREMENT key. A
            // server id copied in by MapLocation's response constructor is inserted as given.
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            // Bind indexes are 1-based, one above the property ordinal: type has ordinal 1 and
            // binds at 2.
            stmt.bindString(2, type);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            // Latitude and longitude go into REAL columns as doubles, without rounding.
            stmt.bindDouble(5, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(6, longitude);
        }

        Integer vehicleCount = entity.getVehicleCount();
        if (vehicleCount != null) {
            // The Integer count is widened to long because the statement binds integers only as
            // long.
            stmt.bindLong(7, vehicleCount);
        }

        String mondayOpeningHour = entity.getMondayOpeningHour();
        if (mondayOpeningHour != null) {
            // Hour strings are stored verbatim. A day the response had no hours for binds nothing
            // here and stays NULL.
            stmt.bindString(8, mondayOpeningHour);
        }

        String mondayClosingHour = entity.getMondayClosingHour();
        if (mondayClosingHour != null) {
            stmt.bindString(9, mondayClosingHour);
        }

        String tuesdayOpeningHour = entity.getTuesdayOpeningHour();
        if (tuesdayOpeningHour != null) {
            stmt.bindString(10, tuesdayOpeningHour);
        }

        String tuesdayClosingHour = entity.getTuesdayClosingHour();
        if (tuesdayClosingHour != null) {
            stmt.bindString(11, tuesdayClosingHour);
        }

        String wednesdayOpeningHour = entity.getWednesdayOpeningHour();
        if (wednesdayOpeningHour != null) {
            stmt.bindString(12, wednesdayOpeningHour);
        }

        String wednesdayClosingHour = entity.getWednesdayClosingHour();
        if (wednesdayClosingHour != null) {
            stmt.bindString(13, wednesdayClosingHour);
        }

        String thursdayOpeningHour = entity.getThursdayOpeningHour();
        if (thursdayOpeningHour != null) {
            stmt.bindString(14, thursdayOpeningHour);
        }

        String thursdayClosingHour = entity.getThursdayClosingHour();
        if (thursdayClosingHour != null) {
            stmt.bindString(15, thursdayClosingHour);
        }

        String fridayOpeningHour = entity.getFridayOpeningHour();
        if (fridayOpeningHour != null) {
            stmt.bindString(16, fridayOpeningHour);
        }

        String fridayClosingHour = entity.getFridayClosingHour();
        if (fridayClosingHour != null) {
            stmt.bindString(17, fridayClosingHour);
        }

        String saturdayOpeningHour = entity.getSaturdayOpeningHour();
        if (saturdayOpeningHour != null) {
            stmt.bindString(18, saturdayOpeningHour);
        }

        String saturdayClosingHour = entity.getSaturdayClosingHour();
        if (saturdayClosingHour != null) {
            stmt.bindString(19, saturdayClosingHour);
        }

        String sundayOpeningHour = entity.getSundayOpeningHour();
        if (sundayOpeningHour != null) {
            stmt.bindString(20, sundayOpeningHour);
        }

        String sundayClosingHour = entity.getSundayClosingHour();
        if (sundayClosingHour != null) {
            // Sunday closing has ordinal 20. It is the last column and binds at 21, the highest
            // index in the statement.
            stmt.bindString(21, sundayClosingHour);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MapLocation entity) {
        // Same bindings as the DatabaseStatement overload, but for Android's native
        // SQLiteStatement. The two must stay identical, or rows written through one path will
        // differ from rows written through the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(5, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(6, longitude);
        }

        Integer vehicleCount = entity.getVehicleCount();
        if (vehicleCount != null) {
            // Same widening of the count to long as in the other overload.
            stmt.bindLong(7, vehicleCount);
        }

        String mondayOpeningHour = entity.getMondayOpeningHour();
        if (mondayOpeningHour != null) {
            // From here on the fourteen hour columns bind at 8 to 21, again skipping nulls so
            // those columns stay NULL.
            stmt.bindString(8, mondayOpeningHour);
        }

        String mondayClosingHour = entity.getMondayClosingHour();
        if (mondayClosingHour != null) {
            stmt.bindString(9, mondayClosingHour);
        }

        String tuesdayOpeningHour = entity.getTuesdayOpeningHour();
        if (tuesdayOpeningHour != null) {
            stmt.bindString(10, tuesdayOpeningHour);
        }

        String tuesdayClosingHour = entity.getTuesdayClosingHour();
        if (tuesdayClosingHour != null) {
            stmt.bindString(11, tuesdayClosingHour);
        }

        String wednesdayOpeningHour = entity.getWednesdayOpeningHour();
        if (wednesdayOpeningHour != null) {
            stmt.bindString(12, wednesdayOpeningHour);
        }

        String wednesdayClosingHour = entity.getWednesdayClosingHour();
        if (wednesdayClosingHour != null) {
            stmt.bindString(13, wednesdayClosingHour);
        }

        String thursdayOpeningHour = entity.getThursdayOpeningHour();
        if (thursdayOpeningHour != null) {
            stmt.bindString(14, thursdayOpeningHour);
        }

        String thursdayClosingHour = entity.getThursdayClosingHour();
        if (thursdayClosingHour != null) {
            stmt.bindString(15, thursdayClosingHour);
        }

        String fridayOpeningHour = entity.getFridayOpeningHour();
        if (fridayOpeningHour != null) {
            stmt.bindString(16, fridayOpeningHour);
        }

        String fridayClosingHour = entity.getFridayClosingHour();
        if (fridayClosingHour != null) {
            stmt.bindString(17, fridayClosingHour);
        }

        String saturdayOpeningHour = entity.getSaturdayOpeningHour();
        if (saturdayOpeningHour != null) {
            stmt.bindString(18, saturdayOpeningHour);
        }

        String saturdayClosingHour = entity.getSaturdayClosingHour();
        if (saturdayClosingHour != null) {
            stmt.bindString(19, saturdayClosingHour);
        }

        String sundayOpeningHour = entity.getSundayOpeningHour();
        if (sundayOpeningHour != null) {
            stmt.bindString(20, sundayOpeningHour);
        }

        String sundayClosingHour = entity.getSundayClosingHour();
        if (sundayClosingHour != null) {
            // Last binding: index 21 matches the 21 columns of the table.
            stmt.bindString(21, sundayClosingHour);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset. A NULL _id reads as a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public MapLocation readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which is also the column order. For
        // example, column offset + 7 fills mondayOpeningHour. Each NULL column becomes null,
        // keeping absent values apart from 0 or empty text.
        MapLocation entity = new MapLocation( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
                cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // latitude
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // longitude
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // vehicleCount
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mondayOpeningHour
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mondayClosingHour
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tuesdayOpeningHour
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // tuesdayClosingHour
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // wednesdayOpeningHour
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // wednesdayClosingHour
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // thursdayOpeningHour
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // thursdayClosingHour
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // fridayOpeningHour
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // fridayClosingHour
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // saturdayOpeningHour
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // saturdayClosingHour
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // sundayOpeningHour
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // sundayClosingHour
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, MapLocation entity, int offset) {
        // Overwrites every field of an existing instance from the row. Fields whose column is NULL
        // are set to null, so nothing from the object's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatitude(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setLongitude(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        // getInt is used because vehicleCount is an Integer, even though the value was written
        // through bindLong.
        entity.setVehicleCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        // Hour columns 7 to 20 are read back as strings in the same Monday-to-Sunday,
        // opening-then-closing order in which they were bound.
        entity.setMondayOpeningHour(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMondayClosingHour(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTuesdayOpeningHour(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTuesdayClosingHour(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWednesdayOpeningHour(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWednesdayClosingHour(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setThursdayOpeningHour(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setThursdayClosingHour(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFridayOpeningHour(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFridayClosingHour(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSaturdayOpeningHour(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSaturdayClosingHour(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSundayOpeningHour(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSundayClosingHour(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    @Override
    protected final Long updateKeyAfterInsert(MapLocation entity, long rowId) {
        // rowId is the key SQLite assigned, or the id that was bound. Storing it in the entity
        // lets the same object be updated or deleted afterward.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MapLocation entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MapLocation entity) {
        // An entity counts as keyed only when its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the DAO to write keys and refreshed values back into existing
        // MapLocation objects.
        return true;
    }

}
