/*
 * Static script-callable helpers that read positional arguments and forward them. Registering and
 * unregistering a receiver go through ReceiverBridge, using the object that
 * ReceiverBridge.invokeWithContext returns for the given Context rather than the Context itself. A
 * local broadcast goes through BroadcastSender with the BridgeContext's app context, and two
 * helpers return the halves of an android.util.Pair.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Pair;

import java.util.List;

import org.json.JSONObject;

public final class ReceiverFunctions extends BaseFunction {

    public static Object getContextInfo(List<Object> args) {
        final Context context = arg(args, 0, Context.class);
        return ReceiverBridge.invokeWithContext(context);
    }

    public static Object registerReceiver(List<Object> args) {
        final Context context = arg(args, 0, Context.class);
        final BroadcastReceiver receiver = arg(args, 1, BroadcastReceiver.class);
        final IntentFilter filter = arg(args, 2, IntentFilter.class);

        // Argument 0 is the Context, 1 the receiver and 2 the filter. The call returns null
        // because registering gives the script nothing to use.
        ReceiverBridge.registerReceiver(ReceiverBridge.invokeWithContext(context), receiver, filter);
        return null;
    }

    public static Object unregisterReceiver(List<Object> args) {
        final Context context = arg(args, 0, Context.class);
        final BroadcastReceiver receiver = arg(args, 1, BroadcastReceiver.class);

        // Goes through the same invokeWithContext conversion as registerReceiver, so unregistering
        // is done on the same kind of object the receiver was registered with.
        ReceiverBridge.unregisterReceiver(ReceiverBridge.invokeWithContext(context), receiver);
        return null;
    }

    /** Sends an event as a local broadcast of the app: the Intent's action, then the event's JSON. */
    public static Object sendLocalBroadcast(BridgeContext context, List<Object> args) {
        BroadcastSender.send(context.getAppContext(), arg(args, 0, String.class), arg(args, 1, JSONObject.class));
        return null;
    }

    public static Object getFirst(List<Object> args) {
        final Pair pair = arg(args, 0, Pair.class);
        // getFirst and getSecond return the stored object as it is, with no conversion.
        return pair.first;
    }

    public static Object getSecond(List<Object> args) {
        final Pair pair = arg(args, 0, Pair.class);
        return pair.second;
    }
}
