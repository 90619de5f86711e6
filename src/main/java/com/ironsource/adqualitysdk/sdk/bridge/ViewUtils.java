package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Static helpers that find views by class. Results are appended to the caller's list, and nothing
 * already in it is removed.
 */
public final class ViewUtils {

    /**
     * Finds Views by a certain Class in an activity
     * @param activity Activity
     * @param viewClass Class to find
     * @param idContent id of the view to search first, or -1
     * @param viewClassName class name prefix, or null for any
     * @param stopOnFirst stop on first flag
     * @param isDeepSearch deep search flag
     * @param notCollectIds ids a view must have to match; null or empty matches any id
     * @param views foundViews
     * @param <E> generic class
     */
    public static <E extends View> void findViews(
            Activity activity,
            final Class<E> viewClass,
            int idContent,
            String viewClassName,
            boolean stopOnFirst,
            boolean isDeepSearch,
            List<Integer> notCollectIds,
            List<E> views) {
        // -1 means there is no preferred id. When an id is given, that view and its subtree are
        // searched before the whole window.
        final int idStart = views.size();
        if (idContent != -1) {
            // This can be null if no view has the id. isInstance(null) is false and collectViews
            // ignores non-ViewGroups, so a missing id falls through to the window search.
            final View view = activity.findViewById(idContent);

            // The id view is accepted by class alone. viewClassName and notCollectIds apply only
            // to views reached through collectViews.
            if (viewClass.isInstance(view)) {
                views.add(viewClass.cast(view));

                if (stopOnFirst) {
                    return;
                }
            }

            // collectViews tests only descendants, never its argument, which is why the id view is
            // checked above. This runs even after the id view matched, whatever isDeepSearch is.
            collectViews(view, viewClass, viewClassName, stopOnFirst, isDeepSearch,
                    notCollectIds, views);

            // views.size() also counts entries the caller passed in, so with stopOnFirst a
            // non-empty list ends the search here.
            if (views.size() > 0 && stopOnFirst) {
                return;
            }
        }

        // The search starts at the content frame and climbs from it, so the whole window tree is
        // scanned, not just the activity's own layout.
        final View view = activity.findViewById(android.R.id.content);

        if (view != null) {
            final int windowStart = views.size();
            findViewsFromRoot(view, viewClass, viewClassName, stopOnFirst, isDeepSearch,
                    notCollectIds, views);

            // The window holds the id view too: what the id search found is kept once, where it
            // was found first.
            for (int i = views.size() - 1; i >= windowStart; i--) {
                if (views.subList(idStart, windowStart).contains(views.get(i))) {
                    views.remove(i);
                }
            }
        }
    }

    /**
     * Finds Views by a certain Class, starting from the topmost parent ViewGroup of a view
     * @param view start view
     * @param viewClass Class to find
     * @param viewClassName class name prefix, or null for any
     * @param stopOnFirst stop on first flag
     * @param isDeepSearch deep search flag
     * @param notCollectViews ids a view must have to match; null or empty matches any id
     * @param views foundViews
     * @param <E> generic class
     */
    private static <E extends View> void findViewsFromRoot(
            View view,
            final Class<E> viewClass,
            String viewClassName,
            boolean stopOnFirst,
            boolean isDeepSearch,
            List<Integer> notCollectViews,
            List<E> views) {
        // Climbs while the parent is a ViewGroup. It stops below a parent that is not a View, such
        // as the window's view root.
        View next = view;

        while (next.getParent() != null && next.getParent() instanceof ViewGroup) {
            next = (View) next.getParent();
        }

        // The topmost view itself is never matched, only its descendants.
        collectViews(next, viewClass, viewClassName, stopOnFirst, isDeepSearch, notCollectViews,
                views);
    }

    /**
     * Finds Views by a certain Class in a view tree
     * @param view view
     * @param viewClass Class to find
     * @param stopOnFirst stop on first flag
     * @param isDeepSearch deep search flag
     * @param notCollectViews ids a view must have to match; null or empty matches any id
     * @param views views
     * @param <E> generic class
     */
    public static <E extends View> void findViewsInTree(
            View view,
            final Class<E> viewClass,
            boolean stopOnFirst,
            boolean isDeepSearch,
            List<Integer> notCollectViews,
            List<E> views) {
        // No class-name filter is applied here.
        collectViews(view, viewClass, null, stopOnFirst, isDeepSearch, notCollectViews, views);
    }

