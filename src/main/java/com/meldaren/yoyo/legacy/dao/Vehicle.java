/*
 * Holds a flat, nullable copy of one rental vehicle for local storage. The response constructor
 * walks the nested API VehicleResponse and turns each absent branch (media, pricing, group) into
 * null fields. It also picks image variants and weekday or weekend prices, and the private helpers
 * at the end derive the insurance limit and the per-kilometre fee from text. The all-field
 * constructor and the setters carry stored values. getLocation loads the related Location on
 * demand through the DaoSession given by __setDaoSession and caches it against locationId.
 * toJsonString turns the object into JSON with Gson.
 */
package com.meldaren.yoyo.legacy.dao;

import com.google.gson.Gson;

import org.greenrobot.greendao.DaoException;
import org.gallara.yoyo.api.response.GroupResponse;
import org.gallara.yoyo.api.response.PricingResponse;
import org.gallara.yoyo.api.response.VehicleResponse;

/**
 * Entity mapped to table "VEHICLE".
 */
public class Vehicle {

    /**
     * The response constructor sets this from the API id instead of leaving it for the database to
     * assign.
     */
    private Long id;
    private String name;
    private String url;
    private String manufactureYear;
    private String description;
    private String accessories;
    /**
     * Holds the API category name.
     */
    private String type;
    private String gear;
    /**
     * distanceFee reads this to choose which per-kilometre rate applies.
     */
    private String fuel;
    private String tyre;
    private String color;
    private String brandName;
    private String modelName;
    private String licencePlate;
    private String locationType;
    /**
     * Never null when the object is built from a response.
     */
    private Boolean discount;
    /**
     * Eight image URLs, two per media slot. A missing slot, or missing media, leaves its pair
     * null.
     */
    private String profileSmallImageUrl;
    private String profileLargeImageUrl;
    private String frontalSmallImageUrl;
    private String frontalLargeImageUrl;
    private String crossSmallImageUrl;
    private String crossLargeImageUrl;
    private String interiorSmallImageUrl;
    private String interiorLargeImageUrl;
    private Integer distance;
    /**
     * Parsed from text by parseInteger and rounded to a whole number.
     */
    private Integer insuranceLimit;
    /**
     * The six weekday and weekend prices come from the hourly, daily and nightly items of the
     * standard pricing. Each item supplies both a weekday value and a weekend value.
     */
    private Float weekendHourlyPrice;
    private Float weekendDailyPrice;
    private Float weekendNightlyPrice;
    private Float weekdayHourlyPrice;
    private Float weekdayDailyPrice;
    private Float weekdayNightlyPrice;
    private Float dailyPrice;
    private Float weeklyPrice;
    private Float monthlyPrice;
    /**
     * Only a pricing object whose term equals "long" makes this false.
     */
    private Boolean isShortTerm;
    /**
     * Per-kilometre fee parsed from text. It is null when the matching rate is missing or is not a
     * number.
     */
    private Float distanceFee;
    private Integer provision;
    private Integer minimumAge;
    private Integer minimumExperience;
    /**
     * The foreign key that getLocation loads by and setLocation rewrites.
     */
    private Long locationId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Cache for getLocation. It is valid only while location__resolvedKey equals locationId.
     */
    private Location location;
    /**
     * Records which locationId the cached location was loaded for. Null means nothing is cached
     * yet.
     */
    private transient Long location__resolvedKey;

