/*
 * A Match is a conjunction of conditions, built from the "Pair" children of its XML node; other
 * child elements are ignored. isMatch is true only when there is at least one pair and every pair
 * accepts the key set, so an empty Match never matches.
 */
package valdetor.locator.ws.rules;

import java.util.ArrayList;

import valdetor.xml.doc.IXMLNode;

public class Match
  {
    ArrayList<Pair> alPair = new ArrayList<Pair>();

    public Match(IXMLNode node) throws Exception
      {
        if (node.getChildren() != null)
          {
            for (IXMLNode nodeC : node.getChildren())
              {
                String strNodeName = nodeC.getNodeName();
                if (strNodeName.equals("Pair"))
                  {
                    alPair.add(new Pair(nodeC));
                  }
              }
          }
      }

    public boolean isMatch(KeySet ks)
      {
        boolean b = false;
        if (!alPair.isEmpty())
          {
            b = true;
            // Stops at the first pair that fails. For example, with pairs host=X and DBID=Y and a
            // key set holding only host=X, the result is false.
            for (Pair pair : alPair)
              {
                if (!pair.isMatch(ks))
                  {
                    b = false;
                    break;
                  }
              }
          }
        return b;
      }
  }
