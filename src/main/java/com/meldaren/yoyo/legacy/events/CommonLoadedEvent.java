package com.meldaren.yoyo.legacy.events;

import org.gallara.yoyo.api.response.CommonResponse;

/**
 * Posted by YoyoService.loadCommon. The response is null when the request failed.
 */
public class CommonLoadedEvent {
    public CommonResponse response;

    public CommonLoadedEvent(CommonResponse response) {
        this.response = response;
    }
}
