/*
 * Answers a locate request by building a KeySet from the application name, version, release, extra
 * properties and the caller's IP address, then asking the shared RuleSet for the key/value pairs
 * configured for the server alias. The pairs are copied into the web-service Pair type and the
 * request and response are logged.
 */
package valdetor.locator.ws.server;

import java.util.ArrayList;

import valdetor.locator.ws.Pair;
import valdetor.locator.ws.rules.KeySet;
import valdetor.locator.ws.rules.RuleSet;
import valdetor.snp.IEnvironment;
import valdetor.util.Debug;

public class Locator_impl
{
	public Pair[] 		locateServer(IEnvironment env, String strApplication, String strApplicationVersion, String strApplicationRelease, String strProperties, String strServerAlias) throws Exception
	{
		try
		{
			Pair				ret[] = null;
			KeySet ks = new KeySet();
			ks.addKey("Application", strApplication);
			ks.addKey("ApplicationVersion", strApplicationVersion);
			ks.addKey("ApplicationRelease", strApplicationRelease);
			ks.addKeyValuePairs(strProperties);
			// The key is spelled "RemoteAdder", so rules must match on that exact name.
			ks.addKey("RemoteAdder", env.getRemoteIP());
			RuleSet rs = RuleSet.getInstance();
			ArrayList<valdetor.locator.ws.rules.Pair> al = rs.getReturn(strServerAlias, ks);
			String strRet = null;
			// When the rules return null, ret stays null and null is returned, not an empty array.
			if (al != null)
			{
				ret = new Pair[al.size()];
				for (int nIndex = 0; nIndex < al.size(); nIndex++)
				{
					ret[nIndex] = new Pair();
					ret[nIndex].setKey(al.get(nIndex).getKey());
					ret[nIndex].setValue(al.get(nIndex).getValue());

					// Builds a log summary such as "host=a; port=1" for the pairs
					// (host,a),(port,1); with no pairs it stays null.
					if (strRet == null) strRet = ""; else strRet += "; ";
					strRet += ret[nIndex].getKey() + "=" + ret[nIndex].getValue();
				}
			}
			Debug.getInstance().log("Request for " + strServerAlias + ": " + ks.getAsList() + "\n  resp-> " + strRet);
			return ret;
		}
		catch (Exception ex)
		{
			Debug.getInstance().log(ex);
			// Rethrown after logging so that the dispatcher can report it to the client.
			throw ex;
		}
	}
}
