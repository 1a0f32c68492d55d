/*
 * Defines the remote lookup: given the application identity, a parameter string and an alias, it
 * returns key/value pairs.
 */
package valdetor.locator.ws;

public interface Locator
  {
    public Pair[] locateServer(String strApplication, String strApplicationVersion, String strApplicationRelease, String strProperties, String strServerAlias) throws Exception;
  }
