/*
 * Maps RegionLanguage join rows to and from the REGION_LANGUAGE table through greenDAO's
 * AbstractDao, storing three INTEGER columns: key, region id and language id. Unlike a plain DAO,
 * it keeps the DaoSession and passes it to every entity it attaches. That session is what lets
 * RegionLanguage.getLanguage load the linked Language. The Properties ordinals, the table's column
 * order, the bind indexes and the cursor offsets must all agree.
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
 * DAO for table "REGION_LANGUAGE".
 */
public class RegionLanguageDao extends AbstractDao<RegionLanguage, Long> {

    public static final String TABLENAME = "REGION_LANGUAGE";

    /**
     * Properties of entity RegionLanguage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 fix the column order. LanguageId at ordinal 2 binds at index 3 and is
         * read at offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RegionId = new Property(1, Long.class, "regionId", false, "REGION_ID");
        public final static Property LanguageId = new Property(2, Long.class, "languageId", false, "LANGUAGE_ID");
    }

    /**
     * Only the two-argument constructor sets this. With the one-argument constructor, attached
     * entities get a null session, and getLanguage throws DaoException.
     */
    private DaoSession daoSession;

    public RegionLanguageDao(DaoConfig config) {
        super(config);
    }

    public RegionLanguageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true, an existing table is kept. With false, a second call fails.
        db.execSQL("CREATE TABLE " + constraint + "\"REGION_LANGUAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REGION_ID\" INTEGER," + // 1: regionId
                "\"LANGUAGE_ID\" INTEGER);"); // 2: languageId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REGION_LANGUAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RegionLanguage entity) {
        // Clears earlier bindings, so a null region or language id is stored as NULL instead of a
        // stale value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long regionId = entity.getRegionId();
        if (regionId != null) {
            stmt.bindLong(2, regionId);
        }

        Long languageId = entity.getLanguageId();
        if (languageId != null) {
            stmt.bindLong(3, languageId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RegionLanguage entity) {
        // Binds the same three values at the same indexes as the overload above; the two must stay
        // in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long regionId = entity.getRegionId();
        if (regionId != null) {
            stmt.bindLong(2, regionId);
        }

        Long languageId = entity.getLanguageId();
        if (languageId != null) {
            stmt.bindLong(3, languageId);
        }
    }

    @Override
    protected final void attachEntity(RegionLanguage entity) {
        // Runs after the base class attaches a loaded or inserted entity, and hands over the
        // session that lazy language loading needs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public RegionLanguage readEntity(Cursor cursor, int offset) {
        // Reads three columns from offset. With offset 0, the id is column 0, regionId column 1
        // and languageId column 2. A NULL column stays null.
        RegionLanguage entity = new RegionLanguage( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // regionId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // languageId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, RegionLanguage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRegionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLanguageId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(RegionLanguage entity, long rowId) {
        // Writes the row id chosen by AUTOINCREMENT back into an entity inserted without an id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RegionLanguage entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RegionLanguage entity) {
        // Calls getId directly, so it must receive a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
