/*
 * Hands the user's profile and statistics from one load to subscribers as public fields, which the
 * constructor sets once.
 */
package com.meldaren.yoyo.legacy.events;

import org.gallara.yoyo.api.response.UserInfo;
import org.gallara.yoyo.api.response.UserStatistics;

/**
 * Either the user's info and statistics, or a failure message.
 */
public class UserInfoLoadedEvent {
    public UserInfo userInfo;
    public UserStatistics userStatistics;
    /**
     * Subscribers can check this field first to tell a failed load from a loaded one.
     */
    public String failureMessage;

    public UserInfoLoadedEvent(UserInfo userInfo, UserStatistics userStatistics, String failureMessage) {
        this.userInfo = userInfo;
        this.userStatistics = userStatistics;
        this.failureMessage = failureMessage;
    }
}
