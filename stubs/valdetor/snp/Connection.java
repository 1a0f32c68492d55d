// Stand-in for the maker's valdetor.snp library, written from its callers in this project.
package valdetor.snp;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * IConnection over a pair of streams. A string is its UTF-8 length (-1 for null) and bytes, an
 * Integer a presence flag and its value, the exception marker a flag and, when set, the message.
 * Starting and ending a receive read nothing; ending a send flushes.
 */
public class Connection implements IConnection
  {
    protected DataOutputStream out;
    protected DataInputStream in;

    public void setConnection(OutputStream os, InputStream is)
      {
        out = new DataOutputStream(new BufferedOutputStream(os));
        in = new DataInputStream(is);
      }

    public void startSend() throws IOException
      {
      }

    public void sendString(String str) throws IOException
      {
        if (str == null)
            out.writeInt(-1);
        else
          {
            byte[] ab = str.getBytes(StandardCharsets.UTF_8);
            out.writeInt(ab.length);
            out.write(ab);
          }
      }

    public void sendInteger(Integer i) throws IOException
      {
        out.writeBoolean(i != null);
        if (i != null)
            out.writeInt(i);
      }

    public void sendNoException() throws IOException
      {
        out.writeBoolean(false);
      }

    public void sendException(Exception ex) throws IOException
      {
        out.writeBoolean(true);
        sendString(ex.getMessage());
      }

    public void endSend() throws IOException
      {
        out.flush();
      }

    public void startReceive() throws IOException
      {
      }

    public String receiveString() throws IOException
      {
        int nLength = in.readInt();
        if (nLength < 0)
            return null;
        byte[] ab = new byte[nLength];
        in.readFully(ab);
        return new String(ab, StandardCharsets.UTF_8);
      }

    public Integer receiveInteger() throws IOException
      {
        return in.readBoolean() ? Integer.valueOf(in.readInt()) : null;
      }

    public void receiveAndThrowException() throws Exception
      {
        if (in.readBoolean())
            throw new Exception(receiveString());
      }

    public void endReceive() throws IOException
      {
      }
  }
