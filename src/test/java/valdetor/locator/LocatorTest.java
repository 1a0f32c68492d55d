package valdetor.locator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import valdetor.locator.ws.server.TestServer;

class LocatorTest
  {
    @Test
    void locatesThroughTheService() throws Exception
      {
        System.setProperty("locator.servers", TestServer.start());
        Locator loc = Locator.getInstance();
        loc.setApplication("App");
        loc.addParameter("DBID", "DB7");
        // the first value of a key wins
        loc.addParameter("DBID", "none");
        ServerProperties prop = loc.locateServer("Test");
        assertEquals("app-db", prop.getURL());
        assertEquals("extra=1; url=app-db", prop.toString());
        assertEquals(TestServer.start() + "/Locator", prop.getSourceServer());
        assertSame(prop, loc.locateServer("Test"));
        assertNull(loc.locateServer("Unknown"));
      }
  }
