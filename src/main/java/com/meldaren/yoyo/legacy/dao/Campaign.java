/*
 * Holds one campaign row in memory. CampaignDao builds it from cursor columns through the
 * four-argument constructor and setters, and reads its getters back when binding statements. The
 * response constructor copies a campaign from the API into a row.
 */
package com.meldaren.yoyo.legacy.dao;

import org.gallara.yoyo.api.response.CampaignResponse;

/**
 * Entity mapped to table "CAMPAIGN".
 */
public class Campaign {

    private Long id;
    private String title;
    private String description;
    /**
     * Null when unset; CampaignDao keeps it as epoch milliseconds.
     */
    private java.util.Date startDate;

    public Campaign(Long id, String title, String description, java.util.Date startDate) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.startDate = startDate;
    }

    /**
     * Copies a campaign from the API, keeping its server id.
     */
    public Campaign(CampaignResponse response) {
        // Widening the server id to long and keeping it makes CampaignDao bind it as _id, rather
        // than leaving the key to SQLite.
        this.id = (long) response.getId();
        this.title = response.getTitle();
        this.description = response.getDescription();
        this.startDate = response.getStartDate();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public java.util.Date getStartDate() {
        return startDate;
    }

    public void setStartDate(java.util.Date startDate) {
        this.startDate = startDate;
    }
}
