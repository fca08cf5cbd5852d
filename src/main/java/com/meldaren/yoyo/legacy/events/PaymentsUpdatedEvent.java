package com.meldaren.yoyo.legacy.events;

/**
 * The stored payments were replaced; PaymentModel.savePayments posts it. Subscribers read the store again.
 */
public class PaymentsUpdatedEvent {
}
