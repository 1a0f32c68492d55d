// Stand-in for the maker's valdetor.util library, written from its callers in this project.
package valdetor.util;

import java.util.Arrays;

public class HashMap
  {
    public static String[] getAndSortKeys(java.util.HashMap<String, String> h)
      {
        String[] astr = h.keySet().toArray(new String[h.size()]);
        Arrays.sort(astr);
        return astr;
      }
  }
