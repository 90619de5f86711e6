package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface AdListener extends MediaAdHost {

    /**
     Joins two strings into a single string.
     @param first   first value
     @param second  second value
     @return joined string
     */
    String joinStrings(String first, String second);

    /**
     Formats a string.
     @param format    format string
     @param arg       argument
     @param listener  error listener
     @return formatted string
     */
    String formatString(String format, String arg, ErrorListener listener);

    /**
     Returns a string derived from the given one.
     @param message source string
     @return resolved string
     */
    String trimString(String message);

    /**
     Returns the current activity.
     @return activity
     */
    @Deprecated
    Activity getLegacyActivity();

    /**
     Finds a Field matching the specified class and type.
     @param clazz  target class
     @param type   field type
     @return matching field or null
     */
    @Deprecated
    <T> Field findFieldByType(Class clazz, Class<T> type);

    /**
     Finds a Field from a target object that matches type.
     @param target  object instance
     @param type    field type
     @return matching field or null
     */
    @Deprecated
    <T> Field findFieldByObjectType(Object target, Class<T> type);

    /**
     Finds a Field of a class that matches a filter.
     @param clazz        target class
     @param classFilter  field filter
     @return matching field
     */
    <T> Field findFieldInfo(Class clazz, ClassFilter classFilter);

    /**
     Finds a legacy Field matching type.
     @param clazz  target class
     @param type   field type
     @return matching field or null
     */
    @Deprecated
    <T> Field findFieldLegacy(Class clazz, Class<T> type);

    /**
     Finds a Method of a target object that matches a filter.
     @param target          object instance
     @param methodFilter    method filter
     @return matching method or null
     */
    Method findMethod(Object target, MethodFilter methodFilter);

    /**
     Finds a Method of a class that matches a filter.
     @param clazz           holder class
     @param methodFilter    method filter
     @return matching method or null
     */
    Method findMethodInfo(Class clazz, MethodFilter methodFilter);

    /**
     Finds all Methods of a class that match a filter.
     @param clazz       target class
     @param methodFilter  method filter
     @return list of matching methods
     */
    List<Method> findMethods(Class clazz, MethodFilter methodFilter);

    /**
     Finds all Fields of a class that match a filter.
     @param clazz        target class
     @param classFilter  field filter
     @return list of matching fields
     */
    List<Field> findFields(Class clazz, ClassFilter classFilter);

    /**
     Finds all Methods of a target object that match a filter.
     @param target       object instance
     @param methodFilter  method filter
     @return list of matching methods
     */
    List<Method> findMethodsByObject(Object target, MethodFilter methodFilter);

    /**
     Returns the fields of a target object.
     @param target    object instance
     @param isGeneric     flag
     @return fields
     */
    Field[] getDeclaredFields(Object target, boolean isGeneric);

    /**
     Collects Strings from an object into a list.
     @param target  object instance
     @param strings existing list of strings
     @param depth    depth of superclasses
     @return resulting list
     */
    List<String> collectStrings(Object target, List<String> strings, int depth);

    /**
     Splits a string into a list.
     @param text    source text
     @param digits  second value
     @return resulting list
     */
    List<String> splitStrings(String text, String digits);

    /**
     Copies values from one JSON object to another.
     @param source       source object
     @param destination  destination object
     */
    void copyJson(JSONObject source, JSONObject destination);

    /**
     Splits a string into a list using values of a JSON array.
     @param text    source text
     @param digits  JSON array
     @return resulting list
     */
    List<String> splitToList(String text, JSONArray digits);

    /**
     Searches for a field by class and name.
     @param clazz  target class
     @param strings     field name
     @return matching field or null
     */
    Field findField(Class clazz, String strings);

    /**
     Registers a receiver for broadcast-like events.
     @param sink receiver
     */
    void registerSink(Callback sink);

    /**
     Unregisters a previously registered receiver.
     @param sink receiver
     */
    void unregisterSink(Callback sink);

    /**
     Returns the configuration data.
     @return configuration data
     */
    SdkConfig getConfigData();

    /**
     Compares two strings.
     @param first    first value
     @param second    second value
     @return integer result
     */
    int compareStrings(String first, String second);

    /**
     Checks whether a view is currently visible to the user.
     @param view target view
     @return visibility state
     */
    boolean isViewVisible(View view);

    /**
     * The return type is the registry nested in MethodFilter, the same type family that findMethod
     * and findMethods take as filters.
     */
    MethodFilter.Builder getAdConfig();

    /**
     * The return type is the registry nested in ClassFilter, the same type family that findFields
     * and readFieldValue take as filters.
     */
    ClassFilter.Registry getAdState();

    /**
     Finds a view of a given type within a view hierarchy.
     @param view          root view
     @param type  target view type
     @param allMatches   flag
     @return matching view
     */
    <E extends View> E findViewOfType(View view, Class<E> type, boolean allMatches);

    /**
     Reads a field value from an object.
     @param clazz          target class
     @param target            object instance
     @param classFilter     field filter
     @param tClass          default value
     @return field value
     */
    <T> T readFieldValue(Class clazz, Object target, ClassFilter classFilter, T tClass);

    /**
     Retrieves a String value from an object.
     @param target          object
     @param string   string argument
     @return string representation
     */
    String getObjectString(Object target, String string);

    /**
     Retrieves a String value from an object using a JSON array.
     @param target      object
     @param jsonArray   JSON array
     @return string representation
     */
    String getStringFromObject(Object target, JSONArray jsonArray);

    /**
     Retrieves a String value from a Class.
     @param clazz          class
     @param string   string argument
     @return string representation
     */
    String getClassString(Class clazz, String string);

    /**
     Logs an error.
     @param tags tags
     @param error log message
     @param text log text
     @param throwable throwable
     @param jsonObject extra data
     @param isLogValue flag
     */
    void logError(
            String tags,
            String error,
            String text,
            Throwable throwable,
            JSONObject jsonObject,
            boolean isLogValue
    );

    /**
     Logs a warning.
     @param tags tags
     @param error log message
     @param text log text
     @param throwable throwable
     */
    void logWarning(
            String tags,
            String error,
            String text,
            Throwable throwable
            );

    /**
     Returns a handler.
     @return handler
     */
    Handler getHandler();

    /**
     Returns a string built from a JSON object and a JSON array.
     @param text    JSON object
     @param jsonArray JSON array
     @return resulting string
     */
    String getJsonArrayString(JSONObject text, JSONArray jsonArray);

    /**
     Returns true if JSONArray Strings is Contained in string.
     @param text there
     @param text2 in strings
     @return `true` if contains
     */
    boolean hasJsonArray(String text, JSONArray text2);

    /**
     Returns a string built from a string and a JSON array.
     @param text     string
     @param text2    jsonArray
     @return resulting string
     */
    String getStringFromArray(String text, JSONArray text2);

    /**
     Returns a string built from a string and a JSON array.
     @param text     string
     @param text2    jsonArray
     @return resulting string
     */
    String getStringFromArrayAlt(String text, JSONArray text2);

    /**
     Splits a string into a list.
     @param text     source text
     @param text2    second value
     @return resulting list
     */
    List<String> splitStringsAlt(String text, String text2);

    /**
     Returns the current JSON object.
     @return current json object
     */
    JSONObject getJsonState();

    /**
     Returns the MediaPlayer of a VideoView.
     @param object      video view
     @return media player
     */
    MediaPlayer getVideoPlayer(VideoView object);

    /**
     Returns a WebView of an activity.
     @param activity      activity
     @param viewId      id of the view to search first, or -1
     @param className      class name prefix, or null for any
     @return WebView
     */
    WebView createWebView(Activity activity, int viewId, String className);

    /**
     Processes and normalizes a JSON object.
     @param json      root JSON object
     @return processed JSON object
     */
    JSONObject processJson(JSONObject json);

    /**
     Merges two JSON objects.
     @param json      root JSON object
     @param jsonObject      second JSON object
     @param jsonState      flag
     */
    void mergeJsonWithFlag(JSONObject json, JSONObject jsonObject, boolean jsonState);

    /**
     Processes a JSON object.
     @param json      root JSON object
     @param jsonState      flag
     @return processed JSON object
     */
    JSONObject getJsonWithFlag(JSONObject json, boolean jsonState);

    /**
     * Takes a single object and returns a JSONObject, unlike mergeJsonWithFlag, which takes two
     * objects and a flag and returns nothing.
     */
    JSONObject mergeJson(JSONObject data);

    /**
     Returns the elapsed time.
     @return elapsed time
     */
    long getElapsedTime();

    /**
     Checks a JSON object.
     @param firstJson JSON object
     @return check result
     */
    boolean isJsonEmpty(JSONObject firstJson);

    /**
     Returns the OnClickListener of a view.
     @return onclickListener
     */
    View.OnClickListener getClickListener(View view);

    /**
     Returns the OnTouchListener of a view.
     @return onTouchListener
     */
    View.OnTouchListener getTouchListener(View view);
}
