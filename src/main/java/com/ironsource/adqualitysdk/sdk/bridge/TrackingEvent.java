/*
 * Holds a tracked event, exposed through getters only: a raw payload string, a timestamp, and a
 * status code and message grouped into EventStatus. The payload is kept as text and parsed to JSON
 * only on request.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrackingEvent {
    private String payload;
    private long timestamp;
    private EventStatus status;

    /**
     * The code and message are wrapped in one EventStatus here, so getStatus returns that same
     * object on every call.
     */
    public TrackingEvent(String payload, int statusCode, String statusMessage, long timestamp) {
        this.payload = payload;
        this.timestamp = timestamp;
        status = new EventStatus(statusCode, statusMessage);
    }

    public String getPayload() {
        return payload;
    }

    /**
     * A null or empty payload yields a fresh empty JSONObject instead of a parse error. Other text
     * is parsed anew on each call and throws JSONException if it is malformed.
     */
    public JSONObject getPayloadJson() throws JSONException {
        if (TextUtils.isEmpty(payload)) {
            return new JSONObject();
        }
        return new JSONObject(payload);
    }

    public EventStatus getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Pairs a numeric status code with its message; both are fixed at construction.
     */
    public static final class EventStatus {
        private int code;
        private String message;

        public EventStatus(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
