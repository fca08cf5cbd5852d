/*
 * Extends the base envelope with an "included" object whose only member is an untyped schedule
 * JSON object.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Base response with an included schedule
 */
public class BaseScheduleResponse<T> extends BaseResponse<T> {

    @SerializedName("included")
    private ScheduleResponse mContent;

    public ScheduleResponse getContent() {
        return mContent;
    }

    public class ScheduleResponse {

        /**
         * Left as a JsonObject, so its structure is read by the caller.
         */
        @SerializedName("schedule")
        private JsonObject mSchedule;

        public JsonObject getSchedule() {
            return mSchedule;
        }
    }
}
