/*
 * Parses a JSON config string and keeps the parsed object so that derived views can be built from
 * it later. The constructor copies five top-level strings. getSegments, getProfile, getEntries and
 * findMatch each build their result from a sub-object on first use and cache it in a field. Keys
 * come from two local decoders, each of which guards its shared static loop state with a lock.
 * Getters also update the static counters counterA and counterB, which all instances share.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class RemoteConfig {
    private static long seed = -2836304564354064867L;
    private static char[] keyTable = {};
    static int counterA = 0;
    static int counterB = 1;

    public RemoteConfig(String jsonStr, ExecutionContext executionContext) {
        // Any throwable from parsing or reading is caught and logged. If parsing fails, name is
        // still null when it is passed to the logger, and the other fields stay null.
        try {
            json = new JSONObject(jsonStr);
            this.parent = executionContext;
            name = json.optString(decodeXor("", 14923 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern());
            url = json.optString(decodeXor("", 13751 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern());
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // The sign of the elapsed CPU time is subtracted, so a positive time gives 19801 as
            // the second argument.
            token = json.optString(decodeXor("", 19802 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern());
            format = json.optString(decodeCipher(false, "", new int[]{}).intern());
            platform = json.optString(decodeXor("", 31307 - TextUtils.indexOf("", "")).intern());
        } catch (Throwable e) {
            Logger.logError(name, decodeXor("", 62171 - TextUtils.indexOf("", "", 0, 0)).intern(), e);
        }
    }

    /**
     * Kept after construction because every lazy getter reads its sub-object from it.
     */
    private JSONObject json;
    private ExecutionContext parent;

    /**
     * Package-visible, and read by the getEntries extractor each time a CampaignConfig is built.
     */
    String name;
    private String url;
    private String token;
    private String format;
    private String platform;
    private ExecutionContext segments;
    private ProfileConfig profile;
    private Map<String, CampaignConfig> entries;
    /**
     * Caches the result of findMatch. It stays null, and the search is rerun, while no key
     * qualifies.
     */
    private String cachedMatch;

    public final String getName() {
        // counterA and counterB stay in 0..127 through % 128. With counterA at 0, both updates
        // here set counterB, first to 7 and then to 121, and the name field is returned unchanged.
        int i = counterA + 7;
        counterB = i % 128;
        int i1 = i % 2;
        String str = this.name;
        int i2 = counterA + 121;
        counterB = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    public final String getUrl() {
        int i = counterA + 49;
        counterB = i % 128;
        String str;
        if (i % 2 == 0) {
            str = this.url;
            int trap = 32 / 0;
        } else {
            str = this.url;
        }
        int i1 = counterB + 109;
        counterA = i1 % 128;
        int i2 = i1 % 2;
        return str;
    }

    public final String getToken() {
        int i = counterB + 39;
        counterA = i % 128;
        String str;
        if (i % 2 == 0) {
            str = this.token;
        } else {
            str = this.token;
            int length = ((Object[]) null).length;
        }
        int i1 = counterA + 89;
        counterB = i1 % 128;
        if (i1 % 2 != 0) {
            return str;
        }
        int trap = 75 / 0;
        return str;
    }

    public final String getFormat() {
        int i = counterA + 53;
        counterB = i % 128;
        int i1 = i % 2;
        String str = this.format;
        int i2 = counterB + 85;
        counterA = i2 % 128;
        if (i2 % 2 == 0) {
            return str;
        }
        int trap = 96 / 0;
        return str;
    }

    public final String getPlatform() {
        int i = counterA + 69;
        counterB = i % 128;
        int i1 = i % 2;
        String str = this.platform;
        int i2 = counterA + 77;
        counterB = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    public final ExecutionContext getSegments() {
        int i = counterA + 25;
        counterB = i % 128;
        int i1 = i % 2;
        ExecutionContext current;
        if (i1 != 0) {
            current = this.segments;
        } else {
            current = this.segments;
            int length = ((Object[]) null).length;
        }
        // Built lazily on first access
        if (current == null) {
            // Creates the context from the sub-object mapped through SegmentExtractor, with parent
            // as its parent, before declare is called on it. Later calls reuse the cached context.
            this.segments = new ExecutionContext(JsonUtils.toMap(this.json.optJSONObject(decodeCipher(true, "", new int[]{}).intern()), new SegmentExtractor(this)), this.parent, true);
            // ItemStringReader decodes the array items as strings before they are declared.
            this.segments.declare(JsonUtils.toListWith(this.json.optJSONArray(decodeCipher(false, "", new int[]{}).intern()), new ItemStringReader()));
        }
        ExecutionContext executionContext = this.segments;
        int i3 = counterB + 41;
        counterA = i3 % 128;
        if (i3 % 2 == 0) {
            return executionContext;
        }
        int length = ((Object[]) null).length;
        return executionContext;
    }

    public final ProfileConfig getProfile() {
        int i = counterA + 59;
        counterB = i % 128;
        if (i % 2 == 0) {
            ProfileConfig current = this.profile;
            int length = ((Object[]) null).length;
            if (current != null) {
                return this.profile;
            }
        } else if (this.profile != null) {
            return this.profile;
        }
        // optJSONObject gives null for a missing key, and ProfileConfig then leaves its three
        // fields null rather than failing.
        this.profile = new ProfileConfig(this.json.optJSONObject(decodeCipher(true, null, new int[]{}).intern()));
        int i1 = counterA + 55;
        counterB = i1 % 128;
        int i2 = i1 % 2;
        return this.profile;
    }

    public final Map<String, CampaignConfig> getEntries() {
        int i = counterA + 67;
        counterB = i % 128;
        Map<String, CampaignConfig> current;
        if (i % 2 == 0) {
            current = this.entries;
            int length = ((Object[]) null).length;
        } else {
            current = this.entries;
        }
        if (current == null) {
            // Each key of the sub-object maps to a CampaignConfig built from this config's name,
            // that key, and the nested object under it.
            this.entries = JsonUtils.toMap(this.json.optJSONObject(decodeCipher(true, "", new int[]{}).intern()), new JsonUtils.ValueExtractor() {
                @Override
                public final Object extractValue(JSONObject jSONObject, String str) {
                    return new CampaignConfig(name, str, jSONObject.optJSONObject(str));
                }
            });
        }
        Map<String, CampaignConfig> map = this.entries;
        int i1 = counterB + 61;
        counterA = i1 % 128;
        int i2 = i1 % 2;
        return map;
    }

    /**
     * Once a non-null result is cached, later calls return it whatever version is passed. Only a
     * null cache starts a new search.
     */
    public final String findMatch(String str) {
        int i = counterB + 73;
        counterA = i % 128;
        if (i % 2 != 0) {
            String current = this.cachedMatch;
            int trap = 80 / 0;
            if (current != null) {
                return this.cachedMatch;
            }
        } else if (this.cachedMatch != null) {
            return this.cachedMatch;
        }
        Map map = JsonUtils.toStringMap(this.json.optJSONObject(decodeCipher(true, "", new int[]{}).intern()));
        // A null map skips the search and returns the cache, which is null on this path.
        if (map != null) {
            List list = new ArrayList<>(map.keySet());
            // Sorting in ascending order by compareVersions makes the loop's last qualifying key
            // the highest one.
            Collections.sort(list, new VersionComparator());
            Iterator it = list.iterator();
            String match = null;
            // Keeps the value of the highest key not above the given version
            while (it.hasNext()) {
                String str2 = (String) it.next();
                // Take keys 1.0, 2.0 and 3.0 with version 2.5, and suppose compareVersions ranks
                // 2.5 between 2.0 and 3.0. Then match takes the value of 1.0, then the value of
                // 2.0, and 3.0 is skipped.
                if (UrlHelper.compareVersions(str, str2) >= 0) {
                    int i1 = counterB + 119;
                    counterA = i1 % 128;
                    match = (String) map.get(str2);
                    if (i1 % 2 != 0) {
                        int length = ((Object[]) null).length;
                    }
                }
            }
            this.cachedMatch = match;
            int i1 = counterA + 53;
            counterB = i1 % 128;
            int i2 = i1 % 2;
        }
        return this.cachedMatch;
    }

    // Decodes an obfuscated string literal by XOR with a position-dependent key.
    private static String decodeXor(String str, int i) {
        char[] array = str == null ? null : str.toCharArray();
        // SharedState.index and SharedState.length are static and serve as the loop's key and
        // position, so the lock keeps concurrent decodes apart.
        synchronized (SharedState.lock) {
            SharedState.index = i;
            char[] cArr = new char[array.length];
            SharedState.length = 0;
            while (SharedState.length < array.length) {
                // Each char is XORed with its position times index and then with seed. The char
                // cast keeps the low 16 bits, so at position 0 only the low bits of seed change
                // the char.
                cArr[SharedState.length] = (char) ((array[SharedState.length] ^ (SharedState.length * SharedState.index)) ^ seed);
                SharedState.length++;
            }
            return new String(cArr);
        }
    }

    // Decodes an obfuscated string literal from a slice of the key table.
    private static String decodeCipher(boolean z, String str, int[] iArr) {
        try {
            byte[] array = str == null ? null : str.getBytes("");
            synchronized (ArrayState.lock) {
                // iArr holds, in order: the start offset in keyTable, the result length, an amount
                // to subtract from each char, and a left-rotation count.
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] cArr = keyTable;
                char[] cArr2 = new char[i2];
                System.arraycopy(cArr, i, cArr2, 0, i2);
                if (array != null) {
                    char[] cArr3 = new char[i2];
                    ArrayState.index = 0;
                    char c = 0;
                    while (ArrayState.index < i2) {
                        int i5 = ArrayState.index;
                        // A byte of str equal to 1 adds one. Every char becomes twice its key char
                        // plus that bit minus the previous output char, so each char depends on
                        // the one before it.
                        if (array[ArrayState.index] == 1) {
                            cArr3[ArrayState.index] = (char) ((cArr2[i5] << 1) + 1 - c);
                        } else {
                            cArr3[ArrayState.index] = (char) ((cArr2[i5] << 1) - c);
                        }
                        c = cArr3[ArrayState.index];
                        ArrayState.index++;
                    }
                    cArr2 = cArr3;
                }
                // Rotates left by i4. For example, with i2 = 5 and i4 = 2, abcde becomes cdeab.
                if (i4 > 0) {
                    char[] cArr4 = new char[i2];
                    System.arraycopy(cArr2, 0, cArr4, 0, i2);
                    int i6 = i2 - i4;
                    System.arraycopy(cArr4, 0, cArr2, i6, i4);
                    System.arraycopy(cArr4, i4, cArr2, 0, i6);
                }
                if (z) {
                    char[] cArr5 = new char[i2];
                    ArrayState.index = 0;
                    while (ArrayState.index < i2) {
                        cArr5[ArrayState.index] = cArr2[(i2 - ArrayState.index) - 1];
                        ArrayState.index++;
                    }
                    cArr2 = cArr5;
                }
                if (i3 > 0) {
                    ArrayState.index = 0;
                    while (ArrayState.index < i2) {
                        cArr2[ArrayState.index] = (char) (cArr2[ArrayState.index] - iArr[2]);
                        ArrayState.index++;
                    }
                }
                return new String(cArr2);
            }
        } catch (Throwable e) {
            // Rethrows any failure unchanged, checked exceptions included, without a throws
            // clause. The throw keyword satisfies the compiler even though sneakyThrow never
            // returns.
            throw RemoteConfig.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, and the cast is erased at runtime, so
     * the original throwable is thrown as-is.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