    /**
     * Finds Views by a certain Class among the descendants of a view
     * @param view root view
     * @param viewClass Class to find
     * @param viewClassName class name prefix, or null for any
     * @param stopOnFirst stop On First flag
     * @param isDeepSearch also search inside matching views
     * @param notCollectViews ids a view must have to match; null or empty matches any id
     * @param views views
     * @param <E> generic class
     */
    public static <E extends View> void collectViews(View view, final Class<E> viewClass,
            String viewClassName, boolean stopOnFirst, boolean isDeepSearch,
            List<Integer> notCollectViews, List<E> views) {
        // Only ViewGroups have children. Any other view, or null, adds nothing, and the view
        // passed in is never tested itself.
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                final View childView = viewGroup.getChildAt(i);

                // A matching child is searched further only with isDeepSearch. A non-matching
                // child is always searched.
                if (matchesView(childView, viewClass, viewClassName, notCollectViews)) {
                    views.add(viewClass.cast(childView));

                    // This return leaves only the current level. The size check after each
                    // recursive call carries the stop up through the enclosing levels.
                    if (stopOnFirst) {
                        return;
                    } else if (isDeepSearch) {
                        collectViews(childView, viewClass, viewClassName, stopOnFirst,
                                isDeepSearch, notCollectViews, views);
                    }
                } else {
                    collectViews(childView, viewClass, viewClassName, stopOnFirst, isDeepSearch,
                            notCollectViews, views);

                    // The size check also counts entries present before the call. With stopOnFirst
                    // and a non-empty list passed in, the search ends after the first non-matching
                    // subtree.
                    if (views != null && views.size() > 0 && stopOnFirst) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Matches a view by its class, its id and its class name prefix
     * @param childView child view
     * @param viewClass view class
     * @param viewClassName class name prefix, or null for any
     * @param notCollectViews ids a view must have to match; null or empty matches any id
     * @param <E> generic class
     * @return result boolean
     */
    public static <E extends View> boolean matchesView(View childView, Class<E> viewClass,
                                                        String viewClassName, List<Integer> notCollectViews) {
        // Example with viewClass TextView, ids [5] and prefix "android.widget.". A Button with id
        // 5 matches, because it is a subclass and its name has the prefix. A TextView with any
        // other id fails. The prefix test is plain startsWith, so "android.widget.Text" also
        // admits TextClock.
        return viewClass.isInstance(childView) && (isNullOrEmpty(notCollectViews)
                || notCollectViews.contains(childView.getId())) && (viewClassName == null
                || childView.getClass().getName().startsWith(viewClassName));
    }

    /**
     * True if list is null or empty
     * @param list list of ids
     * @return boolean true if null or empty
     */
    private static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Gets the context of a view to check if it's an Activity
     * @param view view
     * @return Activity
     */
    public static Activity getActivity(View view) {
        // A null view gives null.
        if (view != null) {
            View rootView = view;

            // Climbs to the content frame, or to the topmost View ancestor if no content frame
            // lies above. The context is then read from that view.
            while (rootView.getId() != android.R.id.content && rootView.getParent() instanceof View) {
                rootView = (View) rootView.getParent();
            }

            Context context = rootView.getContext();

            // Unwraps ContextWrapper layers until an Activity appears. An Activity is itself a
            // ContextWrapper, so it is tested before unwrapping. A context that is not a wrapper
            // ends the loop.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                } else {
                    context = ((ContextWrapper) context).getBaseContext();
                }
            }

            if (view != null) {
                // Fallback that looks for the content frame in the view's own subtree. The frame
                // is accepted only if its context is directly an Activity, with no unwrapping.
                rootView = view.findViewById(android.R.id.content);

                if (rootView != null && rootView.getContext() instanceof Activity) {
                    return (Activity) rootView.getContext();
                }
            }
        }

        // Returned when no Activity is found along either path.
        return null;
    }
}
