// Stand-in for the maker's valdetor.snp library, written from its callers in this project.
package valdetor.snp;

import java.io.IOException;

/**
 * Request/reply channel. Strings and Integers may be null and arrive as null.
 */
public interface IConnection
  {
    public void startSend() throws IOException;

    public void sendString(String str) throws IOException;

    public void sendInteger(Integer i) throws IOException;

    /**
     * Marks a reply without an exception; receiveAndThrowException then returns quietly.
     */
    public void sendNoException() throws IOException;

    /**
     * The peer's receiveAndThrowException throws an Exception with the same message.
     */
    public void sendException(Exception ex) throws IOException;

    public void endSend() throws IOException;

    public void startReceive() throws IOException;

    public String receiveString() throws IOException;

    public Integer receiveInteger() throws IOException;

    public void receiveAndThrowException() throws Exception;

    public void endReceive() throws IOException;
  }
