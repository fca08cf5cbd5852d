package com.meldaren.yoyo.legacy.events;

import java.util.List;

import org.gallara.yoyo.api.response.ModelListResponse;

/**
 * Posted by YoyoService.loadModels. A failed request carries an empty list.
 */
public class ModelsLoadedEvent {
    public List<ModelListResponse> models;

    public ModelsLoadedEvent(List<ModelListResponse> models) {
        this.models = models;
    }
}
