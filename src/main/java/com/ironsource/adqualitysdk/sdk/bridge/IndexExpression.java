/*
 * Node that reads one element from a container: the right child gives the key or index and the
 * left child gives the container. evaluate chooses the lookup by the container's runtime type:
 * JSONObject, JSONArray, Map, List or Java array. For any other type, or any exception after the
 * key is computed, it logs an error through Logger with the node text and description and returns
 * a ScriptValue holding null. decodeString builds the log texts from KEY_BYTES or KEY_SHORTS under
 * StaticFlags.lock and uses StaticFlags fields as shared working state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public final class IndexExpression extends BinaryExpression {
  /**
   * Base added to offset when decodeString indexes the key table.
   */
  private static int indexOffset = 2063484854;
  /**
   * Added to the requested length; a total of -1 means the length is read from the key table
   * instead.
   */
  private static int lengthOffset = 10;
  /**
   * Added to firstChar to form the first output char.
   */
  private static int charOffset = 1522513246;
  private static short[] KEY_SHORTS;
  private static int counterA;
  private static int counterB = 1;
  private static byte[] KEY_BYTES = {};

  public IndexExpression(Node target, Node index, EventKey position) {
    super(target, index, position);
  }

  @Override
  public final ScriptValue evaluate(ExecutionContext exec, BridgeContext control) {
    // The key is evaluated before the container and outside the try, so the right child's side
    // effects happen first and its exceptions propagate instead of being logged.
    ScriptValue key = getRight().run(exec, control);
    try {
      Object val = getLeft().run(exec, control).getValue();
      if (val instanceof JSONObject) {
        // JSONObject keys must be Strings; a non-String key throws ClassCastException into the
        // catch below. A missing key gives null.
        ScriptValue scriptValue = new ScriptValue(((JSONObject) val).opt((String) key.getValue()));
        int i = counterB + 103;
        counterA = i % 128;
        int i1 = i % 2;
        return scriptValue;
      }
      if (val instanceof JSONArray) {
        // asNumber is truncated by intValue, so 2.7 reads index 2; JSONArray.opt returns null for
        // an index out of range rather than throwing.
        ScriptValue scriptValue = new ScriptValue(((JSONArray) val).opt(key.asNumber().intValue()));
        int i = counterA + 77;
        counterB = i % 128;
        int i1 = i % 2;
        return scriptValue;
      }
      if (val instanceof Map) {
        // The raw key value is used, so a missing key and a key mapped to null both give null.
        return new ScriptValue(((Map) val).get(key.getValue()));
      }
      if (val instanceof List) {
        // List.get throws for an out-of-range index; the catch logs it, and the result is null.
        ScriptValue scriptValue = new ScriptValue(((List) val).get(key.asNumber().intValue()));
        int i = counterA + 115;
        counterB = i % 128;
        int i1 = i % 2;
        return scriptValue;
      }
      // Arrays of any component type are read through reflection, with primitive elements boxed; a
      // null container fails at getClass and is logged by the catch.
      if (val.getClass().isArray()) {
        return new ScriptValue(Array.get(val, key.asNumber().intValue()));
      }
      // Unsupported container type: the log message also carries the container itself, then
      // control falls through to return null.
      Logger.logError(control.getTag(),
          new StringBuilder()
              .append(decodeString((byte) (ViewConfiguration.getEdgeSlop() >> 16),
                  Gravity.getAbsoluteGravity(0, 0) - 1522513177,
                  -2063484855 - TextUtils.lastIndexOf("", '0', 0, 0), 32 - TextUtils.indexOf("", "", 0),
                  (short) (-73 - ImageFormat.getBitsPerPixel(0))).intern()).append(this).append(getDescription())
              .append(decodeString((byte) View.resolveSizeAndState(0, 0, 0),
                  -1522513188 - (KeyEvent.getMaxKeyCode() >> 16),
                  -2063484814 - TextUtils.indexOf("", '0', 0), View.MeasureSpec.getSize(0) + 31,
                  (short) (-102 - KeyEvent.getDeadChar(0, 0))).intern()).append(val).toString(), null);
    } catch (Exception e) {
      // Any failure during the lookup is logged together with the exception and also yields null.
      Logger.logError(control.getTag(),
          new StringBuilder()
              .append(decodeString((byte) (ViewConfiguration.getTouchSlop() >> 8),
                  -1522513177 - (ViewConfiguration.getTouchSlop() >> 8),
                  KeyEvent.normalizeMetaState(0) - 2063484854, 32 - View.getDefaultSize(0, 0),
                  (short) (-72 - KeyEvent.normalizeMetaState(0))).intern()).append(this).append(getDescription())
              .toString(), e);
    }
    return new ScriptValue(null);
  }

  // Decodes an obfuscated string constant from the key table.
  private static String decodeString(byte mask, int firstChar, int offset, int length, short delta) {
    String result;
    synchronized (StaticFlags.lock) {
      StringBuilder sb = new StringBuilder();
      // size is the number of output chars; when it equals -1, the real size is read from the key
      // table at indexOffset + offset, and flagInt then starts one entry further on.
      int size = length + lengthOffset;
      int zero = 0;
      int sizeFromTable;
      if (size == -1) {
        sizeFromTable = 1;
      } else {
        sizeFromTable = 0;
      }
      if (sizeFromTable != 0) {
        if (KEY_BYTES != null) {
          size = (byte) (KEY_BYTES[indexOffset + offset] + lengthOffset);
        } else {
          size = (short) (KEY_SHORTS[indexOffset + offset] + lengthOffset);
        }
      }
      // A size of zero or less returns an empty string.
      if (size > 0) {
        // flagInt starts at the last table entry for this string and walks back to indexOffset +
        // offset; for example, size 3 reads base + 1, then base.
        StaticFlags.flagInt = offset + size - 2 + indexOffset + (sizeFromTable != 0 ? 1 : zero);
        StaticFlags.flagByte = mask;
        StaticFlags.flagChar = (char) (firstChar + charOffset);
        sb.append(StaticFlags.flagChar);
        StaticFlags.marker = StaticFlags.flagChar;
        StaticFlags.counter = 1;
        // Each next char is the previous char plus the table entry shifted by delta and xored with
        // mask; KEY_BYTES is used whenever it is non-null, KEY_SHORTS otherwise.
        while (StaticFlags.counter < size) {
          if (KEY_BYTES != null) {
            byte keyByte = KEY_BYTES[StaticFlags.flagInt--];
            StaticFlags.flagChar = (char) (StaticFlags.marker + ((byte) (keyByte + delta) ^ StaticFlags.flagByte));
          } else {
            short keyShort = KEY_SHORTS[StaticFlags.flagInt--];
            StaticFlags.flagChar = (char) (StaticFlags.marker + ((short) (keyShort + delta) ^ StaticFlags.flagByte));
          }
          sb.append(StaticFlags.flagChar);
          StaticFlags.marker = StaticFlags.flagChar;
          StaticFlags.counter++;
        }
      }
      result = sb.toString();
    }
    return result;
  }
}
