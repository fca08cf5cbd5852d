/*
 * Holds one district row, an id, a name and the id of its city, built either from a table row or
 * from an API district record.
 */
package com.meldaren.yoyo.legacy.dao;

import org.gallara.yoyo.api.response.location.DistrictResponse;

/**
 * Entity mapped to table "DISTRICT".
 */
public class District {

    private Long id;
    private String name;
    private Long cityId;

    public District(Long id, String name, Long cityId) {
        this.id = id;
        this.name = name;
        this.cityId = cityId;
    }

    /**
     * The response values are cast to long and then boxed, so id and cityId are never null on this
     * path, unlike rows read back from the table.
     */
    public District(DistrictResponse.District district) {
        this.id = (long) district.getId();
        this.name = district.getName();
        this.cityId = (long) district.getCityId();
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

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }
}
