/*
 * Holds one credit row: two Float amounts, creation and expiry dates, and a status string.
 * CreditDao maps each field to a column of the CREDIT table through the six-argument constructor,
 * the setters and the getters. The response constructor copies a credit from the API and keeps its
 * server id.
 */
package com.meldaren.yoyo.legacy.dao;

import org.gallara.yoyo.api.response.CreditResponse;

/**
 * Entity mapped to table "CREDIT".
 */
public class Credit {

    private Long id;
    /**
     * Nullable; stored as REAL and read back as a float.
     */
    private Float amount;
    private Float availableAmount;
    private java.util.Date createdAt;
    /**
     * Null when unset; stored as epoch milliseconds, like createdAt.
     */
    private java.util.Date expirationDate;
    /**
     * Stored as text exactly as received; this class does not check its value.
     */
    private String status;

    public Credit(Long id, Float amount, Float availableAmount, java.util.Date createdAt, java.util.Date expirationDate, String status) {
        this.id = id;
        this.amount = amount;
        this.availableAmount = availableAmount;
        this.createdAt = createdAt;
        this.expirationDate = expirationDate;
        this.status = status;
    }

    public Credit(CreditResponse response) {
        // The server id becomes the row key, so CreditDao binds it instead of letting SQLite
        // assign one.
        this.id = (long) response.getId();
        this.amount = response.getAmount();
        this.availableAmount = response.getAvailableAmount();
        this.createdAt = response.getCreatedAt();
        this.expirationDate = response.getExpirationDate();
        this.status = response.getStatus();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public Float getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(Float availableAmount) {
        this.availableAmount = availableAmount;
    }

    public java.util.Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(java.util.Date createdAt) {
        this.createdAt = createdAt;
    }

    public java.util.Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(java.util.Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
