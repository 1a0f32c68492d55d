/*
 * A key/value pair whose wire form is two strings, key first and then value. _receive and _send
 * use the same order, so the two sides must stay in step.
 */
package valdetor.locator.ws;

import java.io.IOException;

import valdetor.snp.IConnection;

public class Pair  {
  private String Key;
  private String Value;

  public Pair(){};
  /**
   * Fills the pair by reading key and value from the connection straight away.
   */
  public Pair(IConnection c) throws IOException{ _receive(c);};

  public String getKey(){return Key;}
  public void setKey(String _x){Key = _x;}
  public String getValue(){return Value;}
  public void setValue(String _x){Value = _x;}

  public void _receive(IConnection c) throws IOException {
    Key = c.receiveString();
    Value = c.receiveString();
  }

  public void _send(IConnection c) throws IOException {
    c.sendString(Key);
    c.sendString(Value);
  }

}
