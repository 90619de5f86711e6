/*
 * Sends a JSON object as a local broadcast. The given key becomes the Intent action, and the
 * object's text travels as an extra under StringDecoder2.PAYLOAD_KEY. The Intent is dispatched
 * through LocalBroadcastDispatcher for the given context. The static fields are set once, when the
 * class loads.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BroadcastSender {
    private static Map<String, Integer> counts;
    private static int position;
    private static char[] separator;
    private static Map<String, Object> values;
    private static Map<String, Integer> flags;
    private static long seed;
    private static int sequence = 1;

    static {
        initialize();

        counts = new HashMap<>();
        flags = new HashMap<>();
        values = new HashMap<>();

        // With sequence starting at 1, position becomes (1 + 99) % 128 = 100.
        position = (sequence + 99) % 128;
    }
    /**
     * obj must be non-null, or the toString call throws NullPointerException before anything is
     * sent.
     */
    public static void send(Context context, String key, JSONObject obj, Object... tags) {
        Intent intent = new Intent(key).putExtra(StringDecoder2.PAYLOAD_KEY, obj.toString());
        LocalBroadcastDispatcher.getInstance(context).sendBroadcast(intent);

        // position keeps the value 100 from class loading, so each call sets sequence to (100 +
        // 115) % 128 = 87.
        sequence = (position + 115) % 128;
    }

    static void initialize() {
        BroadcastSender.separator = new char[] {':'};
        BroadcastSender.seed = 6167543857118433847L;
    }
}
