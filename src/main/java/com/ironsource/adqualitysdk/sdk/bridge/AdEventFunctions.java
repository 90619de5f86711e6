/*
 * Script-callable built-ins. Each reportAd method takes the JSON at the first argument and
 * forwards it to a reporter method of the current Sdk instance. The rest send named events, reset
 * the event time, hook a script function to every event AdConfig reports, or attach a touch
 * overlay to an ad container. The reporter is looked up on each call, so these functions follow
 * whatever Sdk.getInstance returns at that moment.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/** Built-ins for a campaign's scripts: report an ad's lifecycle to the SDK's AdEventReporter, watch the events and touches. */
public final class AdEventFunctions extends BaseFunction {

    private static AdEventReporter reporter() {
        return Sdk.getInstance().getReporter();
    }

    public final void reportAdDisplayed(List<Object> args) {
        // Forwards to trackAdDisplay, whose name differs from the on-prefixed methods the others
        // call.
        reporter().trackAdDisplay(arg(args, 0, JSONObject.class));
    }

    public final void reportAdStarted(List<Object> args) {
        // The reportAd methods from here on forward the first argument, read as a JSONObject, to
        // the reporter method of the same event name.
        reporter().onAdStarted(arg(args, 0, JSONObject.class));
    }

    public final void reportAdCompleted(List<Object> args) {
        reporter().onAdCompleted(arg(args, 0, JSONObject.class));
    }

    public final void reportAdClicked(List<Object> args) {
        reporter().onAdClicked(arg(args, 0, JSONObject.class));
    }

    public final void reportAdImpression(List<Object> args) {
        reporter().onAdImpression(arg(args, 0, JSONObject.class));
    }

    public final void reportAdLeftApp(List<Object> args) {
        reporter().onAdLeftApp(arg(args, 0, JSONObject.class));
    }

    public final void reportAdRequested(List<Object> args) {
        reporter().onAdRequested(arg(args, 0, JSONObject.class));
    }

    public final void reportAdHidden(List<Object> args) {
        reporter().onAdHidden(arg(args, 0, JSONObject.class));
    }

    public final void reportAdPaused(List<Object> args) {
        reporter().onAdPaused(arg(args, 0, JSONObject.class));
    }

    public final void reportAdResumed(List<Object> args) {
        reporter().onAdResumed(arg(args, 0, JSONObject.class));
    }

    public final void reportAdDismissed(List<Object> args) {
        reporter().onAdDismissed(arg(args, 0, JSONObject.class));
    }

    public final void reportAdClosed(List<Object> args) {
        reporter().onAdClosed(arg(args, 0, JSONObject.class));
    }

    public final void reportAdFocused(List<Object> args) {
        reporter().onAdFocused(arg(args, 0, JSONObject.class));
    }

    public final void reportAdReloaded(List<Object> args) {
        reporter().onAdReloaded(arg(args, 0, JSONObject.class));
    }

    public final void reportAdRefreshed(List<Object> args) {
        reporter().onAdRefreshed(arg(args, 0, JSONObject.class));
    }

    public final void reportAdTouched(List<Object> args) {
        reporter().onAdTouched(arg(args, 0, JSONObject.class));
    }

    public final void reportAdScrolled(List<Object> args) {
        reporter().onAdScrolled(arg(args, 0, JSONObject.class));
    }

    public final void reportAdZoomed(List<Object> args) {
        reporter().onAdZoomed(arg(args, 0, JSONObject.class));
    }

    public final void reportAdUnmuted(List<Object> args) {
        reporter().onAdUnmuted(arg(args, 0, JSONObject.class));
    }

    public final void reportAdSkipped(List<Object> args) {
        reporter().onAdSkipped(arg(args, 0, JSONObject.class));
    }

    public final void reportAdPlayed(List<Object> args) {
        reporter().onAdPlayed(arg(args, 0, JSONObject.class));
    }

    public final void reportAdStalled(List<Object> args) {
        reporter().onAdStalled(arg(args, 0, JSONObject.class));
    }

    public final void reportAdBuffering(List<Object> args) {
        reporter().onAdBuffering(arg(args, 0, JSONObject.class));
    }

    public final void reportAdReady(List<Object> args) {
        reporter().onAdReady(arg(args, 0, JSONObject.class));
    }

    public final void reportAdProgress(List<Object> args) {
        reporter().onAdProgress(arg(args, 0, JSONObject.class));
    }

    public final void reportAdVolumeChanged(List<Object> args) {
        reporter().onAdVolumeChanged(arg(args, 0, JSONObject.class));
    }

    public final void reportAdRewarded(List<Object> args) {
        reporter().onAdRewarded(arg(args, 0, JSONObject.class));
    }

    public final void reportAdCompletedView(List<Object> args) {
        reporter().onAdCompletedView(arg(args, 0, JSONObject.class));
    }

    public final void reportAdExitRequested(List<Object> args) {
        reporter().onAdExitRequested(arg(args, 0, JSONObject.class));
    }

    public final void reportAdEventLater(List<Object> args) {
        // Forwards to sendAdEvent rather than to an on-prefixed reporter method.
        reporter().sendAdEvent(arg(args, 0, JSONObject.class));
    }

    /** Reports the JSON (second argument) as the event named by the first. */
    public final void reportAdEvent(List<Object> args) {
        // Name first, JSON second; reportAdEventWithStatus takes the JSON first, so the two orders
        // must not be swapped.
        reporter().postEvent(arg(args, 0, String.class), arg(args, 1, JSONObject.class));
    }

    /** Reports the JSON (first argument) as the event named by the second, with the status given third. */
    public final void reportAdEventWithStatus(List<Object> args) {
        reporter().reportWithDetails(arg(args, 0, JSONObject.class), arg(args, 1, String.class), arg(args, 2, String.class));
    }

    public final void resetAdEventTime() {
        // Takes no arguments, unlike every other report function here.
        reporter().resetEventTime();
    }

    /** The campaign's script function named by the first argument gets each event the upload core makes. */
    public final void watchAdEvents(final BridgeContext context, List<Object> args, final ExecutionContext scope) {
        // The script function is looked up once, when watching starts, not per event.
        final FunctionCall function = findHandler(context, arg(args, 0, String.class));
        // Each call adds one more receiver, so watching the same function twice delivers every
        // event to it twice.
        Sdk.getInstance().getAdConfig().addReceiver(new EventReceiver() {
            @Override
            public void onEventReceived(JSONObject event) {
                // AdConfig calls receivers from a task posted to the main thread, so the script
                // function runs there, with the event as its only argument.
                function.call(scope, context, Arrays.<Object>asList(event));
            }
        });
    }

    /** Watches the touches on the ad container given (a ViewGroup) through an overlay. */
    public final void watchAdTouches(List<Object> args) {
        // Attaches through the shared OverlayHost to the ViewGroup at the first argument.
        OverlayHost.getInstance().attach(arg(args, 0, ViewGroup.class));
    }
}
