package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Pair;

import java.util.List;

public final class ReceiverFunctions extends BaseFunction {

    public static Object getContextInfo(List<Object> args) {
        final Context context = getInt(args, 0, Context.class);
        return ReceiverBridge.invokeWithContext(context);
    }

    public static Object registerReceiver(List<Object> args) {
        final Context contextInfo = getInt(args, 0, Context.class);
        final BroadcastReceiver receiver = getInt(args, 1, BroadcastReceiver.class);
        final IntentFilter filter = getInt(args, 2, IntentFilter.class);

        ReceiverBridge.registerReceiver(ReceiverBridge.invokeWithContext(contextInfo), receiver, filter);
        return null;
    }

    public static Object unregisterReceiver(List<Object> args) {
        final Context contextInfo = getInt(args, 0, Context.class);
        final BroadcastReceiver receiver = getInt(args, 1, BroadcastReceiver.class);

        ReceiverBridge.unregisterReceiver(ReceiverBridge.invokeWithContext(contextInfo), receiver);
        return null;
    }

    public static Object getFirst(List<Object> args) {
        final Pair pair = getInt(args, 0, Pair.class);
        return pair.first;
    }

    public static Object getSecond(List<Object> args) {
        final Pair pair = getInt(args, 0, Pair.class);
        return pair.second;
    }
}
