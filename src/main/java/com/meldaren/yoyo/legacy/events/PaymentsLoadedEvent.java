package com.meldaren.yoyo.legacy.events;

import java.util.List;

import org.gallara.yoyo.api.response.PaymentResponse;

/**
 * A failed request carries an empty list.
 */
public class PaymentsLoadedEvent {
    public List<PaymentResponse> payments;

    public PaymentsLoadedEvent(List<PaymentResponse> payments) {
        this.payments = payments;
    }
}
