/*
 * Maps Announcement objects to rows of the ANNOUNCEMENT table through the hooks greenDAO's
 * AbstractDao calls for its inserts, updates, loads and queries. The schema in createTable, the
 * Properties ordinals, the 1-based bind positions and the 0-based cursor offsets all list the
 * columns in one order: id, title, description, publishing date. Dates are stored as epoch
 * milliseconds in an INTEGER column, and any null field is stored as SQL NULL.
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
 * DAO for table "ANNOUNCEMENT".
 */
public class AnnouncementDao extends AbstractDao<Announcement, Long> {

    public static final String TABLENAME = "ANNOUNCEMENT";

    /**
     * Properties of entity Announcement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key; the Java field id lives in the column _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property PublishingDate = new Property(3, java.util.Date.class, "publishingDate", false, "PUBLISHING_DATE");
    }

    public AnnouncementDao(DaoConfig config) {
        super(config);
    }

    public AnnouncementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT means a row inserted with a null id gets a new key that SQLite does not
        // hand out again, even after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"ANNOUNCEMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"PUBLISHING_DATE\" INTEGER);"); // 3: publishingDate
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANNOUNCEMENT\"";
        db.execSQL(sql);
    }

    /**
     * Bind positions are 1-based: 1 is _id and 4 is PUBLISHING_DATE. This overload and the
     * SQLiteStatement one below must bind the same values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Announcement entity) {
        // Statements are reused from entity to entity; clearing first makes each null field bind
        // as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 NULL, so SQLite assigns the key on insert.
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

        java.util.Date publishingDate = entity.getPublishingDate();
        if (publishingDate != null) {
            // One day after the epoch, for example, is stored as 86400000.
            stmt.bindLong(4, publishingDate.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Announcement entity) {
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

        java.util.Date publishingDate = entity.getPublishingDate();
        if (publishingDate != null) {
            stmt.bindLong(4, publishingDate.getTime());
        }
    }

    /**
     * offset is the cursor index of this table's first column, so the key sits at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Announcement readEntity(Cursor cursor, int offset) {
        // Each cursor index is offset plus the Properties ordinal; a NULL date column gives a null
        // Date, otherwise the stored milliseconds become a new Date.
        Announcement entity = new Announcement( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
                cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // publishingDate
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Announcement entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPublishingDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
    }

    @Override
    protected final Long updateKeyAfterInsert(Announcement entity, long rowId) {
        // Puts the rowid SQLite chose into the entity, so later updates and deletes can find the
        // row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Announcement entity) {
        // A null entity gives a null key; hasKey below, unlike this method, needs a non-null
        // entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Announcement entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao update stored rows of this entity by key.
        return true;
    }

}
