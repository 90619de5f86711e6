/*
 * Accepts load requests and runs them asynchronously through LoadTask, but only after start() has
 * started the PageStore. load rejects an empty url with a logged error; otherwise it wraps the
 * headers and url in a JsonResultSupplier, so the network call happens later inside the task. A
 * static decoder builds the log tag and the messages.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

public final class PageLoader {
    PageStore pageStore;
    /**
     * Set by start(); until then dispatch only logs a warning, so earlier requests are dropped
     * rather than queued.
     */
    private boolean started = false;

    public PageLoader(Context context) {
        // The application context is stored, so the store does not hold on to the caller's
        // possibly shorter-lived context.
        pageStore = new PageStore(context.getApplicationContext());
    }

    public final PageStore getPageStore() {
        return pageStore;
    }

    public final void start() {
        // The store is started first, and only then does dispatch begin running tasks.
        pageStore.start();
        started = true;
    }

    public final void load(String url, JSONObject headers, final EventCallback callback) {
        if (TextUtils.isEmpty(url)) {
            Logger.logError(label, decodeString(
                    1334421460,
                    "",
                    "",
                    "",
                    (char) View.resolveSizeAndState(0, 0, 0)
            ).intern());
        } else {
            // Only a non-empty url reaches dispatch; the headers are passed through as given.
            dispatch(callback, new JsonResultSupplier(headers, url));
        }
    }

    final void dispatch(final EventCallback callback, final ResultSupplier supplier) {
        // Before start() the store does not watch the network, so a request is only logged.
        if (!started) {
            Logger.logWarning(label, decodeString(
                    -855691073,
                    "",
                    "",
                    "",
                    (char) (ViewConfiguration.getScrollBarSize() >> 8)
            ).intern());
        } else {
            // LoadCallback calls dispatch again with the same callback and supplier once the store
            // is ready.
            UrlHelper.executeAsync(new LoadTask(this), callback, supplier);
        }
    }

    static int counterA = 1;
    static int counterB = 0;

    private static long seed;
    private static int offset;
    private static char mask;
    static {
        initState();

    }
    static String label = decodeString(
            Gravity.getAbsoluteGravity(0, 0),
            "",
            "",
            "",
            (char) (38567 - ExpandableListView.getPackedPositionForGroup(0))
    ).intern();

    /**
     * keyB supplies the data, while keyC and keyA seed two four-slot state arrays: seedChar is
     * XORed into keyC's first char and shift is added to keyA's third. The lock guards the shared
     * index and scratch fields of CryptoState.
     */
    private static String decodeString(int shift, String keyA, String keyB, String keyC, char seedChar) {
        synchronized (CryptoState.lock) {
            char[] encA = keyC != null ? keyC.toCharArray() : null;
            char[] encData = keyB != null ? keyB.toCharArray() : null;
            char[] encB = keyA != null ? keyA.toCharArray() : null;

            char[] stateA = encA.clone();
            char[] stateB = encB.clone();

            stateA[0] ^= seedChar;
            stateB[2] += (char) shift;

            char[] resultArr = new char[encData.length];
            CryptoState.index = 0;
            while (CryptoState.index < encData.length) {
                // Slots are used in turn. At index 0 the new value comes from stateA[0] and
                // stateB[2] and is stored in stateA[3], while stateB[3] takes the quotient by
                // 65535 built from stateA[3] and stateB[2].
                int offsetIndex = (CryptoState.index + 2) % 4;
                int rotateIndex = (CryptoState.index + 3) % 4;
                CryptoState.scratch = (char) ((stateA[CryptoState.index % 4] * 32718 + stateB[offsetIndex])
                        % 65535);
                stateB[rotateIndex] = (char) ((stateA[rotateIndex] * 32718 + stateB[offsetIndex]) / 65535);
                stateA[rotateIndex] = CryptoState.scratch;
                // Each output char XORs the updated slot with the data char and with seed, offset
                // and mask.
                resultArr[CryptoState.index] = (char) (stateA[rotateIndex] ^ encData[CryptoState.index] ^ seed ^ offset ^ mask);
                CryptoState.index++;
            }
            return new String(resultArr);
        }
    }

    /**
     * Resets the three values that every decodeString call mixes into its output.
     */
    static void initState() {
        seed = 0L;
        offset = 0;
        mask = '\u9384';
    }
    interface ResultSupplier {
        TrackingEvent getResult();
    }
}
