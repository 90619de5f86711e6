/*
 * Exposes bridge-callable helpers that mostly read a value from a BridgeContext or its host and
 * return it unchanged: the ad loader, the application context, the activity, elapsed time, JSON
 * state and the ad loader's name and label. emitEvent passes an event name and a JSON payload to
 * context.emit. subscribe looks up a named script function and registers a JsonCallback that calls
 * it back with (key, param). callHandler hands a name plus the remaining arguments to the
 * SdkManager tracker when one exists. The string helper at the end shares CryptoState fields and
 * so runs under CryptoState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class EventHandler extends BaseFunction {

    public static Object emitEvent(BridgeContext context, List<Object> args) {
        String eventName;
        JSONObject data;
        int i = callIndex + 81;
        callSeed = i % 128;
        if (i % 2 != 0) {
            eventName = arg(args, 0, String.class);
            data = arg(args, 1, JSONObject.class);
        } else {
            eventName = arg(args, 1, String.class);
            data = arg(args, 0, JSONObject.class);
        }
        context.emit(eventName, data);
        int i2 = callIndex + 49;
        callSeed = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * The script function is resolved by name through context.findFunction. If no function is
     * found, nothing is registered and null is returned. Otherwise the registered callback
     * captures context, scope and the found call. On each invocation it passes the two-element
     * list [key, param] and casts the call's getValue() result to JSONObject, so the script
     * function has to return a JSONObject or null.
     */
    public final Object subscribe(final BridgeContext context, final List<Object> args, final ExecutionContext scope) {
        int i = callIndex + 125;
        callSeed = i % 128;
        if (i % 2 == 0) {
            final FunctionCall functionCall = context.findFunction(arg(args, 1, String.class));
            if (functionCall == null) {
                return null;
            }
            context.register(new JsonCallback() {
                @Override
                public final JSONObject invoke(String key, JSONObject param) {
                    // Arrays.asList gives a fixed-size list, so the called function cannot add or
                    // remove arguments.
                    List<Object> arguments = Arrays.<Object>asList(new Object[]{key, param});
                    return (JSONObject) functionCall.call(scope, context, arguments).getValue();
                }
            });
        } else {
            final FunctionCall functionCall = context.findFunction(arg(args, 0, String.class));
            if (functionCall == null) {
                return null;
            }
            context.register(new JsonCallback() {
                @Override
                public final JSONObject invoke(String key, JSONObject param) {
                    List<Object> arguments = Arrays.<Object>asList(new Object[]{key, param});
                    return (JSONObject) functionCall.call(scope, context, arguments).getValue();
                }
            });
        }
        int i2 = callSeed + 49;
        callIndex = i2 % 128;
        int i3 = i2 % 2;
        return null;
    }

    public static Object getController(BridgeContext context) {
        int i = callIndex + 1;
        callSeed = i % 128;
        int i2 = i % 2;
        AdLoader adLoader = context.getAdLoader();
        int i3 = callIndex + 71;
        callSeed = i3 % 128;
        int i4 = i3 % 2;
        return adLoader;
    }

    public static Object getContext(BridgeContext context) {
        int i = callIndex + 95;
        callSeed = i % 128;
        int i2 = i % 2;
        Context c = context.getAppContext();
        int i3 = callSeed + 75;
        callIndex = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 13 / 0;
        }
        return c;
    }

    public static long getTimestamp(BridgeContext context) {
        int i = callSeed + 41;
        callIndex = i % 128;
        int i2 = i % 2;
        long now = context.getHost().getElapsedTime();
        int i3 = callIndex + 67;
        callSeed = i3 % 128;
        int i4 = i3 % 2;
        return now;
    }

    public static JSONObject getConfig(BridgeContext context) {
        int i = callSeed + 71;
        callIndex = i % 128;
        int i2 = i % 2;
        JSONObject j = context.getHost().getJsonState();
        int i3 = callSeed + 27;
        callIndex = i3 % 128;
        int i4 = i3 % 2;
        return j;
    }

    public static Activity getActivity(BridgeContext context) {
        int i = callSeed + 43;
        callIndex = i % 128;
        boolean z = i % 2 != 0;
        Activity a = context.getHost().getLegacyActivity();
        if (z) {
            ((EventHandler) null).superHashCode();
        }
        return a;
    }

    /**
     * Each call builds a fresh ResultHolder, so nothing is shared between callers.
     */
    public static ResultHolder createResultHolder() {
        ResultHolder resultHolder = new ResultHolder();
        int i = callSeed + 53;
        callIndex = i % 128;
        int i2 = i % 2;
        return resultHolder;
    }

    public static String getSessionToken(BridgeContext context) {
        int i = callIndex + 117;
        callSeed = i % 128;
        int i2 = i % 2;
        // The value returned as the session token is the ad loader's getName result, not a
        // separately stored token.
        String str = context.getAdLoader().getName();
        int i3 = callSeed + 7;
        callIndex = i3 % 128;
        if (i3 % 2 != 0) {
            ((EventHandler) null).superHashCode();
        }
        return str;
    }

    public static String getSessionKey(BridgeContext context) {
        int i = callIndex + 107;
        callSeed = i % 128;
        boolean z = i % 2 == 0;
        // Likewise, the session key is the ad loader's getLabel result.
        String label = context.getAdLoader().getLabel();
        if (z) {
            ((EventHandler) null).superHashCode();
        }
        return label;
    }

    public static String getStaticLabel() {
        int i = callIndex + 35;
        callSeed = i % 128;
        int i2 = i % 2;
        // The arguments come from framework calls on constant inputs, and the decoded result is
        // interned before it is returned.
        String decodedString = decryptString(Gravity.getAbsoluteGravity(0, 0), "", "",
                "", (char) ((byte) KeyEvent.getModifierMetaStateMask() + 42504)).intern();
        int i3 = callIndex + 61;
        callSeed = i3 % 128;
        int i4 = i3 % 2;
        return decodedString;
    }

    public static JSONObject getDefaultJson() {
        int i = callIndex + 99;
        callSeed = i % 128;
        int i2 = i % 2;
        // The defaults come from the SdkConfig singleton rather than from a BridgeContext, which
        // is why this method takes no context.
        JSONObject defaults = SdkConfig.getInstance().getDefaults();
        int i3 = callSeed + 43;
        callIndex = i3 % 128;
        int i4 = i3 % 2;
        return defaults;
    }

    public final Object callHandler(List<Object> args) {
        int i = callSeed + 39;
        callIndex = i % 128;
        int i2 = i % 2;
        // args[0] is the event name, and subList(args, 1) carries every remaining argument as the
        // payload.
        String name = arg(args, 0, String.class);
        List<Object> payload = subList(args, 1);
        AdController tracker = SdkManager.getInstance().getTracker();
        // When SdkManager has no tracker, the event is dropped silently; null is returned in both
        // cases.
        if (tracker != null) {
            int i3 = callIndex + 117;
            callSeed = i3 % 128;
            int i4 = i3 % 2;
            tracker.dispatchEvent(name, payload);
        }
        return null;
    }
    /**
     * lastSeed, tempCounter and mask are folded into every char that decryptString produces, so
     * changing any of them changes all decoded output.
     */
    private static long lastSeed;
    private static int callIndex;
    private static int tempCounter;
    private static int callSeed = 1;
    private static char mask = '\u648c';
    private int superHashCode() {
        return super.hashCode();
    }

    // Decodes an obfuscated string with a rolling multiply-with-carry keystream.
    private static String decryptString(int increment, String seed, String data, String key, char keyMask) {
        // key, data and seed all have to be non-null, because key and seed are cloned and data's
        // length is read inside the lock.
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        // The lock serialises use of CryptoState.index and CryptoState.scratch, which are static
        // and shared by every caller.
        synchronized (CryptoState.lock) {
            // Working on copies leaves the caller's arrays untouched. Both copies need at least
            // four chars, because indexes run mod 4 and m[2] is written.
            char[] k = keyChars.clone();
            char[] m = seedChars.clone();

            // Before the loop, only the first key char is mixed with keyMask and only the third
            // seed char is offset by increment.
            k[0] = (char) (keyMask ^ k[0]);
            m[2] += (char) increment;
            int length = dataChars.length;
            char[] result = new char[length];

            CryptoState.index = 0;
            while (CryptoState.index < length) {
                // Each step reads m at (i+2)%4 and writes slot (i+3)%4 of both arrays. For i = 0
                // it reads m[2] and writes m[3] and k[3]; for i = 1 it reads m[3] and writes m[0]
                // and k[0].
                int prevSlot = (CryptoState.index + 2) % 4;
                int nextSlot = (CryptoState.index + 3) % 4;
                // The remainder mod 65535 of k[i%4]*32718 + m[prev] becomes the new key char. The
                // quotient of k[next]*32718 + m[prev] by 65535 becomes the carry stored in
                // m[next].
                CryptoState.scratch = (char) ((k[CryptoState.index % 4] * 32718 + m[prevSlot]) % 65535);
                m[nextSlot] = (char) ((k[nextSlot] * 32718 + m[prevSlot]) / 65535);
                k[nextSlot] = CryptoState.scratch;
                // The output char XORs the freshly written key char with the input char and the
                // three static values, and the cast truncates the result to 16 bits.
                result[CryptoState.index] = (char) (k[nextSlot] ^ dataChars[CryptoState.index] ^ lastSeed ^ tempCounter ^ EventHandler.mask);
                CryptoState.index++;
            }
            return new String(result);
        }
    }
}
