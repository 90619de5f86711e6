/*
 * Web-view counterpart of the view dispatcher. Each track method casts its view argument to
 * WebView and its last argument to Activity, then calls one handle method: long press to
 * handleSecondary, hover to handlePrimary, touch to handlePrimaryWithData, click to
 * handleQuaternary, focus to handleTertiary, scroll to handleTertiaryWithData, impression to
 * handleQuinary and drag to handleSecondaryWithData. Each handle method decodes a suffix and
 * passes it to dispatch. dispatch prefixes a shared name part and sends JSON, web view, extra
 * payload and activity to BridgeContext.dispatchEvent with the instance's silent flag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.Arrays;

import org.json.JSONObject;

final class WebViewJsDispatcher extends WebEventAdapter {

    /**
     * A 64-bit key that both seeds CharShuffler.shuffle and is multiplied into the mask applied to
     * each decoded char.
     */
    private static long decodeKey = -8506408290348147603L;
    // Counters driving the opaque branch checks; nextSlot stays odd, lastSlot even.
    private static int lastSlot;
    private static int nextSlot = 1;
    private BridgeContext context;
    /**
     * Fixed at construction and passed as the third dispatchEvent argument for every web event.
     */
    private boolean silent;

    WebViewJsDispatcher(BridgeContext context, boolean silent) {
        this.context = context;
        this.silent = silent;
    }

    @Override
    public final void trackLongPress(JSONObject jSONObject, Object obj, Object obj2) {
        int i = nextSlot + 75;
        lastSlot = i % 128;
        int i2 = i % 2 != 0 ? 1 : 0;
        // Throws ClassCastException if the view argument is not a WebView.
        handleSecondary(jSONObject, (WebView) obj, (Activity) obj2);
        if (i2 == 1) {
            try {
                ((WebViewJsDispatcher) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i3 = nextSlot + 45;
        lastSlot = i3 % 128;
        if ((i3 % 2 != 0 ? 90 : 48) != 90) {
            return;
        }
        try {
            ((WebViewJsDispatcher) null).superHashCode();
        } catch (Throwable th2) {
            throw th2;
        }
    }

    @Override
    public final void trackHover(JSONObject jSONObject, Object obj, Object obj2) {
        int i = lastSlot + 101;
        nextSlot = i % 128;
        int i2 = i % 2;
        handlePrimary(jSONObject, (WebView) obj, (Activity) obj2);
        int i3 = lastSlot + 55;
        nextSlot = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void trackTouch(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        int i = lastSlot + 97;
        nextSlot = i % 128;
        int i2 = i % 2;
        // Touch keeps its untyped extra object and passes it through to the handler unchanged.
        handlePrimaryWithData(jSONObject, (WebView) obj, obj2, (Activity) obj3);
        int i3 = lastSlot + 105;
        nextSlot = i3 % 128;
        if ((i3 % 2 == 0 ? 40 : 52) != 52) {
            try {
                ((WebViewJsDispatcher) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final void trackClick(JSONObject jSONObject, Object obj, Object obj2) {
        int i = lastSlot + 113;
        nextSlot = i % 128;
        int i2 = i % 2;
        handleQuaternary(jSONObject, (WebView) obj, (Activity) obj2);
        int i3 = nextSlot + 35;
        lastSlot = i3 % 128;
        if ((i3 % 2 != 0 ? 0 : 1) != 1) {
            try {
                ((WebViewJsDispatcher) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final void trackFocus(JSONObject jSONObject, Object obj, Object obj2) {
        int i = nextSlot + 105;
        lastSlot = i % 128;
        int i2 = i % 2;
        handleTertiary(jSONObject, (WebView) obj, (Activity) obj2);
        int i3 = nextSlot + 77;
        lastSlot = i3 % 128;
        if ((i3 % 2 != 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final void trackScroll(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        int i = lastSlot + 91;
        nextSlot = i % 128;
        int i2 = i % 2;
        // Scroll forwards its extra object to handleTertiaryWithData.
        handleTertiaryWithData(jSONObject, (WebView) obj, obj2, (Activity) obj3);
        int i3 = nextSlot + 19;
        lastSlot = i3 % 128;
        if ((i3 % 2 != 0 ? 65 : 2) != 65) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final void trackImpression(JSONObject jSONObject, Object obj, Object obj2) {
        int i = lastSlot + 101;
        nextSlot = i % 128;
        int i2 = i % 2 == 0 ? 36 : 87;
        handleQuinary(jSONObject, (WebView) obj, (Activity) obj2);
        if (i2 == 36) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final void trackDrag(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        int i = nextSlot + 109;
        lastSlot = i % 128;
        int i2 = i % 2;
        handleSecondaryWithData(jSONObject, (WebView) obj, obj2, (Activity) obj3);
        int i3 = lastSlot + 17;
        nextSlot = i3 % 128;
        if ((i3 % 2 == 0 ? 51 : 67) != 51) {
            return;
        }
        try {
            ((WebViewJsDispatcher) null).superHashCode();
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final void handleQuinary(JSONObject jSONObject, WebView webView, Activity activity) {
        int i = lastSlot + 47;
        nextSlot = i % 128;
        int i2 = i % 2;
        // The double-tap timeout is far below 65536, so shifting it right by 16 gives 0 and the
        // length argument is 1.
        dispatch(decodeString("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1).intern(), jSONObject, webView, null, activity);
        int i3 = lastSlot + 21;
        nextSlot = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void handleQuaternary(JSONObject jSONObject, WebView webView, Activity activity) {
        int i = nextSlot + 63;
        lastSlot = i % 128;
        int i2 = i % 2;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // Thread CPU time is never negative, so the nested comparison yields 1.
        dispatch(decodeString("", currentThreadTimeMillis < -1 ? -1 : currentThreadTimeMillis == -1 ? 0 : 1).intern(), jSONObject, webView, null, activity);
        int i3 = nextSlot + 1;
        lastSlot = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void handleTertiaryWithData(JSONObject jSONObject, WebView webView, Object obj, Activity activity) {
        int i;
        int i2 = nextSlot + 21;
        lastSlot = i2 % 128;
        if (i2 % 2 != 0) {
            i = TextUtils.lastIndexOf("", '\n', 1);
        } else {
            i = TextUtils.lastIndexOf("", '0', 0);
        }
        // lastIndexOf on an empty string returns -1 in both branches, so the negated argument is 1
        // either way.
        dispatch(decodeString("", -i).intern(), jSONObject, webView, obj, activity);
        int i3 = nextSlot + 33;
        lastSlot = i3 % 128;
        if ((i3 % 2 != 0 ? 35 : 99) != 99) {
            try {
                ((WebViewJsDispatcher) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final void handlePrimaryWithData(JSONObject jSONObject, WebView webView, Object obj, Activity activity) {
        int i = lastSlot + 125;
        nextSlot = i % 128;
        int i2 = i % 2;
        float f = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        // complexToFraction(0, 0, 0) is 0.0f, so the comparison yields 0 and the argument is 1.
        dispatch(decodeString("", 1 - (f > 0.0f ? 1 : (f == 0.0f ? 0 : -1))).intern(), jSONObject, webView, obj, activity);
        int i3 = lastSlot + 103;
        nextSlot = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void handlePrimary(JSONObject jSONObject, WebView webView, Activity activity) {
        int i = nextSlot + 55;
        lastSlot = i % 128;
        int i2 = i % 2;
        // lastIndexOf on an empty string returns -1, so the negated argument is 1.
        dispatch(decodeString("", -TextUtils.lastIndexOf("", '0', 0, 0)).intern(), jSONObject, webView, null, activity);
        int i3 = lastSlot + 89;
        nextSlot = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void handleSecondary(JSONObject jSONObject, WebView webView, Activity activity) {
        String decodeString;
        int i = nextSlot + 123;
        lastSlot = i % 128;
        if (i % 2 != 1) {
            // The key-repeat delay is far below 65536, so shifting it right by 16 gives 0 and the
            // argument is 1.
            decodeString = decodeString("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1);
        } else {
            decodeString = decodeString("", 0 / (ViewConfiguration.getKeyRepeatDelay() >>> 65));
        }
        dispatch(decodeString.intern(), jSONObject, webView, null, activity);
    }

    @Override
    public final void handleSecondaryWithData(JSONObject jSONObject, WebView webView, Object obj, Activity activity) {
        int i;
        String decodeString;
        int i2 = lastSlot + 35;
        nextSlot = i2 % 128;
        if (i2 % 2 == 0) {
            i = 0;
        } else {
            i = 1;
        }
        if (i != 1) {
            decodeString = decodeString("", 1 >>> View.MeasureSpec.getSize(1));
        } else {
            decodeString = decodeString("", 1 - View.MeasureSpec.getSize(0));
        }
        // Drag forwards its extra payload in the third slot of the dispatched list.
        dispatch(decodeString.intern(), jSONObject, webView, obj, activity);
        int i4 = lastSlot + 53;
        nextSlot = i4 % 128;
        int i5 = i4 % 2;
    }

    @Override
    public final void handleTertiary(JSONObject jSONObject, WebView webView, Activity activity) {
        int i = lastSlot + 109;
        nextSlot = i % 128;
        int i2 = i % 2;
        // The minimum fling velocity is far below 65536, so shifting it right by 16 gives 0 and
        // the argument is 1.
        dispatch(decodeString("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1).intern(), jSONObject, webView, null, activity);
        int i3 = lastSlot + 57;
        nextSlot = i3 % 128;
        int i4 = i3 % 2;
    }

    private void dispatch(String str, JSONObject jSONObject, WebView webView, Object obj, Activity activity) {
        StringBuilder sb = new StringBuilder();
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so the argument works out
        // to -16777215 + 16777216 = 1.
        sb.append(decodeString("", -16777215 - Color.rgb(0, 0, 0)).intern());
        sb.append(str);
        // The silent flag from construction is passed here, so every web event from one instance
        // shares it.
        BridgeContext.dispatchEvent(this.context, sb.toString(), this.silent, false, Arrays.asList(jSONObject, webView, obj, activity));
        int i = lastSlot + 75;
        nextSlot = i % 128;
        int i2 = i % 2;
    }

    // Decodes an obfuscated string literal.
    private static String decodeString(String str, int i) {
        char[] cArr;
        // A null input is passed on to shuffle as null rather than as an empty array.
        if (str != null) {
            cArr = str.toCharArray();
        } else {
            cArr = null;
        }
        // count and index are static CharShuffler fields, so the decode must hold its lock.
        synchronized (CharShuffler.LOCK) {
            // The first four chars of the shuffled array act as a repeating mask and are not part
            // of the result.
            char[] shuffle = CharShuffler.shuffle(decodeKey, cArr, i);
            CharShuffler.count = 4;
            while (CharShuffler.count < shuffle.length) {
                // index is the char's position within the payload; for example count 5 gives index
                // 1 and uses mask char 5 % 4 = 1.
                CharShuffler.index = CharShuffler.count - 4;
                // The mask chars at positions 0 to 3 are read but never rewritten, because the
                // loop starts at 4; the product with decodeKey is truncated to its low 16 bits by
                // the char cast.
                shuffle[CharShuffler.count] = (char) ((shuffle[CharShuffler.count] ^ shuffle[CharShuffler.count % 4]) ^ (CharShuffler.index * decodeKey));
                CharShuffler.count++;
            }
            // Drops the four mask chars and returns only the decoded payload.
            str = new String(shuffle, 4, shuffle.length - 4);
        }
        return str;
    }

    /**
     * Returns the superclass's hashCode for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
