/*
 * Finds fields by reflection. Static helpers return the first String field value that fully
 * matches a regex, or collect declared and public fields up a superclass chain through
 * MemberMerger. Instance lookups share one reusable result list, one ClassFilter and one
 * FieldFilter, all used under the ReflectionLock class monitor. They return the fields that pass
 * the filter's modifier, excluded-type and type checks after it has skipped a configured number of
 * matches. Each accepted field is made accessible before it is returned.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class FieldFinder {
    /**
     * One scratch rect shared by every isVisibleOnScreen call on this instance.
     */
    private Rect visibleRect = new Rect();
    private FieldFilter filter;
    private ClassFilter config;
    /**
     * Reused result list; findFieldByTypePrefix and findField clear it under the lock before each
     * scan, so the returned Field belongs to the current call.
     */
    private List<Field> fieldCache;

    /**
     * Returns the first value of a String field declared by the given class that matches the given regex pattern.
     */
    public static String findStringFieldOf(Class clazz, String regex) {
        // A null target can only read static fields; reading an instance field with null throws,
        // that exception is swallowed, and the scan moves on.
        return findStringField(null, clazz, regex);
    }

    /**
     * Returns the first value of a String field declared by the object's class that matches the given regex pattern.
     */
    public static String findStringFieldIn(Object obj, String regex) {
        // obj must be non-null. Only fields declared by its runtime class are searched, not
        // inherited ones.
        return findStringField(obj, obj.getClass(), regex);
    }

    private static String findStringField(Object obj, Class clazz, String regex) {
        Field[] fields = clazz.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            if (!fields[i].getType().equals(String.class)) continue;
            // Lets private fields be read.
            fields[i].setAccessible(true);
            try {
                String value = (String) fields[i].get(obj);
                // matches() requires the whole value to fit the regex, not just part of it; null
                // values are skipped, and the pattern is compiled again for each String field.
                if (value != null && Pattern.compile(regex).matcher(value).matches()) {
                    return value;
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Matches the start of the field type's fully qualified name, ignoring case; for example
     * "java.lang" matches a String field because its type name is java.lang.String. The anonymous
     * filter never gets a config, so scanFields reads only the class's own declared fields, and
     * the first match is returned.
     */
    public final Field findFieldByTypePrefix(Class clazz, final String prefix) {
        FieldFilter filter = new FieldFilter() {
            @Override
            public final boolean matches(Field field) {
                return field.getType().getName().toLowerCase().startsWith(prefix.toLowerCase());
            }
        };
        synchronized (ReflectionLock.class) {
            if (this.fieldCache == null) {
                this.fieldCache = new ArrayList<Field>();
            }
            this.fieldCache.clear();
            scanFields(clazz, filter, this.fieldCache);
            return this.fieldCache.isEmpty() ? null : this.fieldCache.get(0);
        }
    }

    public final <T> Field findFieldByType(Class clazz, Class<T> type, boolean exactType, int skipCount, int maxDepth) {
        synchronized (ReflectionLock.class) {
            if (this.config == null) {
                this.config = new ClassFilter();
            }
            // The one ClassFilter is reconfigured on every call, so its settings hold only for
            // this lookup; the lock stops another thread from changing it mid-search.
            this.config.configure(type, 0, true, skipCount, 0, exactType, maxDepth);
            return this.findField(clazz, this.config);
        }
    }

    public final Field findField(Class clazz, ClassFilter config) {
        synchronized (ReflectionLock.class) {
            if (this.fieldCache == null) {
                this.fieldCache = new ArrayList<Field>();
            }
            this.fieldCache.clear();
            collectFields(clazz, config, this.fieldCache);
            return this.fieldCache.isEmpty() ? null : this.fieldCache.get(0);
        }
    }

    /**
     * Returns a new list, unlike findField, so the caller may keep it. The filter skips its
     * configured count of matches and then accepts every later one; with a limit of 2 and matching
     * fields A, B, C, D, the list holds C and D.
     */
    public final List<Field> findFields(Class clazz, ClassFilter config) {
        ArrayList<Field> result = new ArrayList<Field>();
        this.collectFields(clazz, config, result);
        return result;
    }

    private void collectFields(Class clazz, ClassFilter config, List<Field> collector) {
        synchronized (ReflectionLock.class) {
            // setConfig also resets the skip count from config.getLimit, so each search starts
            // counting afresh.
            this.filter = this.filter == null ? new FieldFilter() : this.filter;
            this.filter.setConfig(config);
            this.scanFields(clazz, this.filter, collector);
        }
    }

    public final boolean isVisibleOnScreen(View view) {
        // getHitRect fills the rect first, then getGlobalVisibleRect overwrites it; the result is
        // whether any part of the view is visible on screen.
        view.getHitRect(this.visibleRect);
        return view.getGlobalVisibleRect(this.visibleRect);
    }

    public static Field[] getAllFields(Class clazz, boolean forCache, int maxDepth, List<String> excluded) {
        // Skips classes that MemberMerger.isExcluded rejects; if every class up the chain is
        // excluded, the result is an empty array.
        while (clazz != null && MemberMerger.isExcluded(clazz, excluded)) {
            clazz = clazz.getSuperclass();
        }
        Field[] result = new Field[0];
        if (clazz != null) {
            result = MemberMerger.merge(clazz.getDeclaredFields(), clazz.getFields());
            // Without forCache only the starting class contributes. With it, superclasses are
            // merged in up to maxDepth levels, so maxDepth 1 adds just the direct superclass, and
            // a negative maxDepth never equals depth, so the climb runs to the root.
            if (!forCache) {
                return result;
            }
            Class<?> superClass = clazz.getSuperclass();
            int depth = 0;
            while (superClass != null && depth != maxDepth) {
                result = MemberMerger.merge(MemberMerger.merge(result, superClass.getDeclaredFields()), superClass.getFields());
                superClass = superClass.getSuperclass();
                ++depth;
            }
        }
        return result;
    }

    private void scanFields(Class clazz, FieldFilter filter, List<Field> output) {
        Field[] fields;
        ClassFilter config = filter.getConfig();
        // config.isEnabled also serves as the forCache flag, and config.getState as the depth
        // limit.
        if (config != null && config.isEnabled()) {
            fields = FieldFinder.getAllFields(clazz, config.isEnabled(), config.getState(), null);
        } else {
            fields = clazz.getDeclaredFields();
        }
        for (int i = 0, fieldsLength = fields.length; i < fieldsLength; ++i) {
            Field field = fields[i];
            if (!filter.matches(field)) continue;
            field.setAccessible(true);
            output.add(field);
        }
    }

    /**
     * Inner class with a private constructor, so only FieldFinder creates it; it holds one config
     * and a countdown of matches still to skip.
     */
    class FieldFilter {
        private ClassFilter config;
        private int remaining;

        private FieldFilter() {
        }

        public final void setConfig(ClassFilter config) {
            this.config = config;
            this.remaining = config.getLimit();
        }

        public final ClassFilter getConfig() {
            return this.config;
        }

        public boolean matches(Field field) {
            if (this.config == null) {
                return false;
            }
            // getX is a mask of modifiers every field must have and getY a mask of modifiers no
            // field may have; for example, getX of Modifier.STATIC with getY of Modifier.FINAL
            // accepts only static, non-final fields.
            if ((field.getModifiers() & this.config.getX()) != this.config.getX()) {
                return false;
            }
            if ((field.getModifiers() & this.config.getY()) != 0) {
                return false;
            }
            if (this.config.getExcludedTypes().contains(field.getType())) {
                return false;
            }
            // With exactType off, a field declared as ArrayList passes when the configured type is
            // List.
            if (!(this.config.isExactType() ? field.getType().equals(this.config.getType()) : this.config.getType().isAssignableFrom(field.getType()))) {
                return false;
            }
            // A field that passes every check is counted against remaining first; only once
            // remaining reaches zero are matches accepted.
            if (this.remaining == 0) {
                return true;
            }
            else {
                --this.remaining;
                return false;
            }
        }
    }
}
