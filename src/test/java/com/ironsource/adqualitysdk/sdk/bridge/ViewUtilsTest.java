/*
 * Checks ViewUtils' view searches on a Robolectric activity whose window holds one fixed tree.
 * setUp rebuilds that tree and sets it as content before each test. find calls findViews on the
 * activity with its sixth argument false and gathers the matches in order, and the tests compare
 * those lists with the expected views in the expected order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {
    private Activity activity;
    private FrameLayout root;
    private TextView text;
    private Button button;
    private LinearLayout group;
    private FrameLayout inner;
    private TextView nested;

    // root: text (id 5), button (id 6), group (id 7: inner (a FrameLayout), nested (id 5))
    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so it has a window that
        // setContentView at the end can fill.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        text = new TextView(activity);
        text.setId(5);
        button = new Button(activity);
        button.setId(6);
        group = new LinearLayout(activity);
        group.setId(7);
        inner = new FrameLayout(activity);
        nested = new TextView(new ContextWrapper(activity));
        nested.setId(5);
        group.addView(inner);
        group.addView(nested);
        root.addView(text);
        root.addView(button);
        root.addView(group);
        activity.setContentView(root);
    }

    private <E extends View> List<E> find(Class<E> type, int id, String prefix, boolean stopOnFirst, List<Integer> ids) {
        List<E> found = new ArrayList<>();
        ViewUtils.findViews(activity, type, id, prefix, stopOnFirst, false, ids, found);
        return found;
    }

    @Test
    public void theWindowIsSearchedByClassIdAndClassNamePrefix() {
        // Button extends TextView, so it matches by class. Matches come in tree order, depth
        // first, which puts nested last.
        assertEquals(Arrays.asList(text, button, nested), find(TextView.class, -1, null, false, Arrays.asList(5, 6)));
        assertEquals(Arrays.asList(text, nested), find(TextView.class, -1, null, false, Collections.singletonList(5)));
        // A prefix keeps only views whose class name starts with it: android.widget.Button does,
        // android.widget.TextView does not.
        assertEquals(Collections.singletonList(button), find(TextView.class, -1, "android.widget.B", false, Arrays.asList(5, 6)));
        // A null id list filters nothing by id.
        assertEquals(Collections.singletonList(button), find(Button.class, -1, null, false, null));
        // Stopping on the first match leaves only text, the first in tree order.
        assertEquals(Collections.singletonList(text), find(TextView.class, -1, null, true, Arrays.asList(5, 6)));
    }

    @Test
    public void anIdIsSearchedFirstAndAMatchIsSearchedInsideOnlyWhenDeep() {
        // The view with id 7 is searched first, so nested is the first TextView met.
        assertEquals(Collections.singletonList(nested), find(TextView.class, 7, null, true, null));
        assertEquals(Collections.singletonList(group), find(LinearLayout.class, 7, null, true, null));
        // The id's subtree comes first, then the rest of the window, which does not add nested a
        // second time.
        assertEquals(Arrays.asList(nested, text, button), find(TextView.class, 7, null, false, Arrays.asList(5, 6)));

        List<ViewGroup> groups = new ArrayList<>();
        ViewUtils.findViewsInTree(root, ViewGroup.class, false, false, null, groups);
        assertEquals(Collections.singletonList(group), groups);
        groups.clear();
        // A ViewGroup match is searched inside only when the fourth argument is true. root, where
        // the search starts, is never listed itself.
        ViewUtils.findViewsInTree(root, ViewGroup.class, false, true, null, groups);
        assertEquals(Arrays.asList(group, inner), groups);
    }
}
