/*
 * Loads every .xml file in ~/lib/Locator/conf into a map from alias to Server, and answers
 * getReturn by handing the key set to that alias's Server. The instance is shared and is rebuilt
 * on the next getInstance call once it is older than TIMEOUT_AFTER. When a later Server element
 * has an alias already seen, it replaces the earlier one and the change is logged. File.listFiles
 * returns files in no set order, so which duplicate wins depends on that order.
 */
package valdetor.locator.ws.rules;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;

import valdetor.util.Debug;
import valdetor.xml.doc.DocReader;
import valdetor.xml.doc.IXMLNode;

public class RuleSet {
  static RuleSet one;
  /**
   * Age after which getInstance reloads the rules.
   */
  static final long TIMEOUT_AFTER = 8 * 60 * 1000L; // 8min
  /**
   * Set when the object is built, before its files are parsed, so parsing time counts toward its
   * age.
   */
  long nLoadTime = System.currentTimeMillis();

  public boolean isOutOfDate() {
    long nNow = System.currentTimeMillis();
    // The limit is 8 * 60 * 1000 = 480000 ms. A caller that keeps a reference keeps the old rules,
    // because the age is checked only in getInstance.
    return (nNow - nLoadTime) > TIMEOUT_AFTER;
  }

  public static void main(String[] args) {
    try {
      RuleSet rs = RuleSet.getInstance();
      KeySet ks = new KeySet();
      ks.addKeyValuePairs("userid=jsmith;host=Sample PC;DBID=MH-DEN02");
      ks.addKey("Application", "OASIS");
      System.out.println("SoftwareUpdate: "
          + fold(rs.getReturn("SoftwareUpdate", ks)));
      System.out.println("OpenTicket: " + fold(rs.getReturn("OpenTicket", ks)));
      System.out.println("CSB: " + fold(rs.getReturn("CSB", ks)));
      ks.addKey("DBID", "ESL01-M001");
      System.out.println("CSM: " + fold(rs.getReturn("CSM", ks)));
      System.out.println("SSS: "
          + fold(rs.getReturn("SubmittalSubscriptionService", ks)));
    } catch (Exception ex) {
      Debug.getInstance().log(ex);
    }
  }

  /**
   * Joins pairs as key=value with "; ", and returns null for a null or empty list.
   */
  static String fold(ArrayList<Pair> al) {
    String str = null;
    if (al != null) {
      for (Pair p : al) {
        if (str == null)
          str = "";
        else
          str += "; ";
        str += p.getKey() + "=" + p.getValue();
      }
    }
    return str;
  }

  public static synchronized RuleSet getInstance() throws Exception {
    if ((one != null) && one.isOutOfDate()) {
      one = null;
      Debug.getInstance().log(
          "Locator data is out of date. Reloading rulesets.");
    }
    if (one == null) {
      Debug.getInstance().setPrefix("Locator ");

      File fileHome = new File(System.getProperty("user.home"));
      File fileLocator = new File(fileHome, "lib/Locator");
      File fileLocatorConfig = new File(fileLocator, "conf");
      // listFiles returns null when the directory is missing; the RuleSet then stays empty and
      // getReturn gives null for every alias.
      File[] files = fileLocatorConfig.listFiles();
      RuleSet rs = new RuleSet();
      if (files != null)
        for (File f : files) {
          if (f.getName().endsWith(".xml")) {
            Debug.getInstance().log("Loading file: " + f);
            rs.parse(f);
          }
        }
      // one is assigned only after every file has parsed, so an exception during parsing leaves
      // one null and the next call tries again.
      one = rs;
    }
    return one;
  }

  HashMap<String, Server> hsServer = new HashMap<String, Server>();

  /**
   * Returns null for an unknown alias; a known alias always gets a list, which may be empty.
   */
  public ArrayList<Pair> getReturn(String strServerAlias, KeySet ks) {
    ArrayList<Pair> al = null;
    Server srs = hsServer.get(strServerAlias);
    if (srs != null) {
      al = srs.getReturn(ks);
    }
    return al;
  }

  public RuleSet() throws Exception {
  }

  public void parse(File file) throws Exception {
    IXMLNode root = DocReader.getInstance().parse(new FileReader(file));
    // Only a root element named "Locator" is read; any other document adds nothing and raises no
    // error.
    if ((root != null) && (root.getNodeName() != null)
        && root.getNodeName().equals("Locator") && root.getChildren() != null)
      for (IXMLNode nodeServer : root.getChildren()) {
        if (nodeServer.getNodeName().equals("Server")) {
          Server srs = new Server(nodeServer);
          if (hsServer.containsKey(srs.getServerAlias())) {
            Debug.getInstance().log(
                "*** DUPLICATE LOCATOR SERVER " + srs.getServerAlias()
                    + "! Now useing file " + file.getAbsolutePath());
          }
          hsServer.put(srs.getServerAlias(), srs);
        }
      }
  }

}
