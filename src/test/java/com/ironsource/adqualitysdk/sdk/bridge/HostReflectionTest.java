/*
 * Exercises the reflection helpers that scripts reach through the bridge: field and method
 * searches with their filters, the object-graph walk, building and invoking by reflection, the
 * string and JSON helpers, and click-listener wrapping. setUp gives every test a fresh AdHost and
 * a BridgeContext over a CampaignConfig with empty JSON. Tests either call AdHost directly or run
 * a script through Scripts.run with named arguments, and both paths end in the same host. The
 * nested fixture classes fix the field types, modifiers, return types and nesting depths that each
 * assertion counts on. Several assertions pin the exact exception type a call ends in.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostReflectionTest {
    /**
     * Package prefixes passed to every SearchConfig and ScriptBuilder built here, so all walks get
     * the same list.
     */
    private static final List<String> JDK = Arrays.asList("java.", "android.");

    /**
     * Superclass fixture: baseCount, baseName and baseLabel only show up when a search climbs one
     * level, and baseName's value "base" is what the superclass walk tests look for.
     */
    static class Base {
        protected long baseCount = 7L;
        private String baseName = "base";

        public String baseLabel() {
            return baseName;
        }
    }

    /**
     * Types are picked so that CharSequence searches split: label is a private String (assignable
     * only), title is declared CharSequence (exact match, package-private), views is Integer and
     * SLOTS is the only static int. Return types split the same way: describe String, count int,
     * reset void, title CharSequence.
     */
    static class Ad extends Base {
        public static final int SLOTS = 3;
        private String label;
        private Integer views;
        transient CharSequence title = "title";
        /**
         * Records each prefix describe receives, so a test can confirm that a script really
         * invoked it rather than only finding it.
         */
        final List<String> calls = new ArrayList<>();

        Ad(String label) {
            this(label, 0);
        }

        /**
         * The constructor a script reaches with ['made', 3]; the int is boxed into the Integer
         * field.
         */
        Ad(String label, int views) {
            this.label = label;
            this.views = views;
        }

        /**
         * Has the same arity as Ad(String), so a script must pass explicit parameter types to
         * reach it; it leaves label "titled" and views 1.
         */
        Ad(CharSequence title) {
            this("titled", 1);
            this.title = title;
        }

        public String describe(String prefix) {
            calls.add(prefix);
            return prefix + label;
        }

        /**
         * Private and returning int by unboxing views; views is never null, because every
         * constructor sets it.
         */
        private int count() {
            return views;
        }

        public void reset() {
            calls.clear();
        }

        protected CharSequence title() {
            return title;
        }
    }

    /**
     * kind is the static String that getClassString matches; inner is the field the graph walk
     * reports when it holds the target.
     */
    static class Holder {
        static String kind = "display";
        Object inner;

        Holder(Object inner) {
            this.inner = inner;
        }
    }

    /**
     * Its only field is declared TextView, which lets the walk match by declared type instead of
     * by value.
     */
    static class Titled {
        TextView title;

        Titled(TextView title) {
            this.title = title;
        }
    }

    /**
     * Walk root: near is one field away, deep.inner two or three, items and byKey reach their
     * elements only behind their own gates, shared is static, and self makes a cycle.
     */
    static class Root {
        /**
         * Static, so a walk over an empty Root reaches it only once static fields are switched on.
         */
        static Ad shared = new Ad("wanted");
        Holder deep;
        Object near;
        List<Object> items = new ArrayList<>();
        Map<String, Object> byKey = new HashMap<>();
        Root self;
    }

    private AdHost host;
    private CampaignConfig config;
    private BridgeContext context;

    @Before
    public void setUp() {
        host = new AdHost();
        config = new CampaignConfig("config", "campaign", new JSONObject());
        // A null parent ends the config chain at config; scripts run in this context call into the
        // same host the tests call directly.
        context = Scripts.campaign(new ConfigChain(config, null), host);
    }

    /**
     * Argument order for ClassFilter.configure: type, required modifiers, climb superclasses, skip
     * count, excluded modifiers, exact type, depth. For example, with climbing on, depth 1 adds
     * Base's baseName but depth 0 does not.
     */
    private static ClassFilter fields(Class type, int required, boolean inherit, int skip, int excluded, boolean exactType, int depth) {
        ClassFilter filter = new ClassFilter();
        filter.configure(type, required, inherit, skip, excluded, exactType, depth);
        return filter;
    }

    // A script sets a MethodFilter's criteria through names its dispatcher matches by hidden strings, so the test calls
    // its configure: return type, skip count, exact return type, excluded return types, exact parameter types,
    // parameter count, required and excluded modifiers, superclasses searched, and how deep.
    private static MethodFilter methods(Class returns, int skip, boolean exactReturn, List<Class> excludedReturns,
            List<Class> params, int count, int required, int excluded, boolean inherit, int depth) throws Exception {
        MethodFilter filter = new MethodFilter();
        // The lookup uses exact parameter types, so any change to configure's signature makes it
        // throw NoSuchMethodException; setAccessible lets the call go ahead whatever configure's
        // access is.
        Method configure = MethodFilter.class.getDeclaredMethod("configure", Class.class, int.class, boolean.class,
                List.class, List.class, int.class, int.class, int.class, boolean.class, int.class);
        configure.setAccessible(true);
        configure.invoke(filter, returns, skip, exactReturn, excludedReturns, params, count, required, excluded, inherit, depth);
        return filter;
    }

    /**
     * Collecting names into a set drops order and merges same-named members, so assertions check
     * membership only.
     */
    private static Set<String> names(List<? extends java.lang.reflect.Member> members) {
        Set<String> names = new HashSet<>();
        for (java.lang.reflect.Member member : members) {
            names.add(member.getName());
        }
        return names;
    }

    private static Set<String> set(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }

    /**
     * Alternating key and value; an odd count throws ArrayIndexOutOfBoundsException at pairs[i +
     * 1], and a repeated key keeps the later value.
     */
    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            args.put((String) pairs[i], pairs[i + 1]);
        }
        return args;
    }

    // The script names the matcher's type and function through ScriptBuilder names it matches by hidden strings, so
    // the test sets the builder the script made and builds it as the builder's last name would.
    private static FunctionResolver build(FunctionResolver.ScriptBuilder builder, Class type, String function) throws Exception {
        Field matcher = FunctionResolver.ScriptBuilder.class.getDeclaredField("matcherBuilder");
        matcher.setAccessible(true);
        ((MethodMatcher.Builder) matcher.get(builder)).instanceOf(type).name(function);
        Method build = FunctionResolver.ScriptBuilder.class.getDeclaredMethod("buildPipeline");
        build.setAccessible(true);
        return (FunctionResolver) build.invoke(builder);
    }

    /**
     * The level bounds the depth of the walk: at level 0 only the root's own fields are tested,
     * and at level 1 their fields too.
     */
    private static SearchConfig walk(Predicate predicate, int level, SearchConfig.Builder builder) {
        return builder.build(predicate, JDK, level);
    }

    private static Predicate adLabelled(final String label) {
        return holder -> holder.get() instanceof Ad && ((Ad) holder.get()).label.equals(label);
    }

    @Test
    public void aScriptFindsAndReadsFieldsAndCallsAMethod() throws Exception {
        Ad ad = new Ad("banner", 12);
        MethodFilter returnsString = methods(String.class, 0, true, new ArrayList<Class>(), null, -1, Modifier.PUBLIC, 0, false, 0);
        // Each script line maps to one host call, and the returned list keeps the order the
        // assertions index.
        List<?> found = (List<?>) Scripts.run("byType = findField(ad, type);\n"
                + "byName = getFieldByName(cls, 'label');\n"
                + "views = createFilter(cls, ad, getFieldCache().setType(type).setExactType(true).build());\n"
                + "method = findMethod(ad, returnsString);\n"
                + "called = hasInvokableMethod(ad, 'describe', ['ad:']);\n"
                + "return [byType, byName, views, method, called];",
                args("ad", ad, "cls", Ad.class, "type", Integer.class, "returnsString", returnsString), context);

        // views is Ad's only Integer field, so the search by type is unambiguous.
        assertEquals(Ad.class.getDeclaredField("views"), found.get(0));
        assertEquals(Ad.class.getDeclaredField("label"), found.get(1));
        // The filter built from the field cache reads the value 12, not the Field itself.
        assertEquals(12, found.get(2));
        // Public methods with an exact String return, without superclasses: describe qualifies and
        // baseLabel does not.
        assertEquals(Ad.class.getMethod("describe", String.class), found.get(3));
        assertEquals(true, found.get(4));
        // The single "ad:" entry shows hasInvokableMethod ran describe once as well as answering
        // true.
        assertEquals(Collections.singletonList("ad:"), ad.calls);
    }

    @Test
    public void fieldCriteriaFilterByModifiersTypeAndSuperclasses() throws Exception {
        // Assignable to CharSequence: label (String) and title; views, calls and SLOTS are left
        // out.
        assertEquals(set("label", "title"), names(host.findFields(Ad.class, fields(CharSequence.class, 0, false, 0, 0, false, 0))));
        assertEquals(set("title"), names(host.findFields(Ad.class, fields(CharSequence.class, 0, false, 0, 0, true, 0))));
        // Requiring PRIVATE keeps label and drops title, which has no access modifier.
        assertEquals(set("label"), names(host.findFields(Ad.class, fields(CharSequence.class, Modifier.PRIVATE, false, 0, 0, false, 0))));
        assertEquals(set("title"), names(host.findFields(Ad.class, fields(CharSequence.class, 0, false, 0, Modifier.PRIVATE, false, 0))));
        assertEquals(set("SLOTS"), names(host.findFields(Ad.class, fields(int.class, Modifier.STATIC, false, 0, 0, false, 0))));
        assertEquals(set("label", "title", "baseName"), names(host.findFields(Ad.class, fields(CharSequence.class, 0, true, 0, 0, false, 1))));
        assertEquals(set("label", "title"), names(host.findFields(Ad.class, fields(CharSequence.class, 0, true, 0, 0, false, 0))));
        // Skip 1 passes over the first of the two matches, so this expects label to be met before
        // title.
        assertEquals("title", host.findFieldInfo(Ad.class, fields(CharSequence.class, 0, false, 1, 0, false, 0)).getName());

        ClassFilter noStrings = new ClassFilter.Registry().setType(CharSequence.class).addExcludedType(String.class).build();
        assertEquals(set("title"), names(host.findFields(Ad.class, noStrings)));
        // An unknown name yields null, with no exception.
        assertNull(new ClassFilter.Registry().invoke("unknown", new ArrayList<Object>(), null, null));

        // by type: findFieldByType is exact and findFieldLegacy assignable, both climbing every superclass
        assertEquals("title", host.findFieldByType(Ad.class, CharSequence.class).getName());
        assertEquals("label", host.findFieldLegacy(Ad.class, CharSequence.class).getName());
        assertEquals("baseCount", host.findFieldByType(Ad.class, long.class).getName());
        // With these arguments, the direct FieldFinder call finds no long field, while the host's
        // call above finds baseCount.
        assertNull(new FieldFinder().findFieldByType(Ad.class, long.class, true, 0, 0));
        // Lookup by name reaches Base's private field from Ad.
        assertEquals("baseName", host.findField(Ad.class, "baseName").getName());

        // getAllFields reads the class itself unless it is excluded, then its first superclass that is not
        assertEquals(set("SLOTS", "label", "views", "title", "calls"), names(Arrays.asList(FieldFinder.getAllFields(Ad.class, false, 0, null))));
        // Excluding Ad by class name yields Base's fields instead.
        assertEquals(set("baseCount", "baseName"), names(Arrays.asList(FieldFinder.getAllFields(Ad.class, false, 0, Arrays.asList(Ad.class.getName())))));
    }

    @Test
    public void methodCriteriaFilterByModifiersSignatureAndSuperclasses() throws Exception {
        List<Class> none = new ArrayList<>();
        // -1 as the parameter count puts no limit on parameters, while 0 below means none.
        assertEquals(set("describe"), names(host.findMethods(Ad.class, methods(String.class, 0, true, none, null, -1, 0, 0, false, 0))));
        assertEquals(set("describe", "title"), names(host.findMethods(Ad.class, methods(CharSequence.class, 0, false, none, null, -1, 0, 0, false, 0))));
        // With no return type set and zero parameters, describe drops out because it takes one
        // parameter.
        assertEquals(set("count", "reset", "title"), names(host.findMethods(Ad.class, methods(null, 0, true, none, null, 0, 0, 0, false, 0))));
        assertEquals(set("describe"), names(host.findMethods(Ad.class, methods(null, 0, true, none, Arrays.<Class>asList(String.class), -1, 0, 0, false, 0))));
        // Excluding void and String returns removes reset, leaving count (int) and title
        // (CharSequence).
        assertEquals(set("count", "title"), names(host.findMethods(Ad.class, methods(null, 0, true, Arrays.<Class>asList(void.class, String.class), null, 0, 0, 0, false, 0))));
        assertEquals(set("describe", "reset"), names(host.findMethods(Ad.class, methods(null, 0, true, none, null, -1, Modifier.PUBLIC, 0, false, 0))));
        // Excluding PUBLIC and PROTECTED removes reset and title, and leaves private count.
        assertEquals(set("count"), names(host.findMethods(Ad.class, methods(null, 0, true, none, null, 0, 0, Modifier.PUBLIC | Modifier.PROTECTED, false, 0))));

        // superclasses to a depth: Base is one level up, Object's own methods two
        Set<String> oneUp = names(host.findMethods(Ad.class, methods(String.class, 0, true, none, null, 0, 0, Modifier.STATIC, true, 1)));
        // Superclasses are searched to depth 1 with static methods excluded; the assertions show
        // Object's toString turning up at this depth as well.
        assertTrue(oneUp.contains("baseLabel"));
        assertTrue(oneUp.contains("toString"));
        assertFalse(names(host.findMethods(Ad.class, methods(String.class, 0, true, none, null, 0, 0, 0, false, 0))).contains("baseLabel"));

        MethodFilter second = methods(null, 1, true, none, null, 0, 0, 0, false, 0);
        Method first = host.findMethodInfo(Ad.class, methods(null, 0, true, none, null, 0, 0, 0, false, 0));
        assertFalse(first.equals(host.findMethod(new Ad("x"), second)));
        // Skip 1 drops the first of the three zero-parameter methods (count, reset, title), so 3 -
        // 1 = 2 remain.
        assertEquals(2, host.findMethodsByObject(new Ad("x"), second).size());
    }

    @Test
    public void theGraphWalkHandsBackTheFirstHolderTheScriptFunctionAccepts() throws Exception {
        FunctionCall isAd = mock(FunctionCall.class);
        // The rule gets the candidate wrapped in a Deferred as argument 0 and the script's extra
        // argument as argument 1; the cast relies on instanceOf(Ad) letting only Ad holders reach
        // it.
        when(isAd.call(any(), any(), anyList())).thenAnswer(call -> {
            List<Object> args = call.getArgument(2);
            return new ScriptValue(((Ad) ((Deferred) args.get(0)).get()).label.equals(args.get(1)));
        });
        // Registered under the name the resolver is built to call.
        config.getRules().put("isAd", isAd);
        Root root = new Root();
        Ad wanted = new Ad("wanted");
        root.deep = new Holder(new Holder(wanted));
        // near is an Ad that the rule rejects, because its label is "other", so the walk must go
        // on down to deep.
        root.near = new Ad("other");

        FunctionResolver.ScriptBuilder builder = (FunctionResolver.ScriptBuilder) Scripts.run("return createArgs(jdk, 2);", args("jdk", JDK), context);
        FunctionResolver resolver = build(builder, Ad.class, "isAd");
        Map<String, Object> args = args("root", root, "resolver", resolver);
        // getValue unwraps the holder; the match sits two Holders down.
        assertSame(wanted, Scripts.run("return getValue(root, resolver, 'wanted');", args, context));

        Deferred found = (Deferred) Scripts.run("return createDeferred(root, resolver, 'wanted');", args, context);
        // createDeferred hands back the holder itself, which records Holder.inner as the field
        // that held the value.
        assertEquals(Holder.class.getDeclaredField("inner"), found.getField());
        // Confirms the rule was called with that very holder and the script's argument.
        verify(isAd).call(any(), eq(context), eq(Arrays.<Object>asList(found, "wanted")));

        // No Ad has this label, so the walk ends with null.
        assertNull(Scripts.run("return getValue(root, resolver, 'missing');", args, context));
    }

    @Test
    public void theGraphWalkTestsEachDepthBeforeGoingDeeperAndKeepsToItsBounds() throws Exception {
        Predicate wanted = adLabelled("wanted");
        Root root = new Root();
        // Creates a cycle; the walk still ends at level 3.
        root.self = root;
        root.deep = new Holder(new Ad("wanted"));
        Ad near = new Ad("wanted");
        root.near = near;
        // near is one field away and deep.inner two; near wins because each depth is fully tested
        // before the next.
        assertSame(near, host.createResult(root, walk(wanted, 3, new SearchConfig.Builder())).get());

        root.near = null;
        // Level 0 tests only Root's own fields, and deep holds a Holder, not an Ad.
        assertNull(host.createResult(root, walk(wanted, 0, new SearchConfig.Builder())));
        assertSame(root.deep.inner, host.createResult(root, walk(wanted, 1, new SearchConfig.Builder())).get());

        // items of collections and maps, each behind its own gate; static fields only when asked for
        Root items = new Root();
        Ad listed = new Ad("wanted");
        items.items.add(listed);
        Deferred inList = host.createResult(items, walk(wanted, 2, new SearchConfig.Builder()));
        assertSame(listed, inList.get());
        // A list element has no owning field, so getField is null.
        assertNull(inList.getField());
        // Turning off level three hides list elements, and the same walk finds nothing.
        assertNull(host.createResult(items, walk(wanted, 2, new SearchConfig.Builder().setLevelThreeEnabled(false))));

        Root mapped = new Root();
        mapped.byKey.put("ad", new Ad("wanted"));
        // Map values stay hidden until level five is enabled.
        assertNull(host.createResult(mapped, walk(wanted, 2, new SearchConfig.Builder())));
        assertSame(mapped.byKey.get("ad"), host.createResult(mapped, walk(wanted, 2, new SearchConfig.Builder().setLevelFiveEnabled(true))).get());

        Root empty = new Root();
        assertNull(host.createResult(empty, walk(wanted, 2, new SearchConfig.Builder())));
        assertSame(Root.shared, host.createResult(empty, walk(wanted, 2, new SearchConfig.Builder().setLevelFourEnabled(true))).get());

        // a declared type: an item of a list has no field, and does not match
        Root titled = new Root();
        titled.items.add(new Titled(new TextView(RuntimeEnvironment.getApplication())));
        // Matches on a holder's declared type being assignable to TextView, so Titled.title
        // matches but the Titled list element does not.
        Predicate textView = holder -> new MethodMatcher.Builder().assignableFrom(TextView.class).build()
                .evaluate(holder, null, context, Collections.emptyList());
        assertEquals(Titled.class.getDeclaredField("title"), host.createResult(titled, walk(textView, 2, new SearchConfig.Builder())).getField());

        // superclass fields, and a fields provider in place of the class's fields
        Predicate baseName = holder -> "base".equals(holder.get());
        // Superclass fields are off by default, so Base.baseName is not seen.
        assertNull(host.createResult(new Ad("x"), walk(baseName, 1, new SearchConfig.Builder())));
        assertEquals("baseName", host.createResult(new Ad("x"), walk(baseName, 1, new SearchConfig.Builder().setEnabled(true))).getField().getName());
        FieldsProvider onlyBase = target -> Base.class.getDeclaredFields();
        // The provider stands in for the target's declared fields, so baseName is found without
        // setEnabled.
        assertEquals("baseName", host.createResult(new Ad("x"), new SearchConfig.Builder().build(baseName, onlyBase, JDK, 1)).getField().getName());
    }

    @Test
    public void aScriptCreatesObjectsWithArguments() throws Exception {
        // Two arguments select Ad(String, int).
        Ad ad = (Ad) Scripts.run("return invokeMethod(cls, ['made', 3]);", args("cls", Ad.class), context);
        assertEquals("made", ad.label);
        assertEquals(Integer.valueOf(3), ad.views);

        // The third argument lists parameter types and picks Ad(CharSequence) over Ad(String).
        Ad titled = (Ad) Scripts.run("return invokeMethod(cls, ['made'], [text]);", args("cls", Ad.class, "text", CharSequence.class), context);
        assertEquals("made", titled.title);
        assertEquals("titled", titled.label);

        // The assertions show that void reset and describe given an int both answer false, while
        // private count with no arguments answers true.
        assertEquals(false, Scripts.run("return hasInvokableMethod(ad, 'reset', []);", args("ad", ad), context));
        assertEquals(false, Scripts.run("return hasInvokableMethod(ad, 'describe', [1]);", args("ad", ad), context));
        assertEquals(true, Scripts.run("return hasInvokableMethod(ad, 'count', []);", args("ad", ad), context));

        // a failed creation is logged under the adapter's name; the message's first words are a hidden string
        AdapterInstance adapter = mock(AdapterInstance.class);
        when(adapter.getName()).thenReturn("network");
        // The adapter mock gives the failure path a name to read.
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), new RemoteConfig("{}", null), host, new Cache(), adapter);
        BridgeContext withAdapter = new BridgeContext(loader, new Cache(), adapter, new ConfigChain(config, null),
                new ExecutionContext(new HashMap<String, Object>(), null, true));
        try {
            // Ad has no three-argument constructor.
            Scripts.run("return invokeMethod(cls, [1, 2, 3]);", args("cls", Ad.class), withAdapter);
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
            verify(adapter).getName();
        }
    }

    @Test
    public void theHostsStringAndJsonHelpers() throws Exception {
        JSONArray ids = new JSONArray(Arrays.asList("id=(\\d+)", "n=(\\d+)"));
        // Collects the first group of each match: "42" and "7".
        assertEquals(Arrays.asList("42", "7"), host.splitStringsAlt("id=42;id=7", "id=(\\d+)"));
        // One pattern per array entry, each taking its own first group: id gives 42, n gives 7.
        assertEquals(Arrays.asList("42", "7"), host.splitToList("id=42;n=7", ids));
        // Backslashes are doubled twice: Java turns "\\\\d" into "\\d" in the script source, and
        // the script literal turns that into the regex \d.
        assertEquals(Arrays.asList("42", "7"), Scripts.run("return queryListOrArray('id=42;n=7', ['id=(\\\\d+)', 'n=(\\\\d+)']);", context));
        assertTrue(host.hasJsonArray("banner-320", new JSONArray(Arrays.asList("video.*", "banner-\\d+"))));
        assertEquals(false, Scripts.run("return checkWithArray('native', ['video.*']);", context));
        // The first key from the array that the object has: "a" is absent, so "b".
        assertEquals("b", host.getJsonArrayString(new JSONObject("{\"b\":1,\"c\":2}"), new JSONArray(Arrays.asList("a", "b", "c"))));

        Ad ad = new Ad("banner-320");
        // Returns the value of a String field of ad that matches the pattern: label.
        assertEquals("banner-320", host.getObjectString(ad, "banner-\\d+"));
        assertEquals("banner-320", host.getStringFromObject(ad, new JSONArray(Arrays.asList("video.*", "banner.*"))));
        assertEquals("display", host.getClassString(Holder.class, "disp.*"));
        // The given list is appended to, so "first" stays in front; level 0 reads only Ad's own
        // fields.
        assertEquals(Arrays.asList("first", "banner-320"), host.collectStrings(ad, new ArrayList<>(Arrays.asList("first")), 0));
        // Level 1 adds Base's baseName. title holds the String "title" but is declared
        // CharSequence and is not collected, so collection goes by declared type.
        assertEquals(Arrays.asList("banner-320", "base"), host.collectStrings(ad, new ArrayList<String>(), 1));

        JSONObject target = new JSONObject("{\"a\":1}");
        host.mergeJsonWithFlag(target, new JSONObject("{\"b\":2}"), false);
        assertEquals("{\"a\":1,\"b\":2}", target.toString());
        host.copyJson(new JSONObject("{\"c\":3}"), target);
        assertEquals(3, target.get("c"));
        // The result is a separate object, so putting "d" into it leaves target unchanged.
        JSONObject copy = host.getJsonWithFlag(target, false);
        copy.put("d", 4);
        assertFalse(target.has("d"));
        assertEquals(target.toString(), host.mergeJson(target).toString());

        // the helpers whose separators, charsets or keys are hidden strings stop at them
        assertNull(host.joinStrings("https://ads.example/?id=42", "id"));
        try {
            host.compareStrings("1.2", "1.3");
            fail();
        } catch (Exception expected) {
            assertEquals(java.io.UnsupportedEncodingException.class, expected.getClass());
        }
        try {
            host.mergeJsonWithFlag(target, new JSONObject(), true);
            fail();
        } catch (LinkageError expected) {
        }
    }

    @Test
    public void aViewListenerIsWrappedInFrontOfTheAppsOwn() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        View.OnClickListener own = v -> heard.add("app");
        view.setOnClickListener(own);
        // Before wrapping, the host returns the app's own listener.
        assertSame(own, host.getClickListener(view));

        host.setClickListener(view, (wrapper, v) -> heard.add("sdk"));
        view.performClick();
        // The SDK callback runs before the app's listener.
        assertEquals(Arrays.asList("sdk", "app"), heard);
        assertSame(own, ((ClickListenerWrapper) host.getClickListener(view)).getListener());
        // No touch listener was set, so the answer is null.
        assertNull(host.getTouchListener(view));
    }

    @Test
    public void hostObjectsMatchTheNamesScriptsCallThroughHiddenStrings() throws Exception {
        List<Object> none = new ArrayList<>();
        // Each invoke with these names answers null, with no exception.
        assertNull(new FunctionResolver.ScriptBuilder(JDK, 1).invoke("name", Arrays.<Object>asList("isAd"), null, null));
        assertNull(new MethodFilter.Builder().invoke("build", none, null, null));
        assertNull(new MethodFilter().invoke("getIndex", none, null, null));
        assertNull(new FieldAccessor<Object>(Ad.class.getDeclaredField("label"), new Ad("x"), null).invoke("get", none, null, null));
        try {
            new JsBridge();
            fail();
        } catch (LinkageError expected) {
        }
    }
}
