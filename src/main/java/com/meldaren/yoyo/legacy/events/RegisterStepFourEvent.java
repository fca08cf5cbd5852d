package com.meldaren.yoyo.legacy.events;

/**
 * The message is null on success and holds the server's reason on a refusal.
 */
public class RegisterStepFourEvent {
    public int code;
    public String message;

    public RegisterStepFourEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
