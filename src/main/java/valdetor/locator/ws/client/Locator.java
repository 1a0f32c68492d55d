/*
 * Client for the remote locator call. locateServer sends the service name "Locator", the method
 * name "locateServer_1_5" and the five strings in one send block. It then reads any remote
 * exception, an array count, and one entry per element. The method is synchronized so that
 * concurrent calls cannot interleave their messages on the shared connection.
 */
package valdetor.locator.ws.client;

import java.io.IOException;
import java.util.ArrayList;

import valdetor.locator.ws.Pair;
import valdetor.snp.IConnection;
import valdetor.snp.client.SocketConnection;

public class Locator implements valdetor.locator.ws.Locator  {
  IConnection c;
  public Locator(IConnection c){
    this.c = c;
  }
  public Locator(String strHost, int nPort) throws Exception{
    c = new SocketConnection(strHost, nPort);
  }
  /**
   * Closes and drops only a SocketConnection; any other connection type is left as it is.
   */
  public void closeSocket() throws Exception{
    if (c instanceof SocketConnection){
      SocketConnection s = (SocketConnection) c;
      s.close();
      c = null;
    }
  }

  synchronized public Pair[] locateServer(String strApplication, String strApplicationVersion, String strApplicationRelease, String strProperties, String strServerAlias) throws Exception {
    Pair[] _R = null;
    c.startSend();
    c.sendString("Locator");
    c.sendString("locateServer_1_5");
      c.sendString(strApplication);
      c.sendString(strApplicationVersion);
      c.sendString(strApplicationRelease);
      c.sendString(strProperties);
      c.sendString(strServerAlias);
    c.endSend();

    c.startReceive();
    c.receiveAndThrowException();
    Integer i = c.receiveInteger();
    // A null count makes the method return null rather than an empty array. Locator_thread relies
    // on this difference.
    if (i != null){
      if (i < 0)
        throw new IOException("Invalid array length: " + i);
      ArrayList<Pair> al = new ArrayList<Pair>();
      for (int nIndex=0; nIndex<i; nIndex++)
        al.add(c.receiveString() == null ? null : new Pair(c));
      _R = al.toArray(new Pair[al.size()]);
    }
    c.endReceive();
    return _R;
  }
}
