/*
 * Maps Vehicle entities to and from a 41-column SQLite table named VEHICLE by filling in the hooks
 * of greenDAO's AbstractDao. The Properties ordinals, the column order in createTable, the 1-based
 * parameter indexes in both bindValues overloads and the 0-based cursor positions in both
 * readEntity overloads all follow one column sequence, so any column change must be made in all of
 * them at once. Writes go through bindValues, and reads go through readKey and readEntity, with an
 * offset that lets the Vehicle columns start anywhere in a cursor row. Deep loading builds a
 * cached SELECT that LEFT JOINs LOCATION on LOCATION_ID, reads the Vehicle columns first and the
 * Location columns right after them, and attaches the result with setLocation. The DaoSession held
 * here is given to attached entities and is used to reach the location DAO, so the deep methods
 * need the two-argument constructor.
 */
package com.meldaren.yoyo.legacy.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * Entities are keyed by a nullable Long id stored in the "_id" column; the Long type parameter is
 * what readKey, getKey and updateKeyAfterInsert return.
 */
public class VehicleDao extends AbstractDao<Vehicle, Long> {

    /**
     * createTable, dropTable and getSelectDeep write the table name out as a literal instead of
     * using this constant, so a rename has to change each of them as well.
     */
    public static final String TABLENAME = "VEHICLE";

