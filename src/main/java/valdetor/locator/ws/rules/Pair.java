/*
 * A single condition read from XML attributes: it compares the key set's value for key against
 * value, either exactly or as a regular expression (match="pattern"), and not="Y" inverts the
 * result. In Return blocks the same class only carries a key and value to be handed back.
 */
package valdetor.locator.ws.rules;

import java.util.regex.Pattern;

import valdetor.util.NString;
import valdetor.xml.doc.IXMLNode;

public class Pair
  {
    String strKey;
    String strValue;
    boolean bPatternMatch = false;
    boolean bNot = false;

    public Pair(IXMLNode node) throws Exception
      {
        strKey = node.getAttributeValue("key");
        strValue = node.getAttributeValue("value");
        bNot = NString.equals(node.getAttributeValue("not"), "Y");
        String strMatch = node.getAttributeValue("match");
        // Any match value other than "exact" or "pattern" leaves bPatternMatch false, so the
        // comparison stays exact.
        if ((strMatch == null) || (strMatch.equals("exact")))
          {
            bPatternMatch = false;
          }
        else if (strMatch.equals("pattern"))
          {
            bPatternMatch = true;
          }
      }

    public boolean isMatch(KeySet ks)
      {
        boolean b = false;
        // A blank key leaves the result false before the inversion, so a blank key with not="Y"
        // accepts every key set.
        if (!NString.blank(strKey))
          {
            String strKSValue = ks.getValue(strKey);
            if (bPatternMatch)
              {
                // Pattern.matches must match the whole value, and a key that is missing from the
                // set never matches.
                if ((strKSValue != null) && Pattern.matches(strValue, strKSValue))
                    b = true;
              }
            else
              {
                if (NString.equals(strValue, strKSValue))
                    b = true;
              }
          }
        // The inversion also applies when the key is missing, so not="Y" accepts key sets that
        // lack the key.
        if (bNot) b = !b;
        return b;
      }

    public static void main(String[] args)
      {
        boolean b = Pattern.matches("ESL01-M\\d\\d\\d", "ESL01-M001");
        System.out.println("r = " + b);
      }

    public String getKey()
      {
        return strKey;
      }

    public String getValue()
      {
        return strValue;
      }
  }