    /**
     * Takes every stored field in declaration order, with locationId last.
     */
    public Vehicle(Long id, String name, String url, String manufactureYear, String description, String accessories, String type, String gear, String fuel, String tyre, String color, String brandName, String modelName, String licencePlate, String locationType, Boolean discount, String profileSmallImageUrl, String profileLargeImageUrl, String frontalSmallImageUrl, String frontalLargeImageUrl, String crossSmallImageUrl, String crossLargeImageUrl, String interiorSmallImageUrl, String interiorLargeImageUrl, Integer distance, Integer insuranceLimit, Float weekendHourlyPrice, Float weekendDailyPrice, Float weekendNightlyPrice, Float weekdayHourlyPrice, Float weekdayDailyPrice, Float weekdayNightlyPrice, Float dailyPrice, Float weeklyPrice, Float monthlyPrice, Boolean isShortTerm, Float distanceFee, Integer provision, Integer minimumAge, Integer minimumExperience, Long locationId) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.manufactureYear = manufactureYear;
        this.description = description;
        this.accessories = accessories;
        this.type = type;
        this.gear = gear;
        this.fuel = fuel;
        this.tyre = tyre;
        this.color = color;
        this.brandName = brandName;
        this.modelName = modelName;
        this.licencePlate = licencePlate;
        this.locationType = locationType;
        this.discount = discount;
        this.profileSmallImageUrl = profileSmallImageUrl;
        this.profileLargeImageUrl = profileLargeImageUrl;
        this.frontalSmallImageUrl = frontalSmallImageUrl;
        this.frontalLargeImageUrl = frontalLargeImageUrl;
        this.crossSmallImageUrl = crossSmallImageUrl;
        this.crossLargeImageUrl = crossLargeImageUrl;
        this.interiorSmallImageUrl = interiorSmallImageUrl;
        this.interiorLargeImageUrl = interiorLargeImageUrl;
        this.distance = distance;
        this.insuranceLimit = insuranceLimit;
        this.weekendHourlyPrice = weekendHourlyPrice;
        this.weekendDailyPrice = weekendDailyPrice;
        this.weekendNightlyPrice = weekendNightlyPrice;
        this.weekdayHourlyPrice = weekdayHourlyPrice;
        this.weekdayDailyPrice = weekdayDailyPrice;
        this.weekdayNightlyPrice = weekdayNightlyPrice;
        this.dailyPrice = dailyPrice;
        this.weeklyPrice = weeklyPrice;
        this.monthlyPrice = monthlyPrice;
        this.isShortTerm = isShortTerm;
        this.distanceFee = distanceFee;
        this.provision = provision;
        this.minimumAge = minimumAge;
        this.minimumExperience = minimumExperience;
        this.locationId = locationId;
    }

    /**
     * Copies a vehicle from the API. Small images are the "list" variant and large ones the
     * "show" variant. The response has no single daily price, so dailyPrice stays null.
     */
    public Vehicle(VehicleResponse response) {
        // The id is cast to long, so the entity's key equals the API id.
        this.id = (long) response.getId();
        this.name = response.getName();
        this.url = response.getUrl();
        this.manufactureYear = response.getManufactureYear();
        this.description = response.getDescription();
        this.accessories = response.getAccessories();
        this.type = response.getCategoryName();
        this.gear = response.getGearType();
        this.fuel = response.getFuelType();
        this.tyre = response.getTyreType();
        // Color, brand and model are nested objects reduced to their names, or null when the
        // object is absent.
        this.color = response.getColor() != null ? response.getColor().getName() : null;
        this.brandName = response.getBrand() != null ? response.getBrand().getName() : null;
        this.modelName = response.getModel() != null ? response.getModel().getName() : null;
        this.licencePlate = response.getLicensePlate();
        this.locationType = response.getLocationType();
        // Screens unbox the flag, so a missing one means no discount.
        this.discount = Boolean.TRUE.equals(response.getDiscount());
        // Without media, all eight image URLs stay null.
        VehicleResponse.Media media = response.getMedia();
        if (media != null) {
            this.profileSmallImageUrl = small(media.getProfile());
            this.profileLargeImageUrl = large(media.getProfile());
            this.frontalSmallImageUrl = small(media.getFrontal());
            this.frontalLargeImageUrl = large(media.getFrontal());
            this.crossSmallImageUrl = small(media.getCross());
            this.crossLargeImageUrl = large(media.getCross());
            this.interiorSmallImageUrl = small(media.getInterior());
            this.interiorLargeImageUrl = large(media.getInterior());
        }
        this.distance = response.getDistance();
        // For example, "5000.00" becomes 5000. Null or unparseable text leaves the limit null.
        this.insuranceLimit = parseInteger(response.getInsuranceLimit());
        PricingResponse pricing = response.getPricing();
        // Any term but "long" is rented by the hour.
        this.isShortTerm = pricing == null || !"long".equals(pricing.getTerm());
        // Without standard pricing, the six weekday and weekend prices, the weekly and monthly
        // prices and distanceFee all stay null.
        if (pricing != null && pricing.getStandard() != null) {
            PricingResponse.Standard standard = pricing.getStandard();
            this.weekendHourlyPrice = weekends(standard.getHourly());
            this.weekendDailyPrice = weekends(standard.getDaily());
            this.weekendNightlyPrice = weekends(standard.getNightly());
            this.weekdayHourlyPrice = weekdays(standard.getHourly());
            this.weekdayDailyPrice = weekdays(standard.getDaily());
            this.weekdayNightlyPrice = weekdays(standard.getNightly());
            this.weeklyPrice = standard.getWeekly();
            this.monthlyPrice = standard.getMonthly();
            // Reads this.fuel, which must already be set above. If fuel were assigned after this
            // line, distanceFee would see null and fall back to the gas rate.
            this.distanceFee = distanceFee(standard.getDistance(), this.fuel);
        }
        GroupResponse group = response.getGroup();
        // Without a group, provision, minimumAge and minimumExperience stay null.
        if (group != null) {
            this.provision = group.getProvisionAmount();
            this.minimumAge = group.getMinimumAge();
            this.minimumExperience = group.getMinimumDrivingExperience();
        }
        // Must equal the id of the Location saved with this vehicle, which list() joins on.
        this.locationId = response.getLocation() != null ? (long) response.getLocation().getId() : (long) response.getLocationId();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getManufactureYear() {
        return manufactureYear;
    }

    public void setManufactureYear(String manufactureYear) {
        this.manufactureYear = manufactureYear;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAccessories() {
        return accessories;
    }

    public void setAccessories(String accessories) {
        this.accessories = accessories;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGear() {
        return gear;
    }

    public void setGear(String gear) {
        this.gear = gear;
    }

    public String getFuel() {
        return fuel;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public String getTyre() {
        return tyre;
    }

    public void setTyre(String tyre) {
        this.tyre = tyre;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getLicencePlate() {
        return licencePlate;
    }

    public void setLicencePlate(String licencePlate) {
        this.licencePlate = licencePlate;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public Boolean getDiscount() {
        return discount;
    }

    public void setDiscount(Boolean discount) {
        this.discount = discount;
    }

    public String getProfileSmallImageUrl() {
        return profileSmallImageUrl;
    }

    public void setProfileSmallImageUrl(String profileSmallImageUrl) {
        this.profileSmallImageUrl = profileSmallImageUrl;
    }

    public String getProfileLargeImageUrl() {
        return profileLargeImageUrl;
    }

    public void setProfileLargeImageUrl(String profileLargeImageUrl) {
        this.profileLargeImageUrl = profileLargeImageUrl;
    }

    public String getFrontalSmallImageUrl() {
        return frontalSmallImageUrl;
    }

    public void setFrontalSmallImageUrl(String frontalSmallImageUrl) {
        this.frontalSmallImageUrl = frontalSmallImageUrl;
    }

    public String getFrontalLargeImageUrl() {
        return frontalLargeImageUrl;
    }

    public void setFrontalLargeImageUrl(String frontalLargeImageUrl) {
        this.frontalLargeImageUrl = frontalLargeImageUrl;
    }

    public String getCrossSmallImageUrl() {
        return crossSmallImageUrl;
    }

    public void setCrossSmallImageUrl(String crossSmallImageUrl) {
        this.crossSmallImageUrl = crossSmallImageUrl;
    }

    public String getCrossLargeImageUrl() {
        return crossLargeImageUrl;
    }

    public void setCrossLargeImageUrl(String crossLargeImageUrl) {
        this.crossLargeImageUrl = crossLargeImageUrl;
    }

    public String getInteriorSmallImageUrl() {
        return interiorSmallImageUrl;
    }

    public void setInteriorSmallImageUrl(String interiorSmallImageUrl) {
        this.interiorSmallImageUrl = interiorSmallImageUrl;
    }

    public String getInteriorLargeImageUrl() {
        return interiorLargeImageUrl;
    }

    public void setInteriorLargeImageUrl(String interiorLargeImageUrl) {
        this.interiorLargeImageUrl = interiorLargeImageUrl;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getInsuranceLimit() {
        return insuranceLimit;
    }

    public void setInsuranceLimit(Integer insuranceLimit) {
        this.insuranceLimit = insuranceLimit;
    }

    public Float getWeekendHourlyPrice() {
        return weekendHourlyPrice;
    }

    public void setWeekendHourlyPrice(Float weekendHourlyPrice) {
        this.weekendHourlyPrice = weekendHourlyPrice;
    }

    public Float getWeekendDailyPrice() {
        return weekendDailyPrice;
    }

    public void setWeekendDailyPrice(Float weekendDailyPrice) {
        this.weekendDailyPrice = weekendDailyPrice;
    }

    public Float getWeekendNightlyPrice() {
        return weekendNightlyPrice;
    }

    public void setWeekendNightlyPrice(Float weekendNightlyPrice) {
        this.weekendNightlyPrice = weekendNightlyPrice;
    }

    public Float getWeekdayHourlyPrice() {
        return weekdayHourlyPrice;
    }

    public void setWeekdayHourlyPrice(Float weekdayHourlyPrice) {
        this.weekdayHourlyPrice = weekdayHourlyPrice;
    }

    public Float getWeekdayDailyPrice() {
        return weekdayDailyPrice;
    }

    public void setWeekdayDailyPrice(Float weekdayDailyPrice) {
        this.weekdayDailyPrice = weekdayDailyPrice;
    }

    public Float getWeekdayNightlyPrice() {
        return weekdayNightlyPrice;
    }

    public void setWeekdayNightlyPrice(Float weekdayNightlyPrice) {
        this.weekdayNightlyPrice = weekdayNightlyPrice;
    }

    public Float getDailyPrice() {
        return dailyPrice;
    }

    public void setDailyPrice(Float dailyPrice) {
        this.dailyPrice = dailyPrice;
    }

    public Float getWeeklyPrice() {
        return weeklyPrice;
    }

    public void setWeeklyPrice(Float weeklyPrice) {
        this.weeklyPrice = weeklyPrice;
    }

    public Float getMonthlyPrice() {
        return monthlyPrice;
    }

    public void setMonthlyPrice(Float monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public Boolean getIsShortTerm() {
        return isShortTerm;
    }

    public void setIsShortTerm(Boolean isShortTerm) {
        this.isShortTerm = isShortTerm;
    }

    public Float getDistanceFee() {
        return distanceFee;
    }

    public void setDistanceFee(Float distanceFee) {
        this.distanceFee = distanceFee;
    }

    public Integer getProvision() {
        return provision;
    }

    public void setProvision(Integer provision) {
        this.provision = provision;
    }

    public Integer getMinimumAge() {
        return minimumAge;
    }

    public void setMinimumAge(Integer minimumAge) {
        this.minimumAge = minimumAge;
    }

    public Integer getMinimumExperience() {
        return minimumExperience;
    }

    public void setMinimumExperience(Integer minimumExperience) {
        this.minimumExperience = minimumExperience;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Must be called before getLocation can load. Without a session, the first lookup that is
        // not cached throws DaoException.
        this.daoSession = daoSession;
    }

    /** To-one relationship, resolved on first access. */
    public Location getLocation() {
        // Loads only when the cached key differs from locationId, so changing locationId through
        // setLocationId forces a fresh load on the next call. While location__resolvedKey is null,
        // every call loads again.
        Long __key = this.locationId;
        if (location__resolvedKey == null || !location__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // The check runs only when a load is needed, so a detached entity can still return
                // a location that is already cached.
                throw new DaoException("Entity is detached from DAO context");
            }
            LocationDao targetDao = daoSession.getLocationDao();
            // The load runs outside the lock. Only the cache update is synchronized, so the
            // location and its key are stored together.
            Location locationNew = targetDao.load(__key);
            synchronized (this) {
                location = locationNew;
                location__resolvedKey = __key;
            }
        }
        // Returns the cached object, which is null when no Location has that id.
        return location;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setLocation(Location location) {
        // Updates the object, locationId and the resolved key together. For a non-null location,
        // the next getLocation returns it without a lookup. Passing null clears locationId.
        synchronized (this) {
            this.location = location;
            locationId = location == null ? null : location.getId();
            location__resolvedKey = locationId;
        }
    }

    /**
     * The stored fields as JSON; transient session fields are left out.
     */
    public String toJsonString() {
        // Builds a new Gson on each call. The location field is serialized too once it has been
        // resolved, and Gson's defaults omit null fields.
        return new Gson().toJson(this);
    }

    /**
     * This helper and large turn a missing media item into null, so the constructor needs no check
     * for each slot.
     */
    private static String small(VehicleResponse.Media.Item item) {
        return item != null ? item.getList() : null;
    }

    private static String large(VehicleResponse.Media.Item item) {
        return item != null ? item.getShow() : null;
    }

    /**
     * Each pricing item carries a weekday value and a weekend value. This helper and weekends pick
     * one of them, or null for a missing item.
     */
    private static Float weekdays(PricingResponse.Standard.Item item) {
        return item != null ? item.getWeekdays() : null;
    }

    private static Float weekends(PricingResponse.Standard.Item item) {
        return item != null ? item.getWeekends() : null;
    }

    /**
     * The per-kilometre fee for the vehicle's fuel; gas unless the fuel is diesel, hybrid or
     * electric.
     */
    private static Float distanceFee(PricingResponse.Standard.Distance distance, String fuel) {
        // Missing distance pricing yields null before any fuel check.
        if (distance == null) {
            return null;
        }
        // Gas is the default, and an exact, case-sensitive fuel match overrides it. For example,
        // fuel "diesel" with a diesel rate of "0.35" returns 0.35f, while fuel "Diesel" or a null
        // fuel returns the gas rate.
        String fee = distance.getGas();
        if ("diesel".equals(fuel)) {
            fee = distance.getDiesel();
        } else if ("hybrid".equals(fuel)) {
            fee = distance.getHybrid();
        } else if ("electrical".equals(fuel)) {
            fee = distance.getElectric();
        }
        // A missing rate, or text that Float cannot parse such as "n/a", gives null instead of an
        // exception.
        try {
            return fee != null ? Float.parseFloat(fee) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The insurance limit arrives as text, e.g. "5000" or "5000.00"; anything else gives null.
     */
    private static Integer parseInteger(String value) {
        try {
            // Parsed as a float and then rounded to the nearest int. For example, "5000.4" gives
            // 5000 and "5000.5" gives 5001.
            return value != null ? Math.round(Float.parseFloat(value)) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
