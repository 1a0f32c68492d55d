// Stand-in for the maker's valdetor.snp library, written from its callers in this project.
package valdetor.snp.client;

import java.io.IOException;
import java.net.Socket;

import valdetor.snp.Connection;

/**
 * Connection over one TCP socket, kept open for many requests until close().
 */
public class SocketConnection extends Connection
  {
    Socket socket;

    public SocketConnection(String strHost, int nPort) throws IOException
      {
        socket = new Socket(strHost, nPort);
        setConnection(socket.getOutputStream(), socket.getInputStream());
      }

    public void close() throws IOException
      {
        socket.close();
      }
  }
