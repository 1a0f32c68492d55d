/*
 * Holds the attributes that the rules are tested against. It is filled from a
 * "key=value;key=value" string, from single keys, or both, and a later value for the same key
 * overwrites the earlier one.
 */
package valdetor.locator.ws.rules;

import java.util.HashMap;

import valdetor.util.NString;

public class KeySet
  {
    HashMap<String, String> hs = new HashMap<String, String>();

    public void addKey(String strKey, String strValue)
      {
        hs.put(strKey, strValue);
      }

    public void addKeyValuePairs(String str)
      {
        if (str != null)
          {
            for (String strPair : NString.tokenize(str, ";"))
              {
                String[] astr = NString.tokenize(strPair, "=");
                // A pair that does not split into exactly two tokens is skipped without any error.
                if ((astr != null) && (astr.length == 2))
                  {
                    addKey(astr[0], astr[1]);
                  }
              }
          }
      }

    public String getValue(String strKey)
      {
        return hs.get(strKey);
      }

    /**
     * Returns null for an empty set, whereas ServerProperties.toString returns "(empty)" in that
     * case.
     */
    public String getAsList()
      {
        String str = null;
        for (String strKey : valdetor.util.HashMap.getAndSortKeys(hs))
          {
            if (str == null)
                str = "";
            else
                str += "; ";
            str += strKey + "=" + hs.get(strKey);
          }
        return str;
      }
  }
