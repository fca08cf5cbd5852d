/*
 * Maps Filter objects to the four-column FILTER table for greenDAO. TYPE holds the category string
 * given to Filter's response-based constructor. Rows built that way have no id, so every insert
 * gets a newly generated key. Column indexes 0 to 3 are shared by Properties, the DDL, binding
 * (one higher) and cursor reads.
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
 * DAO for table "FILTER".
 */
public class FilterDao extends AbstractDao<Filter, Long> {

    public static final String TABLENAME = "FILTER";

    /**
     * Properties of entity Filter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Tag and Type are separate columns, so QueryBuilder can filter on Type alone, for example
         * all rows whose Type equals "fuelType".
         */
        public final static Property Tag = new Property(2, String.class, "tag", false, "TAG");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
    }

    public FilterDao(DaoConfig config) {
        super(config);
    }

    public FilterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no unique constraint on NAME, TAG or TYPE. Inserting the same filter twice
        // stores two rows, each with its own _id.
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TAG\" TEXT," + // 2: tag
                "\"TYPE\" TEXT);"); // 3: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILTER\"";
        // With ifExists false, the drop fails when the table is absent.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Filter entity) {
        // Clearing the previous entity's values keeps a null field from inheriting a stale binding
        // on the reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(3, tag);
        }

        String type = entity.getType();
        if (type != null) {
            // type is bound at position 4, one past its Property index of 3. Swapping the
            // positions with tag would store each value in the other's column.
            stmt.bindString(4, type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Filter entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(3, tag);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this table's columns, counted from offset, and a NULL _id gives
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Filter readEntity(Cursor cursor, int offset) {
        // The arguments follow column order. tag and type are both strings, so a cursor with those
        // columns swapped would fill the wrong fields with no error.
        Filter entity = new Filter( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tag
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // type
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Filter entity, int offset) {
        // Refreshes an existing instance in place instead of building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(Filter entity, long rowId) {
        // Filters built from API items start with a null id and get their key here. For example,
        // three inserts into an empty table receive ids 1, 2 and 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Filter entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Filter entity) {
        // A filter from the API constructor reports no key until it has been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update calls on filters.
        return true;
    }

}
