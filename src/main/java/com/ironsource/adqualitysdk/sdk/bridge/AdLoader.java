/*
 * Builds ad-handling listeners from a remote configuration and forwards events to them. pause()
 * first applies the config's profile, either through updateValue with its label or through fetch
 * with its endpoint and region. It then builds a ConfigChain for each entry whose isEnabled() is
 * false and registers a BridgeContext around it. dispatchEvent later relays events to every
 * registered listener. The getters read their values from the config or the adapter, and each call
 * also advances the two static counters shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Iterator;
import java.util.List;

public final class AdLoader extends BaseController {
    // Encoded character table read by decode()
    private static char[] encodedChars = new char[]{'E', '\ua631', '\u4cbf', '\uf33f', '\u99b0', '\u403e', '\ue6be', '\uc2cd', '\u64bf',
            '\u8e24', '\u31b5', '\u5b37', '\u82be', '\u2436', '\u4fb4'};
    /**
     * Holds the profile, the entries map, the segments and most of the string values returned by
     * the getters.
     */
    private RemoteConfig config;
    private Cache cache;
    /**
     * Supplies the values returned by getAdapterKey and getAdapterName.
     */
    private AdapterInstance adapter;
    /**
     * Mixed into each decoded character together with the character's index.
     */
    private static long xorKey = 6558210685416810111L;
    // Counters driving the opaque branch conditions
    private static int branchState = 1;
    /**
     * Both counters are static and unsynchronized, so every instance and thread updates the same
     * pair; each assignment reduces modulo 128, which keeps the values in 0..127.
     */
    private static int branchSeed = 0;

    public AdLoader(Context context, RemoteConfig remoteConfig, AdListener adListener, Cache cache, AdapterInstance adapterInstance) {
        super(context, adListener);
        this.config = remoteConfig;
        this.cache = cache;
        this.adapter = adapterInstance;
    }

    @Override
    public final void pause() {
        ProfileConfig profile = this.config.getProfile();
        // A null profile skips straight to the entries loop.
        if ((profile != null ? 35 : 97) == 35) {
            int step = branchSeed + 19;
            branchState = step % 128;
            int stepParity = step % 2;
            // A non-empty label goes to updateValue; an empty or null label falls back to fetch
            // with a null first argument.
            if ((TextUtils.isEmpty(profile.getLabel()) ? 1 : 0) != 1) {
                this.updateValue(profile.getLabel());
            } else {
                int nextStep = branchState + 61;
                branchSeed = nextStep % 128;
                int nextParity = nextStep % 2;
                this.fetch(null, profile.getEndpoint(), profile.getRegion());
            }
        }
        // Iterates the key set but looks each value up again by key; the cast requires every value
        // to be a CampaignConfig.
        Iterator<String> iterator = this.config.getEntries().keySet().iterator();
        while ((iterator.hasNext() ? 0 : 1) != 1) {
            String key = iterator.next();
            CampaignConfig entry = (CampaignConfig) this.config.getEntries().get(key);
            // Listeners are created only for entries whose isEnabled() returns false.
            if (!entry.isEnabled()) {
                ConfigChain chain = this.buildNode(entry);
                // Each BridgeContext gets this controller, the shared cache and adapter, the
                // entry's chain and the config's segments.
                this.addListener(new BridgeContext(this, this.cache, this.adapter, chain, this.config.getSegments()));
            }
            int step = branchSeed + 61;
            branchState = step % 128;
            int stepParity = step % 2;
        }
    }

    /**
     * Links an entry to its parent by using the entry's url as a key in the same entries map.
     * Recursion stops when the lookup returns null. For example, if A has url "B", B has url "C",
     * and "C" is not a key, the chain is A→B→null.
     */
    private ConfigChain buildNode(CampaignConfig entry) {
        int step = branchSeed + 81;
        branchState = step % 128;
        int stepParity = step % 2;
        if (entry != null) {
            CampaignConfig parent = (CampaignConfig) this.config.getEntries().get(entry.getUrl());
            ConfigChain chain = new ConfigChain(entry, this.buildNode(parent));
            int nextStep = branchState + 9;
            branchSeed = nextStep % 128;
            int nextParity = nextStep % 2;
            return chain;
        }
        return null;
    }

    @Override
    public final String getName() {
        int step = branchState + 123;
        branchSeed = step % 128;
        int stepParity = step % 2;
        String result = this.config.getName();
        int nextStep = branchSeed + 5;
        branchState = nextStep % 128;
        if ((nextStep % 2 == 0 ? 68 : 86) != 86) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    @Override
    public final String getFormat() {
        int step = branchState + 99;
        branchSeed = step % 128;
        int stepParity = step % 2;
        String result = this.config.getFormat();
        int nextStep = branchState + 105;
        branchSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 84 : 27) != 27) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    @Override
    public final String getType() {
        int step = branchSeed + 109;
        branchState = step % 128;
        int stepParity = step % 2;
        // Returns the config's token rather than a separate type field.
        String result = this.config.getToken();
        int nextStep = branchSeed + 45;
        branchState = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    @Override
    public final String getAdapterKey() {
        int step = branchState + 17;
        branchSeed = step % 128;
        int stepParity = step % 2;
        String result = this.adapter.getVersion();
        int nextStep = branchState + 23;
        branchSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 76 : 26) != 76) {
            return result;
        }
        try {
            ((AdLoader) null).superHashCode();
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getAdapterName() {
        int step = branchSeed + 57;
        branchState = step % 128;
        int stepParity = step % 2;
        String result = this.adapter.getName();
        int nextStep = branchState + 15;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    @Override
    public final String findAdapterMatch() {
        // Reads the adapter version; an empty or null value returns null without consulting the
        // config.
        String key = this.getAdapterKey();
        if (!TextUtils.isEmpty(key)) {
            int step = branchState + 1;
            branchSeed = step % 128;
            // The key is compared with strings decoded from the table. Which of the first two
            // candidates is used depends on the parity of the counter step. A match with either
            // compared string also ends in null.
            if (((step % 2 != 0 ? 77 : 18) != 77
                    ? !decode(TextUtils.getOffsetBefore("", 0) + 7, (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                    View.MeasureSpec.getSize(0)).intern().equals(key)
                    : !decode(10 >>> TextUtils.getOffsetBefore("", 0), (char) (1 - TextUtils.lastIndexOf("", '^', 1)),
                    View.MeasureSpec.getSize(0)).intern().equals(key)) && (decode((ViewConfiguration.getEdgeSlop() >> 16) + 8,
                    (char) (49800 - TextUtils.indexOf("", '0', 0)), TextUtils.indexOf("", "", 0, 0) + 7).intern()
                    .equals(key) ? 0 : 1) != 0) {
                // Calls getAdapterKey a second time, which reads the adapter version again and
                // advances the counters again.
                return this.config.findMatch(this.getAdapterKey());
            }
        }
        int step = branchSeed + 59;
        branchState = step % 128;
        int stepParity = step % 2;
        return null;
    }

    @Override
    public final String getVersion() {
        int step = branchSeed + 75;
        branchState = step % 128;
        int stepParity = step % 2;
        // Returns the config's platform value as the version.
        String result = this.config.getPlatform();
        int nextStep = branchState + 29;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    @Override
    public final String getId() {
        int step = branchState + 17;
        branchSeed = step % 128;
        int stepParity = step % 2;
        // Returns the config's url as the identifier.
        String result = this.config.getUrl();
        int nextStep = branchSeed + 103;
        branchState = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    @Override
    public final void dispatchEvent(String eventName, List<Object> args) {
        // Events go to each listener from copyListeners, in iteration order, with the same name
        // and argument list.
        Iterator<AdComponent> iterator = this.copyListeners().iterator();
        int step = branchSeed + 67;
        branchState = step % 128;
        int stepParity = step % 2;
        while ((iterator.hasNext() ? 0 : 1) != 1) {
            int nextStep = branchState + 93;
            branchSeed = nextStep % 128;
            int nextParity = nextStep % 2;
            iterator.next().onEvent(eventName, args);
        }
    }

    // Decodes a string from the encoded character table
    private static String decode(int length, char key, int offset) {
        // Character i of the result is encodedChars[i + offset] XOR (i * xorKey) XOR key,
        // truncated to 16 bits. Callers need offset + length to stay within the 15-entry table, or
        // indexing fails.
        String result;
        // The index lives in shared DecodeState, so the lock keeps concurrent decodes from
        // overwriting each other's position.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                chars[DecodeState.index] = (char) (int) (encodedChars[DecodeState.index + offset] ^ DecodeState.index * xorKey ^ key);
                DecodeState.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    private int superHashCode() {
        // Calls BaseController's hashCode directly.
        return super.hashCode();
    }
}
