/*
 * Fronts the fetches to the server. Requests made before start() are kept as runnables and sent
 * when start() runs, while later requests go out immediately. Both kinds register a
 * NetworkListener with the RequestManager. The started flag and the pending list are guarded by
 * the pendingTaskRunner's monitor, so each request is either queued or sent, never both.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The fetches from the server: the page loader (whose store tells when the network is there), the payloads fetched,
 * and the requests made before start().
 */
final class Config {
    private final PageLoader pageLoader;
    private final RequestManager requestManager;
    private final List<Runnable> pendingTasks = new ArrayList<>();
    private final Listener pendingTaskRunner = new PendingTaskRunner(this);
    /**
     * Read and written only while holding pendingTaskRunner's monitor, together with the pending
     * list.
     */
    private boolean started;

    Config(Context context) {
        this.pageLoader = new PageLoader(context);
        this.requestManager = new RequestManager(context.getApplicationContext());
    }

    static PageLoader getPageLoader(Config config) {
        return config.pageLoader;
    }

    static RequestManager getRequestManager(Config config) {
        return config.requestManager;
    }

    static String getSecret() {
        return SdkConfig.getInstance().getSecret();
    }

    static List<Runnable> getPendingTasks(Config config) {
        return config.pendingTasks;
    }

    /** Starts watching the network, then sends the requests that waited. */
    final void start() {
        // The loader and the request manager start before the flag flips, so queued requests never
        // reach a manager that has not started.
        this.pageLoader.start();
        this.requestManager.start();
        synchronized (this.pendingTaskRunner) {
            this.started = true;
        }
        // The pending tasks run outside the lock, after the flag is set; a fetch arriving
        // meanwhile sends at once rather than joining the queue.
        this.pendingTaskRunner.runPending();
    }

    /** Returns the payload known now for the request; the listener gets the fetched one once the network is there. */
    final String fetch(final ServerRequest request, final ErrorListener listener) {
        Runnable send = new Runnable() {
            @Override
            public void run() {
                requestManager.addCallback(new NetworkListener(Config.this, request.getUrl(), request, request.getKey(), listener));
            }
        };
        boolean now;
        synchronized (this.pendingTaskRunner) {
            // Decided under the lock so a fetch racing with start() cannot land in the queue after
            // it has been drained.
            now = this.started;
            if (!now) {
                this.pendingTasks.add(send);
            }
        }
        if (now) {
            send.run();
        }
        // The value comes back right away from the manager's store for this key; it does not wait
        // for the send, so it can be null or an older payload.
        return this.requestManager.get(request.getKey());
    }

    /** Uploads the data to the address; the callback gets the answer. */
    final void load(String url, JSONObject data, EventCallback callback) {
        this.pageLoader.load(url, data, callback);
    }

    /** Sends the request again, to the address it falls back on, if it has one left. */
    final void retry(ServerRequest request, ErrorListener listener) {
        // A request with no address left is dropped without telling the listener.
        if (request.getUrl() != null) {
            deliverPage(this, request, listener);
        }
    }

    /** Sends the request once, now: the network is there (the store became ready, or the server answered). */
    static void deliverPage(Config config, ServerRequest request, ErrorListener listener) {
        // The listener is created and told the network is up right away, instead of being
        // registered to wait for a change.
        new NetworkListener(config, request.getUrl(), request, request.getKey(), listener).onStateChanged(true);
    }
}
