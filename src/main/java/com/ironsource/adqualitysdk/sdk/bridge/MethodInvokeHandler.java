/*
 * Reflection helpers for the bridge. invokeMethod builds an instance of a given class through
 * MemberMerger.newInstance, optionally with explicit parameter types, and on failure logs through
 * LogHelper.logError and returns null instead of throwing. hasInvokableMethod reports whether
 * MemberMerger.invoke returned non-null, while toChar and getArrayClass convert arguments.
 * decryptString builds the log-message fragments and works through shared IntArrayUtils state
 * under IntArrayUtils.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.widget.ExpandableListView;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class MethodInvokeHandler extends BaseFunction {

    /**
     * args[0] is the class, args[1] an optional list of constructor arguments (empty when absent)
     * and args[2] an optional list of parameter types.
     */
    public static Object invokeMethod(BridgeContext context, List<Object> args) {
        Class<?> type = arg(args, 0, Class.class);
        List<Object> methodArgs = new ArrayList<Object>();
        if (args.size() > 1) {
            methodArgs = arg(args, 1, List.class);
        }
        List<Class<?>> paramClasses = null;
        if (args.size() > 2) {
            paramClasses = arg(args, 2, List.class);
        }
        Object result;
        try {
            // Without a type list, the two-argument newInstance is used; its exceptions reach the
            // same catch block as the typed call.
            if (paramClasses == null) {
                return MemberMerger.newInstance(type, methodArgs);
            }
            // The list is copied into an array because newInstance takes the parameter types as
            // Class<?>[].
            Class<?>[] types = new Class[paramClasses.size()];
            paramClasses.toArray(types);
            result = MemberMerger.newInstance(type, methodArgs, types);
        } catch (Exception e) {
            // On any Exception, the message is built from the class name, the argument list and,
            // if one was given, the type list. It is logged under the ad loader's adapter name,
            // and null is returned.
            String tag = context.getAdLoader().getAdapterName();
            StringBuilder message = new StringBuilder()
                    .append(decryptString(new int[]{}, 18 - ImageFormat.getBitsPerPixel(0)).intern())
                    .append(type.getName())
                    .append(decryptString(new int[]{}, 11 - Color.blue(0)).intern())
                    .append(methodArgs);
            String str = "";
            if (paramClasses != null) {
                str = new StringBuilder()
                        .append(decryptString(new int[]{}, ExpandableListView.getPackedPositionChild(0L) + 14).intern())
                        .append(paramClasses).toString();
                int i2 = callSeed + 3;
                callIndex = i2 % 128;
                int i3 = i2 % 2;
            }
            LogHelper.logError(tag, message.append(str).toString(), e);
            return null;
        }
        int i = callSeed + 77;
        callIndex = i % 128;
        int i2 = i % 2;
        return result;
    }

    public static char toChar(List<Object> args) {
        int i = callSeed + 43;
        callIndex = i % 128;
        // The cast keeps only the low 16 bits of intValue, so 65601 becomes 'A' (65601 - 65536 =
        // 65).
        return (char) arg(args, i % 2 != 0 ? 1 : 0, Number.class).intValue();
    }

    public static Class getArrayClass(List<Object> args) {
        Object result;
        int i = callSeed + 109;
        callIndex = i % 128;
        if ((i % 2 == 0)) {
            Class<?> clazz2 = arg(args, 0, Class.class);
            result = clazz2;
        } else {
            Class<?> clazz = arg(args, 1, Class.class);
            result = clazz;
        }
        // A zero-length array is created only to obtain its runtime class, for example
        // String[].class from String.class.
        Class arrayClazz = Array.newInstance((Class<?>) result, 0).getClass();
        int i2 = callSeed + 121;
        callIndex = i2 % 128;
        if (i2 % 2 != 0) {
            ((MethodInvokeHandler) null).superHashCode();
        }
        return arrayClazz;
    }

    public static boolean hasInvokableMethod(List<Object> args) {
        int i = callSeed + 77;
        callIndex = i % 128;
        int i2 = i % 2;
        Object instance = arg(args, 0, Object.class);
        String methodName = arg(args, 1, String.class);
        List<Object> methodArgs = arg(args, 2, List.class);
        // Any null result from MemberMerger.invoke, whatever its cause, yields false.
        if ((MemberMerger.invoke(instance, methodName, methodArgs) != null))  {
            int i3 = callSeed + 11;
            callIndex = i3 % 128;
            int i5 = i3 % 2;
            int i4 = callSeed + 21;
            callIndex = i4 % 128;
            if (i4 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return true;
        }
        return false;
    }
    private static int callIndex;
    private static int callSeed = 1;
    private static int[] encodedInts = {
    };

    // Decodes an obfuscated string with a 16-round Feistel cipher over pairs of ints.
    private static String decryptString(int[] encoded, int length) {
        // IntArrayUtils.stateA, stateB and stateC are static, so the whole decode runs under
        // IntArrayUtils.lock.
        synchronized (IntArrayUtils.lock) {
            char temp[] = new char[4];
            // Each pair of ints yields four chars, so result is twice as long as encoded and
            // length keeps only its first chars. encoded needs an even count, because stateA + 1
            // is read for every block.
            char result[] = new char[encoded.length << 1];
            // seed is a copy, so the reverse calls never change encodedInts. It needs at least 18
            // entries, since seed[16] and seed[17] are read.
            int seed[] = encodedInts.clone();
            IntArrayUtils.stateA = 0;
            while (IntArrayUtils.stateA < encoded.length) {
                // Each int is split into high and low 16-bit halves, which are recombined into
                // stateB and stateC as the two 32-bit halves of the block.
                temp[0] = (char) (encoded[IntArrayUtils.stateA] >> 16);
                temp[1] = (char) encoded[IntArrayUtils.stateA];
                temp[2] = (char) (encoded[IntArrayUtils.stateA + 1] >> 16);
                temp[3] = (char) encoded[IntArrayUtils.stateA + 1];
                IntArrayUtils.stateB = (temp[0] << 16) + temp[1];
                IntArrayUtils.stateC = (temp[2] << 16) + temp[3];
                // Reversing the key words before the rounds and again after the block restores
                // their order for the next block.
                IntArrayUtils.reverse(seed);
                // Each of the 16 rounds XORs stateB with the next key word, XORs mixWord(stateB)
                // into stateC, and then swaps the two halves.
                for (int i = 0; i < 16; i++) {
                    IntArrayUtils.stateB ^= seed[i];
                    IntArrayUtils.stateC ^= IntArrayUtils.mixWord(IntArrayUtils.stateB);

                    int next = IntArrayUtils.stateB;
                    IntArrayUtils.stateB = IntArrayUtils.stateC;
                    IntArrayUtils.stateC = next;
                }
                // This extra swap undoes the last round's swap before the final two key words are
                // applied.
                int next = IntArrayUtils.stateB;
                IntArrayUtils.stateB = IntArrayUtils.stateC;
                IntArrayUtils.stateC = next;

                IntArrayUtils.stateC ^= seed[16];
                IntArrayUtils.stateB ^= seed[17];
                // Unsigned shifts split both halves back into four chars, which are written at
                // positions 2*stateA to 2*stateA+3.
                temp[0] = (char) (IntArrayUtils.stateB >>> 16);
                temp[1] = (char) IntArrayUtils.stateB;
                temp[2] = (char) (IntArrayUtils.stateC >>> 16);
                temp[3] = (char) IntArrayUtils.stateC;

                IntArrayUtils.reverse(seed);

                result[IntArrayUtils.stateA << 1] = temp[0];
                result[(IntArrayUtils.stateA << 1) + 1] = temp[1];
                result[(IntArrayUtils.stateA << 1) + 2] = temp[2];
                result[(IntArrayUtils.stateA << 1) + 3] = temp[3];

                // stateA advances by two ints per block.
                IntArrayUtils.stateA += 2;
            }
            return new String(result, 0, length);
        }
    }
    private int superHashCode() {
        return super.hashCode();
    }
}
