/*
 * Holds one map marker row: a type label, name, address, coordinates, vehicle count, and an
 * opening and closing time string for each weekday, all nullable. MapLocationDao fills it column
 * by column from the MAP_LOCATION table. The other constructor fills it from a LocationResponse
 * plus a type supplied by the caller. That path flattens the nested business hours into fourteen
 * separate fields through the opening and closing helpers. A missing hours block, or a missing
 * day, leaves the matching fields null.
 */
package com.meldaren.yoyo.legacy.dao;

import org.gallara.yoyo.api.response.LocationResponse;

/**
 * Entity mapped to table "MAP_LOCATION".
 */
public class MapLocation {

    /**
     * Null until assigned. MapLocationDao treats a null id as no key and lets the database assign
     * one on insert.
     */
    private Long id;
    /**
     * Comes from the caller rather than from the response. It is the field that tells rows of
     * different marker types apart within the one table.
     */
    private String type;
    private String name;
    private String address;
    private Double latitude;
    private Double longitude;
    private Integer vehicleCount;
    /**
     * Hours are kept exactly as the strings the response delivered, without parsing or validation.
     * A null means there are no hours for that day.
     */
    private String mondayOpeningHour;
    private String mondayClosingHour;
    private String tuesdayOpeningHour;
    private String tuesdayClosingHour;
    private String wednesdayOpeningHour;
    private String wednesdayClosingHour;
    private String thursdayOpeningHour;
    private String thursdayClosingHour;
    private String fridayOpeningHour;
    private String fridayClosingHour;
    private String saturdayOpeningHour;
    private String saturdayClosingHour;
    private String sundayOpeningHour;
    private String sundayClosingHour;

