/*
 * Holds one city row: id, name, and a nullable flag for delivery. CityDao reads and writes it
 * through the constructor and the accessors; the other constructor copies a city from the location
 * API.
 */
package com.meldaren.yoyo.legacy.dao;

import org.gallara.yoyo.api.response.location.CityResponse;

/**
 * Entity mapped to table "CITY".
 */
public class City {

    private Long id;
    private String name;
    /**
     * Three states: true, false, or null when unknown.
     */
    private Boolean isDeliveryEnabled;

    public City(Long id, String name, Boolean isDeliveryEnabled) {
        this.id = id;
        this.name = name;
        this.isDeliveryEnabled = isDeliveryEnabled;
    }

    public City(CityResponse.City city) {
        // Keeps the server id as the row key, so inserts bind it instead of letting SQLite choose.
        this.id = (long) city.getId();
        this.name = city.getName();
        this.isDeliveryEnabled = city.isDeliveryEnabled();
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

    public Boolean getIsDeliveryEnabled() {
        return isDeliveryEnabled;
    }

    public void setIsDeliveryEnabled(Boolean isDeliveryEnabled) {
        this.isDeliveryEnabled = isDeliveryEnabled;
    }
}
