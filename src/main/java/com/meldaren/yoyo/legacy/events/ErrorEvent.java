package com.meldaren.yoyo.legacy.events;

/**
 * A request or a step failed with an exception. The tag names the class that posted it.
 */
public class ErrorEvent {
    public String tag;
    public Throwable error;

    public ErrorEvent(String tag, Throwable error) {
        this.tag = tag;
        this.error = error;
    }
}
