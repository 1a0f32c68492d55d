/*
 * Asks the service over HTTP through the embedded web app; ask builds a fresh client on a
 * URLConnection to the /Locator path for every call. The tests check the pairs for a known alias,
 * matching on the caller's address, null for an unknown alias, and the request log. They also
 * check that a rule file which fails to parse makes the client's call throw.
 */
package valdetor.locator.ws.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import valdetor.locator.ws.Pair;
import valdetor.locator.ws.client.Locator;
import valdetor.locator.ws.rules.TestHome;
import valdetor.snp.client.URLConnection;

class LocatorServiceTest
  {
    static Pair[] ask(String strApplication, String strProperties, String strAlias) throws Exception
      {
        // TestServer.start brings the server up on first use; appending /Locator to its base gives
        // the path the client posts to.
        Locator loc = new Locator(new URLConnection(new URL(TestServer.start() + "/Locator")));
        return loc.locateServer(strApplication, "1", "5", strProperties, strAlias);
      }

    @Test
    void answersOverHttp() throws Exception
      {
        Pair[] pairs = ask("App", "DBID=DB7", "Test");
        // Two pairs, in the order the matching rule lists them: url, then extra.
        assertEquals(2, pairs.length);
        assertEquals("url", pairs[0].getKey());
        assertEquals("app-db", pairs[0].getValue());
        assertEquals("extra=1", pairs[1].getKey() + "=" + pairs[1].getValue());
        // the caller's address takes part in the match
        assertEquals("local", ask("App", null, "Caller")[0].getValue());
        assertNull(ask("App", null, "Unknown"));
        // The log file lies in the log folder that TestHome.make creates.
        String strLog = Files.readString(new File(TestHome.HOME, "lib/Locator/log/Locator-Web.log").toPath());
        assertTrue(strLog.contains("Request for Test"), strLog);
      }

    @Test
    void ruleLoadErrorReachesTheCaller() throws Exception
      {
        // Starting the server runs TestHome.make, so CONF exists before Bad.xml is written into
        // it.
        TestServer.start();
        File fileBad = new File(TestHome.CONF, "Bad.xml");
        // An unclosed document, so parsing the rule files fails.
        Files.writeString(fileBad.toPath(), "<Locator><Server alias=\"Bad\">");
        // The reset makes the next request load the rule files again, and Bad.xml with them.
        TestHome.reload();
        try
          {
            Exception ex = assertThrows(Exception.class, () -> ask("App", null, "Test"));
            // The error arises on the server side yet is thrown at the client, carrying its
            // message across the connection.
            assertTrue(ex.getMessage().contains("XML"), ex.getMessage());
          }
        finally
          {
            // Done in finally, so the other tests see the good rules again even when the
            // assertions fail.
            fileBad.delete();
            TestHome.reload();
          }
      }
  }
