/*
 * Maps City objects to the CITY table for greenDAO's AbstractDao, which calls these overrides to
 * insert, update and load rows. The columns run id, name, delivery flag in the schema, the
 * Properties ordinals, the 1-based bind positions and the 0-based cursor offsets, and these four
 * must stay aligned. The Boolean flag is stored as an INTEGER, 1 or 0, and null stays SQL NULL.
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
 * DAO for table "CITY".
 */
public class CityDao extends AbstractDao<City, Long> {

    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key, at ordinal 0, is the column _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property IsDeliveryEnabled = new Property(2, Boolean.class, "isDeliveryEnabled", false, "IS_DELIVERY_ENABLED");
    }

    public CityDao(DaoConfig config) {
        super(config);
    }

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Leaving out IF NOT EXISTS makes a second create fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SQLite has no boolean column type, so IS_DELIVERY_ENABLED is an INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IS_DELIVERY_ENABLED\" INTEGER);"); // 2: isDeliveryEnabled
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // Clearing first makes a null field bind as NULL rather than keep the previous city's
        // value in the reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Boolean isDeliveryEnabled = entity.getIsDeliveryEnabled();
        if (isDeliveryEnabled != null) {
            // true binds 1 and false binds 0; a null flag leaves position 3 NULL. The
            // SQLiteStatement overload below must match.
            stmt.bindLong(3, isDeliveryEnabled ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Boolean isDeliveryEnabled = entity.getIsDeliveryEnabled();
        if (isDeliveryEnabled != null) {
            stmt.bindLong(3, isDeliveryEnabled ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor, and the key is read from
        // it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Any nonzero stored flag reads back as true, 0 as false, and NULL as null.
        City entity = new City( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0 // isDeliveryEnabled
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Refills an existing city with the same mapping as the method above.
        entity.setIsDeliveryEnabled(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(City entity, long rowId) {
        // Copies SQLite's rowid into the city after insert, so it can be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(City entity) {
        // Returns null for a null city; hasKey needs a non-null one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(City entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao update stored city rows.
        return true;
    }

}