    /**
     * Properties of entity Vehicle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position: it equals the cursor index used by
         * readEntity (before adding the offset), and it is one less than the parameter index used
         * by bindValues. For example, Name is ordinal 1, is read at offset + 1 and is bound at
         * parameter 2. Only Id is flagged as the primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property ManufactureYear = new Property(3, String.class, "manufactureYear", false, "MANUFACTURE_YEAR");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Accessories = new Property(5, String.class, "accessories", false, "ACCESSORIES");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Gear = new Property(7, String.class, "gear", false, "GEAR");
        public final static Property Fuel = new Property(8, String.class, "fuel", false, "FUEL");
        public final static Property Tyre = new Property(9, String.class, "tyre", false, "TYRE");
        public final static Property Color = new Property(10, String.class, "color", false, "COLOR");
        public final static Property BrandName = new Property(11, String.class, "brandName", false, "BRAND_NAME");
        public final static Property ModelName = new Property(12, String.class, "modelName", false, "MODEL_NAME");
        public final static Property LicencePlate = new Property(13, String.class, "licencePlate", false, "LICENCE_PLATE");
        public final static Property LocationType = new Property(14, String.class, "locationType", false, "LOCATION_TYPE");
        /**
         * Boolean properties such as Discount and IsShortTerm are stored in INTEGER columns as 1
         * or 0 and are read back as true for any nonzero value.
         */
        public final static Property Discount = new Property(15, Boolean.class, "discount", false, "DISCOUNT");
        public final static Property ProfileSmallImageUrl = new Property(16, String.class, "profileSmallImageUrl", false, "PROFILE_SMALL_IMAGE_URL");
        public final static Property ProfileLargeImageUrl = new Property(17, String.class, "profileLargeImageUrl", false, "PROFILE_LARGE_IMAGE_URL");
        public final static Property FrontalSmallImageUrl = new Property(18, String.class, "frontalSmallImageUrl", false, "FRONTAL_SMALL_IMAGE_URL");
        public final static Property FrontalLargeImageUrl = new Property(19, String.class, "frontalLargeImageUrl", false, "FRONTAL_LARGE_IMAGE_URL");
        public final static Property CrossSmallImageUrl = new Property(20, String.class, "crossSmallImageUrl", false, "CROSS_SMALL_IMAGE_URL");
        public final static Property CrossLargeImageUrl = new Property(21, String.class, "crossLargeImageUrl", false, "CROSS_LARGE_IMAGE_URL");
        public final static Property InteriorSmallImageUrl = new Property(22, String.class, "interiorSmallImageUrl", false, "INTERIOR_SMALL_IMAGE_URL");
        public final static Property InteriorLargeImageUrl = new Property(23, String.class, "interiorLargeImageUrl", false, "INTERIOR_LARGE_IMAGE_URL");
        /**
         * Integer properties are bound with bindLong and read back with getInt.
         */
        public final static Property Distance = new Property(24, Integer.class, "distance", false, "DISTANCE");
        public final static Property InsuranceLimit = new Property(25, Integer.class, "insuranceLimit", false, "INSURANCE_LIMIT");
        /**
         * Float properties are stored in REAL columns; they are widened to double when bound and
         * narrowed back with getFloat when read, so a value survives a round trip only at float
         * precision.
         */
        public final static Property WeekendHourlyPrice = new Property(26, Float.class, "weekendHourlyPrice", false, "WEEKEND_HOURLY_PRICE");
        public final static Property WeekendDailyPrice = new Property(27, Float.class, "weekendDailyPrice", false, "WEEKEND_DAILY_PRICE");
        public final static Property WeekendNightlyPrice = new Property(28, Float.class, "weekendNightlyPrice", false, "WEEKEND_NIGHTLY_PRICE");
        public final static Property WeekdayHourlyPrice = new Property(29, Float.class, "weekdayHourlyPrice", false, "WEEKDAY_HOURLY_PRICE");
        public final static Property WeekdayDailyPrice = new Property(30, Float.class, "weekdayDailyPrice", false, "WEEKDAY_DAILY_PRICE");
        public final static Property WeekdayNightlyPrice = new Property(31, Float.class, "weekdayNightlyPrice", false, "WEEKDAY_NIGHTLY_PRICE");
        public final static Property DailyPrice = new Property(32, Float.class, "dailyPrice", false, "DAILY_PRICE");
        public final static Property WeeklyPrice = new Property(33, Float.class, "weeklyPrice", false, "WEEKLY_PRICE");
        public final static Property MonthlyPrice = new Property(34, Float.class, "monthlyPrice", false, "MONTHLY_PRICE");
        public final static Property IsShortTerm = new Property(35, Boolean.class, "isShortTerm", false, "IS_SHORT_TERM");
        public final static Property DistanceFee = new Property(36, Float.class, "distanceFee", false, "DISTANCE_FEE");
        public final static Property Provision = new Property(37, Integer.class, "provision", false, "PROVISION");
        public final static Property MinimumAge = new Property(38, Integer.class, "minimumAge", false, "MINIMUM_AGE");
        public final static Property MinimumExperience = new Property(39, Integer.class, "minimumExperience", false, "MINIMUM_EXPERIENCE");
        /**
         * LocationId is the foreign key that getSelectDeep joins against LOCATION."_id"; it is the
         * last column, at ordinal 40 and bind index 41.
         */
        public final static Property LocationId = new Property(40, Long.class, "locationId", false, "LOCATION_ID");
    }

    /**
     * This field stays null when the one-argument constructor is used. In that case attachEntity
     * hands null to entities, and getSelectDeep and loadCurrentDeep dereference it to reach the
     * location DAO.
     */
    private DaoSession daoSession;

    /**
     * This is the deep SELECT prefix. It is built on the first call to getSelectDeep and reused
     * after that, because the column lists it contains do not change.
     */
    private String selectDeep;

    /**
     * Builds the DAO without a session, which leaves daoSession null (see the field).
     */
    public VehicleDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session both to the superclass and to the local field; the field is what
     * attachEntity and the deep-loading methods read.
     */
    public VehicleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this against a database that already has the table is a
        // no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting a row with a NULL id lets
        // SQLite assign a new, never-reused rowid. The Boolean properties get INTEGER columns, and
        // the Float properties get REAL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"VEHICLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"URL\" TEXT," + // 2: url
                "\"MANUFACTURE_YEAR\" TEXT," + // 3: manufactureYear
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"ACCESSORIES\" TEXT," + // 5: accessories
                "\"TYPE\" TEXT," + // 6: type
                "\"GEAR\" TEXT," + // 7: gear
                "\"FUEL\" TEXT," + // 8: fuel
                "\"TYRE\" TEXT," + // 9: tyre
                "\"COLOR\" TEXT," + // 10: color
                "\"BRAND_NAME\" TEXT," + // 11: brandName
                "\"MODEL_NAME\" TEXT," + // 12: modelName
                "\"LICENCE_PLATE\" TEXT," + // 13: licencePlate
                "\"LOCATION_TYPE\" TEXT," + // 14: locationType
                "\"DISCOUNT\" INTEGER," + // 15: discount
                "\"PROFILE_SMALL_IMAGE_URL\" TEXT," + // 16: profileSmallImageUrl
                "\"PROFILE_LARGE_IMAGE_URL\" TEXT," + // 17: profileLargeImageUrl
                "\"FRONTAL_SMALL_IMAGE_URL\" TEXT," + // 18: frontalSmallImageUrl
                "\"FRONTAL_LARGE_IMAGE_URL\" TEXT," + // 19: frontalLargeImageUrl
                "\"CROSS_SMALL_IMAGE_URL\" TEXT," + // 20: crossSmallImageUrl
                "\"CROSS_LARGE_IMAGE_URL\" TEXT," + // 21: crossLargeImageUrl
                "\"INTERIOR_SMALL_IMAGE_URL\" TEXT," + // 22: interiorSmallImageUrl
                "\"INTERIOR_LARGE_IMAGE_URL\" TEXT," + // 23: interiorLargeImageUrl
                "\"DISTANCE\" INTEGER," + // 24: distance
                "\"INSURANCE_LIMIT\" INTEGER," + // 25: insuranceLimit
                "\"WEEKEND_HOURLY_PRICE\" REAL," + // 26: weekendHourlyPrice
                "\"WEEKEND_DAILY_PRICE\" REAL," + // 27: weekendDailyPrice
                "\"WEEKEND_NIGHTLY_PRICE\" REAL," + // 28: weekendNightlyPrice
                "\"WEEKDAY_HOURLY_PRICE\" REAL," + // 29: weekdayHourlyPrice
                "\"WEEKDAY_DAILY_PRICE\" REAL," + // 30: weekdayDailyPrice
                "\"WEEKDAY_NIGHTLY_PRICE\" REAL," + // 31: weekdayNightlyPrice
                "\"DAILY_PRICE\" REAL," + // 32: dailyPrice
                "\"WEEKLY_PRICE\" REAL," + // 33: weeklyPrice
                "\"MONTHLY_PRICE\" REAL," + // 34: monthlyPrice
                "\"IS_SHORT_TERM\" INTEGER," + // 35: isShortTerm
                "\"DISTANCE_FEE\" REAL," + // 36: distanceFee
                "\"PROVISION\" INTEGER," + // 37: provision
                "\"MINIMUM_AGE\" INTEGER," + // 38: minimumAge
                "\"MINIMUM_EXPERIENCE\" INTEGER," + // 39: minimumExperience
                "\"LOCATION_ID\" INTEGER);"); // 40: locationId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is absent does nothing; without it, the
        // statement fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VEHICLE\"";
        db.execSQL(sql);
    }

    /**
     * Binds every field of the entity to the parameters of an insert or update statement, in
     * column order starting from index 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Vehicle entity) {
        // Clearing first resets every parameter to NULL. Because only non-null fields are bound
        // below, this keeps values bound for an earlier entity on the same statement from leaking
        // into this row.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so on insert the AUTOINCREMENT key supplies the
            // id, which updateKeyAfterInsert then copies back into the entity.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String manufactureYear = entity.getManufactureYear();
        if (manufactureYear != null) {
            stmt.bindString(4, manufactureYear);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }

        String accessories = entity.getAccessories();
        if (accessories != null) {
            stmt.bindString(6, accessories);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }

        String gear = entity.getGear();
        if (gear != null) {
            stmt.bindString(8, gear);
        }

        String fuel = entity.getFuel();
        if (fuel != null) {
            stmt.bindString(9, fuel);
        }

        String tyre = entity.getTyre();
        if (tyre != null) {
            stmt.bindString(10, tyre);
        }

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(11, color);
        }

        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(12, brandName);
        }

        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(13, modelName);
        }

        String licencePlate = entity.getLicencePlate();
        if (licencePlate != null) {
            stmt.bindString(14, licencePlate);
        }

        String locationType = entity.getLocationType();
        if (locationType != null) {
            stmt.bindString(15, locationType);
        }

        Boolean discount = entity.getDiscount();
        if (discount != null) {
            // Booleans are encoded as integers; for example, a discount of true binds 1 and false
            // binds 0. A null Boolean stays NULL, which keeps it distinct from false.
            stmt.bindLong(16, discount ? 1L : 0L);
        }

        String profileSmallImageUrl = entity.getProfileSmallImageUrl();
        if (profileSmallImageUrl != null) {
            stmt.bindString(17, profileSmallImageUrl);
        }

        String profileLargeImageUrl = entity.getProfileLargeImageUrl();
        if (profileLargeImageUrl != null) {
            stmt.bindString(18, profileLargeImageUrl);
        }

        String frontalSmallImageUrl = entity.getFrontalSmallImageUrl();
        if (frontalSmallImageUrl != null) {
            stmt.bindString(19, frontalSmallImageUrl);
        }

        String frontalLargeImageUrl = entity.getFrontalLargeImageUrl();
        if (frontalLargeImageUrl != null) {
            stmt.bindString(20, frontalLargeImageUrl);
        }

        String crossSmallImageUrl = entity.getCrossSmallImageUrl();
        if (crossSmallImageUrl != null) {
            stmt.bindString(21, crossSmallImageUrl);
        }

        String crossLargeImageUrl = entity.getCrossLargeImageUrl();
        if (crossLargeImageUrl != null) {
            stmt.bindString(22, crossLargeImageUrl);
        }

        String interiorSmallImageUrl = entity.getInteriorSmallImageUrl();
        if (interiorSmallImageUrl != null) {
            stmt.bindString(23, interiorSmallImageUrl);
        }

        String interiorLargeImageUrl = entity.getInteriorLargeImageUrl();
        if (interiorLargeImageUrl != null) {
            stmt.bindString(24, interiorLargeImageUrl);
        }

        Integer distance = entity.getDistance();
        if (distance != null) {
            // The Integer is unboxed and widened to long for bindLong; this works the same way for
            // every int value, including negatives.
            stmt.bindLong(25, distance);
        }

        Integer insuranceLimit = entity.getInsuranceLimit();
        if (insuranceLimit != null) {
            stmt.bindLong(26, insuranceLimit);
        }

        Float weekendHourlyPrice = entity.getWeekendHourlyPrice();
        if (weekendHourlyPrice != null) {
            // The Float is widened to double. For example, 12.5f binds exactly 12.5, but 0.1f
            // binds 0.10000000149011612, because the float's own rounding carries over.
            stmt.bindDouble(27, weekendHourlyPrice);
        }

        Float weekendDailyPrice = entity.getWeekendDailyPrice();
        if (weekendDailyPrice != null) {
            stmt.bindDouble(28, weekendDailyPrice);
        }

        Float weekendNightlyPrice = entity.getWeekendNightlyPrice();
        if (weekendNightlyPrice != null) {
            stmt.bindDouble(29, weekendNightlyPrice);
        }

        Float weekdayHourlyPrice = entity.getWeekdayHourlyPrice();
        if (weekdayHourlyPrice != null) {
            stmt.bindDouble(30, weekdayHourlyPrice);
        }

        Float weekdayDailyPrice = entity.getWeekdayDailyPrice();
        if (weekdayDailyPrice != null) {
            stmt.bindDouble(31, weekdayDailyPrice);
        }

        Float weekdayNightlyPrice = entity.getWeekdayNightlyPrice();
        if (weekdayNightlyPrice != null) {
            stmt.bindDouble(32, weekdayNightlyPrice);
        }

        Float dailyPrice = entity.getDailyPrice();
        if (dailyPrice != null) {
            stmt.bindDouble(33, dailyPrice);
        }

        Float weeklyPrice = entity.getWeeklyPrice();
        if (weeklyPrice != null) {
            stmt.bindDouble(34, weeklyPrice);
        }

        Float monthlyPrice = entity.getMonthlyPrice();
        if (monthlyPrice != null) {
            stmt.bindDouble(35, monthlyPrice);
        }

        Boolean isShortTerm = entity.getIsShortTerm();
        if (isShortTerm != null) {
            // This uses the same 1/0 encoding as discount; readEntity decodes it with
            // getShort(...) != 0.
            stmt.bindLong(36, isShortTerm ? 1L : 0L);
        }

        Float distanceFee = entity.getDistanceFee();
        if (distanceFee != null) {
            stmt.bindDouble(37, distanceFee);
        }

        Integer provision = entity.getProvision();
        if (provision != null) {
            stmt.bindLong(38, provision);
        }

        Integer minimumAge = entity.getMinimumAge();
        if (minimumAge != null) {
            stmt.bindLong(39, minimumAge);
        }

        Integer minimumExperience = entity.getMinimumExperience();
        if (minimumExperience != null) {
            stmt.bindLong(40, minimumExperience);
        }

        Long locationId = entity.getLocationId();
        if (locationId != null) {
            // locationId is the last parameter, number 41, matching the 41st column in
            // createTable.
            stmt.bindLong(41, locationId);
        }
    }

    /**
     * This overload for the platform SQLiteStatement uses the same index-for-field mapping as the
     * DatabaseStatement overload above; the two must be edited together or the two statement paths
     * will write different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Vehicle entity) {
        // Clearing here has the same purpose as in the other overload: skipped nulls must land as
        // NULL, not as a previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String manufactureYear = entity.getManufactureYear();
        if (manufactureYear != null) {
            stmt.bindString(4, manufactureYear);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }

        String accessories = entity.getAccessories();
        if (accessories != null) {
            stmt.bindString(6, accessories);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }

        String gear = entity.getGear();
        if (gear != null) {
            stmt.bindString(8, gear);
        }

        String fuel = entity.getFuel();
        if (fuel != null) {
            stmt.bindString(9, fuel);
        }

        String tyre = entity.getTyre();
        if (tyre != null) {
            stmt.bindString(10, tyre);
        }

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(11, color);
        }

        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(12, brandName);
        }

        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(13, modelName);
        }

        String licencePlate = entity.getLicencePlate();
        if (licencePlate != null) {
            stmt.bindString(14, licencePlate);
        }

        String locationType = entity.getLocationType();
        if (locationType != null) {
            stmt.bindString(15, locationType);
        }

        Boolean discount = entity.getDiscount();
        if (discount != null) {
            stmt.bindLong(16, discount ? 1L : 0L);
        }

        String profileSmallImageUrl = entity.getProfileSmallImageUrl();
        if (profileSmallImageUrl != null) {
            stmt.bindString(17, profileSmallImageUrl);
        }

        String profileLargeImageUrl = entity.getProfileLargeImageUrl();
        if (profileLargeImageUrl != null) {
            stmt.bindString(18, profileLargeImageUrl);
        }

        String frontalSmallImageUrl = entity.getFrontalSmallImageUrl();
        if (frontalSmallImageUrl != null) {
            stmt.bindString(19, frontalSmallImageUrl);
        }

        String frontalLargeImageUrl = entity.getFrontalLargeImageUrl();
        if (frontalLargeImageUrl != null) {
            stmt.bindString(20, frontalLargeImageUrl);
        }

        String crossSmallImageUrl = entity.getCrossSmallImageUrl();
        if (crossSmallImageUrl != null) {
            stmt.bindString(21, crossSmallImageUrl);
        }

        String crossLargeImageUrl = entity.getCrossLargeImageUrl();
        if (crossLargeImageUrl != null) {
            stmt.bindString(22, crossLargeImageUrl);
        }

        String interiorSmallImageUrl = entity.getInteriorSmallImageUrl();
        if (interiorSmallImageUrl != null) {
            stmt.bindString(23, interiorSmallImageUrl);
        }

        String interiorLargeImageUrl = entity.getInteriorLargeImageUrl();
        if (interiorLargeImageUrl != null) {
            stmt.bindString(24, interiorLargeImageUrl);
        }

        Integer distance = entity.getDistance();
        if (distance != null) {
            stmt.bindLong(25, distance);
        }

        Integer insuranceLimit = entity.getInsuranceLimit();
        if (insuranceLimit != null) {
            stmt.bindLong(26, insuranceLimit);
        }

        Float weekendHourlyPrice = entity.getWeekendHourlyPrice();
        if (weekendHourlyPrice != null) {
            stmt.bindDouble(27, weekendHourlyPrice);
        }

        Float weekendDailyPrice = entity.getWeekendDailyPrice();
        if (weekendDailyPrice != null) {
            stmt.bindDouble(28, weekendDailyPrice);
        }

        Float weekendNightlyPrice = entity.getWeekendNightlyPrice();
        if (weekendNightlyPrice != null) {
            stmt.bindDouble(29, weekendNightlyPrice);
        }

        Float weekdayHourlyPrice = entity.getWeekdayHourlyPrice();
        if (weekdayHourlyPrice != null) {
            stmt.bindDouble(30, weekdayHourlyPrice);
        }

        Float weekdayDailyPrice = entity.getWeekdayDailyPrice();
        if (weekdayDailyPrice != null) {
            stmt.bindDouble(31, weekdayDailyPrice);
        }

        Float weekdayNightlyPrice = entity.getWeekdayNightlyPrice();
        if (weekdayNightlyPrice != null) {
            stmt.bindDouble(32, weekdayNightlyPrice);
        }

        Float dailyPrice = entity.getDailyPrice();
        if (dailyPrice != null) {
            stmt.bindDouble(33, dailyPrice);
        }

        Float weeklyPrice = entity.getWeeklyPrice();
        if (weeklyPrice != null) {
            stmt.bindDouble(34, weeklyPrice);
        }

        Float monthlyPrice = entity.getMonthlyPrice();
        if (monthlyPrice != null) {
            stmt.bindDouble(35, monthlyPrice);
        }

        Boolean isShortTerm = entity.getIsShortTerm();
        if (isShortTerm != null) {
            stmt.bindLong(36, isShortTerm ? 1L : 0L);
        }

        Float distanceFee = entity.getDistanceFee();
        if (distanceFee != null) {
            stmt.bindDouble(37, distanceFee);
        }

        Integer provision = entity.getProvision();
        if (provision != null) {
            stmt.bindLong(38, provision);
        }

        Integer minimumAge = entity.getMinimumAge();
        if (minimumAge != null) {
            stmt.bindLong(39, minimumAge);
        }

        Integer minimumExperience = entity.getMinimumExperience();
        if (minimumExperience != null) {
            stmt.bindLong(40, minimumExperience);
        }

        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(41, locationId);
        }
    }

    /**
     * After the superclass has done its part, gives the entity this DAO's session through
     * __setDaoSession. That session is null if the one-argument constructor was used.
     */
    @Override
    protected final void attachEntity(Vehicle entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key column at offset + 0, returning null when the column is NULL instead of
     * letting getLong turn it into 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Vehicle readEntity(Cursor cursor, int offset) {
        // Constructor arguments are passed in column order, so the Vehicle constructor's parameter
        // order has to match positions 0 through 40. The offset lets the method read a Vehicle
        // that starts partway through a joined row.
        Vehicle entity = new Vehicle( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // manufactureYear
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // accessories
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gear
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fuel
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tyre
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // color
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // brandName
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // modelName
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // licencePlate
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // locationType
                cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // discount
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // profileSmallImageUrl
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // profileLargeImageUrl
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // frontalSmallImageUrl
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // frontalLargeImageUrl
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // crossSmallImageUrl
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // crossLargeImageUrl
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // interiorSmallImageUrl
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // interiorLargeImageUrl
                cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // distance
                cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // insuranceLimit
                cursor.isNull(offset + 26) ? null : cursor.getFloat(offset + 26), // weekendHourlyPrice
                cursor.isNull(offset + 27) ? null : cursor.getFloat(offset + 27), // weekendDailyPrice
                cursor.isNull(offset + 28) ? null : cursor.getFloat(offset + 28), // weekendNightlyPrice
                cursor.isNull(offset + 29) ? null : cursor.getFloat(offset + 29), // weekdayHourlyPrice
                cursor.isNull(offset + 30) ? null : cursor.getFloat(offset + 30), // weekdayDailyPrice
                cursor.isNull(offset + 31) ? null : cursor.getFloat(offset + 31), // weekdayNightlyPrice
                cursor.isNull(offset + 32) ? null : cursor.getFloat(offset + 32), // dailyPrice
                cursor.isNull(offset + 33) ? null : cursor.getFloat(offset + 33), // weeklyPrice
                cursor.isNull(offset + 34) ? null : cursor.getFloat(offset + 34), // monthlyPrice
                cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0, // isShortTerm
                cursor.isNull(offset + 36) ? null : cursor.getFloat(offset + 36), // distanceFee
                cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // provision
                cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // minimumAge
                cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // minimumExperience
                cursor.isNull(offset + 40) ? null : cursor.getLong(offset + 40) // locationId
        );
        // The returned entity is new and has no session; attaching it is left to the caller.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Vehicle entity, int offset) {
        // Overwrites every field of an existing entity from the row, including setting fields to
        // null where the column is NULL. It uses the same index mapping as the constructor-based
        // overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setManufactureYear(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAccessories(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGear(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFuel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTyre(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setColor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBrandName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setModelName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLicencePlate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLocationType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDiscount(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setProfileSmallImageUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setProfileLargeImageUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFrontalSmallImageUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFrontalLargeImageUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCrossSmallImageUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCrossLargeImageUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setInteriorSmallImageUrl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setInteriorLargeImageUrl(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDistance(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setInsuranceLimit(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setWeekendHourlyPrice(cursor.isNull(offset + 26) ? null : cursor.getFloat(offset + 26));
        entity.setWeekendDailyPrice(cursor.isNull(offset + 27) ? null : cursor.getFloat(offset + 27));
        entity.setWeekendNightlyPrice(cursor.isNull(offset + 28) ? null : cursor.getFloat(offset + 28));
        entity.setWeekdayHourlyPrice(cursor.isNull(offset + 29) ? null : cursor.getFloat(offset + 29));
        entity.setWeekdayDailyPrice(cursor.isNull(offset + 30) ? null : cursor.getFloat(offset + 30));
        entity.setWeekdayNightlyPrice(cursor.isNull(offset + 31) ? null : cursor.getFloat(offset + 31));
        entity.setDailyPrice(cursor.isNull(offset + 32) ? null : cursor.getFloat(offset + 32));
        entity.setWeeklyPrice(cursor.isNull(offset + 33) ? null : cursor.getFloat(offset + 33));
        entity.setMonthlyPrice(cursor.isNull(offset + 34) ? null : cursor.getFloat(offset + 34));
        entity.setIsShortTerm(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        entity.setDistanceFee(cursor.isNull(offset + 36) ? null : cursor.getFloat(offset + 36));
        entity.setProvision(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setMinimumAge(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setMinimumExperience(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setLocationId(cursor.isNull(offset + 40) ? null : cursor.getLong(offset + 40));
    }

    /**
     * After an insert, copies the rowid SQLite returned into the entity's id. Because "_id" is an
     * INTEGER PRIMARY KEY, the rowid is the "_id" value; for example, an insert that returns rowId
     * 7 leaves entity.getId() equal to 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(Vehicle entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * This returns null both for a null entity and for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(Vehicle entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this method dereferences the entity directly, so it requires a non-null
     * argument. It reports false for entities whose id is still null.
     */
    @Override
    public boolean hasKey(Vehicle entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the superclass that Vehicle rows may be updated in place through this
     * DAO.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Produces a prefix of the form "SELECT T.<vehicle columns>,T0.<location columns> FROM VEHICLE
     * T LEFT JOIN LOCATION T0 ON ... ". The Vehicle columns come first so that loadCurrentDeep can
     * find the Location columns at index getAllColumns().length. Callers add a WHERE clause
     * straight after the trailing space.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            // The comma joins the two column lists into one select list.
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getLocationDao().getAllColumns());
            builder.append(" FROM VEHICLE T");

            // LEFT JOIN keeps vehicles whose LOCATION_ID is NULL or has no matching LOCATION row;
            // in those rows the T0 columns come back as NULL.
            builder.append(" LEFT JOIN LOCATION T0 ON T.\"LOCATION_ID\"=T0.\"_id\"");

            // The trailing space lets loadDeep and queryDeep append their WHERE text without
            // adding a separator of their own.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /**
     * Reads one joined row. The Vehicle columns are at 0..40, so the Location columns start at 41,
     * because getAllColumns().length is 41.
     */
    protected Vehicle loadCurrentDeep(Cursor cursor, boolean lock) {
        // The offset of 0 matches the Vehicle columns that getSelectDeep puts first. The lock flag
        // is passed through to loadCurrent.
        Vehicle entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // The location DAO reads its columns starting at the computed offset, and the result is
        // stored on the vehicle with setLocation.
        Location location = loadCurrentOther(daoSession.getLocationDao(), cursor, offset);
        entity.setLocation(location);

        return entity;
    }

    /**
     * Loads one vehicle together with its joined location, looked up by primary key. A null key
     * returns null without running a query.
     */
    public Vehicle loadDeep(Long key) {
        // The superclass check makes sure the entity has exactly one primary-key column, because
        // the WHERE clause built below binds a single key value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends a condition on T's primary-key column with a ? placeholder, which is filled by
        // the key below.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The key is passed as its decimal string; for example, 42L becomes "42", and SQLite
        // compares it against the INTEGER "_id" column.
        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // An empty cursor means no vehicle has this id, so the method returns null. More than
            // one row gets an IllegalStateException that reports the count; for example, a count
            // of 2 gives "Expected unique result, but count was 2".
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single-row read does not hold the identity-scope lock the
            // way loadAllDeepFromCursor does.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the thrown
            // exception.
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new Vehicle objects.
     */
    public List<Vehicle> loadAllDeepFromCursor(Cursor cursor) {
        // The row count presizes the list, and the same count is later passed to reserveRoom.
        int count = cursor.getCount();
        List<Vehicle> list = new ArrayList<Vehicle>(count);

        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop, and room is reserved for count
            // entries. That is why loadCurrentDeep is called with lock false inside the loop.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps an exception during a row read from leaving the
                // identity scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // If moveToFirst fails, the cursor has no rows: the list is returned empty and the scope
        // is never locked. This method leaves the cursor open for the caller to close.
        return list;
    }

    /**
     * Wraps loadAllDeepFromCursor and closes the cursor on every path, including when reading a
     * row throws.
     */
    protected List<Vehicle> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<Vehicle> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the deep prefix, so it has to begin with its
        // own keyword and refer to columns through the T and T0 aliases; for example,
        // queryDeep("WHERE T.\"NAME\"=?", "Golf"). Passing an empty string returns every vehicle
        // with its location.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
