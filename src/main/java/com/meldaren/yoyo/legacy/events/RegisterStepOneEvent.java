package com.meldaren.yoyo.legacy.events;

/**
 * On success the access token is set and the message is null; on a refusal the other way round.
 */
public class RegisterStepOneEvent {
    public int code;
    public String accessToken;
    public String message;

    public RegisterStepOneEvent(int code, String accessToken, String message) {
        this.code = code;
        this.accessToken = accessToken;
        this.message = message;
    }
}
