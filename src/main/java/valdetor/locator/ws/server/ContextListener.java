/*
 * Sets up each web context at startup by naming a temporary-file subdirectory after its context
 * path and, when a fixed log directory exists under the user's home, sending Debug output to a
 * per-context log file. The context path is stripped of spaces and slashes once and reused for
 * both names. Nothing is done when the context is destroyed.
 */
package valdetor.locator.ws.server;

import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

import java.io.File;
import java.io.IOException;

import valdetor.io.TempFile;
import valdetor.util.Debug;
import valdetor.util.NString;

public class ContextListener implements ServletContextListener
{
	@Override
	public void contextInitialized(ServletContextEvent sce)
	{
		// For example "/locator" becomes "locator", giving subdirectory "Locator_locator" and log
		// file "locator-Web.log"; the root context gives "Locator_" and "-Web.log".
		String strContext = NString.removeChars(sce.getServletContext().getContextPath(), " /\\");
		TempFile.setTempFileSubDirectory("Locator_" + strContext);
		try
		{
			// log file is only opened if ~/lib/Locator/log already exists
			File	fileLog = new File(System.getProperty("user.home"));
			// Each directory level is checked in turn, so if any one is missing no log file is
			// set.
			if (fileLog.isDirectory())
			{
				fileLog = new File(fileLog, "lib");
				if (fileLog.isDirectory())
				{
					fileLog = new File(fileLog, "Locator");
					if (fileLog.isDirectory())
					{
						fileLog = new File(fileLog, "log");
						if (fileLog.isDirectory())
						{
							fileLog = new File(fileLog, strContext + "-Web.log");
							try
							{
								System.out.println("Opening log file: " + fileLog);
								Debug.getInstance().setLogfile(fileLog, true);
							}
							catch (IOException exLog)
							{
								// Failures are logged and swallowed so that context startup still
								// succeeds.
								Debug.getInstance().log(exLog);
							}
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
			Debug.getInstance().log(ex);
		}
	}

	@Override
	public void contextDestroyed(ServletContextEvent sce)
	{
	}
}
