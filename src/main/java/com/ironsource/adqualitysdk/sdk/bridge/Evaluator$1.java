package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class Evaluator$1 implements Evaluator.Function {
    private static char[] encodedChars = {};
    private Evaluator evaluator;

    Evaluator$1(Evaluator evaluator) {
        this.evaluator = evaluator;
    }

    @Override
    public final Object apply(List arguments) {
        return this.process(arguments);
    }

    private Node process(List<Expression> arguments) {
        Node url = Evaluator.access$28900(this.evaluator, arguments);
        if (!(url instanceof StringNode) && !(url instanceof VariableReference)) {
            Evaluator.access$28800(this.evaluator, decodeString(true, "", new int[]{}).intern() + url);
            return null;
        }
        return url;
    }

    // Decodes an obfuscated string from the shared char table using a bit mask, rotation, reversal and offset.
    private static String decodeString(boolean reverse, String mask, int[] params) {
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("ISO-8859-1") : null;
            String result;
            synchronized (ArrayState.lock) {
                int offset = params[0];
                int length = params[1];
                int subtract = params[2];
                int rotation = params[3];
                char[] source = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                if (maskBytes != null) {
                    char[] decoded = new char[length];
                    ArrayState.index = 0;
                    char previous = '\0';
                    while (ArrayState.index < length) {
                        if (maskBytes[ArrayState.index] == 1) {
                            decoded[ArrayState.index] = (char) ((chars[ArrayState.index] << 1) + 1 - previous);
                        } else {
                            decoded[ArrayState.index] = (char) ((chars[ArrayState.index] << 1) - previous);
                        }
                        previous = decoded[ArrayState.index];
                        ArrayState.index++;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(copy, 0, chars, remaining, rotation);
                    System.arraycopy(copy, rotation, chars, 0, remaining);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ArrayState.index = 0;
                    while (ArrayState.index < length) {
                        reversed[ArrayState.index] = chars[length - ArrayState.index - 1];
                        ArrayState.index++;
                    }
                    chars = reversed;
                }
                if (subtract > 0) {
                    ArrayState.index = 0;
                    while (ArrayState.index < length) {
                        chars[ArrayState.index] = (char) (chars[ArrayState.index] - params[2]);
                        ArrayState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
