/*
 * Sets the application name, version and release on the shared Locator and turns each key=value
 * argument after the alias into a parameter. It then asks for the alias given first and prints the
 * answer's URL, source server and every key with its value, or a "No answer" line when
 * locateServer gives null.
 */
import valdetor.locator.Locator;
import valdetor.locator.ServerProperties;

/**
 * Locates ALIAS through the client library: java -Dlocator.servers=BASE,... -cp target/classes
 * examples/LocateServer.java ALIAS [key=value ...]
 */
public class LocateServer
  {
    public static void main(String[] args) throws Exception
      {
        Locator loc = Locator.getInstance();
        loc.setApplication("LocateServer");
        loc.setApplicationVersion("1");
        loc.setApplicationRelease("0");
        // Starts at 1 because args[0] is the alias; with no arguments at all, args[0] below throws
        // ArrayIndexOutOfBoundsException.
        for (int nIndex = 1; nIndex < args.length; nIndex++)
          {
            // The limit of 2 keeps any later '=' in the value, so "a=b=c" gives key "a" and value
            // "b=c"; an argument with no '=' becomes a key with an empty value.
            String[] astr = args[nIndex].split("=", 2);
            loc.addParameter(astr[0], astr.length > 1 ? astr[1] : "");
          }
        ServerProperties prop = loc.locateServer(args[0]);
        if (prop == null)
          {
            System.out.println("No answer for " + args[0]);
            return;
          }
        System.out.println("URL: " + prop.getURL());
        System.out.println("Source: " + prop.getSourceServer());
        for (String strKey : prop.getKeys())
            System.out.println("  " + strKey + "=" + prop.get(strKey));
      }
  }
