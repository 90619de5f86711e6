/*
 * Defines one script function from a JSON object. The constructor reads the function's decoded
 * name, its decoded argument names and its source, which TokenParser and ExpressionBuilder turn
 * into a handler tree. call binds the given values to the argument names in a fresh scope whose
 * parent is the caller's global scope, then evaluates the handler there. A function therefore sees
 * its arguments and the globals, but never the caller's locals.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FunctionCall {
    /**
     * Held in decoded form, while the raw key is what goes to TokenParser and ExpressionBuilder.
     */
    private String name;
    private Expression handler;
    /**
     * Order matters: the i-th value passed to call binds to the i-th name.
     */
    private String[] argNames;

    public final String getName() {
        return name;
    }

    public FunctionCall(String tag, String key, JSONObject jSONObject) {
        this.name = StringDecoder.decode(key);
        List list = JsonUtils.toListWith(jSONObject.optJSONArray(decodeString(false, "", new int[]{}).intern()), new JsonUtils.ItemReader() {
            @Override
            public final Object readItem(JSONArray jSONArray, int i3) {
                return StringDecoder.decode(jSONArray.optString(i3));
            }
        });
        this.argNames = new String[list.size()];
        list.toArray(this.argNames);
        // A parse or build failure is logged with the function's name and leaves handler null, so
        // the object is still made and the failure shows up at call time.
        try {
            List<Token> tokens = TokenParser.parse(tag, key, jSONObject.optString(decodeString(false, "", new int[]{}).intern()));
            this.handler = new ExpressionBuilder(tag, key).build(tokens);
        } catch (Throwable th) {
            Logger.logError(tag, decodeString(false, "", new int[]{}).intern() + this.name, th);
        }
    }

    public final ScriptValue call(ExecutionContext executionContext, BridgeContext bridgeContext, List<Object> list) {
        Map<String, Object> mapBuildArgMap = buildArgMap(bridgeContext, list, Arrays.asList(this.argNames));
        // The argument map becomes the function's own scope, so setVariable on an argument name
        // inside the body writes there rather than into the globals.
        ExecutionContext executionContext2 = new ExecutionContext(mapBuildArgMap, executionContext.getGlobalScope());
        // With no handler, the call logs and returns Java null, not an empty ScriptValue.
        if (this.handler == null) {
            Logger.logError(bridgeContext.getTag(), decodeString(true, "", new int[]{}).intern() + this.name + decodeString(true, "", new int[]{}).intern(), null);
            return null;
        }
        return this.handler.evaluate(executionContext2, bridgeContext);
    }

    private Map<String, Object> buildArgMap(BridgeContext bridgeContext, List<Object> args, List<String> names) {
        // Mismatched counts are logged with both sizes and give null instead of a map.
        if (args.size() != names.size()) {
            Logger.logError(bridgeContext.getTag(), this.name + decodeString(true, "", new int[]{}).intern() + names.size() + decodeString(false, "", new int[]{}).intern() + args.size(), null);
            return null;
        }
        HashMap map = new HashMap();
        // Example: names a and b with values 1 and 2 give a=1 and b=2; a repeated name keeps its
        // last value.
        for (int i = 0; i < args.size(); i++) {
            map.put(names.get(i), args.get(i));
        }
        return map;
    }

    // Decodes an obfuscated string constant from the shared character table.
    private static String decodeString(boolean reversed, String str, int[] params) {
        byte[] bArr = null;
        if (str != null) {
            try {
                bArr = str.getBytes("");
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }
        synchronized (ArrayState.lock) {
            int i = params[0];
            int xor = params[1];
            int key = params[2];
            int mod = params[3];
            char[] temp = new char[xor];
            System.arraycopy(charTable, i, temp, 0, xor);
            if (bArr != null) {
                char[] temp2 = new char[xor];
                int prev = 0;
                for (ArrayState.index = 0; ArrayState.index < xor; ArrayState.index++) {
                    if (bArr[ArrayState.index] == 1) {
                        // The & 65535 mask matches the char cast's own truncation; the stages and
                        // their order are the same as in FlurryNetwork's decryptString.
                        temp2[ArrayState.index] = (char) ((((temp[ArrayState.index] << 1) + 1) - prev) & 65535);
                    } else {
                        temp2[ArrayState.index] = (char) (((temp[ArrayState.index] << 1) - prev) & 65535);
                    }
                    prev = temp2[ArrayState.index];
                }
                temp = temp2;
            }
            if (mod > 0) {
                char[] temp3 = new char[xor];
                System.arraycopy(temp, 0, temp3, 0, xor);
                System.arraycopy(temp3, 0, temp, xor - mod, mod);
                System.arraycopy(temp3, mod, temp, 0, xor - mod);
            }
            if (reversed) {
                char[] temp4 = new char[xor];
                for (ArrayState.index = 0; ArrayState.index < xor; ArrayState.index++) {
                    temp4[ArrayState.index] = temp[(xor - ArrayState.index) - 1];
                }
                temp = temp4;
            }
            if (key > 0) {
                for (ArrayState.index = 0; ArrayState.index < xor; ArrayState.index++) {
                    temp[ArrayState.index] = (char) (temp[ArrayState.index] - params[2]);
                }
            }
            return new String(temp);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static char[] charTable = {};
}
