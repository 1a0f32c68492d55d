// Stand-in for the maker's valdetor.io library, written from its callers in this project.
package valdetor.io;

import java.io.File;

/**
 * Makes the folder below java.io.tmpdir that the library's temporary files go to.
 */
public class TempFile
  {
    public static void setTempFileSubDirectory(String strSubDirectory)
      {
        new File(System.getProperty("java.io.tmpdir"), strSubDirectory).mkdirs();
      }
  }
