/*
 * Abstract base for tree nodes that hold two child nodes, left and right, fixed at construction
 * and read by subclasses through getLeft and getRight. toString joins the two children's text
 * around two constant strings produced by decodeString. For distinct objects, equals and hashCode
 * are built from the children's own equals and hashCode. decodeString runs under
 * IntArrayUtils.lock because its working values live in static IntArrayUtils fields that other
 * classes use too.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.text.TextUtils;

@SuppressWarnings("All")
public abstract class BinaryExpression extends Node {
  /**
   * Static counters shared by every instance; the methods below rewrite them modulo 128, so each
   * stays in 0 to 127.
   */
  private static int counterA;
  private static int counterB = 1;
  /**
   * Round-key words that decodeString clones on each call, so the in-place reversals there leave
   * this array unchanged.
   */
  private static int[] keyTable = {};

  /**
   * Left operand with no null check; equals and hashCode treat a null child as matching only
   * another null child and as hashing to 0.
   */
  private Node left;

  private Node right;

  /**
   * Stores both children exactly as given; the key goes to Node.
   */
  BinaryExpression(Node left, Node right, EventKey key) {
    super(key);
    this.left = left;
    this.right = right;
  }

  final Node getLeft() {
    int i = counterB + 41;
    counterA = i % 128;
    int i1 = i % 2;
    Node node = this.left;
    int i2 = counterA + 99;
    counterB = i2 % 128;
    if ((i2 % 2 == 0 ? 1 : 0) != 1) {
      return node;
    }
    try {
      int length = ((Object[]) null).length;
      return node;
    } catch (Throwable e) {
      throw e;
    }
  }

  final Node getRight() {
    int i = counterA + 49;
    counterB = i % 128;
    int i1 = i % 2;
    Node node = this.right;
    int i2 = counterA + 47;
    counterB = i2 % 128;
    int i3 = i2 % 2;
    return node;
  }

  @Override
  public String toString() {
    // Text is left child, first constant, right child, second constant; each decodeString call's
    // second argument is how many decoded chars are kept.
    String s = new StringBuilder().append(getLeft().toString())
        .append(decodeString(new int[]{1687978519, 454207975}, -ImageFormat.getBitsPerPixel(0)).intern())
        .append(getRight().toString())
        .append(decodeString(new int[]{1373136383, -1540487276}, 1 - TextUtils.indexOf("", "", 0, 0)).intern()).toString();
    int i = counterA + 13;
    counterB = i % 128;
    if ((i % 2 == 0 ? 31 : 65) != 65) {
      try {
        int length = ((Object[]) null).length;
        return s;
      } catch (Throwable e) {
        throw e;
      }
    }
    return s;
  }

  @Override
  public boolean equals(Object obj) {
    int i = counterA + 83;
    counterB = i % 128;
    notSame: {
      if (i % 2 == 0) {
        try {
          ((BinaryExpression) null).superHashCode();
        } catch (Throwable e) {
          throw e;
        }
        if (this != obj) {
          break notSame;
        }
      } else if (this != obj) {
        break notSame;
      }
      int i1 = counterB + 117;
      counterA = i1 % 128;
      return i1 % 2 == 0;
    }
    // Distinct objects match only when their runtime classes are identical, so two different
    // subclasses with equal children never compare equal.
    if (obj != null && (getClass() != obj.getClass() ? 0 : 1) != 0) {
      BinaryExpression other = (BinaryExpression) obj;
      // A null left child matches only a null left child, otherwise left.equals decides; the right
      // child follows the same rule and gives the final answer.
      if (this.left != null) {
        int i1 = counterA + 53;
        counterB = i1 % 128;
        int i2 = i1 % 2;
        if (!this.left.equals(other.left)) {
          return false;
        }
      } else if ((other.left != null ? 0 : 1) != 1) {
        return false;
      }
      if (this.right != null) {
        int i1 = counterA + 103;
        counterB = i1 % 128;
        int i2 = i1 % 2;
        return this.right.equals(other.right);
      }
      return (other.right == null ? 0 : 1) == 0;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int i = counterB + 1;
    counterA = i % 128;
    int i1 = i % 2;
    int rightHash = 0;
    int leftHash;
    if (i1 != 0) {
      Node node = this.left;
      int isNull;
      try {
        int i5 = 8 / 0;
        isNull = node != null ? 0 : 1;
      } catch (Throwable e) {
        throw e;
      }
      if (isNull != 0) {
        leftHash = 0;
      } else {
        leftHash = this.left.hashCode();
      }
    } else if (this.left == null) {
      leftHash = 0;
    } else {
      leftHash = this.left.hashCode();
    }
    // Result is 31 * leftHash + rightHash with null children counting as 0; for example leftHash 2
    // and rightHash 5 give 67, and int overflow wraps.
    int result = leftHash * 31;
    if ((this.right != null ? 1 : 0) == 1) {
      int i5 = counterA + 91;
      counterB = i5 % 128;
      if (i5 % 2 == 0) {
        rightHash = this.right.hashCode();
        try {
          ((BinaryExpression) null).superHashCode();
        } catch (Throwable e) {
          throw e;
        }
      } else {
        rightHash = this.right.hashCode();
      }
    }
    return result + rightHash;
  }

  // Decodes an obfuscated string constant packed into pairs of ints.
  private static String decodeString(int[] input, int flag) {
    synchronized (IntArrayUtils.lock) {
      char[] state = new char[4];
      // Each input int yields two chars, so output holds input.length * 2 chars; input.length must
      // be even because every step also reads input[stateA + 1].
      char[] output = new char[input.length << 1];
      int[] outputBuffer = (int[]) keyTable.clone();
      IntArrayUtils.stateA = 0;
      // Each step takes two ints as one block, split into the halves stateB and stateC.
      while (IntArrayUtils.stateA < input.length) {
        state[0] = (char) (input[IntArrayUtils.stateA] >> 16);
        state[1] = (char) input[IntArrayUtils.stateA];
        state[2] = (char) (input[IntArrayUtils.stateA + 1] >> 16);
        state[3] = (char) input[IntArrayUtils.stateA + 1];
        IntArrayUtils.stateB = (state[0] << 16) + state[1];
        IntArrayUtils.stateC = (state[2] << 16) + state[3];
        // The key words are reversed before and after each block, so the clone is back in its
        // starting order when the next block begins.
        IntArrayUtils.reverse(outputBuffer);
        // Sixteen rounds, each xoring stateB with the next key word, feeding it through
        // IntArrayUtils.mixWord into stateC, then swapping the halves.
        for (int i = 0; i < 16; i++) {
          IntArrayUtils.stateC = IntArrayUtils.mixWord(IntArrayUtils.stateB ^= outputBuffer[i]) ^ IntArrayUtils.stateC;
          int tmp = IntArrayUtils.stateB;
          IntArrayUtils.stateB = IntArrayUtils.stateC;
          IntArrayUtils.stateC = tmp;
        }
        // Undoes the last swap, then key words 16 and 17 finish the block.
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
      // Only the first flag chars of the decoded buffer become the string, so flag must lie
      // between 0 and input.length * 2.
      return new String(output, 0, flag);
    }
  }

  /**
   * Calls the superclass hashCode instead of the child-based one above.
   */
  private int superHashCode() {
    return super.hashCode();
  }
}
