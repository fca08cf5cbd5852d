package com.meldaren.yoyo.legacy.dao;

import org.gallara.yoyo.api.response.CommonResponse;

/**
 * Entity mapped to table "FILTER".
 */
public class Filter {

    private Long id;
    private String name;
    private String tag;
    private String type;

    public Filter(Long id, String name, String tag, String type) {
        this.id = id;
        this.name = name;
        this.tag = tag;
        this.type = type;
    }

    /**
     * The item has no id, so the row gets a generated one on insert. type is one of "tag",
     * "fuelType", "gearType" or "category".
     */
    public Filter(CommonResponse.Vehicles.Filters.FilterItem item, String type) {
        this.name = item.getName();
        this.tag = item.getTag();
        this.type = type;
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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
