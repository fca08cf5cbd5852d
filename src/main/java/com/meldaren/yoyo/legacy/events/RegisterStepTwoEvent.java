package com.meldaren.yoyo.legacy.events;

/**
 * The message is null on success and holds the server's reason on a refusal.
 */
public class RegisterStepTwoEvent {
    public int code;
    public String message;

    public RegisterStepTwoEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
