/*
 * Maps Location objects to and from the LOCATION table for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema. The two bindValues overloads write an entity into an insert or
 * update statement, and readKey and the readEntity methods rebuild it from a cursor row. One
 * column order is shared by several places that must agree: the Properties ordinals, the CREATE
 * TABLE column list, the bind positions and the cursor positions. After an insert, the new row id
 * is written back into the entity, so later updates and deletes find the same row.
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
 * DAO for table "LOCATION".
 */
public class LocationDao extends AbstractDao<Location, Long> {

    public static final String TABLENAME = "LOCATION";

    /**
     * Properties of entity Location.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id. Each ordinal equals the column's position in
         * createTable and its cursor index relative to offset, so adding a column means updating
         * all of these together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Latitude = new Property(2, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, Double.class, "longitude", false, "LONGITUDE");
        public final static Property VehicleCount = new Property(4, Integer.class, "vehicleCount", false, "VEHICLE_COUNT");
        public final static Property CityId = new Property(5, Long.class, "cityId", false, "CITY_ID");
        public final static Property HasTeleport = new Property(6, Boolean.class, "hasTeleport", false, "HAS_TELEPORT");
    }

    public LocationDao(DaoConfig config) {
        super(config);
    }

    public LocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LATITUDE\" REAL," + // 2: latitude
                "\"LONGITUDE\" REAL," + // 3: longitude
                "\"VEHICLE_COUNT\" INTEGER," + // 4: vehicleCount
                "\"CITY_ID\" INTEGER," + // 5: cityId
                "\"HAS_TELEPORT\" INTEGER);"); // 6: hasTeleport
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Location entity) {
        // Cleared first because the statement can be reused across entities. A field skipped below
        // then binds NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next AUTOINCREMENT value. An id that is
        // already set, such as a server id, is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(3, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }

        Integer vehicleCount = entity.getVehicleCount();
        if (vehicleCount != null) {
            // The Integer count is widened to long, which is the only integer binding the
            // statement offers.
            stmt.bindLong(5, vehicleCount);
        }

        Long cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(6, cityId);
        }

        Boolean hasTeleport = entity.getHasTeleport();
        if (hasTeleport != null) {
            // The column is INTEGER, so true is stored as 1 and false as 0.
            stmt.bindLong(7, hasTeleport ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Location entity) {
        // Same bindings as the DatabaseStatement overload, here for Android's SQLiteStatement; the
        // two must change together. Bind positions are 1-based, so column ordinal n binds at n +
        // 1. For example, name has ordinal 1 and binds at 2.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(3, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }

        Integer vehicleCount = entity.getVehicleCount();
        if (vehicleCount != null) {
            stmt.bindLong(5, vehicleCount);
        }

        Long cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(6, cityId);
        }

        Boolean hasTeleport = entity.getHasTeleport();
        if (hasTeleport != null) {
            stmt.bindLong(7, hasTeleport ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the key is the first of them.
        // A NULL _id reads as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Location readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes null, which keeps unset values distinct from 0 or empty text.
        Location entity = new Location( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // latitude
                cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // longitude
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // vehicleCount
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // cityId
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // hasTeleport
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Location entity, int offset) {
        // Refreshes an existing instance in place. A NULL column overwrites the field with null
        // instead of keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLatitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setVehicleCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCityId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        // Any nonzero stored value reads as true; NULL reads as null.
        entity.setHasTeleport(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Location entity, long rowId) {
        // Writes the row id back into the entity so the same object can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Location entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Location entity) {
        // An entity counts as keyed only when its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the DAO to write keys and refreshed column values back into
        // existing Location objects.
        return true;
    }

}
