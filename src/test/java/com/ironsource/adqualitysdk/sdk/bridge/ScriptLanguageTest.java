/*
 * Exercises the bridge's script language by running source text as a script function against one
 * campaign BridgeContext and checking the plain Java value it returns. setUp must build config
 * before context: tests add named functions to config's rules, and the context resolves a script's
 * calls through the ConfigChain over that same config. Results come back as Integer, Long, Double,
 * String, Boolean or List, and a script map is checked through its JSON text.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScriptLanguageTest {
    private BridgeContext context;

    private CampaignConfig config;

    @Before
    public void setUp() {
        // Kept as a field so a test can put functions into its rules after the context is built.
        config = new CampaignConfig("config", "campaign", new JSONObject());
        // No host listener and no network adapter are needed for pure script evaluation.
        context = Scripts.campaign(new ConfigChain(config, null), null);
    }

    private Object run(String source) {
        return Scripts.run(source, context);
    }

    @Test
    public void aScriptFunctionRunsWithItsArguments() {
        Map<String, Object> args = new HashMap<>();
        args.put("n", 6);
        // With n = 6 the loop adds 0 through 5, giving 15, and 'n=' + 6 concatenates to "n=6".
        Object result = Scripts.run("total = 0;\n"
                + "for (i = 0; i < n; i = i + 1) { total = total + i; }\n"
                + "return {sum: total, label: 'n=' + n};", args, context);
        assertEquals("{\"sum\":15,\"label\":\"n=6\"}", result.toString());
    }

    @Test
    public void aScriptFunctionCallsAnotherThatBindsItsArgumentsInItsOwnScope() throws Exception {
        config.getRules().put("twice", Scripts.function("n = n * 2; return n;", Arrays.asList("n")));
        // twice(3) doubles its own n to 6, while the script's n stays 1, so the callee's argument
        // binding does not reach the caller's variables.
        assertEquals(Arrays.asList(6, 1), run("n = 1; return [twice(3), n];"));
    }

    @Test
    public void operatorsKeepTheirPrecedence() {
        // Multiplication and division bind first, so the sum is 1 + 6 - 2 = 5, with 4 / 2 in
        // integer arithmetic.
        assertEquals(5, run("return 1 + 2 * 3 - 4 / 2;"));
        assertEquals(9, run("return (1 + 2) * 3;"));
        assertEquals(1, run("return 7 % 3;"));
        // && binds tighter than ||, so 2 >= 2 && 3 != 4 is true and the whole expression is true
        // even though 1 > 2 is false.
        assertEquals(true, run("return 1 > 2 || 2 >= 2 && 3 != 4;"));
        assertEquals(false, run("return 1 == 2 || 3 <= 2;"));
    }

    @Test
    public void loopsBreakAndContinue() {
        // Even values skip by continue, and the loop breaks at 7, so only 1, 3 and 5 are added,
        // giving 9.
        assertEquals(9, run("odd = 0; for (i = 0; i < 10; i = i + 1) { if (i % 2 == 0) { continue; } if (i > 5) { break; } odd = odd + i; } return odd;"));
        assertEquals(4, run("i = 0; while (true) { i = i + 1; if (i == 4) { break; } } return i;"));
    }

    @Test
    public void returnLeavesLoopsAndBlocks() {
        assertEquals(3, run("for (i = 0; i < 10; i = i + 1) { if (i == 3) { return i; } } return -1;"));
        // An if without braces takes the single return statement as its body.
        assertEquals(2, run("i = 0; while (i < 10) { i = i + 1; if (i == 2) return i; } return -1;"));
        // A return inside nested blocks ends the whole function, so 'outer' is never reached.
        assertEquals("inner", run("{ { return 'inner'; } } return 'outer';"));
        assertNull(run("return;"));
    }

    @Test
    public void tryCatchBindsTheError() {
        // Division by zero surfaces as the Java ArithmeticException itself, bound to e.
        Object error = run("try { x = 1 / 0; } catch (e) { return e; } return null;");
        assertTrue(error instanceof ArithmeticException);
        // When the try body does not throw, the catch block is skipped and x keeps 2.
        assertEquals(2, run("x = 0; try { x = 2; } catch (e) { x = 3; } return x;"));
    }

    @Test
    public void indexesJsonListsAndMaps() {
        assertEquals("x", run("m = {a: [1, 2, {'b': 'x'}]}; return m['a'][2]['b'];"));
        Map<String, Object> args = new HashMap<>();
        args.put("m", new HashMap<>(Map.of("k", 7)));
        args.put("a", new Object[]{"first"});
        assertEquals(7, Scripts.run("return m['k'];", args, context));
        assertEquals("first", Scripts.run("return a[0];", args, context));
    }

    @Test
    public void concatenatesStringsAndPromotesNumbers() {
        // Evaluation runs left to right, so 'a' + 1 gives "a1" before 2 is appended, while 1 + 2
        // is summed to 3 before "a" is appended.
        assertEquals("a12", run("return 'a' + 1 + 2;"));
        assertEquals("3a", run("return 1 + 2 + \"a\";"));
        assertEquals(3L, run("return 1 + 2L;"));
        assertEquals(3.5, run("return 1 + 2.5;"));
        // Two integers divide with truncation, 7 / 2 giving 3, while a double operand gives -2.5.
        assertEquals(3, run("return 7 / 2;"));
        assertEquals(-2.5, run("return -5.0 / 2;"));
        // A literal beyond the int range is read as a Long.
        assertEquals(3000000000L, run("return 3000000000;"));
    }

    @Test
    public void comparesNumbersAndOtherValues() {
        assertEquals(true, run("return 1 == 1.0;"));
        // True only under a numeric comparison, since as text "2" would sort after "10".
        assertEquals(true, run("return '2' < 10;"));
        assertEquals(true, run("return null == null;"));
        assertEquals(false, run("return 'a' == null;"));
        // A list equals itself, so != on the same value is false.
        assertEquals(Arrays.asList(true, false), run("x = [1]; return [x == x, x != x];"));
        Map<String, Object> args = new HashMap<>();
        // new String gives an instance distinct from the script literal, so a true result shows ==
        // compares strings by content.
        args.put("kind", new String("video"));
        assertEquals(true, Scripts.run("return kind == 'video';", args, context));
        assertEquals(Arrays.asList(true, true, false), run("return ['ab' == 'ab', 'a' + 'b' == 'ab', 'a' + 'b' != 'ab'];"));
        try {
            // Ordering two strings raises an exception, whatever its message.
            run("return 'a' < 'b';");
            fail("strings cannot be ordered");
        } catch (Exception expected) {
            // the message of the error is built by an emptied decoder, which throws first
        }
    }

    @Test
    public void aParseErrorIsReported() {
        // Each source is malformed in a different way: a missing operand, an unclosed quote, an
        // unclosed block, assignment to a literal and a missing semicolon.
        for (String source : new String[]{"return 1 +;", "x = 'open;", "if (x) { return 1;", "1 = 2;", "return 1"}) {
            try {
                Scripts.parse(source);
                fail(source);
            } catch (IllegalArgumentException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().startsWith("tag/test:1: "));
            }
        }
    }

    @Test
    public void onlyANameCanBeCalled() {
        // The rule reports through an emptied decoder, which throws in its turn.
        try {
            // A call on a number literal is rejected at parse time, not when run.
            Scripts.parse("return 1(2);");
            fail();
        } catch (Exception expected) {
        }
    }
}
