/*
 * Adapts the untyped ViewEventListener callbacks to typed ones. Each track method casts the view
 * to View and the activity to Activity, then forwards to the matching on method, whose empty body
 * a subclass overrides only for the events it cares about. The extra argument of drag, scroll and
 * touch passes through uncast. An argument of the wrong runtime type makes the cast throw
 * ClassCastException before the on method runs, while null passes the cast.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class ViewEventAdapter implements ViewEventListener {

    /**
     * Does nothing by default. Override to react to clicks, since trackClick already delivers
     * typed arguments here.
     */
    public void onClick(JSONObject event, View view, Activity activity) {
    }

    public void onDrag(JSONObject event, View view, Object extra, Activity activity) {
    }

    public void onFocus(JSONObject event, View view, Activity activity) {
    }

    public void onHover(JSONObject event, View view, Activity activity) {
    }

    public void onImpression(JSONObject event, View view, Activity activity) {
    }

    public void onLongPress(JSONObject event, View view, Activity activity) {
    }

    public void onScroll(JSONObject event, View view, Object extra, Activity activity) {
    }

    public void onTouch(JSONObject event, View view, Object extra, Activity activity) {
    }

    /**
     * The casts happen here, so a wrong view or activity type fails at this call rather than
     * inside the subclass.
     */
    @Override
    public void trackClick(JSONObject event, Object view, Object activity) {
        onClick(event, (View) view, (Activity) activity);
    }

    @Override
    public void trackDrag(JSONObject event, Object view, Object extra, Object activity) {
        onDrag(event, (View) view, extra, (Activity) activity);
    }

    @Override
    public void trackFocus(JSONObject event, Object view, Object activity) {
        onFocus(event, (View) view, (Activity) activity);
    }

    @Override
    public void trackHover(JSONObject event, Object view, Object activity) {
        onHover(event, (View) view, (Activity) activity);
    }

    @Override
    public void trackImpression(JSONObject event, Object view, Object activity) {
        onImpression(event, (View) view, (Activity) activity);
    }

    @Override
    public void trackLongPress(JSONObject event, Object view, Object activity) {
        onLongPress(event, (View) view, (Activity) activity);
    }

    @Override
    public void trackScroll(JSONObject event, Object view, Object extra, Object activity) {
        onScroll(event, (View) view, extra, (Activity) activity);
    }

    @Override
    public void trackTouch(JSONObject event, Object view, Object extra, Object activity) {
        onTouch(event, (View) view, extra, (Activity) activity);
    }
}
