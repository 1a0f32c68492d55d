/*
 * Holds the key/value answer returned for one alias, together with the locator URL that supplied
 * it. Setting a key that is already present overwrites its value, and getURL reads the "url" key.
 */
package valdetor.locator;

import java.util.HashMap;

public class ServerProperties
  {
    /**
     * The locator URL whose reply filled this object, as passed in by Locator_thread.
     */
    String strSourceServer;

    HashMap<String, String> h = new HashMap<String, String>();

    public ServerProperties(String str)
      {
        strSourceServer = str;
      }
    
    public String[] getKeys()
      {
        return valdetor.util.HashMap.getAndSortKeys(h);
      }

    public String getSourceServer()
      {
        return strSourceServer;
      }

    public void set(String strKey, String strValue)
      {
        h.put(strKey, strValue);
      }

    public String getURL()
      {
        // Returns null when the reply had no "url" pair.
        return h.get("url");
      }

    public String get(String strKey)
      {
        return h.get(strKey);
      }

    @Override
    public String toString()
      {
        // Joins the entries as key=value with "; ", in the order returned by getAndSortKeys, and
        // gives "(empty)" when no keys are set.
        String str = null;
        for (String strP : valdetor.util.HashMap.getAndSortKeys(h))
          {
            if (str == null)
                str = "";
            else
                str += "; ";
            str += strP + "=" + h.get(strP);
          }
        if (str == null)
            str = "(empty)";
        return str;
      }
  }
