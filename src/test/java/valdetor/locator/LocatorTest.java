/*
 * Checks the shared client Locator against the embedded test web app: the built-in server list,
 * how added parameters are joined, the properties for a known alias, that asking again returns the
 * same object, and null for an unknown alias.
 */
package valdetor.locator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import valdetor.locator.ws.server.TestServer;

class LocatorTest
  {
    @Test
    void locatesThroughTheService() throws Exception
      {
        Locator loc = Locator.getInstance();
        // the built-in services are asked over TLS only
        for (String strServer : loc.getServerList())
            assertTrue(strServer.startsWith("https://"), strServer);
        // The https check above has to run before this line, because from here locator.servers
        // points at the test server, whose base URL is plain http.
        System.setProperty("locator.servers", TestServer.start());
        loc.setApplication("App");
        loc.addParameter("DBID", "DB7");
        // the first value of a key wins
        loc.addParameter("DBID", "none");
        // a key that ends another key is a key of its own
        loc.addParameter("ID", "x");
        // Pairs are joined with ';' in the order they were first added.
        assertEquals("DBID=DB7;ID=x", loc.strParameters);
        ServerProperties prop = loc.locateServer("Test");
        assertEquals("app-db", prop.getURL());
        // The keys come out in alphabetical order here, while the rule returns url before extra.
        assertEquals("extra=1; url=app-db", prop.toString());
        // The test server's base already ends in /Locator, so the source server ends in
        // /Locator/Locator.
        assertEquals(TestServer.start() + "/Locator", prop.getSourceServer());
        assertSame(prop, loc.locateServer("Test"));
        assertNull(loc.locateServer("Unknown"));
      }
  }
