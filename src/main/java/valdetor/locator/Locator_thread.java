/*
 * Performs one lookup against one locator URL on its own thread. run reads the owning Locator's
 * application fields and sends them through the remote client over a URLConnection. A non-null
 * reply becomes a ServerProperties tagged with this URL. A null reply or an exception leaves prop
 * null and is logged. In every case the thread then clears bRunning and calls locator.completed()
 * to wake the waiting lookup.
 */
package valdetor.locator;

import java.net.URL;

import valdetor.locator.ws.Pair;
import valdetor.snp.client.URLConnection;
import valdetor.util.Debug;
import valdetor.util.NString;

public class Locator_thread implements Runnable
  {
    Locator locator;
    String strURL;
    String strServerAlias;
    ServerProperties prop;
    Thread th;
    /**
     * Starts true so that a thread which has been started but not yet scheduled still counts as
     * running.
     */
    boolean bRunning = true;
    Exception ex;

    public Locator_thread(Locator loc, String strURL, String strServerAlias)
      {
        this.locator = loc;
        this.strURL = strURL;
        this.strServerAlias = strServerAlias;
      }

    public ServerProperties getServerProperties()
      {
        return prop;
      }

    public void start()
      {
        // Creates a new thread only when none exists or the previous one has ended, so repeated
        // calls never run two lookups at once.
        if ((th == null) || (!th.isAlive()))
          {
            th = new Thread(this, "Valdetor Locator");
            th.start();
          }
      }

    public boolean isRunning()
      {
        // start() must have been called first, since th is null before that. Because bRunning is
        // cleared before completed() is called, the waiting lookup already sees this thread as
        // finished when it wakes, even if the thread is still alive.
        return th.isAlive() && bRunning;
      }

    public void run()
      {
        try
          {
            bRunning = true;
            URL url = new URL(strURL);
            URLConnection urlc = new URLConnection(url);
            valdetor.locator.ws.client.Locator loc = new valdetor.locator.ws.client.Locator(urlc);
            Pair[] pairs = loc.locateServer(locator.strApplication,
                                            locator.strApplicationVersion,
                                            locator.strApplicationRelease,
                                            NString.trim(locator.strParameters),
                                            strServerAlias);
            // A null array is how the client reports that no count was sent; the log calls this
            // "no matching rules". An empty array still yields a non-null ServerProperties, whose
            // getURL is null.
            if (pairs != null)
              {
                prop = new ServerProperties(strURL);
                for (Pair p : pairs)
                  {
                    prop.set(p.getKey(), p.getValue());
                  }
              }
            else
              {
                Debug.getInstance().log("Locator: " + strURL + " responded - NO MATCHING RULES!");
                Debug.getInstance().log("  Details: A=" + locator.strApplication);
                Debug.getInstance().log("           V=" + locator.strApplicationVersion);
                Debug.getInstance().log("           R=" + locator.strApplicationRelease);
                Debug.getInstance().log("           P=" + locator.strParameters);
                Debug.getInstance().log("       ALIAS=" + strServerAlias);
              }
          }
        catch (Exception ex)
          {
            // Kept so getException can report why this URL gave no answer.
            this.ex = ex;
            Debug.getInstance().log("Locator Warning: (" + strURL + "): " + ex);
            Debug.getInstance().log("  Details: A=" + locator.strApplication);
            Debug.getInstance().log("           V=" + locator.strApplicationVersion);
            Debug.getInstance().log("           R=" + locator.strApplicationRelease);
            Debug.getInstance().log("           P=" + locator.strParameters);
            Debug.getInstance().log("       ALIAS=" + strServerAlias);
          }
        bRunning = false;
        locator.completed();
      }

    public Exception getException()
      {
        return ex;
      }
  }
