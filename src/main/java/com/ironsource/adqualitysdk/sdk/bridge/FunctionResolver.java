/*
 * Lets a script build up settings for a search configuration and a method matcher through chained
 * calls. ScriptBuilder.invoke turns each function name into an index from 0 to 15. It switches on
 * the name's hash code, then confirms with equals against a string from decodeChars or
 * decodeBytes. The index picks a setter on a SearchConfig.Builder or a MethodMatcher.Builder, and
 * each setter returns the ScriptBuilder so calls can be chained. Index 15 stores the built matcher
 * in the shared FunctionResolver and returns that resolver; build(Predicate) then passes the
 * predicate, names and offset to SearchConfig.Builder.build.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

public class FunctionResolver {

    /**
     * Collects the level and enable settings set by ScriptBuilder.invoke; names and offset are
     * fixed when the ScriptBuilder is constructed and are only read by build.
     */
    private SearchConfig.Builder builder;
    private List<String> names;
    private int offset;
    /**
     * Stays null until ScriptBuilder.buildPipeline assigns it, so getMatcher returns null if it is
     * called before the script's finishing call.
     */
    private MethodMatcher matcher;

    /**
     * Does not read matcher, so it can run before or after the matcher is built.
     */
    public final SearchConfig build(Predicate fieldMatcher) {
        return builder.build(fieldMatcher, names, offset);
    }

    public final MethodMatcher getMatcher() {
        return matcher;
    }

    public static final class ScriptBuilder extends BaseFunction implements Dispatcher {

        private FunctionResolver pipeline;
        private MethodMatcher.Builder matcherBuilder;

        /**
         * Creates the one FunctionResolver that every later invoke call changes and that
         * buildPipeline returns, so the script's settings all end up in that instance.
         */
        public ScriptBuilder(List<String> names, int offset) {
            this.pipeline = new FunctionResolver();
            this.pipeline.builder = new SearchConfig.Builder();
            this.pipeline.names = names;
            this.pipeline.offset = offset;
            this.matcherBuilder = new MethodMatcher.Builder();
        }

        @Override
        public final Object invoke(String name, List<Object> args, Scope scope, ExecutionContext executionContext) {
            // slot and lastSlot are static counters shared by every ScriptBuilder; each update
            // takes a sum mod 128, which keeps them in 0..127. For example, lastSlot 1 gives next
            // 20 and slot 20.
            int next = lastSlot + 19;
            slot = next % 128;
            // The hash only narrows the choice to one case, and the equals check inside each case
            // confirms the name, since different strings can share a hash code.
            int hash = name.hashCode();
            if (next % 2 != 0) {
                // never taken while lastSlot stays odd
                ((ScriptBuilder) null).hashCode();
            }
            // Stays -1 when no case matches or the equals check fails, which sends the second
            // switch to its default and makes invoke return null.
            int index = -1;
            switch (hash) {
                case -1930334554: {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // The key adds the sign of the process's elapsed CPU time (-1, 0 or 1) to a
                    // constant, so the string compared against depends on that runtime value.
                    if (name.equals(decodeChars((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2094064839,
                            "", "", "",
                            (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 32680)).intern())) {
                        int step = slot + 61;
                        lastSlot = step % 128;
                        index = 7;
                    }
                    break;
                }
                case -1826216039: {
                    if (name.equals(decodeChars(ViewConfiguration.getMaximumFlingVelocity() >> 16, "", "", "",
                            (char) TextUtils.getTrimmedLength("")).intern())) {
                        index = 12;
                    }
                    break;
                }
                case -994397843: {
                    if (name.equals(decodeBytes(Color.red(0) + 127, null, null, "").intern())) {
                        index = 6;
                    }
                    break;
                }
                case -941967812: {
                    if (name.equals(decodeBytes(127 - ExpandableListView.getPackedPositionType(0L), null, null, "").intern())) {
                        index = 3;
                    }
                    break;
                }
                case -770599694: {
                    if (name.equals(decodeBytes(127 - View.MeasureSpec.makeMeasureSpec(0, 0), null, null, "").intern())) {
                        int step = slot + 105;
                        lastSlot = step % 128;
                        // The chosen setter depends on the parity of the counter. With slot 20,
                        // step is 125 (odd), so index is 0; with slot 21, step is 126, so index is
                        // 1.
                        index = step % 2 != 0 ? 0 : 1;
                    }
                    break;
                }
                case -235079533: {
                    if (name.equals(decodeBytes(127 - Drawable.resolveOpacity(0, 0), null, null, "").intern())) {
                        index = 10;
                    }
                    break;
                }
                case -213689933: {
                    int key = -373646950 - TextUtils.indexOf("", "", 0, 0);
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decodeChars(key, "", "", "",
                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                        index = 5;
                    }
                    break;
                }
                case 94094958: {
                    int key = 198261052 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (name.equals(decodeChars(key, "", "", "",
                            (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 41567)).intern())) {
                        index = 15;
                    }
                    break;
                }
                case 841006591: {
                    if (name.equals(decodeChars(TextUtils.indexOf("", '0', 0, 0) + 685500963, "", "", "",
                            (char) Color.blue(0)).intern())) {
                        int step = lastSlot + 5;
                        slot = step % 128;
                        index = 8;
                    }
                    break;
                }
                case 902024524: {
                    if (name.equals(decodeBytes(KeyEvent.keyCodeFromString("") + 127, null, null, "").intern())) {
                        index = 13;
                    }
                    break;
                }
                case 923334616: {
                    if (name.equals(decodeChars((ViewConfiguration.getScrollBarSize() >> 8) + 526158143, "", "", "",
                            (char) (18359 - (byte) KeyEvent.getModifierMetaStateMask())).intern())) {
                        index = 14;
                    }
                    break;
                }
                case 1080975014: {
                    if (name.equals(decodeBytes(MotionEvent.axisFromString("") + 128, null, null, "").intern())) {
                        index = 9;
                    }
                    break;
                }
                case 1083215325: {
                    if (name.equals(decodeBytes(TextUtils.indexOf("", '0', 0, 0) + 128, null, null, "").intern())) {
                        index = 11;
                    }
                    break;
                }
                case 1202614773: {
                    if (name.equals(decodeChars(1006268043 - KeyEvent.normalizeMetaState(0), "", "", "",
                            (char) View.getDefaultSize(0, 0)).intern())) {
                        index = 2;
                    }
                    break;
                }
                case 1689765750: {
                    if (name.equals(decodeBytes(TextUtils.indexOf("", '0', 0, 0) + 128, null, null, "").intern())) {
                        int step = lastSlot + 31;
                        slot = step % 128;
                        index = 4;
                    }
                    break;
                }
                case 1766229249: {
                    if (name.equals(decodeBytes(TextUtils.indexOf("", "") + 127, null, null, "").intern())) {
                        index = 1;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            // Indices 0 to 10 set SearchConfig settings, 11 to 13 pick the matcher's type filter,
            // 14 sets the name, and 15 finishes; every case except 15 and the default returns this
            // for chaining.
            switch (index) {
                case 0: {
                    pipeline.builder.setLevelOne(arg(args, 0, Integer.class));
                    return this;
                }
                case 1: {
                    pipeline.builder.setLevelTwo(arg(args, 0, Integer.class));
                    return this;
                }
                case 2: {
                    pipeline.builder.setLevelTwoEnabled(arg(args, 0, Boolean.class));
                    return this;
                }
                case 3: {
                    pipeline.builder.setFallback(arg(args, 0, Integer.class));
                    return this;
                }
                case 4: {
                    pipeline.builder.setLevelThree(arg(args, 0, Integer.class));
                    return this;
                }
                case 5: {
                    pipeline.builder.setLevelThreeEnabled(arg(args, 0, Boolean.class));
                    return this;
                }
                case 6: {
                    pipeline.builder.setLevelFive(arg(args, 0, Integer.class));
                    return this;
                }
                case 7: {
                    pipeline.builder.setLevelFiveEnabled(arg(args, 0, Boolean.class));
                    return this;
                }
                case 8: {
                    pipeline.builder.setLevelFour(arg(args, 0, Integer.class));
                    return this;
                }
                case 9: {
                    pipeline.builder.setLevelFourEnabled(arg(args, 0, Boolean.class));
                    return this;
                }
                case 10: {
                    pipeline.builder.setEnabled(arg(args, 0, Boolean.class));
                    return this;
                }
                case 11: {
                    // Cases 11, 12 and 13 each replace the matcher's single type filter, so only
                    // the last of these calls in a script takes effect.
                    matcherBuilder.assignableFrom(arg(args, 0, Class.class));
                    return this;
                }
                case 12: {
                    matcherBuilder.exactType(arg(args, 0, Class.class));
                    int step = slot + 113;
                    lastSlot = step % 128;
                    return this;
                }
                case 13: {
                    matcherBuilder.instanceOf(arg(args, 0, Class.class));
                    return this;
                }
                case 14: {
                    // The same string becomes both the matcher's function name, which evaluate
                    // looks up in the BridgeContext, and the config's extra value.
                    String str = arg(args, 0, String.class);
                    matcherBuilder.name(str);
                    pipeline.builder.setExtra(str);
                    return this;
                }
                case 15: {
                    // Returns the resolver instead of this, which ends the chain of builder calls.
                    return buildPipeline();
                }
                default: {
                    return null;
                }
            }
        }

        /**
         * Stores the matcher and hands back the shared resolver. MethodMatcher.Builder.build
         * returns its one instance rather than a copy, so later filter or name calls on this
         * ScriptBuilder still change the stored matcher.
         */
        private FunctionResolver buildPipeline() {
            int next = lastSlot + 1;
            slot = next % 128;
            pipeline.matcher = matcherBuilder.build();
            if (next % 2 != 0) {
                // never taken while lastSlot stays odd
                int unused = 48 / 0;
            }
            return pipeline;
        }

        /**
         * Subtracted from every table entry that decodeBytes reads.
         */
        private static final int keyOffset = 123;
        /**
         * Because useDefaultKey is also true and is tested first, decodeBytes always takes its
         * first branch, and the branches guarded by this flag and the else are never reached.
         */
        private static final boolean useDirectKey = true;
        private static final boolean useDefaultKey = true;
        private static final char[] keyChars = {};
        /**
         * Static, so these counters are shared by every ScriptBuilder instance and both switch
         * paths.
         */
        private static int slot = 0;
        private static int lastSlot = 1;
        /**
         * mask, salt and pad are XORed into every character that decodeChars outputs.
         */
        private static final long mask = 0L;
        private static final int salt = -1910762253;
        private static final char pad = '\0';

        /**
         * Clones keyText into k1 and ivText into k2, mixes padChar into k1[0] and key into k2[2],
         * then produces one output char per char of dataText. The loop index and scratch value
         * live in static CryptoState fields, so the whole loop runs under CryptoState.lock.
         * Indices run from 0 to 3, so both key arrays need at least four chars, and any null text
         * argument fails at clone or length.
         */
        private static String decodeChars(int key, String ivText, String dataText, String keyText, char padChar) {
            char[] keySource = keyText != null ? keyText.toCharArray() : (char[]) null;
            char[] data = dataText != null ? dataText.toCharArray() : (char[]) null;
            char[] ivSource = ivText != null ? ivText.toCharArray() : (char[]) null;
            synchronized (CryptoState.lock) {
                char[] k1 = keySource.clone();
                char[] k2 = ivSource.clone();

                // Done on the clones, so the arrays made from the arguments stay unchanged.
                k1[0] = (char) (padChar ^ k1[0]);
                k2[2] += (char) key;

                int size = data.length;
                char[] out = new char[size];

                CryptoState.index = 0;
                while (CryptoState.index < size) {
                    // advance both key arrays and xor the current data char with the new key char
                    int mixIndex = (CryptoState.index + 2) % 4, outIndex = (CryptoState.index + 3) % 4, keyIndex = CryptoState.index % 4;
                    // The rows cycle through positions 0 to 3: at index 0, keyIndex is 0, mixIndex
                    // 2 and outIndex 3; at index 1, they are 1, 3 and 0. Each step keeps the
                    // remainder mod 65535 as the new k1 char and carries the quotient into k2.
                    CryptoState.scratch = (char) ((k1[keyIndex] * 32718 + k2[mixIndex]) % 65535);
                    k2[outIndex] = (char) ((k1[outIndex] * 32718 + k2[mixIndex]) / 65535);
                    k1[outIndex] = CryptoState.scratch;
                    out[CryptoState.index] = (char) (data[CryptoState.index] ^ k1[outIndex] ^ mask ^ salt ^ pad);
                    ++CryptoState.index;
                }
                return new String(out);
            }
        }

        /**
         * Builds its output in reverse order. Output position i reads input position length-1-i,
         * adds key to that value, looks the result up in keyChars and subtracts keyOffset. For a
         * length of 3, res[0] comes from bytes[2]. Any throwable, including the checked one that
         * getBytes can throw, is rethrown unchanged through sneakyThrow.
         */
        private static String decodeBytes(int key, int[] codes, String text, String bytesText) {
            try {
                byte[] bytes = bytesText != null ? bytesText.getBytes("") : (byte[]) null;
                char[] chars = text != null ? text.toCharArray() : (char[]) null;
                // SharedLocks.lockCountA and lockCountB are static, so they are only written while
                // SharedLocks.lock is held.
                synchronized (SharedLocks.lock) {
                    char[] table = keyChars;
                    int shift = keyOffset;

                    if (useDefaultKey) {
                        // lockCountB holds the input length and lockCountA mirrors the loop index,
                        // so the index is read from the shared fields.
                        char[] res = new char[SharedLocks.lockCountB = bytes.length];
                        int i2 = 0;
                        while ((SharedLocks.lockCountA = i2) < (SharedLocks.lockCountB)) {
                            res[SharedLocks.lockCountA] = (char) (table[bytes[SharedLocks.lockCountB - 1 - SharedLocks.lockCountA] + key] - shift);
                            ++i2;
                        }
                        return new String(res);
                    } else if (useDirectKey) {
                        char[] res = new char[SharedLocks.lockCountB = chars.length];
                        int i1 = 0;
                        while ((SharedLocks.lockCountA = i1) < (SharedLocks.lockCountB)) {
                            res[SharedLocks.lockCountA] = (char) (table[chars[SharedLocks.lockCountB - 1 - SharedLocks.lockCountA] - key] - shift);
                            ++i1;
                        }
                        return new String(res);
                    } else {
                        char[] res = new char[SharedLocks.lockCountB = codes.length];
                        int i = 0;
                        while ((SharedLocks.lockCountA = i) < (SharedLocks.lockCountB)) {
                            res[SharedLocks.lockCountA] = (char) (table[codes[SharedLocks.lockCountB - 1 - SharedLocks.lockCountA] - key] - shift);
                            ++i;
                        }
                        return new String(res);
                    }

                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * The cast to T is erased, so the original throwable propagates unchanged without
         * appearing in any throws clause. The RuntimeException return type only lets callers write
         * throw sneakyThrow(...).
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
