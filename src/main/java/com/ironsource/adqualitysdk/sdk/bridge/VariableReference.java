/*
 * Node for a name lookup: the constructor passes the given name through StringDecoder.decode and
 * keeps the result, and evaluate asks the ExecutionContext to look that text up and wraps the
 * value in a ScriptValue. If the lookup throws, evaluate logs the error through Logger with a
 * constant prefix, the node text and its description, and returns a ScriptValue holding null.
 * toString returns the stored text, and equals and hashCode compare only that text, so references
 * to the same name are equal whatever their EventKey.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

@SuppressWarnings("ALL")
public final class VariableReference extends Node {
  /**
   * Static counters shared by all instances; the methods below rewrite them modulo 128.
   */
  private static int counterA;
  private static int counterB = 1;
  /**
   * Key words that decodeString clones on each call, so its in-place reversals leave this array as
   * it is.
   */
  private static int[] keyTable = {};
  /**
   * Decoded name, set once in the constructor and used both as the lookup key and for equality.
   */
  private String value;

  public VariableReference(String name, EventKey position) {
    super(position);
    // Stores the decoded form, so getText, toString and equals all see the decoded name rather
    // than the argument.
    this.value = StringDecoder.decode(name);
  }

  public final String getText() {
    int i = counterB + 41;
    counterA = i % 128;
    String text;
    if ((i % 2 != 0 ? 0 : 1) != 1) {
      text = this.value;
      try {
        int length = ((Object[]) null).length;
      } catch (Throwable e) {
        throw e;
      }
    } else {
      text = this.value;
    }
    int i1 = counterA + 65;
    counterB = i1 % 128;
    if ((i1 % 2 == 0 ? 89 : 63) != 89) {
      return text;
    }
    try {
      int i2 = 26 / 0;
      return text;
    } catch (Throwable e) {
      throw e;
    }
  }

  @Override
  public final ScriptValue evaluate(ExecutionContext exec, BridgeContext control) {
    ScriptValue scriptValue;
    try {
      // Exceptions from lookup are logged and turned into null below; a null returned by lookup
      // passes straight through without a log.
      scriptValue = new ScriptValue(exec.lookup(getText()));
    } catch (Exception e) {
      Logger.logError(control.getTag(),
          new StringBuilder()
              .append(decodeString(new int[]{},
                  View.resolveSizeAndState(0, 0, 0) + 28).intern())
              .append(this).append(getDescription()).toString(), e);
      return new ScriptValue(null);
    }
    int i = counterB + 107;
    counterA = i % 128;
    int i1 = i % 2;
    return scriptValue;
  }

  @Override
  public final String toString() {
    int i = counterB + 65;
    counterA = i % 128;
    String s;
    if ((i % 2 != 0 ? 0 : 1) != 1) {
      s = getText();
      try {
        int i1 = 42 / 0;
      } catch (Throwable e) {
        throw e;
      }
    } else {
      s = getText();
    }
    return s;
  }

  @Override
  public final boolean equals(Object object) {
    int i = counterA + 111;
    counterB = i % 128;
    int i1 = i % 2;
    // Identical objects are equal; otherwise only a non-null object of the exact same class whose
    // value is equal matches.
    if ((this == object ? 0 : 1) != 0) {
      if ((object != null ? 47 : 43) == 47) {
        int i2 = counterA + 55;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
          Class ownClass = getClass();
          Class otherClass = object.getClass();
          try {
            int length = ((Object[]) null).length;
          } catch (Throwable e) {
            throw e;
          }
          if (ownClass != otherClass) {
            return false;
          }
        } else if ((getClass() != object.getClass() ? 77 : 97) == 77) {
          return false;
        }
        VariableReference other = (VariableReference) object;
        return value.equals(other.value);
      }
      return false;
    }
    int i2 = counterA + 1;
    counterB = i2 % 128;
    int i3 = i2 % 2;
    return true;
  }

  @Override
  public final int hashCode() {
    int i = counterA + 103;
    counterB = i % 128;
    int i1 = i % 2;
    // A null value hashes to 0, otherwise to the String hash, matching equals, which compares only
    // value.
    if ((value != null ? 56 : 54) != 56) {
      int i2 = counterB + 97;
      counterA = i2 % 128;
      if ((i2 % 2 != 0 ? 83 : 5) != 5) {
        try {
          int length = ((Object[]) null).length;
          return 0;
        } catch (Throwable e) {
          throw e;
        }
      }
      return 0;
    }
    return value.hashCode();
  }

  // Decodes an obfuscated string constant packed into pairs of ints.
  private static String decodeString(int[] input, int flag) {
    synchronized (IntArrayUtils.lock) {
      char[] state = new char[4];
      // Two chars come out per input int, and input.length must be even because each step reads a
      // pair of ints.
      char[] output = new char[input.length << 1];
      int[] outputBuffer = (int[]) keyTable.clone();
      IntArrayUtils.stateA = 0;
      while (IntArrayUtils.stateA < input.length) {
        state[0] = (char) (input[IntArrayUtils.stateA] >> 16);
        state[1] = (char) input[IntArrayUtils.stateA];
        state[2] = (char) (input[IntArrayUtils.stateA + 1] >> 16);
        state[3] = (char) input[IntArrayUtils.stateA + 1];
        IntArrayUtils.stateB = (state[0] << 16) + state[1];
        IntArrayUtils.stateC = (state[2] << 16) + state[3];
        // The clone is reversed before and after each block, so it returns to its starting order
        // between blocks.
        IntArrayUtils.reverse(outputBuffer);
        // Sixteen rounds of xoring stateB with a key word, mixing it into stateC through
        // IntArrayUtils.mixWord, and swapping the halves.
        for (int i = 0; i < 16; i++) {
          IntArrayUtils.stateC = IntArrayUtils.mixWord(IntArrayUtils.stateB ^= outputBuffer[i]) ^ IntArrayUtils.stateC;
          int tmp = IntArrayUtils.stateB;
          IntArrayUtils.stateB = IntArrayUtils.stateC;
          IntArrayUtils.stateC = tmp;
        }
        // The last swap is undone, then key words 16 and 17 are xored in to finish the block.
        int tmp = IntArrayUtils.stateB;
        IntArrayUtils.stateB = IntArrayUtils.stateC;
        IntArrayUtils.stateC = tmp;
        IntArrayUtils.stateC = tmp ^ outputBuffer[16];
        IntArrayUtils.stateB ^= outputBuffer[17];
        int r = IntArrayUtils.stateB;
        int l = IntArrayUtils.stateC;
        state[0] = (char) (IntArrayUtils.stateB >>> 16);
        state[1] = (char) IntArrayUtils.stateB;
        state[2] = (char) (IntArrayUtils.stateC >>> 16);
        state[3] = (char) IntArrayUtils.stateC;
        IntArrayUtils.reverse(outputBuffer);
        output[IntArrayUtils.stateA << 1] = state[0];
        output[(IntArrayUtils.stateA << 1) + 1] = state[1];
        output[(IntArrayUtils.stateA << 1) + 2] = state[2];
        output[(IntArrayUtils.stateA << 1) + 3] = state[3];
        IntArrayUtils.stateA += 2;
      }
      // Keeps only the first flag chars, so flag must lie between 0 and input.length * 2.
      return new String(output, 0, flag);
    }
  }
}
