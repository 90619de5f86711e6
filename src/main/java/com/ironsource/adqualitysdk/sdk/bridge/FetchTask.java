/*
 * Downloads a page in the background, unwraps its JSON body and hands the text back on the main
 * thread, but only once a page store is ready. doInBackground unpacks its arguments and calls
 * fetchPage. That method does one of three things: it stores the payload under the key and posts a
 * ResultDeliverer, it asks the config to retry after certain error statuses, or it hands the
 * request to the page store through ReloadCallback until the store is ready. Failures are reported
 * through ErrorReporter and do not leave the worker thread. Two private decoders build the charset
 * name, the error messages and the JSON field names, each guarding shared static state with a
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

final class FetchTask extends AsyncTask<Object, Object, Object> {
    /**
     * The listener's config gives access to the page loader, request manager and retry logic used
     * below; ReloadCallback also reads it through this field.
     */
    final NetworkListener listener;

    FetchTask(NetworkListener networkListener) {
        this.listener = networkListener;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        // Arguments must arrive in this order: url, ServerRequest, cache key, ErrorListener, as
        // NetworkListener passes them; a wrong type or a short array throws inside the try and is
        // reported like any other failure.
        try {
            fetchPage((String) objects[0], (ServerRequest) objects[1], (String) objects[2], (ErrorListener) objects[3]);
        } catch (Exception e) {
            float length = PointF.length(0.0F, 0.0F);
            // Any exception from the fetch, including the casts above, is reported with the
            // exception attached and is then swallowed, not rethrown.
            ErrorReporter.report(decodeBlock(
                    new int[]{},
                    8 + View.MeasureSpec.makeMeasureSpec(0, 0)
            ).intern(),
                    decodeChars(
                            33 + KeyEvent.normalizeMetaState(0),
                            (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            1 + MotionEvent.axisFromString("")
                    ).intern(),
                    e,
                    false
            );
        }
        // The result is unused, so the task always completes with null.
        return null;
    }

    private void fetchPage(String url, ServerRequest request, String key, ErrorListener errorListener) {
        // Not ready yet: wait for the page store and try again.
        if (!Config.getPageLoader(listener.config).getPageStore().isReady()) {
            // deliver registers a ReloadCallback, so this request is driven again through
            // Config.deliverPage once the store is ready, instead of being fetched now.
            deliver(request, errorListener);
            return;
        }

        try {
            // tracking can be null; only a non-null result with status 200 takes the success
            // branch.
            TrackingEvent tracking = EventParser.get(url);
            if (tracking != null && tracking.getStatus().getCode() == 200) {
                // parseResponse returns the body unchanged when its encrypted field is empty, and
                // the decrypted payload otherwise.
                String payloadDecrypted = parseResponse(EventParser.getBody(tracking));
                float complexToFloat = TypedValue.complexToFloat(0);
                // A payload that the decoded charset's encoder cannot represent is reported with
                // the url in the message and dropped, so nothing is stored or delivered for it.
                if (!Charset.forName(decodeBlock(
                        new int[]{},
                        8 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)
                )
                        .intern()).newEncoder().canEncode(payloadDecrypted)) {
                    ErrorReporter.report(decodeBlock(
                            new int[]{},
                            TextUtils.lastIndexOf("",
                                    '0',
                                    0,
                                    0) + 9
                    )
                            .intern(),
                            decodeBlock(
                                    new int[]{},
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 22
                            )
                                    .intern() + url + decodeBlock(
                                    new int[]{},
                                    71 - AndroidCharacter.getMirror('0')
                            ).intern(),
                            null,
                            false
                    );
                    return;
                }
                // An empty payload is discarded: nothing is stored and no callback runs.
                if (!TextUtils.isEmpty(payloadDecrypted)) {
                    // The payload is stored under key before the callback is posted, so storing
                    // always happens first, however late the main thread runs the callback.
                    Config.getRequestManager(listener.config).store(key, payloadDecrypted);
                    // ResultDeliverer passes the payload to errorListener.onError on the main
                    // thread.
                    ThreadPool.postToMain(new ResultDeliverer(errorListener, key, payloadDecrypted));
                }
                return;
            }
            // Readiness is checked again because the store may have changed state during the
            // network call; a store that is not ready sends the request to deliver below.
            if (Config.getPageLoader(listener.config).getPageStore().isReady()) {
                // Only a 403 or 404 on a url containing the decoded substring leads to a retry;
                // every other non-200 response is ignored.
                if (tracking.getStatus().getCode() != 403 && tracking.getStatus().getCode() != 404 || !url.contains(decodeChars(
                        4 - KeyEvent.getDeadChar(0, 0),
                        (char) (34499 - MotionEvent.axisFromString("")),
                        33 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)
                ).intern())) {
                    return;
                }
                // The request is cleared before it is handed back to config.retry with the same
                // error listener.
                request.clear();
                listener.config.retry(request, errorListener);
                return;
            }
            deliver(request, errorListener);
        } catch (Exception e) {
            // If the store is not ready, an exception is handled like the not-ready case and the
            // request waits; otherwise the error is reported with the url appended to the message.
            if (!Config.getPageLoader(listener.config).getPageStore().isReady()) {
                deliver(request, errorListener);
                return;
            }
            ErrorReporter.report(decodeBlock(
                    new int[]{},
                    8 - (ViewConfiguration.getLongPressTimeout() >> 16)
            ).intern(),
                    decodeBlock(
                            new int[]{},
                            -16777183 - Color.rgb(0, 0, 0)
                    ).intern() + url,
                    e,
                    false
            );
        }
    }

    /**
     * str must be a JSON object; otherwise JSONException propagates to the catch in fetchPage and
     * is reported.
     */
    private static String parseResponse(String str) throws JSONException {
        JSONObject object = new JSONObject(str);
        String enc = object.optString(decodeBlock(
                new int[]{
                        9008609,
                        -1566357722
                },
                4 + ImageFormat.getBitsPerPixel(0)
        )
                .intern());
        // optString gives an empty string for a missing field, so a body without the encrypted
        // field is returned unchanged.
        if (TextUtils.isEmpty(enc)) {
            return str;
        }
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        String tag = object.optString(decodeChars(
                3 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                (char) (182 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                37 + View.MeasureSpec.getMode(0)
        )
                .intern());
        String extra = object.optString(decodeBlock(
                new int[]{},
                4 - KeyEvent.keyCodeFromString("")
        )
                .intern());
        // The encrypted value, the two companion fields and the config secret go to UrlHelper for
        // decryption; missing companion fields arrive as empty strings.
        return UrlHelper.decryptPayload(enc, Config.getSecret(), tag, extra);
    }
    private void deliver(ServerRequest request, ErrorListener errorListener) {
        // The ReloadCallback removes itself when it fires, so each deliver call leads to one
        // Config.deliverPage.
        Config.getPageLoader(listener.config).getPageStore().waitFor(new ReloadCallback(this, request, errorListener));
    }

    /**
     * Key tables for the two decoders, set once in the static block and only read afterwards.
     */
    private static int[] intTable;
    private static char[] charTable;
    private static long seed;

    static {

        intTable = new int[]{};

        charTable = new char[]{};

        seed = 6531143592703063043L;

    }

    /**
     * Decodes arr two ints at a time as one 64-bit block and returns the first i chars of the
     * output. The lock is needed because the loop index and both halves live in shared static
     * fields of IntArrayUtils.
     */
    private static String decodeBlock(int[] arr, int i) {
        synchronized (IntArrayUtils.lock) {
            char[] values = new char[4];
            char[] result = new char[arr.length << 1];

            // The work is done on a copy, so the reverse calls never touch intTable itself.
            int[] buf = intTable.clone();
            IntArrayUtils.stateA = 0;
            while (IntArrayUtils.stateA < arr.length) {
                // Each int is split into its high and low chars and rejoined, giving the left half
                // in stateB and the right half in stateC; arr must have an even length because
                // stateA + 1 is read.
                values[0] = (char) (arr[IntArrayUtils.stateA] >> 16);
                values[1] = (char) arr[IntArrayUtils.stateA];
                values[2] = (char) (arr[IntArrayUtils.stateA + 1] >> 16);
                values[3] = (char) arr[IntArrayUtils.stateA + 1];

                IntArrayUtils.stateB = (values[0] << 16) + values[1];
                IntArrayUtils.stateC = (values[2] << 16) + values[3];

                // buf is reversed before the rounds and reversed again after them, so every block
                // starts from the same order of buf.
                IntArrayUtils.reverse(buf);

                // 16 Feistel rounds, swapping the halves after each one
                for (int round = 0; round < 16; round++) {
                    // Each round XORs stateB with buf[round], mixes it and XORs the result into
                    // stateC, so the rounds use buf[0] to buf[15].
                    IntArrayUtils.stateC = IntArrayUtils.mixWord(IntArrayUtils.stateB ^= buf[round]) ^ IntArrayUtils.stateC;
                    int swap = IntArrayUtils.stateB;
                    IntArrayUtils.stateB = IntArrayUtils.stateC;
                    IntArrayUtils.stateC = swap;
                }
                // This swap undoes the swap from the last round; then buf[16] and buf[17] are
                // XORed in, so buf must hold at least 18 entries.
                int swap = IntArrayUtils.stateB;
                IntArrayUtils.stateB = IntArrayUtils.stateC;
                IntArrayUtils.stateC = swap;
                IntArrayUtils.stateC = swap ^ buf[16];
                IntArrayUtils.stateB ^= buf[17];

                int piece1C = IntArrayUtils.stateB;
                int piece2C = IntArrayUtils.stateC;

                // Unsigned shifts split each half back into two output chars.
                values[0] = (char) (IntArrayUtils.stateB >>> 16);
                values[1] = (char) IntArrayUtils.stateB;
                values[2] = (char) (IntArrayUtils.stateC >>> 16);
                values[3] = (char) IntArrayUtils.stateC;

                IntArrayUtils.reverse(buf);

                // stateA counts ints, and each pair of ints yields four chars, so output starts at
                // stateA * 2: the pair at stateA = 2 fills result[4] to result[7].
                result[IntArrayUtils.stateA << 1] = values[0];
                result[(IntArrayUtils.stateA << 1) + 1] = values[1];
                result[(IntArrayUtils.stateA << 1) + 2] = values[2];
                result[(IntArrayUtils.stateA << 1) + 3] = values[3];

                // stateA advances by two ints per block.
                IntArrayUtils.stateA = IntArrayUtils.stateA + 1;
                IntArrayUtils.stateA = IntArrayUtils.stateA + 1;
            }
            // i chooses how many decoded chars are returned and must not exceed arr.length * 2.
            return new String(result, 0, i);
        }
    }

    /**
     * Returns i chars taken from charTable starting at offset i2. Each is XORed with c and with
     * the low 16 bits of its index times seed, and DecodeState.lock guards the shared index.
     */
    private static String decodeChars(int i, char c, int i2) {
        synchronized (DecodeState.lock) {
            char[] cArr = new char[i];
            DecodeState.index = 0;
            while (DecodeState.index < i) {
                // For index 0 the product is 0, so the first char is just charTable[i2] ^ c; later
                // chars also depend on seed.
                cArr[DecodeState.index] = (char) (charTable[(DecodeState.index + i2)] ^ ((char) ((int) (((long) DecodeState.index) * seed))) ^ c);
                DecodeState.index++;
            }
            return new String(cArr);
        }
    }
}
