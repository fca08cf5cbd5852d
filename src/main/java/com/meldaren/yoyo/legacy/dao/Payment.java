/*
 * Data holder for one PAYMENT row, built by PaymentDao from the database or copied from a payment
 * API response. It refers to its reservation only by numeric id, without a loaded object.
 */
package com.meldaren.yoyo.legacy.dao;

import org.gallara.yoyo.api.response.PaymentResponse;

/**
 * Entity mapped to table "PAYMENT".
 */
public class Payment {

    private Long id;
    private String description;
    /**
     * Kept as text, so the amount is stored and returned exactly as received, with no numeric
     * parsing or rounding.
     */
    private String amount;
    /**
     * PaymentDao saves this as milliseconds since the epoch in an INTEGER column and rebuilds it
     * as a new Date on read.
     */
    private java.util.Date createdAt;
    private Long reservationId;

    public Payment(Long id, String description, String amount, java.util.Date createdAt, Long reservationId) {
        this.id = id;
        this.description = description;
        this.amount = amount;
        this.createdAt = createdAt;
        this.reservationId = reservationId;
    }

    public Payment(PaymentResponse response) {
        // The id is cast to long to fill the Long field that the key column maps to.
        this.id = (long) response.getId();
        this.description = response.getDescription();
        this.amount = response.getAmount();
        this.createdAt = response.getCreatedAt();
        // A missing reservation id stays null instead of failing on unboxing. A present one is
        // widened with longValue.
        this.reservationId = response.getReservationId() != null ? response.getReservationId().longValue() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public java.util.Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(java.util.Date createdAt) {
        this.createdAt = createdAt;
    }

    public Long getReservationId() {
        return reservationId;
    }

    public void setReservationId(Long reservationId) {
        this.reservationId = reservationId;
    }
}
