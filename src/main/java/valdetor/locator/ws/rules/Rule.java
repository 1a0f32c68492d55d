package valdetor.locator.ws.rules;

import java.util.ArrayList;

import valdetor.xml.doc.IXMLNode;

/**
 * A Rule pairs its Match alternatives with the Return pairs it yields. isMatch is true when any
 * Match accepts the key set, so a Rule is an OR of Matches, each an AND of pairs. A Rule with no
 * Match never matches.
 */
public class Rule
  {
    ArrayList<Match> alMatch = new ArrayList<Match>();
    ArrayList<Pair> alReturn = new ArrayList<Pair>();

    public Rule(IXMLNode node) throws Exception
      {
        if (node.getChildren() != null)
          {
            for (IXMLNode nodeC : node.getChildren())
              {
                String strNodeName = nodeC.getNodeName();
                if (strNodeName.equals("Match"))
                  {
                    alMatch.add(new Match(nodeC));
                  }
                else if (strNodeName.equals("Return"))
                  {
                    // Only "Pair" children of a Return element are kept; Return pairs are stored
                    // with the same Pair class but are only read for their key and value.
                    for (IXMLNode nodeR : nodeC.getChildren())
                      {
                        if (nodeR.getNodeName().equals("Pair"))
                          {
                            alReturn.add(new Pair(nodeR));
                          }
                      }
                  }
              }
          }
      }

    /**
     * Returns the rule's own list, so a caller that changes it changes the rule.
     */
    public ArrayList<Pair> getReturn()
      {
        return alReturn;
      }

    public boolean isMatch(KeySet ks)
      {
        boolean b = false;
        if (!alMatch.isEmpty())
          {
            for (Match match : alMatch)
              {
                if (match.isMatch(ks))
                  {
                    b = true;
                    break;
                  }
              }
          }
        return b;
      }
  }
