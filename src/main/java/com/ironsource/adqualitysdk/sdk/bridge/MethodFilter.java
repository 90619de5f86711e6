/*
 * Keeps a record of a target class, two integers, a flag, a list of excluded return types and a
 * list of parameter types, on top of the state inherited from FieldBase, and exposes it to callers
 * that address members by string name. MethodFilter.invoke maps a name to one of seven actions: a
 * bulk configure call that replaces every field at once, or one of six getters. Builder.invoke
 * maps names onto chainable setters that mutate a single MethodFilter in place, plus reset and
 * build. Both dispatchers match names against strings produced by private decoders, which share
 * static scratch fields and therefore run under a lock. A name neither class recognises goes to
 * FieldBase.invoke in the filter and yields null in the builder.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class MethodFilter extends FieldBase {
    /**
     * Mixed into every character that decode produces, so changing it changes every name
     * MethodFilter.invoke can match.
     */
    private static long key = 838982615458061540L;

    private Class targetClass;

    private int arity;
    private boolean temp;
    /**
     * Created once in the constructor and cleared in place by reset, but configure replaces it
     * with the caller's list, so after configure the filter holds that list rather than a copy.
     */
    private List<Class> excludedReturnTypes;
    private List<Class> paramTypes;
    private int index;

    /**
     * The list is allocated before reset runs, because reset calls clear on it and would fail on a
     * null field.
     */
    public MethodFilter() {
        excludedReturnTypes = new ArrayList<>();
        reset();
    }

    @Override
    protected final void reset() {
        // FieldBase resets its own state first, then the fields declared here go back to their
        // defaults: no class, zero, true, an empty list, no parameter list and -1.
        super.reset();
        targetClass = null;
        arity = 0;
        temp = true;
        excludedReturnTypes.clear();
        paramTypes = null;
        index = -1;
    }

    /**
     * Overwrites all state in one call, taking the ten values in the same order that invoke reads
     * them from args.
     */
    private void configure(Class targetClass, int arity, boolean temp, List<Class> excludedReturnTypes,
            List<Class> paramTypes, int index, int stateFlags, int stateMask, boolean stateEnabled,
            int stateValue) {
        // reset clears the old excluded list before it is replaced, so the list passed in is not
        // emptied by this call.
        reset();
        this.targetClass = targetClass;
        this.arity = arity;
        this.temp = temp;
        this.excludedReturnTypes = excludedReturnTypes;
        this.paramTypes = paramTypes;
        this.index = index;
        // The inherited state is set last, after reset, so FieldBase's reset cannot undo it.
        super.setState(stateFlags, stateMask, stateEnabled, stateValue);
    }

    public final Class getTargetClass() {
        return targetClass;
    }

    public final int getSkipCount() {
        return arity;
    }

    public final boolean isExactReturnType() {
        return temp;
    }

    public final List<Class> getExcludedReturnTypes() {
        return excludedReturnTypes;
    }

    public final List<Class> getParamTypes() {
        return paramTypes;
    }

    public final int getParamCount() {
        return index;
    }

    @Override
    public final Object invoke(String name, List<Object> args, Scope sc, ExecutionContext gs) {
        int action = -1;
        switch (name.hashCode()) {
            case -1459300997: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                // The second argument to decode is the sign of the computed float, so only -1, 0
                // or 1 can be passed.
                if (name.equals(decode("",
                        complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1).intern())) {
                    action = 3;
                }
                break;
            }
            case -1241061379:
                if (name.equals(decode("", -1 - TextUtils.lastIndexOf("", '0')).intern())) {
                    action = 2;
                }
                break;
            case -1088102080:
                if (name.equals(decode("", TextUtils.indexOf("", "", 0, 0)).intern())) {
                    action = 4;
                }
                break;
            case 206689723:
                if (name.equals(decode("", android.os.Process.getThreadPriority(0) + 20 >> 6).intern())) {
                    action = 0;
                }
                break;
            case 853613177:
                if (name.equals(decode("", Color.rgb(0, 0, 0) + 16777216).intern())) {
                    action = 5;
                }
                break;
            case 1891399424:
                if (name.equals(decode("", -1 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    action = 6;
                }
                break;
            case 1937715060: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (name.equals(decode("",
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1).intern())) {
                    action = 1;
                }
                break;
            }
            default:
                break;
        }
        // Action -1 means the name matched none of the seven members here and is handed to the
        // superclass.
        switch (action) {
            case 0:
                // Expects at least ten arguments in order: class, arity, flag, excluded list,
                // parameter list, index, then the four values for setState.
                configure(arg(args, 0, Class.class), arg(args, 1, Integer.class), arg(args, 2, Boolean.class),
                        arg(args, 3, List.class), arg(args, 4, List.class), arg(args, 5, Integer.class),
                        arg(args, 6, Integer.class), arg(args, 7, Integer.class), arg(args, 8, Boolean.class),
                        arg(args, 9, Integer.class));
                return null;
            case 1:
                return getTargetClass();
            case 2:
                // Primitive results such as this int are returned boxed, because invoke returns
                // Object.
                return getSkipCount();
            case 3:
                return isExactReturnType();
            case 4:
                return getExcludedReturnTypes();
            case 5:
                return getParamTypes();
            case 6:
                return getParamCount();
            default:
                return super.invoke(name, args, sc, gs);
        }
    }

    // Decodes an obfuscated string literal; the first four decoded chars serve as the rolling key
    private static String decode(String encoded, int offset) {
        // decode is only called with an empty literal here, so chars is an empty array rather than
        // null.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The loop counters are static fields of CharShuffler, so every caller must hold
        // CharShuffler.LOCK or two decodes running at once would overwrite each other's position.
        synchronized (CharShuffler.LOCK) {
            char[] decoded = CharShuffler.shuffle(key, chars, offset);
            CharShuffler.count = 4;
            // Only positions from 4 onward are changed; for a shuffled array of length 10,
            // positions 4 to 9 are processed.
            while (CharShuffler.count < decoded.length) {
                CharShuffler.index = CharShuffler.count - 4;
                // Each character is XORed with one of the first four characters, chosen by
                // position modulo 4, and with the step number times key, cut to 16 bits by the
                // char cast; position 9 uses decoded[1] and 5 times key.
                decoded[CharShuffler.count] = (char) (decoded[CharShuffler.count]
                        ^ decoded[CharShuffler.count % 4] ^ CharShuffler.index * key);
                CharShuffler.count++;
            }
            // The four leading characters are dropped, so a shuffled array of length 10 becomes a
            // 6-character string.
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

    /**
     * Collects values into one MethodFilter through named calls; each setter returns the builder
     * itself, so a caller can chain calls on the value that invoke returns.
     */
    public static final class Builder extends FieldBase.FieldBaseSub implements Dispatcher {
        private static long xorKey = 5678622656826200434L;
        /**
         * Read by decodeTable at positions offset through offset plus length minus one.
         */
        private static char[] table = {};
        private static long tableKey = 459387766267040106L;

        private MethodFilter filter;

        /**
         * Each builder owns exactly one filter, created here and never replaced.
         */
        public Builder() {
            this.filter = new MethodFilter();
        }

        private Builder setTargetClass(Class targetClass) {
            filter.targetClass = targetClass;
            return this;
        }

        private Builder setSkipCount(int arity) {
            filter.arity = arity;
            return this;
        }

        private Builder setExactReturnType(boolean temp2) {
            filter.temp = temp2;
            return this;
        }

        /**
         * Sets bits in the inherited x field with OR, so repeated calls add bits and never clear
         * any.
         */
        private Builder addFlags(int mask) {
            filter.x |= mask;
            return this;
        }

        /**
         * Like addFlags but for the inherited y field; bits only accumulate until reset.
         */
        private Builder combineFlags(int flags) {
            filter.y |= flags;
            return this;
        }

        /**
         * The enabled flag and state value always change together, so neither can be set on its
         * own through this builder.
         */
        private Builder setEnabledAndIndex(boolean enabled, int index) {
            filter.enabled = enabled;
            filter.state = index;
            return this;
        }

        /**
         * Appends to whatever list the filter currently holds, which after configure is the list
         * that was passed to configure.
         */
        private Builder addExcludedReturnType(Class returnType) {
            filter.excludedReturnTypes.add(returnType);
            return this;
        }

        private Builder setParamTypes(List<Class> paramTypes) {
            filter.paramTypes = paramTypes;
            return this;
        }

        private Builder setParamCount(int index) {
            filter.index = index;
            return this;
        }

        /**
         * Resets the same filter in place rather than creating a new one, so a filter returned
         * earlier by build is cleared as well.
         */
        private Builder reset() {
            filter.reset();
            return this;
        }

        /**
         * Returns the live filter, not a copy; setters called after build keep changing the
         * returned object.
         */
        private MethodFilter build() {
            return filter;
        }

        @Override
        public final Object invoke(String name, List<Object> params, Scope sc, ExecutionContext gs) {
            while (true) {
                int action = -1;
                switch (name.hashCode()) {
                    case -2020212392:
                        if (name.equals(decodeXor("", 14621 - (android.os.Process.myPid() >> 22)).intern())) {
                            action = 8;
                        }
                        break;
                    case -600792781:
                        if (name.equals(decodeXor("", (ViewConfiguration.getScrollBarSize() >> 8) + 23831).intern())) {
                            action = 3;
                        }
                        break;
                    case 94094958:
                        if (name.equals(decodeXor("", 17159 - (android.os.Process.myTid() >> 22)).intern())) {
                            action = 10;
                        }
                        break;
                    case 108404047:
                        if (name.equals(decodeXor("", (ViewConfiguration.getFadingEdgeLength() >> 16) + 1399).intern())) {
                            action = 9;
                        }
                        break;
                    case 132643084:
                        if (name.equals(decodeTable(TextUtils.lastIndexOf("", '0') + 22, (char) (Color.green(0) + 41919),
                                Gravity.getAbsoluteGravity(0, 0)).intern())) {
                            action = 2;
                        }
                        break;
                    case 200590504:
                        if (name.equals(decodeXor("", (ViewConfiguration.getFadingEdgeLength() >> 16) + 47777).intern())) {
                            action = 4;
                        }
                        break;
                    case 387034026:
                        if (name.equals(decodeXor("", 47251 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                            action = 7;
                        }
                        break;
                    case 391966482:
                        if (name.equals(decodeTable(TextUtils.lastIndexOf("", '0', 0) + 22,
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 21).intern())) {
                            action = 5;
                        }
                        break;
                    case 393987200: {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        if (name.equals(decodeXor("",
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 65202).intern())) {
                            action = 0;
                        }
                        break;
                    }
                    case 1423210564:
                        if (name.equals(decodeTable(21 - View.MeasureSpec.getMode(0), (char) View.resolveSize(0, 0),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 42).intern())) {
                            action = 6;
                        }
                        break;
                    case 1773646829:
                        if (name.equals(decodeXor("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 36523).intern())) {
                            action = 1;
                        }
                        break;
                    default:
                        break;
                }
                // Every case returns, so the enclosing loop never runs a second pass.
                switch (action) {
                    case 0:
                        return setTargetClass(arg(params, 0, Class.class));
                    case 1:
                        return setParamTypes(arg(params, 0, List.class));
                    case 2:
                        return setParamCount(arg(params, 0, Integer.class));
                    case 3:
                        return setSkipCount(arg(params, 0, Integer.class));
                    case 4:
                        return setExactReturnType(arg(params, 0, Boolean.class));
                    case 5:
                        return addFlags(arg(params, 0, Integer.class));
                    case 6:
                        return combineFlags(arg(params, 0, Integer.class));
                    case 7:
                        // The second argument is optional; with only one argument the state value
                        // defaults to -1, the same value reset gives index.
                        return setEnabledAndIndex(arg(params, 0, Boolean.class),
                                params.size() > 1? arg(params, 1, Integer.class): -1);
                    case 8:
                        return addExcludedReturnType(arg(params, 0, Class.class));
                    case 9:
                        return reset();
                    case 10:
                        return build();
                    default:
                        // an unmatched name is none of the builder's
                        return null;
                }
            }
        }

        // Decodes an obfuscated string literal with a per-position XOR key
        private static String decodeXor(String encoded, int seed) {
            // Called here only with an empty literal, so the decoded array has the same length as
            // the input.
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            String result;
            // SharedState holds the loop position and seed as static fields, so the lock keeps
            // concurrent calls from mixing their positions.
            synchronized (SharedState.lock) {
                SharedState.index = seed;
                char[] decoded = new char[chars.length];
                SharedState.length = 0;
                while (SharedState.length < chars.length) {
                    // Position i is XORed with i times seed and with xorKey, and the char cast
                    // keeps the low 16 bits; position 0 is affected only by xorKey.
                    decoded[SharedState.length] = (char) (chars[SharedState.length] ^ SharedState.length * SharedState.index ^ xorKey);
                    SharedState.length++;
                }
                result = new String(decoded);
            }
            return result;
        }

        // Decodes a string of the given length from the encoded char table
        private static String decodeTable(int length, char mask, int offset) {
            String result;
            // The position counter lives in DecodeState, so the lock is needed for the same reason
            // as in decodeXor.
            synchronized (DecodeState.lock) {
                char[] decoded = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    // Reads table from offset onward and XORs position i with i times tableKey and
                    // with mask; for length 3 and offset 5 it reads table entries 5, 6 and 7.
                    decoded[DecodeState.index] = (char) (table[DecodeState.index + offset]
                            ^ DecodeState.index * tableKey ^ mask);
                    DecodeState.index++;
                }
                result = new String(decoded);
            }
            return result;
        }
    }
}
