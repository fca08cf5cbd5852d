/*
 * Maps Region objects to and from the REGION table through greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, the two bindValues overloads copy the seven fields into a
 * statement, and readKey and the two readEntity methods copy them back from a cursor. Every column
 * is TEXT apart from the INTEGER key, so no values are converted. The Properties ordinals, the
 * CREATE TABLE order, the bind indexes (ordinal plus one) and the cursor offsets must stay
 * aligned. Otherwise strings such as the endpoint and web URL land in each other's columns without
 * any error.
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
 * DAO for table "REGION".
 */
public class RegionDao extends AbstractDao<Region, Long> {

    public static final String TABLENAME = "REGION";

    /**
     * Properties of entity Region.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 fix the column order. For example, CallCenterPhoneNumber at ordinal 6
         * binds at index 7 and is read at offset + 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Endpoint = new Property(3, String.class, "endpoint", false, "ENDPOINT");
        public final static Property WebUrl = new Property(4, String.class, "webUrl", false, "WEB_URL");
        public final static Property Currency = new Property(5, String.class, "currency", false, "CURRENCY");
        public final static Property CallCenterPhoneNumber = new Property(6, String.class, "callCenterPhoneNumber", false, "CALL_CENTER_PHONE_NUMBER");
    }

    public RegionDao(DaoConfig config) {
        super(config);
    }

    public RegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, re-running on an existing database is a no-op. With false, it
        // fails if REGION already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"REGION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CODE\" TEXT," + // 2: code
                "\"ENDPOINT\" TEXT," + // 3: endpoint
                "\"WEB_URL\" TEXT," + // 4: webUrl
                "\"CURRENCY\" TEXT," + // 5: currency
                "\"CALL_CENTER_PHONE_NUMBER\" TEXT);"); // 6: callCenterPhoneNumber
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REGION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Region entity) {
        // Clears earlier bindings first, so each null field skipped below is stored as NULL rather
        // than a value from the previous row.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, letting AUTOINCREMENT pick the key, which updateKeyAfterInsert
        // then writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String endpoint = entity.getEndpoint();
        if (endpoint != null) {
            stmt.bindString(4, endpoint);
        }

        String webUrl = entity.getWebUrl();
        if (webUrl != null) {
            stmt.bindString(5, webUrl);
        }

        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(6, currency);
        }

        String callCenterPhoneNumber = entity.getCallCenterPhoneNumber();
        if (callCenterPhoneNumber != null) {
            stmt.bindString(7, callCenterPhoneNumber);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Region entity) {
        // Same bindings as the DatabaseStatement overload above, for the platform statement type.
        // Any column change has to be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String endpoint = entity.getEndpoint();
        if (endpoint != null) {
            stmt.bindString(4, endpoint);
        }

        String webUrl = entity.getWebUrl();
        if (webUrl != null) {
            stmt.bindString(5, webUrl);
        }

        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(6, currency);
        }

        String callCenterPhoneNumber = entity.getCallCenterPhoneNumber();
        if (callCenterPhoneNumber != null) {
            stmt.bindString(7, callCenterPhoneNumber);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first of the entity's columns, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Region readEntity(Cursor cursor, int offset) {
        // Reads seven consecutive columns starting at offset. With offset 2, the id is column 2
        // and callCenterPhoneNumber is column 8. A NULL column becomes a null field.
        Region entity = new Region( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // endpoint
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // webUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // currency
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // callCenterPhoneNumber
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Region entity, int offset) {
        // Overwrites all seven fields of the given object, including its id, from the row at
        // offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndpoint(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWebUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCurrency(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCallCenterPhoneNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(Region entity, long rowId) {
        // Puts the SQLite row id into the entity after insert and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Region entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Region entity) {
        // Requires a non-null entity, since it calls getId directly, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing REGION rows.
        return true;
    }

}
