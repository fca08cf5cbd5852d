/*
 * Translates between Campaign objects and rows of the CAMPAIGN table for greenDAO's AbstractDao,
 * which calls these overrides whenever it inserts, updates or loads campaigns. Four orderings must
 * agree column for column: createTable, the Properties ordinals, the 1-based statement positions
 * and the 0-based cursor offsets, all running id, title, description, start date. The start date
 * travels as epoch milliseconds, and null fields become SQL NULL.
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
 * DAO for table "CAMPAIGN".
 */
public class CampaignDao extends AbstractDao<Campaign, Long> {

    public static final String TABLENAME = "CAMPAIGN";

    /**
     * Properties of entity Campaign.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0, kept in the column _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property StartDate = new Property(3, java.util.Date.class, "startDate", false, "START_DATE");
    }

    public CampaignDao(DaoConfig config) {
        super(config);
    }

    public CampaignDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, creating the table a second time is an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The AUTOINCREMENT key means a row inserted without an id gets a fresh key that SQLite
        // does not reuse after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"CAMPAIGN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"START_DATE\" INTEGER);"); // 3: startDate
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAMPAIGN\"";
        db.execSQL(sql);
    }

    /**
     * Positions start at 1 here but cursor offsets start at 0, so START_DATE is position 4 and
     * offset + 3. The SQLiteStatement overload below must stay in step with this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Campaign entity) {
        // The statement is reused across entities; without clearing it, a null field would keep
        // the value bound for the previous campaign.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When id is null, position 1 stays NULL and SQLite picks the key during insert.
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            // A start date of the epoch itself binds as 0, and a NULL column reads back as a null
            // Date.
            stmt.bindLong(4, startDate.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Campaign entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(4, startDate.getTime());
        }
    }

    /**
     * Reads only the key column, at offset + 0, where offset marks where this table's columns
     * start in the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Campaign readEntity(Cursor cursor, int offset) {
        // Builds a campaign from the columns at offset through offset + 3, turning each NULL into
        // a null field and the stored milliseconds into a Date.
        Campaign entity = new Campaign( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
                cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // startDate
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Campaign entity, int offset) {
        // Overwrites every field of a campaign already in memory, with the same mapping as the
        // method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
    }

    @Override
    protected final Long updateKeyAfterInsert(Campaign entity, long rowId) {
        // Puts SQLite's new rowid into the campaign, so later updates and deletes can find it by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Campaign entity) {
        // Tolerates a null campaign by returning null; hasKey below requires a non-null one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Campaign entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to update stored campaign rows by key.
        return true;
    }

}
