/*
 * Wraps one of three things: a reflected field on a target object, a collection, or a map, and
 * exposes it as a deferred value. Callers select a member by name through invoke. The name is
 * resolved in two stages: its hash picks a case, an equality check against a decoded name confirms
 * it, and a numeric selector then routes to the getter, the setter, a presence check or the
 * source. Field reads and writes go through reflection and swallow any exception, giving null or
 * leaving the target unchanged. All instances share the static counters below.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class FieldAccessor<T> extends BaseFunction implements Dispatcher, Deferred<T> {

    /**
     * Mixed into every character by decrypt; after the char cast, only the low 16 bits of the XOR
     * take effect.
     */
    private static long key = -5540596839580920641L;
    /**
     * Static counters shared by all instances. They are advanced modulo 128 from non-negative
     * values, so after each update they stay within 0..127.
     */
    private static int branchCounter;
    private static int branchSeed = 1;
    /**
     * Referred field
     */
    private Field field;
    /**
     * The object the field value is read from or written to
     */
    private Object target;
    /**
     * The deferred value this accessor was created from.
     */
    private Deferred source;
    /**
     * Wrapped collection
     */
    private Collection collection;
    /**
     * Wrapped map
     */
    private Map map;

    /**
     * Creates an accessor for a field of the given target.
     *
     * @param field  the referred field
     * @param target the object the field value is read from or written to
     * @param source the deferred value this accessor was created from
     */
    FieldAccessor(Field field, Object target, Deferred source) {
        // Only field is set here, so collection and map stay null; for a non-null field, hasField
        // is true and the other two presence checks are false.
        this.field = field;
        this.target = target;
        this.source = source;

    }

    /**
     * Creates an accessor that wraps a collection.
     *
     * @param collection the wrapped collection
     * @param target     the value returned by {@link #get()}
     * @param source     the deferred value this accessor was created from
     */
    FieldAccessor(Collection collection, Object target, Deferred source) {
        // For a collection accessor, get returns target as is rather than reflecting on it. Field
        // stays null, so setValue does nothing.
        this.collection = collection;
        this.target = target;
        this.source = source;
    }

    /**
     * Creates an accessor that wraps a map.
     *
     * @param map    the wrapped map
     * @param target the value returned by {@link #get()}
     * @param source the deferred value this accessor was created from
     */
    FieldAccessor(Map map, Object target, Deferred source) {
        // Mirrors the collection form: get returns target unchanged, and field stays null so
        // writes are skipped.
        this.map = map;
        this.target = target;
        this.source = source;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final T get() {
        int next = branchSeed + 113;
        branchCounter = next % 128;
        boolean fieldPresent;
        if (next % 2 != 0) {
            fieldPresent = hasField();
            int crash = 88 / 0;
        } else {
            fieldPresent = hasField();
        }
        // Priority order: a present field is read reflectively from target; otherwise a wrapped
        // collection or map makes target itself the result. For a static field, Field.get ignores
        // target.
        if (fieldPresent) {
            try {
                // A failed read, such as an inaccessible field or a target of the wrong class, is
                // swallowed. It falls through to return null without trying the collection or map
                // branch.
                return (T) field.get(target);
            } catch (Exception ignored) {
            }
        } else if (hasCollection() || hasMap()) {
            return (T) target;
        }
        int after = branchCounter + 117;
        branchSeed = after % 128;
        if (after % 2 == 0) {
            int crash = 97 / 0;
        }
        // Null is also the result when nothing was wrapped, including when a null field,
        // collection or map was passed in.
        return null;
    }

    /**
     * Sets value on the target object.
     */
    private void setValue(Object object) {
        int next = branchCounter + 69;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            boolean fieldPresent = hasField();
            ((FieldAccessor) null).superHashCode();
            if (!fieldPresent) {
                return;
            }
        } else if (!hasField()) {
            return;
        }
        // Writes object into field on target, and a failed write is ignored without notice.
        // Collection and map accessors have no field, so they have already returned before this
        // point.
        try {
            field.set(target, object);
        } catch (Exception ignored) {
            return;
        }
        int after = branchCounter + 25;
        branchSeed = after % 128;
        if (after % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Field getField() {
        int next = branchSeed + 49;
        branchCounter = next % 128;
        final Field f;
        if (next % 2 != 0) {
            f = this.field;
            Object[] objArr = null;
            int length = objArr.length;
        } else {
            f = this.field;
        }
        int after = branchSeed + 17;
        branchCounter = after % 128;
        if (after % 2 != 0) {
            int crash = 44 / 0;
        }

        return f;
    }

    private boolean hasField() {
        // Presence is only a null check on field; it does not test whether the field is readable.
        if (field == null) {
            return false;
        }
        int next = branchSeed + 87;
        branchCounter = next % 128;
        int after = branchCounter + 29;
        branchSeed = after % 128;
        return true;
    }

    private boolean hasCollection() {
        int next = branchCounter + 13;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            Collection c = this.collection;
            ((FieldAccessor) null).superHashCode();
            if (c == null) {
                return false;
            }
        } else if (this.collection == null) {
            // A null collection means this accessor was built from a field or a map.
            return false;
        }
        int after = branchSeed + 89;
        branchCounter = after % 128;
        if (after % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return true;
    }

    private boolean hasMap() {
        int next = branchCounter + 79;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            Map m = this.map;
            ((FieldAccessor) null).superHashCode();
            if (m != null) {
                return true;
            }
        } else if (this.map != null) {
            // A non-null map means the map constructor was used with a real map.
            return true;
        }
        int after = branchSeed + 11;
        branchCounter = after % 128;
        if (after % 2 != 0) {
            ((FieldAccessor) null).superHashCode();
        }
        return false;
    }

    private Collection getCollection() {
        int next = branchSeed + 91;
        branchCounter = next % 128;
        final Collection c;
        if (next % 2 != 0) {
            c = this.collection;
            ((FieldAccessor) null).superHashCode();
        } else {
            c = this.collection;
        }

        return c;
    }

    private Map getMap() {
        int next = branchSeed + 43;
        branchCounter = next % 128;
        final Map m = this.map;
        int after = branchCounter + 53;
        branchSeed = after % 128;
        if (after % 2 == 0) {
            int crash = 81 / 0;
        }
        return m;
    }

    private Deferred getSource() {
        int next = branchSeed + 125;
        branchCounter = next % 128;
        // The deferred value this accessor came from; it is null if the creator passed none.
        final Deferred s = this.source;
        int after = branchSeed + 13;
        branchCounter = after % 128;
        if (after % 2 != 0) {
            int crash = 49 / 0;
        }
        return s;
    }

    /**
     * Invokes the member selected by the given name.
     *
     * @param methodName the methodName
     * @param arguments  the arguments
     * @param scope      the scope
     * @param ec         the ExecutionContext
     * @return the invoked method return value
     */
    @Override
    public final Object invoke(String methodName, List<Object> arguments, Scope scope, ExecutionContext ec) {
        Object result = null;
        // Selector set by the first switch and consumed by the second. It stays -1 for an unknown
        // name, which makes invoke return null.
        int target = -1;
        // The hash only narrows the candidates, and the equals check guards against collisions,
        // because different strings can share a hash. Each expected name is decoded and interned
        // on every call. For example, a name with hash 429960040 that equals its decoded form sets
        // target to 4.
        switch (methodName.hashCode()) {
            case -2039060844: {
                if (!methodName.equals(decrypt("", 38321 - (ViewConfiguration.getPressedStateDuration() >> 16))
                        .intern())) {
                    break;
                }
                int next = branchSeed + 87;
                branchCounter = next % 128;
                target = 5;
                break;
            }
            case -1249356250:
                if (methodName.equals(decrypt("", TextUtils.indexOf("", "") + 34403)
                        .intern())) {
                    target = 7;
                }
                break;
            case 100472786:
                if (methodName.equals(decrypt("", 36011 - ExpandableListView.getPackedPositionType(0L))
                        .intern())) {
                    target = 6;
                }
                break;
            case 429960040:
                if (methodName.equals(decrypt("", View.MeasureSpec.makeMeasureSpec(0, 0) + 9419)
                        .intern())) {
                    target = 4;
                }
                break;
            case 700591008:
                if (methodName.equals(decrypt("", 64230 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                    target = 8;
                }
                break;
            case 1406685743: {
                if (methodName.equals(decrypt("", 36209 - AndroidCharacter.getMirror('0')).intern())) {
                    int next = branchSeed + 45;
                    branchCounter = next % 128;
                    target = 1;
                }
                break;
            }
            case 1953253188: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (methodName.equals(decrypt("", 3623 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))
                        .intern())) {
                    int next = branchCounter + 51;
                    branchSeed = next % 128;
                    target = 3;
                }
                break;
            }
            case 1967798203: {
                if (methodName.equals(decrypt("", 49451 - TextUtils.indexOf("", "")).intern())) {
                    int next = branchCounter + 61;
                    branchSeed = next % 128;
                    if (next % 2 == 0) {
                        target = 1;
                        break;
                    }
                    target = 0;
                }
                break;
            }
            case 2058833392: {
                if (methodName.equals(decrypt("", Color.blue(0) + 45053).intern())) {
                    int next = branchCounter + 21;
                    branchSeed = next % 128;
                    if (next % 2 == 0) {
                        target = 5;
                        break;
                    }
                    target = 2;
                }
                break;
            }
            default:
                break;
        }
        // Selector mapping: 0 get, 1 setValue, 2 hasField, 3 getField, 4 hasCollection, 5
        // getCollection, 6 hasMap, 7 getMap, 8 getSource. Boolean results are autoboxed into
        // result.
        switch (target) {
            case 0:
                result = get();
                break;
            case 1: {
                // The setter asks arg for argument 0 as an Object and always gives the caller
                // null.
                setValue(arg(arguments, 0, Object.class));
                int next = branchCounter + 95;
                branchSeed = next % 128;
                return null;
            }
            case 2:
                result = hasField();
                break;
            case 3:
                result = getField();
                break;
            case 4:
                result = hasCollection();
                break;
            case 5:
                result = getCollection();
                break;
            case 6:
                result = hasMap();
                break;
            case 7:
                result = getMap();
                break;
            case 8:
                result = getSource();
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Turns text into a name by XORing each character with a value derived from its position, the
     * seed and the key. It only transforms characters; it never checks its input.
     */
    private static String decrypt(String text, int seed) {
        final char[] data0a = text != null ? text.toCharArray() : null;

        // The lock is needed because the loop index and the seed live in static SharedState fields
        // rather than locals, so concurrent calls would corrupt each other's state.
        synchronized (SharedState.lock) {
            SharedState.index = seed;
            final char[] data1 = new char[data0a.length];

            for (SharedState.length = 0; SharedState.length < data0a.length; SharedState.length++) {
                // Each character is XORed with its position times the seed and with key, and the
                // char cast keeps 16 bits. Position 0 is therefore XORed with key alone, and
                // position 1 with the seed and key.
                data1[SharedState.length] = (char) (data0a[SharedState.length] ^ SharedState.length * SharedState.index ^ key);
            }

            return new String(data1);


        }
    }

    /**
     * Returns the superclass hashCode under a private name.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
