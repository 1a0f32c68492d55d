/*
 * Servlet entry point for the Locator service. The first init creates the implementation and its
 * dispatcher, which registers itself. Each request wraps the servlet streams in a Connection,
 * reads a dispatcher name, looks it up in the DispatchRegistry and hands over the connection
 * together with an environment built from the request and response.
 */
package valdetor.locator.ws.server;

import jakarta.servlet.Servlet;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;

import java.io.IOException;

import valdetor.snp.Connection;
import valdetor.snp.server.DispatchRegistry;
import valdetor.snp.server.IDispatch;
import valdetor.snp.server.ServletClientEnvironment;
import valdetor.util.Debug;

public class Locator_servlet implements Servlet
{
	/**
	 * Static, so only the first servlet instance in the JVM registers the dispatcher.
	 */
	static boolean bInit = true;

	ServletConfig				sc;

	@Override
	public void init(ServletConfig sc) throws ServletException
	{
		this.sc = sc;
		if (bInit)
		{
			bInit = false;
			Locator_impl impl = new Locator_impl();
			// registers itself with the DispatchRegistry
			new Locator_dispatch(impl);
		}
	}

	@Override
	public ServletConfig getServletConfig()
	{
		return sc;
	}

	@Override
	public void service(ServletRequest req, ServletResponse resp) throws ServletException, IOException
	{
		try
		{
			Connection c = new Connection();
			c.setConnection(resp.getOutputStream(), req.getInputStream());

			String strDispatch = c.receiveString();
			IDispatch id = DispatchRegistry.getInstance().getDispatch(strDispatch);
			// An unknown dispatcher name is ignored, and no reply is written.
			if (id != null)
				id.dispatch(new ServletClientEnvironment(req, resp), c);
		}
		catch (Exception ex)
		{
			// Exceptions are logged and not passed to the container.
			Debug.getInstance().log(ex);
		}
	}

	@Override
	public String getServletInfo()
	{
		return "Locator";
	}

	@Override
	public void destroy()
	{
	}
}
