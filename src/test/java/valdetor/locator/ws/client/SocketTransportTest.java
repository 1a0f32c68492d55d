/*
 * Runs the Locator protocol over one TCP socket rather than HTTP. A background thread plays the
 * server: it reads a dispatcher name and dispatches on the same Connection, twice. Meanwhile the
 * client Locator sends a known and an unknown alias over one open socket and closes it at the end.
 */
package valdetor.locator.ws.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

import valdetor.locator.ws.Pair;
import valdetor.locator.ws.rules.TestHome;
import valdetor.locator.ws.server.Locator_dispatch;
import valdetor.locator.ws.server.Locator_impl;
import valdetor.snp.Connection;
import valdetor.snp.server.DispatchRegistry;

class SocketTransportTest
  {
    @Test
    void twoRequestsOverOneSocket() throws Exception
      {
        // Writes the test rules and resets RuleSet before any request is answered.
        TestHome.make();
        // The object is not kept; the peer thread reaches the dispatcher only through
        // DispatchRegistry, by the name it reads first from each request.
        new Locator_dispatch(new Locator_impl());
        // Port 0 picks a free port; backlog 1 and the loopback address keep it to this one local
        // client.
        try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
          {
            // the peer: as Locator_servlet does for HTTP, for each request on the socket
            Thread th = new Thread(() -> {
              try (Socket s = ss.accept())
                {
                  Connection c = new Connection();
                  c.setConnection(s.getOutputStream(), s.getInputStream());
                  // Exactly two rounds, one for each locateServer call below, both on the one
                  // accepted socket; the second request only arrives there because the client
                  // keeps its socket open between requests.
                  for (int n = 0; n < 2; n++)
                      DispatchRegistry.getInstance().getDispatch(c.receiveString())
                          .dispatch(() -> s.getInetAddress().getHostAddress(), c);
                }
              catch (Exception ex)
                {
                  ex.printStackTrace();
                }
            });
            th.start();
            Locator loc = new Locator(ss.getInetAddress().getHostAddress(), ss.getLocalPort());
            // The arguments are application, version, release, properties and alias; version and
            // release may be null here.
            Pair[] pairs = loc.locateServer("App", null, null, "DBID=DB7", "Test");
            assertEquals("app-db", pairs[0].getValue());
            assertNull(loc.locateServer("App", null, null, null, "Unknown"));
            // The socket is closed after the second answer; join waits at most 5 seconds, so a
            // stuck peer cannot hang the test.
            loc.closeSocket();
            th.join(5000);
          }
      }
  }
