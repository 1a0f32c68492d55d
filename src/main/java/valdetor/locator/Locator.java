/*
 * Resolves a server alias to a set of server properties by asking several locator services in
 * parallel, and keeps the first usable answer for each alias for the life of the process. Callers
 * set the application name, version, release and parameters first, because each Locator_thread
 * reads these fields directly when it builds its request. locateServer starts one Locator_thread
 * per entry of getServerList and then waits on this object's monitor. Each thread calls
 * completed() when it ends, which wakes the waiting loop early; otherwise the loop re-checks each
 * second. Only non-null results are cached, so a failed lookup is tried again on the next call.
 */
package valdetor.locator;

import java.util.ArrayList;
import java.util.HashMap;

import valdetor.util.Debug;
import valdetor.util.NString;

public class Locator
  {
    /**
     * Created lazily by getInstance and shared by every caller, so the application settings and
     * the alias cache are process-wide.
     */
    static Locator one;

    String strApplication;
    String strApplicationVersion;
    String strApplicationRelease;
    /**
     * Stays null until the first addParameter call; each thread trims it before sending.
     */
    String strParameters;

    /**
     * Cache from alias to the answer that was found; it is read and written only inside the
     * synchronized locateServer.
     */
    HashMap<String, ServerProperties> hServers = new HashMap<String, ServerProperties>();

    public static Locator getInstance()
      {
        if (one == null)
            one = new Locator();
        return one;
      }

    public void setApplication(String str)
      {
        strApplication = str;
      }

    public void setApplicationVersion(String str)
      {
        strApplicationVersion = str;
      }

    public void setApplicationRelease(String str)
      {
        strApplicationRelease = str;
      }

    /**
     * Builds a semicolon-separated "key=value" list. If the key is already in the list, the call
     * is ignored, so the first value wins. For example, ("a","1") then ("a","2") leaves "a=1".
     */
    public void addParameter(String strKey, String strValue)
      {
        if (NString.blank(strParameters))
          {
            strParameters = "";
          }
        // Putting ";" in front of both the list and the searched key makes a key match only at the
        // start of an entry. For example, with "ba=1", adding "a" searches ";ba=1" for ";a=",
        // finds nothing, and gives "ba=1;a=2".
        if (!(";" + strParameters).contains(";" + strKey + "="))
          {
            if (!NString.blank(strParameters))
                strParameters += ";";
            strParameters += strKey + "=" + strValue;
          }
      }

    /**
     * The method holds this object's lock for the whole lookup, so lookups for different aliases
     * run one after another.
     */
    public synchronized ServerProperties locateServer(String strServerAlias) throws Exception
      {
        ServerProperties prop = hServers.get(strServerAlias);
        if (prop == null)
          {
            ArrayList<Locator_thread> alLocators = new ArrayList<Locator_thread>();
            Debug.getInstance().log("Starting locator for '" + strServerAlias + "'");
            for (String strServer : getServerList())
              {
                // The "/Locator" suffix is appended here, and the thread uses the resulting string
                // as its URL.
                strServer += "/Locator";
                Locator_thread lt = new Locator_thread(this, strServer, strServerAlias);
                lt.start();
                alLocators.add(lt);
              }

            // wait until one finished thread has an answer or no thread is running any more
            boolean bHaveRunning = true;
            while (bHaveRunning && (prop == null))
              {
                // wait releases the monitor, which lets finished threads enter the synchronized
                // completed() and notify; the timeout bounds each pass to about a second even if a
                // notify comes before the wait.
                wait(1000);
                Thread.sleep(10);
                bHaveRunning = false;
                // Threads are scanned in list order, so when several have finished with an answer,
                // the earliest in the list wins, not the first to finish. If none is running and
                // none has an answer, the loop ends with prop still null.
                for (Locator_thread lt : alLocators)
                  {
                    if (lt.isRunning())
                      {
                        bHaveRunning = true;
                      }
                    else
                      {
                        if (lt.getServerProperties() != null)
                          {
                            prop = lt.getServerProperties();
                            // This break leaves only the inner scan; the outer loop then stops
                            // because prop is no longer null.
                            break;
                          }
                      }
                  }
              }
            if (prop == null)
                Debug.getInstance().log("Locator(" + strServerAlias + ") -> prop==null!");
            else
              {
                Debug.getInstance().log("Locator(" + strServerAlias + ") -> URL=" + prop.getURL() + " (Source " + prop.getSourceServer() + ")");
                hServers.put(strServerAlias, prop);
              }
          }
        return prop;
      }

    /**
     * Called by each Locator_thread as it ends. It must hold the lock to call notify, and it can
     * only get the lock while locateServer is inside wait.
     */
    synchronized void completed()
      {
        notify();
      }

    /**
     * Returns a new array on each call. The system property locator.servers, a comma-separated
     * list of base URLs, stands in place of the built-in list when set.
     */
    public String[] getServerList()
      {
        String strServers = System.getProperty("locator.servers");
        if (strServers != null)
            return NString.tokenize(strServers, ",");
        String[] astr =
          {
              "https://www.locsvc.example/Locator",
              "https://web1.locsvc.example/Locator",
              "https://web2.locsvc.example/Locator",
              "https://web3.locsvc.example/Locator",
              "https://web4.locsvc.example/Locator",
              "https://web5.locsvc.example/Locator",
              "https://web7.locsvc.example/Locator"
          };
        return astr;
      }
  }
