/*
 * Builds private DAO instances for one database and one identity-scope choice, one per each of the
 * sixteen entities, and exposes them through getters. For each table, the constructor copies the
 * DaoConfig from the map DaoMaster filled and gives the copy its own identity scope. It then
 * creates the DAO with a back reference to this session and registers it under its entity class so
 * the base session's generic methods can find it. Sessions made from the same master share the
 * database but not their entity caches.
 */
package com.meldaren.yoyo.legacy.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity. Joins and relations find the other DAOs through this session.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs. Each one carries this session's
     * identity scope for its table, so cached entities are not shared between sessions.
     */
    private final DaoConfig announcementDaoConfig;
    private final DaoConfig campaignDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig creditDaoConfig;
    private final DaoConfig districtDaoConfig;
    private final DaoConfig filterDaoConfig;
    private final DaoConfig languageDaoConfig;
    private final DaoConfig locationDaoConfig;
    private final DaoConfig mapLocationDaoConfig;
    private final DaoConfig modelDaoConfig;
    private final DaoConfig paymentDaoConfig;
    private final DaoConfig regionDaoConfig;
    private final DaoConfig regionLanguageDaoConfig;
    private final DaoConfig reservationDaoConfig;
    private final DaoConfig userStatisticsDaoConfig;
    private final DaoConfig vehicleDaoConfig;

    /**
     * Each DAO is built once in the constructor, and the getters return these same instances for
     * the whole life of the session.
     */
    private final AnnouncementDao announcementDao;
    private final CampaignDao campaignDao;
    private final CityDao cityDao;
    private final CreditDao creditDao;
    private final DistrictDao districtDao;
    private final FilterDao filterDao;
    private final LanguageDao languageDao;
    private final LocationDao locationDao;
    private final MapLocationDao mapLocationDao;
    private final ModelDao modelDao;
    private final PaymentDao paymentDao;
    private final RegionDao regionDao;
    private final RegionLanguageDao regionLanguageDao;
    private final ReservationDao reservationDao;
    private final UserStatisticsDao userStatisticsDao;
    private final VehicleDao vehicleDao;

    /**
     * daoConfigMap must hold an entry for every DAO class read below, as DaoMaster's constructor
     * registers. A missing entry makes get return null and the clone call throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone has to come before initIdentityScope. The master's config is shared by every
        // session, so initializing it in place would give all sessions one cache. With Session
        // each copy gets its own scope, and with None it gets none.
        announcementDaoConfig = daoConfigMap.get(AnnouncementDao.class).clone();
        announcementDaoConfig.initIdentityScope(type);

        campaignDaoConfig = daoConfigMap.get(CampaignDao.class).clone();
        campaignDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        creditDaoConfig = daoConfigMap.get(CreditDao.class).clone();
        creditDaoConfig.initIdentityScope(type);

        districtDaoConfig = daoConfigMap.get(DistrictDao.class).clone();
        districtDaoConfig.initIdentityScope(type);

        filterDaoConfig = daoConfigMap.get(FilterDao.class).clone();
        filterDaoConfig.initIdentityScope(type);

        languageDaoConfig = daoConfigMap.get(LanguageDao.class).clone();
        languageDaoConfig.initIdentityScope(type);

        locationDaoConfig = daoConfigMap.get(LocationDao.class).clone();
        locationDaoConfig.initIdentityScope(type);

        mapLocationDaoConfig = daoConfigMap.get(MapLocationDao.class).clone();
        mapLocationDaoConfig.initIdentityScope(type);

        modelDaoConfig = daoConfigMap.get(ModelDao.class).clone();
        modelDaoConfig.initIdentityScope(type);

        paymentDaoConfig = daoConfigMap.get(PaymentDao.class).clone();
        paymentDaoConfig.initIdentityScope(type);

        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        regionDaoConfig.initIdentityScope(type);

        regionLanguageDaoConfig = daoConfigMap.get(RegionLanguageDao.class).clone();
        regionLanguageDaoConfig.initIdentityScope(type);

        reservationDaoConfig = daoConfigMap.get(ReservationDao.class).clone();
        reservationDaoConfig.initIdentityScope(type);

        userStatisticsDaoConfig = daoConfigMap.get(UserStatisticsDao.class).clone();
        userStatisticsDaoConfig.initIdentityScope(type);

        vehicleDaoConfig = daoConfigMap.get(VehicleDao.class).clone();
        vehicleDaoConfig.initIdentityScope(type);

        // The session-aware constructors let joins and relations find the other DAOs.
        announcementDao = new AnnouncementDao(announcementDaoConfig, this);
        campaignDao = new CampaignDao(campaignDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        creditDao = new CreditDao(creditDaoConfig, this);
        districtDao = new DistrictDao(districtDaoConfig, this);
        filterDao = new FilterDao(filterDaoConfig, this);
        languageDao = new LanguageDao(languageDaoConfig, this);
        locationDao = new LocationDao(locationDaoConfig, this);
        mapLocationDao = new MapLocationDao(mapLocationDaoConfig, this);
        modelDao = new ModelDao(modelDaoConfig, this);
        paymentDao = new PaymentDao(paymentDaoConfig, this);
        regionDao = new RegionDao(regionDaoConfig, this);
        regionLanguageDao = new RegionLanguageDao(regionLanguageDaoConfig, this);
        reservationDao = new ReservationDao(reservationDaoConfig, this);
        userStatisticsDao = new UserStatisticsDao(userStatisticsDaoConfig, this);
        vehicleDao = new VehicleDao(vehicleDaoConfig, this);

        // Registering each DAO under its entity class lets the base session's generic insert,
        // load, update and delete calls find the DAO from an entity's class. An unregistered class
        // has no DAO there.
        registerDao(Announcement.class, announcementDao);
        registerDao(Campaign.class, campaignDao);
        registerDao(City.class, cityDao);
        registerDao(Credit.class, creditDao);
        registerDao(District.class, districtDao);
        registerDao(Filter.class, filterDao);
        registerDao(Language.class, languageDao);
        registerDao(Location.class, locationDao);
        registerDao(MapLocation.class, mapLocationDao);
        registerDao(Model.class, modelDao);
        registerDao(Payment.class, paymentDao);
        registerDao(Region.class, regionDao);
        registerDao(RegionLanguage.class, regionLanguageDao);
        registerDao(Reservation.class, reservationDao);
        registerDao(UserStatistics.class, userStatisticsDao);
        registerDao(Vehicle.class, vehicleDao);
    }

    /**
     * Like every getter here, this returns the instance built in the constructor, whose cache
     * belongs to this session alone.
     */
    public AnnouncementDao getAnnouncementDao() {
        return announcementDao;
    }

    public CampaignDao getCampaignDao() {
        return campaignDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public CreditDao getCreditDao() {
        return creditDao;
    }

    public DistrictDao getDistrictDao() {
        return districtDao;
    }

    public FilterDao getFilterDao() {
        return filterDao;
    }

    public LanguageDao getLanguageDao() {
        return languageDao;
    }

    public LocationDao getLocationDao() {
        return locationDao;
    }

    public MapLocationDao getMapLocationDao() {
        return mapLocationDao;
    }

    public ModelDao getModelDao() {
        return modelDao;
    }

    public PaymentDao getPaymentDao() {
        return paymentDao;
    }

    public RegionDao getRegionDao() {
        return regionDao;
    }

    public RegionLanguageDao getRegionLanguageDao() {
        return regionLanguageDao;
    }

    public ReservationDao getReservationDao() {
        return reservationDao;
    }

    public UserStatisticsDao getUserStatisticsDao() {
        return userStatisticsDao;
    }

    /**
     * To get a fresh cache, open a new session from DaoMaster rather than keep reusing this DAO.
     */
    public VehicleDao getVehicleDao() {
        return vehicleDao;
    }
}
