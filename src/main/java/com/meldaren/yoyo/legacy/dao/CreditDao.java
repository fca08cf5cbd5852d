/*
 * Converts Credit objects to and from rows of the CREDIT table for greenDAO's AbstractDao, which
 * calls these overrides during inserts, updates and loads. The six columns keep one order
 * everywhere: id, amount, available amount, created at, expiration date, status. That order is
 * shared by createTable, the Properties ordinals, the 1-based bind positions and the 0-based
 * cursor offsets. Amounts go in REAL columns, dates as epoch milliseconds in INTEGER columns, and
 * nulls as SQL NULL.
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
 * DAO for table "CREDIT".
 */
public class CreditDao extends AbstractDao<Credit, Long> {

    public static final String TABLENAME = "CREDIT";

    /**
     * Properties of entity Credit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key, kept in the column _id instead of ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Amount = new Property(1, Float.class, "amount", false, "AMOUNT");
        public final static Property AvailableAmount = new Property(2, Float.class, "availableAmount", false, "AVAILABLE_AMOUNT");
        public final static Property CreatedAt = new Property(3, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property ExpirationDate = new Property(4, java.util.Date.class, "expirationDate", false, "EXPIRATION_DATE");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
    }

    public CreditDao(DaoConfig config) {
        super(config);
    }

    public CreditDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, a second create raises an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A row inserted with no id gets a fresh AUTOINCREMENT key, which SQLite does not reuse
        // after the row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"CREDIT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AMOUNT\" REAL," + // 1: amount
                "\"AVAILABLE_AMOUNT\" REAL," + // 2: availableAmount
                "\"CREATED_AT\" INTEGER," + // 3: createdAt
                "\"EXPIRATION_DATE\" INTEGER," + // 4: expirationDate
                "\"STATUS\" TEXT);"); // 5: status
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CREDIT\"";
        db.execSQL(sql);
    }

    /**
     * Positions here are 1-based while cursor offsets are 0-based: STATUS is position 6 here and
     * offset + 5 when read. The SQLiteStatement overload below must bind the same six values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Credit entity) {
        // The reused statement must be cleared; otherwise a null amount or date would keep the
        // previous credit's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 NULL, so SQLite chooses the key on insert.
            stmt.bindLong(1, id);
        }

        Float amount = entity.getAmount();
        if (amount != null) {
            // The float is widened to double with no loss, so getFloat returns the same value:
            // 0.1f binds as 0.10000000149011612 and reads back as 0.1f.
            stmt.bindDouble(2, amount);
        }

        Float availableAmount = entity.getAvailableAmount();
        if (availableAmount != null) {
            stmt.bindDouble(3, availableAmount);
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(4, createdAt.getTime());
        }

        java.util.Date expirationDate = entity.getExpirationDate();
        if (expirationDate != null) {
            // A credit with no expiry leaves position 5 NULL and reads back with a null expiration
            // date.
            stmt.bindLong(5, expirationDate.getTime());
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Credit entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Float amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(2, amount);
        }

        Float availableAmount = entity.getAvailableAmount();
        if (availableAmount != null) {
            stmt.bindDouble(3, availableAmount);
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(4, createdAt.getTime());
        }

        java.util.Date expirationDate = entity.getExpirationDate();
        if (expirationDate != null) {
            stmt.bindLong(5, expirationDate.getTime());
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this table's columns begin in the cursor; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Credit readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its ordinal; NULL columns give null fields, and the
        // two date columns turn their milliseconds into new Date objects.
        Credit entity = new Credit( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // amount
                cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // availableAmount
                cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // createdAt
                cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // expirationDate
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // status
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Credit entity, int offset) {
        // Overwrites all six fields of an existing credit, with the same mapping as the method
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAmount(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setAvailableAmount(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setCreatedAt(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setExpirationDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Credit entity, long rowId) {
        // Gives the credit the rowid SQLite chose, so later updates and deletes can find it by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Credit entity) {
        // A null credit gives a null key; hasKey below needs a non-null credit.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Credit entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to update stored credit rows by key.
        return true;
    }

}
