package com.meldaren.yoyo.legacy.events;

import java.util.List;

import org.gallara.yoyo.api.response.CampaignResponse;

/**
 * Posted by YoyoService.loadCampaigns. A failed request carries an empty list.
 */
public class CampaignsLoadedEvent {
    public List<CampaignResponse> campaigns;

    public CampaignsLoadedEvent(List<CampaignResponse> campaigns) {
        this.campaigns = campaigns;
    }
}
