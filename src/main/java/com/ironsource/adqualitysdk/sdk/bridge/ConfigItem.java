/*
 * Builds one config entry from a JSON object: a decoded name, a nested JSON object kept as it is,
 * a list of strings, and a decoded value string. Each field is read under a key produced by
 * decodeString from a seed taken from runtime values.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ConfigItem {

    private static long decodeKey = -1670639072765016477L;

    private String name;
    private JSONObject json;
    private List<String> urls;
    private String value;

    public ConfigItem(JSONObject json) {
        name = StringDecoder.decode(json.optString(decodeString("",
                (android.os.Process.myPid() >> 22) + 1).intern()));
        // The seed here is the sign of the thread's CPU time: -1, 0 or 1.
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        this.json = json.optJSONObject(decodeString("",
                currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1).intern());
        // JsonUtils.getStringList is given a fresh empty ArrayList as its fallback list.
        urls = JsonUtils.getStringList(json, decodeString("",
                1 - (android.os.Process.myPid() >> 22)).intern(), new ArrayList<String>());
        value = StringDecoder.decode(json.optString(decodeString("",
                1 - View.resolveSize(0, 0)).intern()));
    }

    public String getName() {
        return name;
    }

    public JSONObject getJson() {
        return json;
    }

    public List<String> getUrls() {
        return urls;
    }

    public String getValue() {
        return value;
    }

    // Decodes an obfuscated string; the first four chars of the shuffled buffer act as a rolling key.
    private static String decodeString(String input, int seed) {
        char[] charArray = input != null ? input.toCharArray() : null;
        String result;
        synchronized (CharShuffler.LOCK) {
            char[] shuffle = CharShuffler.shuffle(decodeKey, charArray, seed);
            CharShuffler.count = 4;
            while (CharShuffler.count < shuffle.length) {
                CharShuffler.index = CharShuffler.count - 4;
                shuffle[CharShuffler.count] = (char) (shuffle[CharShuffler.count] ^ shuffle[CharShuffler.count % 4] ^ CharShuffler.index * decodeKey);
                CharShuffler.count++;
            }
            result = new String(shuffle, 4, shuffle.length - 4);
        }
        return result;
    }
}
