/*
 * Follows the views ViewRegistry reports from frame to frame and tells listeners which views
 * appear or disappear. While it has listeners, one callback is registered with FrameTicker. On
 * each frame that callback compares ViewRegistry.getViews() with visibleViews. A new listener is
 * first sent onViewAdded for every view already visible, so it starts with the current state. The
 * listener list is guarded by the instance lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VisibleViewTracker {
    private static VisibleViewTracker instance;
    private Callback frameListener;
    private List<ViewVisibilityListener> listeners;
    /**
     * Scratch list for one frame: it starts as a copy of visibleViews, loses each view still
     * reported, and what remains are the views to remove.
     */
    private List<View> pendingViews;
    private List<View> visibleViews;

    private VisibleViewTracker() {
        this.visibleViews = new ArrayList<>();
        this.listeners = new ArrayList<>();
        this.pendingViews = new ArrayList<>();
        this.frameListener = new Callback() {
            @Override
            public final void onFrame() {
                // Example: visibleViews is [A, B] and the registry now returns [B, C].
                // pendingViews starts as [A, B] and B is taken out of it. C is added with
                // onViewAdded. A is left and gets onViewRemoved, leaving visibleViews as [B, C].
                List<View> views = ViewRegistry.getViews();
                pendingViews.clear();
                pendingViews.addAll(visibleViews);

                int index;
                View removedView;
                for(int i = 0; i < views.size(); ++i) {
                    View view = views.get(i);
                    pendingViews.remove(view);
                    // The contains check means a view reported twice in one frame is added and
                    // announced only once; lookups use equals and scan the whole list.
                    if (!visibleViews.contains(view)) {
                        visibleViews.add(view);
                        notifyViewAdded(view);
                    }
                }

                // whatever is left was visible before but is gone now
                for(index = 0; index < pendingViews.size(); ++index) {
                    removedView = pendingViews.get(index);
                    visibleViews.remove(removedView);
                    notifyViewRemoved(removedView);
                }

                pendingViews.clear();
            }
        };
    }

    public synchronized static VisibleViewTracker getInstance() {
        if (instance == null) {
            instance = new VisibleViewTracker();
        }

        return instance;
    }

    public final void addListener(ViewVisibilityListener listener) {
        synchronized (this) {
            this.listeners.add(listener);
        }

        // Registering on every add has no extra effect, because FrameTicker keeps its listeners in
        // a set.
        FrameTicker.getInstance().addListener(this.frameListener);
        ThreadPool.runOnMainThread(new BaseTask() {
            @Override
            public final void run() {
                Iterator iterator = visibleViews.iterator();

                while(iterator.hasNext()) {
                    View v = (View)iterator.next();
                    listener.onViewAdded(v);
                }

            }
        });
    }

    public final void removeListener(ViewVisibilityListener listener) {
        synchronized (this) {
            this.listeners.remove(listener);
            // FrameTicker is detached only when the last listener leaves; the removal is posted,
            // so a tick already queued may still run with no listeners.
            if (this.listeners.size() == 0) {
                FrameTicker.getInstance().removeListener(this.frameListener);
            }

        }
    }

    /**
     * Holding the instance lock while calling out keeps addListener and removeListener from
     * changing the list during the loop.
     */
    private synchronized void notifyViewAdded(View view) {
        Iterator<ViewVisibilityListener> iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ViewVisibilityListener listener = iterator.next();
            listener.onViewAdded(view);
        }

    }

    private synchronized void notifyViewRemoved(View view) {
        Iterator<ViewVisibilityListener> iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ViewVisibilityListener listener = iterator.next();
            listener.onViewRemoved(view);
        }

    }
}
