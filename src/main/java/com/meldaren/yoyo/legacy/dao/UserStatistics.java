/*
 * Holds one statistic as plain strings (label, value, unit, icon) for local storage. It is built
 * either from stored columns or from an API StatisticsItem. update lets an already stored object
 * take new values while it keeps its row id.
 */
package com.meldaren.yoyo.legacy.dao;

/**
 * Entity mapped to table "USER_STATISTICS".
 * One row per statistics label.
 */
public class UserStatistics {

    /**
     * Null for an object built from an item, until it is inserted and the row id is copied back.
     */
    private Long id;
    private String label;
    private String value;
    private String unit;
    private String icon;

    public UserStatistics(Long id, String label, String value, String unit, String icon) {
        this.id = id;
        this.label = label;
        this.value = value;
        this.unit = unit;
        this.icon = icon;
    }

    /**
     * Delegates to update, so the id stays null.
     */
    public UserStatistics(org.gallara.yoyo.api.response.UserStatistics.StatisticsItem item) {
        update(item);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Copies the item's fields, keeping the id. The response's icon URL is stored as icon.
     */
    public void update(org.gallara.yoyo.api.response.UserStatistics.StatisticsItem item) {
        this.label = item.getLabel();
        this.value = item.getValue();
        this.unit = item.getUnit();
        this.icon = item.getIconUrl();
    }
}
