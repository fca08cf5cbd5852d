package com.meldaren.yoyo.legacy.events;

/**
 * The stored credits were replaced; CreditModel.saveCredits posts it. Subscribers read the store again.
 */
public class CreditsUpdatedEvent {
}
