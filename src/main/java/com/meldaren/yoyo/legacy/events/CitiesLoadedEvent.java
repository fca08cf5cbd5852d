package com.meldaren.yoyo.legacy.events;

import org.gallara.yoyo.api.response.location.CityResponse;

/**
 * Posted by YoyoService.loadCities; the response is null when the request failed.
 */
public class CitiesLoadedEvent {
    public CityResponse response;

    public CitiesLoadedEvent(CityResponse response) {
        this.response = response;
    }
}
