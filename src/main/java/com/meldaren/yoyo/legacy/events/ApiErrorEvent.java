package com.meldaren.yoyo.legacy.events;

/**
 * The server answered but refused the request. The code tells subscribers what to do next, e.g.
 * 211-214 reopen a registration step and 401-403 sign the user out.
 */
public class ApiErrorEvent {
    private int mCode;
    private String mMessage;

    public ApiErrorEvent(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
