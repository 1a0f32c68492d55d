/*
 * Starts one embedded Jetty server with this web app for the whole test JVM on the first call to
 * start, and returns the same base URL on every later call; strBase both holds that URL and marks
 * that the server is running.
 */
package valdetor.locator.ws.server;

import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

import valdetor.locator.ws.rules.TestHome;

/**
 * This web app from src/main/webapp in embedded Jetty at /Locator on a free port of localhost,
 * started once for all tests.
 */
public class TestServer
  {
    static String strBase;

    /**
     * The base URL, such as http://localhost:PORT/Locator.
     */
    public static synchronized String start() throws Exception
      {
        if (strBase == null)
          {
            // make runs first, so user.home points at the test home before the web app starts.
            TestHome.make();
            // Port 0 picks a free port, which is read back from the first connector below.
            Server server = new Server(new InetSocketAddress("localhost", 0));
            server.setHandler(new WebAppContext("src/main/webapp", "/Locator"));
            server.start();
            strBase = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/Locator";
          }
        return strBase;
      }
  }
