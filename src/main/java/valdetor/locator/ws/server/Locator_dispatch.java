/*
 * Decodes calls for the service named "Locator" from a connection, runs them on the Locator_impl,
 * and writes the reply. Constructing an instance registers it with the DispatchRegistry, which is
 * what makes the service reachable. The request carries a function name, then five strings between
 * startReceive and endReceive. The reply is a no-exception marker, an element count and the
 * elements, or else the exception that was raised.
 */
package valdetor.locator.ws.server;

import valdetor.locator.ws.Pair;
import valdetor.snp.IConnection;
import valdetor.snp.IEnvironment;
import valdetor.snp.server.DispatchRegistry;
import valdetor.snp.server.IDispatch;

public class Locator_dispatch implements IDispatch
{
	Locator_impl impl;

	public Locator_dispatch(Locator_impl impl)
	{
		this.impl = impl;
		DispatchRegistry.getInstance().setDispatch("Locator", this);
	}

	@Override
	public void dispatch(IEnvironment env, IConnection c) throws Exception
	{
		String strFunction = c.receiveString();
		// Only "locateServer_1_5" is accepted; any other name throws to the caller.
		if (strFunction.equals("locateServer_1_5")) dispatch_locateServer_1_5(env, c); else
			throw new Exception("Unknown function: " + strFunction);
	}

	void dispatch_locateServer_1_5(IEnvironment env, IConnection c) throws Exception
	{
		c.startReceive();
		String strApplication = c.receiveString();
		String strApplicationVersion = c.receiveString();
		String strApplicationRelease = c.receiveString();
		String strProperties = c.receiveString();
		String strServerAlias = c.receiveString();
		c.endReceive();

		try
		{
			Pair result[] = impl.locateServer(env, strApplication, strApplicationVersion, strApplicationRelease, strProperties, strServerAlias);
			c.startSend();
			c.sendNoException();
			// A null result is sent as a null count, which the client can tell apart from an empty
			// array sent as count 0.
			if (result == null) c.sendInteger(null); else
			{
				c.sendInteger(result.length);
				for (int nIndex = 0; nIndex < result.length; nIndex++)
				{
					if (result[nIndex] == null) c.sendString(null);
					else
					{
						// "$" marks a present element so that the client can tell it from a null
						// one.
						c.sendString("$");
						result[nIndex]._send(c);
					}
				}
			}
			c.endSend();
		}
		catch (Exception ex)
		{
			// An exception from locateServer is sent back to the client instead of propagating.
			c.startSend();
			c.sendException(ex);
			c.endSend();
		}
	}
}
