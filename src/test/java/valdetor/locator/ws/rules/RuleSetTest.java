/*
 * Checks rule matching without a server. answer turns a ';'-separated key=value string into a
 * KeySet, asks RuleSet for the alias and folds the returned pairs into one "key=value; ..."
 * string, or null. The rules tested are the Test alias that TestHome writes, plus the sample
 * rules, whose printed output from RuleSet.main and Pair.main is captured.
 */
package valdetor.locator.ws.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RuleSetTest
  {
    @BeforeAll
    static void home() throws Exception
      {
        // Runs once for the class, so RuleSet reads conf from the test home rather than from the
        // real user.home.
        TestHome.make();
      }

    static String answer(String strAlias, String strProperties) throws Exception
      {
        KeySet ks = new KeySet();
        ks.addKeyValuePairs(strProperties);
        return RuleSet.fold(RuleSet.getInstance().getReturn(strAlias, ks));
      }

    @Test
    void rulesAnswerAsTheServiceAsks() throws Exception
      {
        // With no properties no rule matches, so the Server's own Return answers.
        assertEquals("url=default", answer("Test", null));
        // Application equals App and DB12 matches DB\d+, so the first rule answers, with its pairs
        // in the order they are written.
        assertEquals("url=app-db; extra=1", answer("Test", "Application=App;DBID=DB12"));
        // a pattern must cover the whole value
        assertEquals("url=default", answer("Test", "Application=App;DBID=xDB12"));
        // "a=b=c" does not split in two and is skipped
        assertEquals("url=default", answer("Test", "Application=App=x;DBID=DB12"));
        // region is EU and userid is not guest, as the not="Y" pair requires, so the second rule
        // answers.
        assertEquals("url=eu", answer("Test", "region=EU;userid=jsmith"));
        assertEquals("url=default", answer("Test", "region=EU;userid=guest"));
        // both rules match: the last one wins
        assertEquals("url=eu", answer("Test", "Application=App;DBID=DB1;region=EU"));
        assertNull(answer("Unknown", "Application=App"));
      }

    @Test
    void mainsPrintTheSampleAnswers() throws Exception
      {
        PrintStream psOut = System.out;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Autoflush is on, so all output has reached baos before it is read at the end.
        System.setOut(new PrintStream(baos, true));
        try
          {
            RuleSet.main(new String[0]);
            Pair.main(new String[0]);
          }
        finally
          {
            // Restored in finally, so later tests print to the real output even when a main
            // throws.
            System.setOut(psOut);
          }
        String str = baos.toString();
        for (String strAlias : new String[] { "SoftwareUpdate", "OpenTicket", "CSB", "SSS" })
            assertTrue(str.contains(strAlias + ": url=https://"), str);
        assertTrue(str.contains("CSM: url=https://csm-esl01.example/CSM"), str);
        assertTrue(str.contains("r = true"), str);
      }
  }
