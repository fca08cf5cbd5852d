/*
 * Keeps announcements, campaigns and the welcome message from one news load together in one event.
 * A subscriber gets all three at once and reads them as public fields; nothing here checks them.
 */
package com.meldaren.yoyo.legacy.events;

import java.util.List;

import org.gallara.yoyo.api.response.AnnouncementResponse;
import org.gallara.yoyo.api.response.CampaignResponse;
import org.gallara.yoyo.api.response.content.NewsResponse;

/**
 * A failed request carries empty lists and an empty welcome message.
 */
public class NewsLoadedEvent {
    public List<AnnouncementResponse> announcements;
    public List<CampaignResponse> campaigns;
    public NewsResponse.WelcomeMessage welcomeMessage;

    /**
     * Stores the three references exactly as given, with no copying or null checks.
     */
    public NewsLoadedEvent(List<AnnouncementResponse> announcements, List<CampaignResponse> campaigns,
                           NewsResponse.WelcomeMessage welcomeMessage) {
        this.announcements = announcements;
        this.campaigns = campaigns;
        this.welcomeMessage = welcomeMessage;
    }
}
