/*
 * Holds one announcement row in memory. AnnouncementDao fills it from a cursor through the
 * four-argument constructor and the setters, and reads it back through the getters when binding
 * statements. The response constructor turns an API announcement into a row.
 */
package com.meldaren.yoyo.legacy.dao;

import org.gallara.yoyo.api.response.AnnouncementResponse;

/**
 * Entity mapped to table "ANNOUNCEMENT".
 */
public class Announcement {

    private Long id;
    private String title;
    private String description;
    /**
     * Null when unset; AnnouncementDao stores it as epoch milliseconds.
     */
    private java.util.Date publishingDate;

    public Announcement(Long id, String title, String description, java.util.Date publishingDate) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.publishingDate = publishingDate;
    }

    /**
     * Copies an announcement from the API, keeping its server id.
     */
    public Announcement(AnnouncementResponse response) {
        // The server id is widened to long and kept, so AnnouncementDao binds it as _id instead of
        // leaving the key for SQLite to assign.
        this.id = (long) response.getId();
        this.title = response.getTitle();
        this.description = response.getDescription();
        this.publishingDate = response.getPublishingDate();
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

    public java.util.Date getPublishingDate() {
        return publishingDate;
    }

    public void setPublishingDate(java.util.Date publishingDate) {
        this.publishingDate = publishingDate;
    }
}
