/*
 * Implements AdListener, the surface scripts and detectors call. String, URL and JSON helpers
 * delegate to UrlHelper, JsonUtils and FieldFinder. View, media and listener methods read private
 * fields by reflection and wrap existing listeners. Logging goes to ErrorReporter and Logger, and
 * createResult searches an object graph for a field that passes a predicate. The field finder is
 * the first member of the ReflectPair and the method finder the second; one pair is kept per
 * AdHost.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** The host that scripts, the loader and the detectors reach: reflection, strings and JSON, views and media listeners, logs. */
public final class AdHost implements AdListener {
    private final ReflectPair finders = new ReflectPair();

    @Override
    public final String resolveTemplate(ServerRequest.StringPair urls, ErrorListener onErrorListener) {
        // Wraps the pair in a ServerRequest and returns what Sdk.fetch gives; formatString goes
        // through here with its format and arg as the pair.
        return Sdk.getInstance().fetch(new ServerRequest(urls), onErrorListener);
    }

    @Override
    public final String formatString(String format, String arg, ErrorListener listener) {
        return resolveTemplate(new ServerRequest.StringPair(format, arg), listener);
    }

    @Override
    public final String joinStrings(String first, String second) {
        return UrlHelper.getUrlParameter(first, second);
    }

    @Override
    public final String trimString(String message) {
        return UrlHelper.getHost(message);
    }

    @Override
    public final int compareStrings(String first, String second) {
        return UrlHelper.compareVersions(first, second);
    }

    @Override
    public final List<String> splitStrings(String text, String digits) {
        return UrlHelper.extractPrefixedValues(text, digits);
    }

    @Override
    public final List<String> splitStringsAlt(String text, String text2) {
        return UrlHelper.getMatches(text, text2);
    }

    @Override
    public final List<String> splitToList(String text, JSONArray digits) {
        return UrlHelper.getMatchesForAll(text, digits);
    }

    @Override
    public final String getStringFromArray(String text, JSONArray text2) {
        return UrlHelper.findDecodedValue(text, text2);
    }

    @Override
    public final String getStringFromArrayAlt(String text, JSONArray text2) {
        return UrlHelper.findFirstMatchAny(text, text2);
    }

    @Override
    public final boolean hasJsonArray(String text, JSONArray text2) {
        return JsonUtils.matchesAny(text, text2);
    }

    @Override
    public final String getJsonArrayString(JSONObject json, JSONArray keys) {
        return JsonUtils.firstPresentKey(json, keys);
    }

    @Override
    public final String getObjectString(Object target, String string) {
        return FieldFinder.findStringFieldIn(target, string);
    }

    @Override
    public final String getClassString(Class clazz, String string) {
        return FieldFinder.findStringFieldOf(clazz, string);
    }

