/*
 * Collects reported events and uploads them in batches. report builds an event through the
 * EventGenerator and tracks it, stores it in the ItemLoader, tells every EventReceiver on the main
 * thread, then calls schedule. schedule cancels any pending upload and posts a new one on the
 * main-looper handler, either after the retry delay or at once. upload takes the stored records,
 * sorts and trims them, wraps them as an upload event and sends it through the Config fetcher. A
 * 2xx answer removes those records and schedules again at once; anything else logs and schedules
 * with the delay. The uploading flag keeps one upload in flight at a time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The upload core, on the main thread: reported events go to the receivers and wait, then go up together after the retry delay. */
final class AdConfig {
    private static final String TAG = "AdConfig";
    private static final String CONFIG_KEY = "events";
    private static final String UPLOAD = "upload";
    private static final String EVENTS = "events";
    /**
     * When the store reports this many or more fresh items, isDue makes the upload go with no
     * delay.
     */
    private static final int MAX_FRESH = 20;
    /**
     * Longest string kept in a record's data before upload; truncateStrings trims longer ones.
     */
    private static final int MAX_LENGTH = 1024;
    /**
     * In milliseconds, as postDelayed takes it: 30 seconds.
     */
    private static final long RETRY_DELAY = 30000L;

    private final Config fetcher;
    /**
     * Bound to the main looper, so every scheduled upload and the uploading flag it checks run on
     * the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EventGenerator eventSource = new EventGenerator();
    private final ItemLoader store = new ItemLoader();
    /**
     * Copy-on-write, so a receiver added while tell's loop runs does not break it.
     */
    private final List<EventReceiver> receivers = new CopyOnWriteArrayList<>();
    /**
     * Set when a batch is sent and cleared by onUploadEnd, from the end task or the error path;
     * while it is true, upload returns at once.
     */
    private boolean uploading;

    AdConfig(Config fetcher) {
        this.fetcher = fetcher;
    }

    final EventGenerator getEventSource() {
        return this.eventSource;
    }

    final Config getFetcher() {
        return this.fetcher;
    }

    final SdkConfig getSdkConfig() {
        return SdkConfig.getInstance();
    }

    final String getConfigKey() {
        return CONFIG_KEY;
    }

    final Handler getHandler() {
        return this.handler;
    }

    final long getRetryDelay() {
        return RETRY_DELAY;
    }

    final void addReceiver(EventReceiver receiver) {
        this.receivers.add(receiver);
    }

    /** Reports the data as the event of that name. */
    final void report(String name, JSONObject data) {
        getEventSource().generate(name, data, new EventGenerator.EventGenerationListener() {
            @Override
            public void onEventGenerated(JSONObject data) {
                // The event is tracked before it is stored and announced, and the scheduling step
                // runs only after dispatch.
                getEventSource().track(data);
                dispatchEvent(data, new AbstractCallback() {
                    @Override
                    public final void run() {
                        handleDispatched();
                    }
                });
            }
        });
    }

    /** Keeps the event for upload and tells the receivers of it, then runs the task. */
    private void dispatchEvent(JSONObject event, BaseTask then) {
        // Stored first, so the upload scheduled by the task after it can find the event.
        this.store.add(event);
        tell(this.receivers, event);
        ThreadPool.postToMain(then);
    }

    private static void tell(final List<EventReceiver> listeners, final JSONObject event) {
        // Receivers get the event in a task posted to the main thread, not on the caller's thread.
        ThreadPool.postToMain(new AbstractCallback() {
            @Override
            public final void run() {
                for (EventReceiver callback : listeners) {
                    callback.onEventReceived(event);
                }
            }
        });
    }

    private void handleDispatched() {
        schedule(false);
    }

