/*
 * Defines version 1 of a local greenDAO database with sixteen entity tables and the ways into it.
 * The static create and drop methods run each table's DDL in a fixed order. The constructor
 * registers the same sixteen DAO classes so the base master can build one DaoConfig per table, and
 * newSession passes those configs to a DaoSession. OpenHelper builds every table when the database
 * file is first created. DevOpenHelper answers any version change by dropping every table and
 * creating it again, so no rows survive an upgrade.
 */
package com.meldaren.yoyo.legacy.dao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The base master and the open helpers both receive this value. The platform helper compares
     * it with the version stored in the file to choose between onCreate and onUpgrade, so raising
     * it wipes existing installs through DevOpenHelper.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes its CREATE fail, and the
        // tables after it in this list are not created.
        AnnouncementDao.createTable(db, ifNotExists);
        CampaignDao.createTable(db, ifNotExists);
        CityDao.createTable(db, ifNotExists);
        CreditDao.createTable(db, ifNotExists);
        DistrictDao.createTable(db, ifNotExists);
        FilterDao.createTable(db, ifNotExists);
        LanguageDao.createTable(db, ifNotExists);
        LocationDao.createTable(db, ifNotExists);
        MapLocationDao.createTable(db, ifNotExists);
        ModelDao.createTable(db, ifNotExists);
        PaymentDao.createTable(db, ifNotExists);
        RegionDao.createTable(db, ifNotExists);
        RegionLanguageDao.createTable(db, ifNotExists);
        ReservationDao.createTable(db, ifNotExists);
        UserStatisticsDao.createTable(db, ifNotExists);
        VehicleDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Passing ifExists true, as DevOpenHelper does, lets the drops go on past a table that is
        // missing, for example after a create that stopped partway.
        AnnouncementDao.dropTable(db, ifExists);
        CampaignDao.dropTable(db, ifExists);
        CityDao.dropTable(db, ifExists);
        CreditDao.dropTable(db, ifExists);
        DistrictDao.dropTable(db, ifExists);
        FilterDao.dropTable(db, ifExists);
        LanguageDao.dropTable(db, ifExists);
        LocationDao.dropTable(db, ifExists);
        MapLocationDao.dropTable(db, ifExists);
        ModelDao.dropTable(db, ifExists);
        PaymentDao.dropTable(db, ifExists);
        RegionDao.dropTable(db, ifExists);
        RegionLanguageDao.dropTable(db, ifExists);
        ReservationDao.dropTable(db, ifExists);
        UserStatisticsDao.dropTable(db, ifExists);
        VehicleDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call puts a DaoConfig for that class into daoConfigMap, which
        // newSession reads. A DAO left out here makes DaoSession's constructor fail on its lookup.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AnnouncementDao.class);
        registerDaoClass(CampaignDao.class);
        registerDaoClass(CityDao.class);
        registerDaoClass(CreditDao.class);
        registerDaoClass(DistrictDao.class);
        registerDaoClass(FilterDao.class);
        registerDaoClass(LanguageDao.class);
        registerDaoClass(LocationDao.class);
        registerDaoClass(MapLocationDao.class);
        registerDaoClass(ModelDao.class);
        registerDaoClass(PaymentDao.class);
        registerDaoClass(RegionDao.class);
        registerDaoClass(RegionLanguageDao.class);
        registerDaoClass(ReservationDao.class);
        registerDaoClass(UserStatisticsDao.class);
        registerDaoClass(VehicleDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope means loading the same key twice in one session returns the
        // same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // IdentityScopeType.None gives a session with no entity cache, so every load builds a new
        // object.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The version given here decides whether opening a fresh file runs onCreate or opening
            // a lower-versioned file runs onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because onCreate only runs on a database with no tables, either
            // new or just emptied by onUpgrade.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! The tables hold only data reloaded from the API.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping has to come first, because onCreate creates without IF NOT EXISTS and would
            // fail on any table still present.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