    @Override
    public final String getStringFromObject(Object target, JSONArray jsonArray) {
        // Names are tried in array order and the first non-null value wins; optString turns a
        // missing entry into an empty name, and an empty array gives null.
        for (int i = 0; i < jsonArray.length(); i++) {
            String value = FieldFinder.findStringFieldIn(target, jsonArray.optString(i));
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /** Adds to the list the values of the object's String fields, its class's and its superclasses' to the depth. */
    @Override
    public final List<String> collectStrings(Object target, List<String> strings, int depth) {
        // Values are appended in field order, skipping nulls and values the list already holds;
        // contains makes each check linear in the list's size.
        for (Field field : FieldFinder.getAllFields(target.getClass(), true, depth, null)) {
            if (field.getType() == String.class) {
                // Made accessible first, so private fields can be read; read gives null if access
                // still fails.
                field.setAccessible(true);
                String value = read(field, target);
                if (value != null && !strings.contains(value)) {
                    strings.add(value);
                }
            }
        }
        return strings;
    }

    @Override
    public final void copyJson(JSONObject source, JSONObject destination) {
        // Arguments are passed to mergeJson as destination then source, the reverse of this
        // method's order.
        JsonUtils.mergeJson(destination, source);
    }

    @Override
    public final JSONObject processJson(JSONObject json) {
        return UrlHelper.filterJsonFields(json);
    }

    @Override
    public final boolean isJsonEmpty(JSONObject firstJson) {
        // Returns hasAnyValue unchanged, not its negation.
        return UrlHelper.hasAnyValue(firstJson);
    }

    @Override
    public final void mergeJsonWithFlag(JSONObject json, JSONObject jsonObject, boolean jsonState) {
        JsonUtils.mergeJsonMaybeStripped(json, jsonObject, jsonState);
    }

    @Override
    public final JSONObject getJsonWithFlag(JSONObject json, boolean jsonState) {
        return JsonUtils.copyJsonMaybeStripped(json, jsonState);
    }

    @Override
    public final JSONObject mergeJson(JSONObject data) {
        return JsonUtils.copyJson(data);
    }

    @Override
    public final JSONObject getJsonState() {
        return getConfigData().getDefaults();
    }

    @Override
    public final SdkConfig getConfigData() {
        return SdkConfig.getInstance();
    }

    @Override
    public final long getElapsedTime() {
        return UrlHelper.elapsedRealtime();
    }

    @Override
    public final Handler getHandler() {
        return ThreadPool.getMainHandler();
    }

    @Override
    public final void logError(String tags, String error, String text, Throwable throwable, JSONObject jsonObject, boolean isLogValue) {
        ErrorReporter.report(tags, error, text, throwable, jsonObject, isLogValue);
    }

    @Override
    public final void logWarning(String tags, String error, String text, Throwable throwable) {
        // The error and text are joined with one space into a single message.
        Logger.log(tags, error + " " + text, throwable);
    }

    @Override
    public final void registerSink(Callback sink) {
        FrameTicker.getInstance().addListener(sink);
    }

    @Override
    public final void unregisterSink(Callback sink) {
        FrameTicker.getInstance().removeListener(sink);
    }

    @Override
    public final Activity getLegacyActivity() {
        return ActivityHolder.getInstance().getCurrent();
    }

    @Override
    public final View createAdView(Activity activity) {
        // Returns the activity window's existing decor view; no view is created.
        return activity.getWindow().getDecorView();
    }

    @Override
    public final WebView createWebView(Activity activity, int viewId, String className) {
        List<WebView> views = new ArrayList<>();
        // Collects matches into the list and keeps only the first, or null when none is found.
        ViewUtils.findViews(activity, WebView.class, viewId, className, true, false, null, views);
        return views.isEmpty() ? null : views.get(0);
    }

    @Override
    public final <E extends View> E findViewOfType(View view, Class<E> type, boolean allMatches) {
        List<E> views = new ArrayList<>();
        ViewUtils.findViewsInTree(view, type, true, allMatches, null, views);
        // Only the first view found is returned, whatever allMatches is.
        return views.isEmpty() ? null : views.get(0);
    }

    @Override
    public final boolean isViewVisible(View view) {
        return this.finders.getFirst().isVisibleOnScreen(view);
    }

    @Override
    public final View.OnClickListener getClickListener(View view) {
        return readListener(view, View.OnClickListener.class);
    }

    @Override
    public final View.OnTouchListener getTouchListener(View view) {
        return readListener(view, View.OnTouchListener.class);
    }

    @Override
    public final void setClickListener(View view, ClickListenerWrapper.ClickCallback listener) {
        // The listener the view holds now, read through ListenerInfo, is passed to the wrapper
        // with the callback before the wrapper replaces it.
        view.setOnClickListener(new ClickListenerWrapper(getClickListener(view), listener));
    }

    @Override
    public final void setTouchListener(View view, TouchSource.TouchHandler listener) {
        view.setOnTouchListener(new TouchSource(getTouchListener(view), listener));
    }

    @Override
    public final void setPreparedListener(MediaPlayer player, PreparedListenerWrapper.PreparedCallback listener) {
        // The player's current prepared listener is read from its field of that type and handed to
        // the wrapper; the other media setters below do the same for their listener types.
        player.setOnPreparedListener(new PreparedListenerWrapper(readByType(MediaPlayer.class, player, MediaPlayer.OnPreparedListener.class), listener));
    }

    @Override
    public final void setCompletionListener(MediaPlayer player, CompletionListenerWrapper.CompletionCallback listener) {
        player.setOnCompletionListener(new CompletionListenerWrapper(readByType(MediaPlayer.class, player, MediaPlayer.OnCompletionListener.class), listener));
    }

    @Override
    public final void setInfoListener(MediaPlayer player, InfoListenerWrapper.InfoCallback listener) {
        player.setOnInfoListener(new InfoListenerWrapper(readByType(MediaPlayer.class, player, MediaPlayer.OnInfoListener.class), listener));
    }

    @Override
    public final void setSeekCompleteListener(MediaPlayer mediaPlayer, VideoSource.SeekHandler listener) {
        mediaPlayer.setOnSeekCompleteListener(new VideoSource(readByType(MediaPlayer.class, mediaPlayer, MediaPlayer.OnSeekCompleteListener.class), listener));
    }

    @Override
    public final MediaPlayer getVideoPlayer(VideoView object) {
        // Reads the VideoView's MediaPlayer field, or null if none is found.
        return readByType(VideoView.class, object, MediaPlayer.class);
    }

    @Override
    @Deprecated
    public final <T> Field findFieldByType(Class clazz, Class<T> type) {
        // findFieldLegacy below differs only in passing false instead of true as the third
        // argument.
        return this.finders.getFirst().findFieldByType(clazz, type, true, 0, -1);
    }

    @Override
    @Deprecated
    public final <T> Field findFieldLegacy(Class clazz, Class<T> type) {
        return this.finders.getFirst().findFieldByType(clazz, type, false, 0, -1);
    }

    @Override
    @Deprecated
    public final <T> Field findFieldByObjectType(Object target, Class<T> type) {
        // Searches the runtime class of target.
        return findFieldByType(target.getClass(), type);
    }

    @Override
    public final <T> Field findFieldInfo(Class clazz, ClassFilter classFilter) {
        return this.finders.getFirst().findField(clazz, classFilter);
    }

    @Override
    public final List<Field> findFields(Class clazz, ClassFilter classFilter) {
        return this.finders.getFirst().findFields(clazz, classFilter);
    }

    @Override
    public final Field findField(Class clazz, String name) {
        // The first field with that name in getAllFields order wins and is made accessible; null
        // if none.
        for (Field field : FieldFinder.getAllFields(clazz, true, -1, null)) {
            if (field.getName().equals(name)) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    @Override
    public final Field[] getDeclaredFields(Object target, boolean isGeneric) {
        return FieldFinder.getAllFields(target.getClass(), isGeneric, -1, null);
    }

    @Override
    public final <T> T readFieldValue(Class clazz, Object target, ClassFilter classFilter, T defaultValue) {
        Field field = findFieldInfo(clazz, classFilter);
        // defaultValue is returned only when no field passes the filter; a found field holding
        // null gives null.
        return field != null ? this.<T>read(field, target) : defaultValue;
    }

    @Override
    public final ClassFilter.Registry getAdState() {
        // A new registry on each call; nothing is shared between callers.
        return new ClassFilter.Registry();
    }

    @Override
    public final Method findMethod(Object target, MethodFilter methodFilter) {
        return this.finders.getSecond().findFirst(target.getClass(), methodFilter);
    }

    @Override
    public final Method findMethodInfo(Class clazz, MethodFilter methodFilter) {
        return this.finders.getSecond().findFirst(clazz, methodFilter);
    }

    @Override
    public final List<Method> findMethods(Class clazz, MethodFilter methodFilter) {
        return this.finders.getSecond().findAll(clazz, methodFilter);
    }

    @Override
    public final List<Method> findMethodsByObject(Object target, MethodFilter methodFilter) {
        return this.finders.getSecond().findAll(target.getClass(), methodFilter);
    }

    @Override
    public final MethodFilter.Builder getAdConfig() {
        return new MethodFilter.Builder();
    }

    /**
     * Walks the object's graph depth first, to the config's level: at each depth the holders of the fields (and of
     * the items of collections and maps) are tested with the config's predicate before any is entered; the first that
     * passes ends the walk and is handed back.
     */
    @Override
    public final <T> Deferred<T> createResult(Object object, SearchConfig config) {
        ReflectionContext<Deferred<T>> walk = new ReflectionContext<>(config);
        visit(walk, object, null, 0);
        // Null when nothing matched; otherwise the one collected item, since the walk finishes at
        // the first match.
        return walk.getCollected().isEmpty() ? null : walk.getCollected().iterator().next();
    }

    private <T> void visit(ReflectionContext<Deferred<T>> walk, Object holder, Deferred source, int depth) {
        SearchConfig config = walk.getConfig();
        // Stops on null, after a match, beyond the config's level, and on a holder already in the
        // seen set, which keeps cycles from looping.
        if (holder == null || walk.isDone() || depth > config.getLevel() || !walk.getSeen().add(holder)) {
            return;
        }
        List<FieldAccessor<T>> children = new ArrayList<>();
        if (holder instanceof Collection) {
            // Collection items and map values become children only at depths the config allows;
            // map keys are never visited.
            if (config.entersCollectionsAt(depth)) {
                for (Object item : (Collection) holder) {
                    children.add(new FieldAccessor<T>((Collection) holder, item, source));
                }
            }
        } else if (holder instanceof Map) {
            if (config.entersMapsAt(depth)) {
                for (Object value : ((Map) holder).values()) {
                    children.add(new FieldAccessor<T>((Map) holder, value, source));
                }
            }
        } else {
            // A fields provider in the config overrides the class-based field list.
            Field[] fields = config.getFieldsProvider() != null ? config.getFieldsProvider().getFields(holder)
                    : FieldFinder.getAllFields(holder.getClass(), config.isEnabled(), config.getSuperclassDepth(depth), config.getTags());
            for (Field field : fields) {
                // Static fields are skipped unless the config enters them at this depth.
                if (!Modifier.isStatic(field.getModifiers()) || config.entersStaticFieldsAt(depth)) {
                    field.setAccessible(true);
                    children.add(new FieldAccessor<T>(field, holder, source));
                }
            }
        }
        // The stack frame brackets this holder: fields are recorded while children are tested, and
        // pop removes them after the subtree.
        walk.getStack().push();
        for (FieldAccessor<T> child : children) {
            if (child.getField() != null) {
                walk.getStack().addField(child.getField());
            }
            // All siblings are tested before any is entered. Example: if field b of the root
            // matches and a child of field a would too, b is found, since a is entered only in the
            // second loop.
            if (config.canMatchAt(depth) && config.getPredicate().matches(child)) {
                walk.collect(child);
                walk.finish();
                break;
            }
        }
        for (FieldAccessor<T> child : children) {
            // After a match this loop still runs, but each visit returns at once on isDone.
            visit(walk, child.get(), child, depth + 1);
        }
        walk.getStack().pop();
    }

    private <T> T readByType(Class clazz, Object target, Class type) {
        ClassFilter filter = new ClassFilter();
        filter.configure(type, 0, true, 0, 0, true, -1);
        // Reads the first field of clazz that the filter built from type picks, or null.
        return readFieldValue(clazz, target, filter, null);
    }

    /** A listener of the view's ListenerInfo, the holder of its listeners. */
    private <L> L readListener(View view, Class<L> type) {
        // ListenerInfo is found on View by a field whose type name starts with View's inner class
        // name; without that field, or with its value null, the listener is null.
        Field info = this.finders.getFirst().findFieldByTypePrefix(View.class, View.class.getName() + "$ListenerInfo");
        Object listeners = info != null ? read(info, view) : null;
        return listeners != null ? this.<L>readByType(listeners.getClass(), listeners, type) : null;
    }

    private <T> T read(Field field, Object target) {
        try {
            // The cast is unchecked, so a wrong T fails at the caller's use of the value, not
            // here.
            return (T) field.get(target);
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
