package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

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
            if (obj != obj2) {
                i2 = 1;
            }
            int i3 = 75 / 0;
            if (i2 != 1) {
                return false;
            }
        } else if (!(obj != obj2)) {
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
        synchronized (CharCodec.lock) {
            char[] cArr2 = table;
            char c = tableWidth;
            char[] cArr3 = new char[i];
            if (i % 2 != 0) {
                i--;
                cArr3[i] = (char) (cArr[i] - b);
            }
            if (i > 1) {
                CharCodec.indexD = 0;
                while (CharCodec.indexD < i) {
                    CharCodec.charBuf = cArr[CharCodec.indexD];
                    CharCodec.charTemp = cArr[CharCodec.indexD + 1];
                    if (CharCodec.charBuf == CharCodec.charTemp) {
                        cArr3[CharCodec.indexD] = (char) (CharCodec.charBuf - b);
                        cArr3[CharCodec.indexD + 1] = (char) (CharCodec.charTemp - b);
                    } else {
                        CharCodec.indexC = CharCodec.charBuf / c;
                        CharCodec.indexB = CharCodec.charBuf % c;
                        CharCodec.tempA = CharCodec.charTemp / c;
                        CharCodec.indexA = CharCodec.charTemp % c;
                        if (CharCodec.indexB == CharCodec.indexA) {
                            CharCodec.indexC = ((CharCodec.indexC + c) - 1) % c;
                            CharCodec.tempA = ((CharCodec.tempA + c) - 1) % c;
                            int i2 = (CharCodec.indexC * c) + CharCodec.indexB;
                            int i3 = (CharCodec.tempA * c) + CharCodec.indexA;
                            cArr3[CharCodec.indexD] = cArr2[i2];
                            cArr3[CharCodec.indexD + 1] = cArr2[i3];
                        } else if (CharCodec.indexC == CharCodec.tempA) {
                            CharCodec.indexB = ((CharCodec.indexB + c) - 1) % c;
                            CharCodec.indexA = ((CharCodec.indexA + c) - 1) % c;
                            int i4 = (CharCodec.indexC * c) + CharCodec.indexB;
                            int i5 = (CharCodec.tempA * c) + CharCodec.indexA;
                            cArr3[CharCodec.indexD] = cArr2[i4];
                            cArr3[CharCodec.indexD + 1] = cArr2[i5];
                        } else {
                            int i6 = (CharCodec.indexC * c) + CharCodec.indexA;
                            int i7 = (CharCodec.tempA * c) + CharCodec.indexB;
                            cArr3[CharCodec.indexD] = cArr2[i6];
                            cArr3[CharCodec.indexD + 1] = cArr2[i7];
                        }
                    }
                    CharCodec.indexD += 2;
                }
            }
            return new String(cArr3);
        }
    }
}
