/*
 * Runs the pattern workflows through the shared engine and checks the variables each run leaves in
 * the message. Several tests check both a successful build and a specific error text. The inputs
 * dyn and pv are supplied as a string or as a compiled Pattern, and the expected outcome changes
 * with which one is given.
 */
package com.adventnet.workengine.executor.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adventnet.workengine.EngineFixture;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.message.WorkFlowMessage;

import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Pattern expressions built from rows (86, 87, 89 with parent classes, character classes,
 * quantifiers, quotation and boundary matchers; 88 and 109 read from a relvar's current row and a
 * DataObject variable) and the expressions that use them (72, 90, 91, 92),
 * run through the engine (rows: example-data.xml OrderCode, pattern-data.xml).
 */
public class PatternTest {

    private WorkFlowMessage run(String workflow, Object[][] inputs) throws Exception {
        // Each call prepares a new message, so runs never share variables.
        return EngineFixture.engine().executeWorkFlow(EngineFixture.message(workflow, inputs));
    }

    @Test
    public void ruleOnABuiltPatternTakesItsBranchAndTheMatchedGroup() throws Exception {
        // The text holds ORD-4711, so the rule takes its found branch and code gets the matched
        // group.
        WorkFlowMessage found = run("OrderCode", new Object[][] {{"text", "ship ORD-4711 today"}});
        assertEquals("ORD-4711", found.getTemplateVariable("OrderCode", "code"));
        assertEquals("order code found", found.getTemplateVariable("OrderCode", "status"));
        WorkFlowMessage none = run("OrderCode", new Object[][] {{"text", "ship order 4711 today"}});
        assertNull(none.getTemplateVariable("OrderCode", "code"));
        assertEquals("no order code", none.getTemplateVariable("OrderCode", "status"));
    }

    @Test
    public void buildsPatternsFromRowsFromAStringAndFromAVariable() throws Exception {
        // Compiled with MULTILINE so that p3 can be told apart from a pattern rebuilt from text.
        Pattern given = Pattern.compile("x+", Pattern.MULTILINE);
        WorkFlowMessage m = run("PatternBuild", new Object[][] {{"dyn", "a|b"}, {"pv", given}});
        Pattern p1 = (Pattern) m.getTemplateVariable("PatternBuild", "p1");
        // The pattern text built from rows joins a character class intersection, a quoted literal,
        // a {2,} group and a non-capturing group.
        assertEquals("[[\\w&&[[a-f][x]]]&&[^[c]]]*?(\\Qa.b\\E|1\\+){2,}(?:ab)+", p1.pattern());
        // The flags come from the rows, not from the given Pattern.
        assertEquals(Pattern.CASE_INSENSITIVE | Pattern.DOTALL, p1.flags());
        // Trace: d and E match the lazy class, E through CASE_INSENSITIVE. Then a.b and 1+ are the
        // two repetitions, and AB matches (?:ab)+ ignoring case.
        assertTrue(p1.matcher("dEa.b1+AB").matches());
        // The dyn string is wrapped as ^(?:...) before compiling.
        assertEquals("^(?:a|b)", ((Pattern) m.getTemplateVariable("PatternBuild", "p2")).pattern());
        // A Pattern passed in is stored as the same object, not recompiled.
        assertSame(given, m.getTemplateVariable("PatternBuild", "p3"));
    }

    @Test
    public void matchesFindsAndReadsGroupsOfAPatternVariable() throws Exception {
        // Here pv is the text of a pattern, not a compiled Pattern.
        WorkFlowMessage m = run("PatternMatch", new Object[][] {{"text", "mail bob@example now"}, {"pv", "(\\w+)@(\\w+)"}});
        // The whole text is not an address, so whole is false.
        assertEquals(Boolean.FALSE, m.getTemplateVariable("PatternMatch", "whole"));
        // bob@example spans 5 to 16, so 9 and 16 are the bounds of group 2, example.
        assertEquals(Long.valueOf(9), m.getTemplateVariable("PatternMatch", "start"));
        assertEquals(Long.valueOf(16), m.getTemplateVariable("PatternMatch", "end"));
        assertEquals(Long.valueOf(2), m.getTemplateVariable("PatternMatch", "groups"));
        assertEquals("bob", m.getTemplateVariable("PatternMatch", "g"));
    }

    @Test
    public void noMatchGivesMinusOneAndNoGroup() throws Exception {
        // No @ in nobody, so there is no match: both bounds are -1 and the group is null.
        WorkFlowMessage m = run("PatternMatch", new Object[][] {{"text", "nobody"}, {"pv", "(\\w+)@(\\w+)"}});
        assertEquals(Long.valueOf(-1), m.getTemplateVariable("PatternMatch", "start"));
        assertEquals(Long.valueOf(-1), m.getTemplateVariable("PatternMatch", "end"));
        assertNull(m.getTemplateVariable("PatternMatch", "g"));
    }

    /**
     * The regular expression of Item 38001's NAME, read as the attribute of the current row of a
     * table iteration (88) into rel and, with ^ before it, from a DataObject variable (109) into dob.
     */
    @Test
    public void patternsReadFromARelvarRowAndADataObjectVariableDecideTheirMatches() throws Exception {
        // Each case is text, expected rel, expected dob. dob has ^ before the same expression, so
        // it is true only where the match starts at 0.
        Object[][] cases = {{"ship 123-AB now", Boolean.TRUE, Boolean.FALSE}, {"123-AB", Boolean.TRUE, Boolean.TRUE},
            {"ship 12-AB now", Boolean.FALSE, Boolean.FALSE}};
        for (int i = 0; i < cases.length; i++) {
            WorkFlowMessage m = run("PatternRows", new Object[][] {{"text", cases[i][0]}});
            assertEquals("rel " + cases[i][0], cases[i][1], m.getTemplateVariable("PatternRows", "rel"));
            assertEquals("dob " + cases[i][0], cases[i][2], m.getTemplateVariable("PatternRows", "dob"));
        }
    }

    @Test
    public void anInvalidOrMissingPatternFailsTheRun() throws Exception {
        try {
            run("PatternBuild", new Object[][] {{"dyn", "(["}, {"pv", "x"}});
            fail("invalid regular expression");
        } catch (WorkFlowExecutionException e) {
            // "([" is reported in its wrapped form, showing that the wrapping happens before
            // compiling.
            assertTrue(e.getMessage(), e.getMessage().indexOf("invalid regular expression ^(?:([)") >= 0);
        }
        try {
            // pv is left out, so the pattern variable has no value.
            run("PatternMatch", new Object[][] {{"text", "bob@example"}});
            fail("no pattern");
        } catch (WorkFlowExecutionException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("the pattern has no value") >= 0);
        }
    }
}
