/*
 * Parses one JSON object into a campaign configuration: a name, URL, enabled flag, tag list, item
 * list, network map and rule map, each looked up under a key string built by decodeString from a
 * seed. Lists and maps are built through JsonUtils with anonymous readers that turn each array
 * element or object member into a String, ConfigItem, NetworkConfig or FunctionCall. A null result
 * from JsonUtils is replaced by an empty collection, so the collection getters do not return null.
 * Getters hand out the stored objects themselves, so changes made by a caller are seen by every
 * other holder of this config.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CampaignConfig {

    /**
     * Mixed into every character that decodeString produces; the cast to char keeps only its low
     * 16 bits.
     */
    private static long decodeKey = -1165312310905395596L;

    private List<ConfigItem> items;
    private Map<String, NetworkConfig> networks;
    private List<String> tags;
    private String url;
    private String name;
    private boolean enabled;
    private Map<String, FunctionCall> rules;

    /**
     * The json argument must be non-null because it is read directly. The tag is used only for the
     * FunctionCall rules, and every plain string value passes through StringDecoder.decode.
     */
    public CampaignConfig(final String tag, final String name, JSONObject json) {
        this.name = StringDecoder.decode(name);
        url = StringDecoder.decode(json.optString(decodeString("", Color.alpha(0) + 64927).intern()));
        enabled = json.optBoolean(decodeString("", Color.rgb(0, 0, 0) + 16815759).intern());
        tags = nonNullList(JsonUtils.toListWith(json.optJSONArray(decodeString("",
                KeyEvent.keyCodeFromString("") + 16319).intern()), new JsonUtils.ItemReader() {
            @Override
            public Object readItem(JSONArray jsonArray, int i) {
                return StringDecoder.decode(jsonArray.optString(i));
            }
        }));
        items = nonNullList(JsonUtils.toListWith(json.optJSONArray(decodeString("",
                TextUtils.indexOf("", '0') + 1362).intern()), new JsonUtils.ItemReader() {
            @Override
            public Object readItem(JSONArray jsonArray, int i) {
                return new ConfigItem(jsonArray.optJSONObject(i));
            }
        }));
        // Each member of the networks object becomes a NetworkConfig keyed by the member name;
        // ConfigChain.findNetwork searches these maps from a child up to its parents.
        networks = nonNullMap(JsonUtils.toMap(json.optJSONObject(decodeString("",
                Drawable.resolveOpacity(0, 0) + 7411).intern()), new JsonUtils.ValueExtractor() {
            @Override
            public Object extractValue(JSONObject o, String s) {
                return new NetworkConfig(o.optJSONObject(s));
            }
        }));
        // The seed for the rules key subtracts the sign of the scroll friction (1, 0 or -1) from
        // 52224, so a positive friction gives 52223.
        float scrollFriction = ViewConfiguration.getScrollFriction();
        rules = nonNullMap(JsonUtils.toMap(json.optJSONObject(decodeString("",
                52224 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern()), new JsonUtils.ValueExtractor() {
            @Override
            public Object extractValue(JSONObject o, String s) {
                // Each rule receives the constructor's tag and its own map key as its name, so
                // equal keys in a child and a parent config resolve to the child's rule in
                // ConfigChain.findRule.
                return new FunctionCall(tag, s, o.optJSONObject(s));
            }
        }));
    }

    /**
     * Lets later code such as ConfigChain.getAllTags copy the list without a null check.
     */
    private static <T> List<T> nonNullList(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    private static <K, V> Map<K, V> nonNullMap(Map<K, V> map) {
        return map == null ? new HashMap<K, V>() : map;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<String> getTags() {
        return tags;
    }

    public Map<String, FunctionCall> getRules() {
        return rules;
    }

    public List<ConfigItem> getItems() {
        return items;
    }

    public Map<String, NetworkConfig> getNetworks() {
        return networks;
    }

    // Decodes an obfuscated string by XOR-ing each char with its position times the seed and a fixed key.
    private static String decodeString(String input, int seed) {
        char[] charArray = input != null ? input.toCharArray() : null;
        String result;
        // The loop counter and seed live in SharedState, so the lock keeps concurrent decoders
        // from overwriting each other's position mid-loop.
        synchronized (SharedState.lock) {
            SharedState.index = seed;
            char[] cArr = new char[charArray.length];
            SharedState.length = 0;
            while (SharedState.length < charArray.length) {
                // Each output char is the input char XOR (position times seed) XOR the key; at
                // position 0 only the key is applied.
                cArr[SharedState.length] = (char) (charArray[SharedState.length] ^ SharedState.length * SharedState.index ^ decodeKey);
                SharedState.length++;
            }
            result = new String(cArr);
        }
        return result;
    }
}
