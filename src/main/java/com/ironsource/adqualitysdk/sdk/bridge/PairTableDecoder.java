package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

import java.util.Objects;

public final class PairTableDecoder extends ComparisonExpression {
    private static char tableWidth = '\u0002';
    private static int flowState;
    private static int flowCounter = 1;
    private static char[] table = {};

    public PairTableDecoder(Node node, Node node2, EventKey eventKey) {
        super(node, node2, eventKey);
    }

    @Override
    final boolean compareResult(int i) {
        int i2 = flowState + 33;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        if (i != 0) {
            int i5 = flowState + 81;
            flowCounter = i5 % 128;
            int i6 = i5 % 2;
            return true;
        }
        return false;
    }

    @Override
    final boolean compareValues(Object obj, Object obj2) {
        int i = flowCounter + 33;
        flowState = i % 128;
        int i2 = 0;
        if (i % 2 != 0) {
            if (!Objects.equals(obj, obj2)) {
                i2 = 1;
            }
            int i3 = 75 / 0;
            if (i2 != 1) {
                return false;
            }
        } else if (Objects.equals(obj, obj2)) {
            return false;
        }
        int i4 = flowCounter + 3;
        flowState = i4 % 128;
        int i5 = i4 % 2;
        return true;
    }

    @Override
    public final String getOperator() {
        int i = flowCounter + 109;
        flowState = i % 128;
        byte b;
        int length;
        if (i % 2 != 0) {
            b = (byte) (26 >>> View.MeasureSpec.makeMeasureSpec(0, 0));
            length = 2 >> (ViewConfiguration.getScrollBarSize() >>> 104);
        } else {
            b = (byte) (46 - View.MeasureSpec.makeMeasureSpec(0, 0));
            length = 2 - (ViewConfiguration.getScrollBarSize() >> 8);
        }
        String intern = decode(b, length, "").intern();
        int i3 = flowCounter + 119;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return intern;
    }

    // Decodes an obfuscated string literal from character pairs looked up in the table.
    private static String decode(byte b, int i, String str) {
        char[] cArr = str != null ? str.toCharArray() : null;
        synchronized (DecodeState.lock) {
            char[] cArr2 = table;
            char c = tableWidth;
            char[] cArr3 = new char[i];
            if (i % 2 != 0) {
                i--;
                cArr3[i] = (char) (cArr[i] - b);
            }
            if (i > 1) {
                DecodeState.indexD = 0;
                while (DecodeState.indexD < i) {
                    DecodeState.charBuf = cArr[DecodeState.indexD];
                    DecodeState.charTemp = cArr[DecodeState.indexD + 1];
                    if (DecodeState.charBuf == DecodeState.charTemp) {
                        cArr3[DecodeState.indexD] = (char) (DecodeState.charBuf - b);
                        cArr3[DecodeState.indexD + 1] = (char) (DecodeState.charTemp - b);
                    } else {
                        DecodeState.indexC = DecodeState.charBuf / c;
                        DecodeState.indexB = DecodeState.charBuf % c;
                        DecodeState.tempA = DecodeState.charTemp / c;
                        DecodeState.indexA = DecodeState.charTemp % c;
                        if (DecodeState.indexB == DecodeState.indexA) {
                            DecodeState.indexC = ((DecodeState.indexC + c) - 1) % c;
                            DecodeState.tempA = ((DecodeState.tempA + c) - 1) % c;
                            int i2 = (DecodeState.indexC * c) + DecodeState.indexB;
                            int i3 = (DecodeState.tempA * c) + DecodeState.indexA;
                            cArr3[DecodeState.indexD] = cArr2[i2];
                            cArr3[DecodeState.indexD + 1] = cArr2[i3];
                        } else if (DecodeState.indexC == DecodeState.tempA) {
                            DecodeState.indexB = ((DecodeState.indexB + c) - 1) % c;
                            DecodeState.indexA = ((DecodeState.indexA + c) - 1) % c;
                            int i4 = (DecodeState.indexC * c) + DecodeState.indexB;
                            int i5 = (DecodeState.tempA * c) + DecodeState.indexA;
                            cArr3[DecodeState.indexD] = cArr2[i4];
                            cArr3[DecodeState.indexD + 1] = cArr2[i5];
                        } else {
                            int i6 = (DecodeState.indexC * c) + DecodeState.indexA;
                            int i7 = (DecodeState.tempA * c) + DecodeState.indexB;
                            cArr3[DecodeState.indexD] = cArr2[i6];
                            cArr3[DecodeState.indexD + 1] = cArr2[i7];
                        }
                    }
                    DecodeState.indexD += 2;
                }
            }
            return new String(cArr3);
        }
    }
}