    /**
     * Argument order matches the MAP_LOCATION column order that MapLocationDao.readEntity passes
     * in. Swapping two String parameters would compile without error and silently swap their data.
     */
    public MapLocation(Long id, String type, String name, String address, Double latitude, Double longitude, Integer vehicleCount, String mondayOpeningHour, String mondayClosingHour, String tuesdayOpeningHour, String tuesdayClosingHour, String wednesdayOpeningHour, String wednesdayClosingHour, String thursdayOpeningHour, String thursdayClosingHour, String fridayOpeningHour, String fridayClosingHour, String saturdayOpeningHour, String saturdayClosingHour, String sundayOpeningHour, String sundayClosingHour) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.vehicleCount = vehicleCount;
        this.mondayOpeningHour = mondayOpeningHour;
        this.mondayClosingHour = mondayClosingHour;
        this.tuesdayOpeningHour = tuesdayOpeningHour;
        this.tuesdayClosingHour = tuesdayClosingHour;
        this.wednesdayOpeningHour = wednesdayOpeningHour;
        this.wednesdayClosingHour = wednesdayClosingHour;
        this.thursdayOpeningHour = thursdayOpeningHour;
        this.thursdayClosingHour = thursdayClosingHour;
        this.fridayOpeningHour = fridayOpeningHour;
        this.fridayClosingHour = fridayClosingHour;
        this.saturdayOpeningHour = saturdayOpeningHour;
        this.saturdayClosingHour = saturdayClosingHour;
        this.sundayOpeningHour = sundayOpeningHour;
        this.sundayClosingHour = sundayClosingHour;
    }

    /**
     * Keeps the server id. type is the marker type the response was loaded for, e.g. "location"
     * or "gasStation". Days without business hours stay null.
     */
    public MapLocation(LocationResponse response, String type) {
        // Cast to long and boxed, so the stored row keeps the server id and MapLocationDao inserts
        // with it instead of a generated key.
        this.id = (long) response.getId();
        this.type = type;
        this.name = response.getName();
        this.address = response.getAddress();
        this.latitude = response.getLatitude();
        this.longitude = response.getLongitude();
        this.vehicleCount = response.getVehicleCount();
        LocationResponse.BusinessHours hours = response.getBusinessHours();
        // When the response has no hours block, all fourteen hour fields keep their default null.
        if (hours != null) {
            // Each day's getter is called twice, once for each helper. For example, if getMonday()
            // returns null, both Monday fields stay null while the other days can still be set.
            this.mondayOpeningHour = opening(hours.getMonday());
            this.mondayClosingHour = closing(hours.getMonday());
            this.tuesdayOpeningHour = opening(hours.getTuesday());
            this.tuesdayClosingHour = closing(hours.getTuesday());
            this.wednesdayOpeningHour = opening(hours.getWednesday());
            this.wednesdayClosingHour = closing(hours.getWednesday());
            this.thursdayOpeningHour = opening(hours.getThursday());
            this.thursdayClosingHour = closing(hours.getThursday());
            this.fridayOpeningHour = opening(hours.getFriday());
            this.fridayClosingHour = closing(hours.getFriday());
            this.saturdayOpeningHour = opening(hours.getSaturday());
            this.saturdayClosingHour = closing(hours.getSaturday());
            this.sundayOpeningHour = opening(hours.getSunday());
            this.sundayClosingHour = closing(hours.getSunday());
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getMondayOpeningHour() {
        return mondayOpeningHour;
    }

    public void setMondayOpeningHour(String mondayOpeningHour) {
        this.mondayOpeningHour = mondayOpeningHour;
    }

    public String getMondayClosingHour() {
        return mondayClosingHour;
    }

    public void setMondayClosingHour(String mondayClosingHour) {
        this.mondayClosingHour = mondayClosingHour;
    }

    public String getTuesdayOpeningHour() {
        return tuesdayOpeningHour;
    }

    public void setTuesdayOpeningHour(String tuesdayOpeningHour) {
        this.tuesdayOpeningHour = tuesdayOpeningHour;
    }

    public String getTuesdayClosingHour() {
        return tuesdayClosingHour;
    }

    public void setTuesdayClosingHour(String tuesdayClosingHour) {
        this.tuesdayClosingHour = tuesdayClosingHour;
    }

    public String getWednesdayOpeningHour() {
        return wednesdayOpeningHour;
    }

    public void setWednesdayOpeningHour(String wednesdayOpeningHour) {
        this.wednesdayOpeningHour = wednesdayOpeningHour;
    }

    public String getWednesdayClosingHour() {
        return wednesdayClosingHour;
    }

    public void setWednesdayClosingHour(String wednesdayClosingHour) {
        this.wednesdayClosingHour = wednesdayClosingHour;
    }

    public String getThursdayOpeningHour() {
        return thursdayOpeningHour;
    }

    public void setThursdayOpeningHour(String thursdayOpeningHour) {
        this.thursdayOpeningHour = thursdayOpeningHour;
    }

    public String getThursdayClosingHour() {
        return thursdayClosingHour;
    }

    public void setThursdayClosingHour(String thursdayClosingHour) {
        this.thursdayClosingHour = thursdayClosingHour;
    }

    public String getFridayOpeningHour() {
        return fridayOpeningHour;
    }

    public void setFridayOpeningHour(String fridayOpeningHour) {
        this.fridayOpeningHour = fridayOpeningHour;
    }

    public String getFridayClosingHour() {
        return fridayClosingHour;
    }

    public void setFridayClosingHour(String fridayClosingHour) {
        this.fridayClosingHour = fridayClosingHour;
    }

    public String getSaturdayOpeningHour() {
        return saturdayOpeningHour;
    }

    public void setSaturdayOpeningHour(String saturdayOpeningHour) {
        this.saturdayOpeningHour = saturdayOpeningHour;
    }

    public String getSaturdayClosingHour() {
        return saturdayClosingHour;
    }

    public void setSaturdayClosingHour(String saturdayClosingHour) {
        this.saturdayClosingHour = saturdayClosingHour;
    }

    public String getSundayOpeningHour() {
        return sundayOpeningHour;
    }

    public void setSundayOpeningHour(String sundayOpeningHour) {
        this.sundayOpeningHour = sundayOpeningHour;
    }

    public String getSundayClosingHour() {
        return sundayClosingHour;
    }

    public void setSundayClosingHour(String sundayClosingHour) {
        this.sundayClosingHour = sundayClosingHour;
    }

    /**
     * A day without an entry yields null instead of throwing.
     */
    private static String opening(LocationResponse.BusinessHours.Item item) {
        return item != null ? item.getOpening() : null;
    }

    /**
     * Same null handling as opening, but for the closing time.
     */
    private static String closing(LocationResponse.BusinessHours.Item item) {
        return item != null ? item.getClosing() : null;
    }
}
