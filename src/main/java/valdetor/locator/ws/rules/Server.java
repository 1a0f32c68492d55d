/*
 * Holds the rules for one alias and its default Return pairs. getReturn tests every rule in order
 * and keeps the return list of the last rule that matches; when none matches it gives the default
 * list, which may be empty but is never null.
 */
package valdetor.locator.ws.rules;

import java.util.ArrayList;

import valdetor.xml.doc.IXMLNode;

public class Server {
  String strServerAlias;
  ArrayList<Pair> alReturn = new ArrayList<Pair>();
  ArrayList<Rule> alRule = new ArrayList<Rule>();

  public Server(IXMLNode node) throws Exception {
    strServerAlias = node.getAttributeValue("alias");
    if (node.getChildren() != null) {
      for (IXMLNode nodeC : node.getChildren()) {
        String strNodeName = nodeC.getNodeName();
        if (strNodeName.equals("Return")) {
          for (IXMLNode nodeR : nodeC.getChildren()) {
            if (nodeR.getNodeName().equals("Pair")) {
              alReturn.add(new Pair(nodeR));
            }
          }
        } else if (strNodeName.equals("Rule")) {
          alRule.add(new Rule(nodeC));
        }
      }
    }
  }

  public String getServerAlias() {
    return strServerAlias;
  }

  public ArrayList<Pair> getReturn(KeySet ks) {
    ArrayList<Pair> al = null;
    // There is no break, so a later matching rule overrides an earlier one: if rules R1 and R2
    // both match, R2's pairs are returned.
    for (Rule rule : alRule) {
      if (rule.isMatch(ks)) {
        al = rule.getReturn();
      }
    }
    if (al == null) {
      al = alReturn;
    }
    return al;
  }

}
