/*
 * Data holder for one REGION row. It holds a region's name, code, server endpoint, web address,
 * currency and call-center phone, all as strings, beside a numeric id. RegionDao reads and writes
 * it, and the second constructor copies a region out of a common API response.
 */
package com.meldaren.yoyo.legacy.dao;

import org.gallara.yoyo.api.response.CommonResponse;

/**
 * Entity mapped to table "REGION".
 */
public class Region {

    private Long id;
    private String name;
    private String code;
    private String endpoint;
    private String webUrl;
    private String currency;
    private String callCenterPhoneNumber;

    /**
     * RegionDao.readEntity calls this with the seven columns in table order, so the parameter
     * order must match RegionDao.Properties.
     */
    public Region(Long id, String name, String code, String endpoint, String webUrl, String currency, String callCenterPhoneNumber) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.endpoint = endpoint;
        this.webUrl = webUrl;
        this.currency = currency;
        this.callCenterPhoneNumber = callCenterPhoneNumber;
    }

    /**
     * The web URL is the response's "mobileView", the currency its default currency. A region
     * without an id gets a generated one on insert.
     */
    public Region(CommonResponse.Region region) {
        // The id is null-checked before longValue, so a region without one gets a null id instead
        // of an unboxing exception.
        this.id = region.getId() != null ? region.getId().longValue() : null;
        this.name = region.getName();
        this.code = region.getCode();
        this.endpoint = region.getEndpoint();
        this.webUrl = region.getMobileView();
        // Only the default currency is kept; no other currency data from the response is copied.
        this.currency = region.getCurrencyDefault();
        // Copied from the response's call-center phone as a plain string, with no formatting.
        this.callCenterPhoneNumber = region.getCallCenterPhone();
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCallCenterPhoneNumber() {
        return callCenterPhoneNumber;
    }

    public void setCallCenterPhoneNumber(String callCenterPhoneNumber) {
        this.callCenterPhoneNumber = callCenterPhoneNumber;
    }
}
