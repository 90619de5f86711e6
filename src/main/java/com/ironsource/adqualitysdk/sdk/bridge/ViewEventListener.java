/*
 * Callback contract with one method per kind of interaction; each call gets the event as JSON, the
 * view as K and the data as T.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/** Receives the view events a tracker sees: the event's JSON, the view (K), an extra value for some, and the data (T). */
public interface ViewEventListener<K, T> {

    void trackLongPress(JSONObject event, K view, T data);

    void trackHover(JSONObject event, K view, T data);

    /**
     * Touch, scroll and drag are the only kinds that carry the untyped extra argument.
     */
    void trackTouch(JSONObject event, K view, Object extra, T data);

    void trackClick(JSONObject event, K view, T data);

    void trackFocus(JSONObject event, K view, T data);

    void trackScroll(JSONObject event, K view, Object extra, T data);

    void trackImpression(JSONObject event, K view, T data);

    void trackDrag(JSONObject event, K view, Object extra, T data);
}