    /** The upload goes after the retry delay, which starts again now; at once if forced or if many events came. */
    private void schedule(final boolean forced) {
        this.store.load(new ItemLoader.StatusCallback() {
            private static char[] cipherTable = {};
            private static long cipherKey = 9107709643145203806L;

            @Override
            public final void onStatus(int status) {

                // Drops any pending upload on this private handler, so each new event restarts the
                // delay. With one event every 10 seconds, the 30-second wait runs out only when
                // events stop for 30 seconds, or when 20 fresh items make the upload go at once.
                getHandler().removeCallbacksAndMessages(null);
                getHandler().postDelayed(new AbstractCallback() {
                    @Override
                    public final void run() {
                        // Any throwable from upload is logged and clears the uploading flag, so a
                        // later schedule can send again.
                        try {
                            upload();
                        } catch (Throwable e) {
                            Logger.error(decode(9, (char) 31303, 0).intern(),
                                    decode(31, (char) 0, 9).intern(), e);
                            onUploadEnd();
                        }
                    }
                }, isDue(status) || forced ? 0 : getRetryDelay());

            }

            // Decodes an obfuscated string from the cipher table starting at the given offset
            private static String decode(int length, char key, int offset) {
                String result;
                synchronized (DecodeState.lock) {
                    char[] decoded = new char[length];
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        decoded[DecodeState.index] = (char) (int) (cipherTable[DecodeState.index + offset] ^ DecodeState.index * cipherKey ^ key);
                        DecodeState.index++;
                    }
                    result = new String(decoded);
                }
                return result;
            }
        });
    }

    private static boolean isDue(int fresh) {
        // Example: 20 fresh gives a delay of 0, while 19 gives RETRY_DELAY.
        return fresh >= MAX_FRESH;
    }

    /** Uploads the events that wait, in their order and trimmed, unless one upload goes; a failed one goes again later. */
    private void upload() {
        // A call while a batch is in flight is dropped; the success or failure callback schedules
        // again afterwards.
        if (this.uploading) {
            return;
        }
        final List<EventRecord> list = this.store.take();
        // Returns before setting the flag, so an empty store never leaves uploading true.
        if (list.isEmpty()) {
            return;
        }
        // Records go up in the natural order from EventRecord's compareTo, not in the order they
        // arrived.
        Collections.sort(list);
        final JSONArray array = new JSONArray();
        for (EventRecord record : list) {
            // Each record is trimmed in place before its data joins the array.
            record.truncateStrings(MAX_LENGTH);
            array.put(record.getData());
        }
        this.uploading = true;
        final EventCallback callback = new EventCallback() {
            @Override
            public void onSuccess(TrackingEvent event) {
                // Only a 2xx answer removes the taken records from the store; forced scheduling
                // then checks for more at once.
                store.remove(list);
                schedule(true);
            }

            @Override
            public void onFailure(TrackingEvent event, String message) {
                Logger.logWarning(TAG, message);
                // The failure path removes nothing from the store and schedules with the retry
                // delay.
                schedule(false);
            }
        };
        final RequestManager.RequestCallback finished = new RequestManager.RequestCallback() {
            @Override
            public void complete() {
                onUploadEnd();
            }
        };
        getEventSource().generate(UPLOAD, batch(array), new EventGenerator.EventGenerationListener() {
            @Override
            public void onEventGenerated(JSONObject data) {

                getEventSource().track(data);

                // The upload URL is the SdkConfig value resolved for the key events.
                getFetcher().load(getSdkConfig().resolve(getConfigKey()), data, new EventCallback() {
                    private final BaseTask end = new AbstractCallback() {
                        @Override
                        public final void run() {
                            finished.complete();
                        }
                    };

                    @Override
                    public void onSuccess(final TrackingEvent event) {
                        final int code = event.getStatus().getCode();
                        // Integer division picks the status class: 204 gives 2 and succeeds, while
                        // 304 gives 3 and 404 gives 4, which fail.
                        if (code / 100 == 2) {
                            ThreadPool.postToMain(new AbstractCallback() {
                                @Override
                                public final void run() {
                                    callback.onSuccess(event);
                                }
                            });
                        } else {
                            ThreadPool.postToMain(new AbstractCallback() {
                                private static long cipherKey = -5443039058990301065L;

                                @Override
                                public final void run() {

                                    callback.onFailure(event, new StringBuilder(decode("", 35911).intern()).append(code).append(decode("", 58601).intern()).append(event.getStatus().getMessage()).toString());

                                }

                                // Decodes an obfuscated string by XOR with the position, the given key and the class key
                                private static String decode(String encoded, int key) {
                                    char[] chars = encoded != null ? encoded.toCharArray() : null;
                                    String result;
                                    synchronized (SharedState.lock) {
                                        SharedState.index = key;
                                        char[] decoded = new char[chars.length];
                                        SharedState.length = 0;
                                        while (SharedState.length < chars.length) {
                                            decoded[SharedState.length] = (char) (int) (chars[SharedState.length] ^ SharedState.length * SharedState.index ^ cipherKey);
                                            SharedState.length++;
                                        }
                                        result = new String(decoded);
                                    }
                                    return result;
                                }
                            });
                        }
                        // The end task is posted after the outcome task, and clears the uploading
                        // flag through finished.
                        ThreadPool.postToMain(end);
                    }

                    @Override
                    public void onFailure(final TrackingEvent event, final String reason) {
                        ThreadPool.postToMain(new AbstractCallback() {
                            @Override
                            public final void run() {
                                callback.onFailure(event, reason);
                            }
                        });
                        ThreadPool.postToMain(end);
                    }
                });

            }
        });
    }

    private void onUploadEnd() {
        this.uploading = false;
    }

    private static JSONObject batch(JSONArray events) {
        JSONObject batch = new JSONObject();
        try {
            // If put fails, the error is logged and the batch goes without its events array.
            batch.put(EVENTS, events);
        } catch (JSONException e) {
            Logger.logError(TAG, UPLOAD, e);
        }
        return batch;
    }
}
