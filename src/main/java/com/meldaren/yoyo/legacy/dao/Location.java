/*
 * Holds one location row as a plain object whose fields are all nullable boxed values. It is
 * filled either from a LOCATION table row through LocationDao or from a LocationResponse received
 * from the server. The response constructor copies the id, name, coordinates, vehicle count, city
 * id and teleport flag, so a stored row keeps the server's numbering instead of a locally
 * generated one.
 */
package com.meldaren.yoyo.legacy.dao;

import org.gallara.yoyo.api.response.LocationResponse;

/**
 * Entity mapped to table "LOCATION".
 */
public class Location {

    /**
     * Null until assigned or read back; LocationDao treats a null id as no key and lets the
     * database assign one on insert.
     */
    private Long id;
    private String name;
    private Double latitude;
    private Double longitude;
    private Integer vehicleCount;
    private Long cityId;
    /**
     * LocationDao stores this as INTEGER 1 or 0. A null value stays NULL in the column and reads
     * back as null.
     */
    private Boolean hasTeleport;

    public Location(Long id, String name, Double latitude, Double longitude, Integer vehicleCount, Long cityId, Boolean hasTeleport) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.vehicleCount = vehicleCount;
        this.cityId = cityId;
        this.hasTeleport = hasTeleport;
    }

    /**
     * Keeps the server id, which vehicles reference through their locationId.
     */
    public Location(LocationResponse response) {
        // Cast to long and boxed. Because an id is now set, LocationDao inserts the row with this
        // value instead of a generated one.
        this.id = (long) response.getId();
        this.name = response.getName();
        this.latitude = response.getLatitude();
        this.longitude = response.getLongitude();
        this.vehicleCount = response.getVehicleCount();
        this.cityId = (long) response.getCityId();
        this.hasTeleport = response.isTeleportEnabled();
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

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getVehicleCount() {
        return vehicleCount;
    }

    public void setVehicleCount(Integer vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public Boolean getHasTeleport() {
        return hasTeleport;
    }

    public void setHasTeleport(Boolean hasTeleport) {
        this.hasTeleport = hasTeleport;
    }
}
