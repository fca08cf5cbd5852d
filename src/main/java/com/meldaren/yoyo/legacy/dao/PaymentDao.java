/*
 * Maps Payment objects to and from the PAYMENT table through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, both bindValues overloads write an entity into a statement, and
 * the readKey and readEntity methods rebuild fields from a cursor row. Dates are the only
 * converted type: they are written as epoch milliseconds and read back with new Date(long). The
 * Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes and the cursor
 * offsets all describe the same five columns and must change together. The id is the key, and
 * SQLite assigns it on insert when it is null.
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
 * DAO for table "PAYMENT".
 */
public class PaymentDao extends AbstractDao<Payment, Long> {

    public static final String TABLENAME = "PAYMENT";

    /**
     * Properties of entity Payment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 set the shared column order. For example, ReservationId at ordinal 4
         * binds at index 5 and is read at offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Description = new Property(1, String.class, "description", false, "DESCRIPTION");
        public final static Property Amount = new Property(2, String.class, "amount", false, "AMOUNT");
        public final static Property CreatedAt = new Property(3, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property ReservationId = new Property(4, Long.class, "reservationId", false, "RESERVATION_ID");
    }

    public PaymentDao(DaoConfig config) {
        super(config);
    }

    public PaymentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone. With false, creating the table
        // twice fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAYMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DESCRIPTION\" TEXT," + // 1: description
                "\"AMOUNT\" TEXT," + // 2: amount
                "\"CREATED_AT\" INTEGER," + // 3: createdAt
                "\"RESERVATION_ID\" INTEGER);"); // 4: reservationId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Payment entity) {
        // Clears bindings from the previous use of the statement, so a skipped null field goes in
        // as NULL rather than as a stale value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }

        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(3, amount);
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Binds the Date's getTime value; a date one second after the epoch binds as 1000.
            stmt.bindLong(4, createdAt.getTime());
        }

        Long reservationId = entity.getReservationId();
        if (reservationId != null) {
            stmt.bindLong(5, reservationId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Payment entity) {
        // Must bind the same five values at the same indexes as the overload above, including the
        // millisecond conversion of createdAt.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }

        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(3, amount);
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(4, createdAt.getTime());
        }

        Long reservationId = entity.getReservationId();
        if (reservationId != null) {
            stmt.bindLong(5, reservationId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Payment readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal; with offset 0, createdAt is column 3.
        Payment entity = new Payment( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // description
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // amount
                cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // createdAt
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // reservationId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Payment entity, int offset) {
        // Refreshes an existing object in place, overwriting all five fields from the row at
        // offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAmount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedAt(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setReservationId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(Payment entity, long rowId) {
        // Stores the row id that AUTOINCREMENT chose for an entity inserted with a null id, and
        // returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Payment entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Payment entity) {
        // Dereferences the entity, so unlike getKey it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
