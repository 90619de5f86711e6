/*
 * Node wrapping a single inner node and evaluating to exactly what that node returns, with the
 * same exec and control passed through. toString places the inner node's text between two constant
 * strings from decodeString. equals and hashCode delegate to the inner node, so two groups match
 * when their inner nodes match. decodeString holds LockHolder.lock because its loop index is the
 * shared static LockHolder.count.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Gravity;

@SuppressWarnings("All")
public final class GroupExpression extends Node {
  /**
   * Four key chars used by decodeString's rounds: key2 and key3 adjust block[1], and key0 and key1
   * adjust block[0].
   */
  private static char key0 = '\u0e4e';
  private static char key1 = '\u9e13';
  private static char key2 = '\u2a14';
  private static char key3 = '\uadea';
  private static int counterA;
  private static int counterB = 1;
  /**
   * evaluate requires this to be non-null; equals and hashCode accept null.
   */
  private Node inner;

  public GroupExpression(Node inner, EventKey position) {
    super(position);
    this.inner = inner;
  }

  @Override
  public final ScriptValue evaluate(ExecutionContext exec, BridgeContext control) {
    int i = counterA + 27;
    counterB = i % 128;
    int i1 = i % 2;
    // The inner result is returned as is, so wrapping a node never changes its value.
    ScriptValue result = this.inner.run(exec, control);
    int i2 = counterA + 31;
    counterB = i2 % 128;
    int i3 = i2 % 2;
    return result;
  }

  @Override
  public final String toString() {
    String s = new StringBuilder().append(decodeString("", Gravity.getAbsoluteGravity(0, 0) + 1).intern())
        .append(this.inner).append(decodeString("", (android.os.Process.myTid() >> 22) + 1).intern()).toString();
    int i = counterA + 23;
    counterB = i % 128;
    if ((i % 2 != 0 ? 0 : 1) != 0) {
      try {
        int i1 = 96 / 0;
        return s;
      } catch (Throwable e) {
        throw e;
      }
    }
    return s;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      int i = counterB + 89;
      counterA = i % 128;
      int i1 = i % 2;
      return true;
    }
    if (object != null) {
      int i = counterA + 41;
      counterB = i % 128;
      if ((i % 2 == 0 ? 1 : 0) != 0) {
        Class ownClass = getClass();
        Class otherClass = object.getClass();
        int sameClass;
        try {
          ((GroupExpression) null).superHashCode();
          sameClass = ownClass != otherClass ? 0 : 1;
        } catch (Throwable e) {
          throw e;
        }
        if (sameClass == 0) {
          return false;
        }
      } else if (getClass() != object.getClass()) {
        return false;
      }
      GroupExpression other = (GroupExpression) object;
      Node ownInner = this.inner;
      Node otherInner = other.inner;
      // A non-null inner decides through its own equals; with a null inner, only another null
      // inner matches.
      if (ownInner != null) {
        return ownInner.equals(otherInner);
      }
      if (otherInner == null) {
        int i1 = counterB + 11;
        counterA = i1 % 128;
        int i2 = i1 % 2;
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int i = counterB + 55;
    counterA = i % 128;
    if ((i % 2 != 0 ? 81 : 25) != 81) {
      // The hash is the inner node's hash unchanged, or 0 for a null inner, which keeps it
      // consistent with equals.
      if (this.inner != null) {
        return this.inner.hashCode();
      }
    } else {
      Node node = this.inner;
      int isNull;
      try {
        int length = ((Object[]) null).length;
        isNull = node != null ? 0 : 1;
      } catch (Throwable e) {
        throw e;
      }
      if (isNull != 1) {
        return this.inner.hashCode();
      }
    }
    int i1 = counterA + 91;
    counterB = i1 % 128;
    int i2 = i1 % 2;
    return 0;
  }

  // Decodes an obfuscated string constant, two chars per block.
  private static String decodeString(String s, int length) {
    char[] input = s != null ? s.toCharArray() : null;
    String result;
    synchronized (LockHolder.lock) {
      // Works on pairs of chars, so the input length must be even; output is the same length as
      // input.
      char[] output = new char[input.length];
      LockHolder.count = 0;
      char[] block = new char[2];
      while (LockHolder.count < input.length) {
        block[0] = input[LockHolder.count];
        block[1] = input[LockHolder.count + 1];
        // Each pair goes through sixteen rounds that subtract from block[1], then from block[0], a
        // value built from shifted copies of the other half, the running sum and the key chars;
        // sum starts at 58224 and drops by 40503 per round, and the char results wrap modulo
        // 65536.
        int sum = 58224;
        for (int round = 0; round < 16; round++) {
          block[1] -= block[0] + sum ^ (block[0] << 4) + key2 ^ (block[0] >>> 5) + key3;
          block[0] -= block[1] + sum ^ (block[1] << 4) + key0 ^ (block[1] >>> 5) + key1;
          sum -= 40503;
        }
        output[LockHolder.count] = block[0];
        output[LockHolder.count + 1] = block[1];
        LockHolder.count += 2;
      }
      // Only the first length chars are kept, so length must not exceed the input length.
      result = new String(output, 0, length);
    }
    return result;
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
