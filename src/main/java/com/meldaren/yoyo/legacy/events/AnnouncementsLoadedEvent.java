package com.meldaren.yoyo.legacy.events;

import java.util.List;

import org.gallara.yoyo.api.response.AnnouncementResponse;

/**
 * Posted by YoyoService.loadAnnouncements. A failed request carries an empty list.
 */
public class AnnouncementsLoadedEvent {
    public List<AnnouncementResponse> announcements;

    public AnnouncementsLoadedEvent(List<AnnouncementResponse> announcements) {
        this.announcements = announcements;
    }
}
