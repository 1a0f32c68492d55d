/*
 * Builds the folder that the tests use as user.home: a log folder, and a conf folder holding a
 * copy of conf/Locator.xml and a Test.xml written from RULES. make then points user.home there and
 * clears RuleSet's loaded instance, so the next use reads these files. Tests that change files in
 * CONF call reload afterwards. TestServer.start also calls make, which is why make is
 * synchronized.
 */
package valdetor.locator.ws.rules;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The folder that stands for user.home in the tests: conf/ with the sample rules and the tests'
 * own Test.xml, and log/.
 */
public class TestHome
  {
    /**
     * Resolved against the working directory once, at class load, so later changes to user.home do
     * not move it.
     */
    public static final File HOME = new File("target/test-home").getAbsoluteFile();
    public static final File CONF = new File(HOME, "lib/Locator/conf");

    static final String RULES = String.join("\n",
        "<Locator>",
        "  <Server alias=\"Test\">",
        "    <Return><Pair key=\"url\" value=\"default\"/></Return>",
        "    <Rule>",
        "      <Match><Pair key=\"Application\" value=\"App\"/><Pair key=\"DBID\" value=\"DB\\d+\" match=\"pattern\"/></Match>",
        "      <Return><Pair key=\"url\" value=\"app-db\"/><Pair key=\"extra\" value=\"1\"/></Return>",
        "    </Rule>",
        "    <Rule>",
        "      <Match><Pair key=\"userid\" value=\"guest\" not=\"Y\"/><Pair key=\"region\" value=\"EU\"/></Match>",
        "      <Return><Pair key=\"url\" value=\"eu\"/></Return>",
        "    </Rule>",
        "  </Server>",
        "  <Server alias=\"Caller\">",
        "    <Return><Pair key=\"url\" value=\"remote\"/></Return>",
        "    <Rule><Match><Pair key=\"RemoteAdder\" value=\"127.0.0.1\"/></Match><Return><Pair key=\"url\" value=\"local\"/></Return></Rule>",
        "  </Server>",
        "</Locator>");

    /**
     * Makes the folder, points user.home at it and has RuleSet load anew.
     */
    public static synchronized void make() throws Exception
      {
        // mkdirs on a folder that already exists does nothing, so make can run many times.
        new File(HOME, "lib/Locator/log").mkdirs();
        CONF.mkdirs();
        // REPLACE_EXISTING lets a second make overwrite the copy, where Files.copy would otherwise
        // throw FileAlreadyExistsException.
        Files.copy(new File("conf/Locator.xml").toPath(), new File(CONF, "Locator.xml").toPath(),
                   StandardCopyOption.REPLACE_EXISTING);
        Files.writeString(new File(CONF, "Test.xml").toPath(), RULES);
        System.setProperty("user.home", HOME.getPath());
        reload();
      }

    public static void reload()
      {
        // No file is read here; the effect comes on the next use of RuleSet.
        RuleSet.one = null;
      }
  }
