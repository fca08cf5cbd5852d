package com.meldaren.yoyo.legacy.events;

import org.gallara.yoyo.api.response.AuthenticateResponse;

/**
 * Exactly one of the fields is set: the server's failure message, or the response with the access
 * token.
 */
public class AuthenticationEvent {
    public String failureMessage;
    public AuthenticateResponse response;

    public AuthenticationEvent(String failureMessage, AuthenticateResponse response) {
        this.failureMessage = failureMessage;
        this.response = response;
    }
}
