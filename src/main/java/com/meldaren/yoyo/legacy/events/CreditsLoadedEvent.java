package com.meldaren.yoyo.legacy.events;

import java.util.List;

import org.gallara.yoyo.api.response.CreditResponse;

/**
 * A failed request carries null credits and a total of -1, kept apart from a real zero balance.
 */
public class CreditsLoadedEvent {
    public List<CreditResponse> credits;
    public float totals;

    public CreditsLoadedEvent(List<CreditResponse> credits, float totals) {
        this.credits = credits;
        this.totals = totals;
    }
}
