/*
 * Base for ad controllers that keeps the application context, the host listener, a list of
 * AdComponent listeners and one string value. fetch seeds the value, asks the host to format two
 * arguments and stores the result, and the host's error callback can later replace the value and
 * notify every listener. stop pauses the listeners at once and empties the list later on the main
 * thread. Value reads and writes are synchronized on the controller.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseController implements AdController {
    private Context appContext;
    private List<AdComponent> listeners;
    private AdListener host;
    private String value;

    public BaseController(Context context, AdListener host) {
        // Keeps the application context rather than the passed one, so the controller does not
        // hold on to the caller's Context.
        this.appContext = context.getApplicationContext();
        this.host = host;
        this.listeners = new ArrayList();
        new JSONObject();
    }

    public final Context getAppContext() {
        return this.appContext;
    }

    public final AdListener getHost() {
        return this.host;
    }

    public final void addListener(AdComponent component) {
        this.listeners.add(component);
    }

    public final void updateValue(String str) {
        setValue(str);
    }

    /**
     * Empty or null inputs never overwrite the value, so fetch("a", x, y) with a host that returns
     * "" leaves the value at "a".
     */
    public final void fetch(String initialValue, String firstArg, String secondArg) {
        final BaseController self = this;
        setValue(initialValue);
        // The host's return value is stored at once; the callback may fire later, storing its
        // string and then calling notifyChanged on each listener.
        setValue(this.host.formatString(firstArg, secondArg, new ErrorListener() {
            @Override
            public final void onError(String str) {
                self.setValue(str);
                for (AdComponent component : self.listeners) {
                    component.notifyChanged();
                }
            }
        }));
    }

    protected final synchronized String getValue() {
        return this.value;
    }

    @Override
    public final void stop() {
        final BaseController self = this;
        for (AdComponent component : this.listeners) {
            component.pause();
            component.getVersion();
        }
        ThreadPool.runOnMainThread(new BaseTask() {
            @Override
            public final void run() {
                self.listeners.clear();
            }
        });
    }

    public String getLabel() {
        return getValue();
    }

    /**
     * Ignores null and empty strings, keeping the previous value.
     */
    private synchronized void setValue(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.value = str;
        }
    }

    /**
     * Returns a copy so callers can iterate while the list is changed, and an empty list if none
     * is set.
     */
    protected final synchronized List<AdComponent> copyListeners() {
        List<AdComponent> list = this.listeners;
        if (list == null) {
            return new ArrayList();
        }
        return new ArrayList(list);
    }
}
