/*
 * Maps Model objects to and from the MODEL table for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, bindValues writes an entity's fields into an insert or update
 * statement, and readKey and readEntity turn a cursor row back into fields. One column order runs
 * through all of them: the Properties ordinals, the CREATE TABLE column list, the 1-based bind
 * indexes and the cursor offsets. Changing one without the others shifts values into the wrong
 * columns. The id is the row key, and SQLite fills it in on insert when it is null.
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
 * DAO for table "MODEL".
 */
public class ModelDao extends AbstractDao<Model, Long> {

    public static final String TABLENAME = "MODEL";

    /**
     * Properties of entity Model.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are column positions, and each bind index is the ordinal plus one; for
         * example, Brand at ordinal 3 binds at index 4 and is read at offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property BrandId = new Property(2, Long.class, "brandId", false, "BRAND_ID");
        public final static Property Brand = new Property(3, String.class, "brand", false, "BRAND");
    }

    public ModelDao(DaoConfig config) {
        super(config);
    }

    public ModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS "MODEL" and does
        // nothing when the table already exists. With false, a second call fails because the table
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"BRAND_ID\" INTEGER," + // 2: brandId
                "\"BRAND\" TEXT);"); // 3: brand
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Model entity) {
        // Clears the bindings left from the previous row before anything is bound. A null field is
        // then skipped and goes in as NULL instead of reusing that row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound so that AUTOINCREMENT picks the key on insert.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Long brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindLong(3, brandId);
        }

        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(4, brand);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Model entity) {
        // Binds the same four values at the same indexes as the DatabaseStatement overload above.
        // The two overloads must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Long brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindLong(3, brandId);
        }

        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(4, brand);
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
    public Model readEntity(Cursor cursor, int offset) {
        // With offset 0, id comes from column 0 and brand from column 3. Checking isNull first
        // turns NULL columns into null fields instead of whatever getLong or getString would
        // return.
        Model entity = new Model( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // brandId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // brand
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Model entity, int offset) {
        // Overwrites every field of the existing object, id included, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrandId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBrand(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(Model entity, long rowId) {
        // Writes the key SQLite assigned back into the entity, so hasKey and later updates see the
        // saved row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Model entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Model entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
