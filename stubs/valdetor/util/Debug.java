// Stand-in for the maker's valdetor.util library, written from its callers in this project.
package valdetor.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Process-wide log: each line goes to standard output and, once setLogfile was called, to that
 * file too.
 */
public class Debug
  {
    static Debug one = new Debug();

    String strPrefix = "";
    PrintWriter pwLog;

    public static Debug getInstance()
      {
        return one;
      }

    public void setPrefix(String str)
      {
        strPrefix = (str == null) ? "" : str;
      }

    public synchronized void setLogfile(File file, boolean bAppend) throws IOException
      {
        PrintWriter pw = new PrintWriter(new FileWriter(file, bAppend), true);
        if (pwLog != null)
            pwLog.close();
        pwLog = pw;
      }

    public synchronized void log(String str)
      {
        String strLine = strPrefix + str;
        System.out.println(strLine);
        if (pwLog != null)
            pwLog.println(strLine);
      }

    public void log(Exception ex)
      {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        log(sw.toString());
      }
  }
