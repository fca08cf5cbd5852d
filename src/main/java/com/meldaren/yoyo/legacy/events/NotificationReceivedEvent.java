package com.meldaren.yoyo.legacy.events;

/**
 * A push notification to show. Screen and parameters are null for a plain message; only the
 * messaging service, which runs while the app is in the foreground, sets appIsInForeground.
 */
public class NotificationReceivedEvent {
    private String mTitle;
    private String mMessage;
    private String mScreen;
    private String mParameters;
    private boolean mAppIsInForeground;

    public NotificationReceivedEvent(String title, String message) {
        this(title, message, null, null);
    }

    public NotificationReceivedEvent(String title, String message, String screen, String parameters) {
        this(title, message, screen, parameters, false);
    }

    public NotificationReceivedEvent(String title, String message, String screen, String parameters,
                                     boolean appIsInForeground) {
        mTitle = title;
        mMessage = message;
        mScreen = screen;
        mParameters = parameters;
        mAppIsInForeground = appIsInForeground;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getScreen() {
        return mScreen;
    }

    public String getParameters() {
        return mParameters;
    }

    public boolean isAppIsInForeground() {
        return mAppIsInForeground;
    }
}
