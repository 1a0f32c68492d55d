// Stand-in for the maker's valdetor.util library, written from its callers in this project.
package valdetor.util;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Null-safe string helpers.
 */
public class NString
  {
    /**
     * True for null or a string of only white space.
     */
    public static boolean blank(String str)
      {
        return (str == null) || str.isBlank();
      }

    public static String trim(String str)
      {
        return (str == null) ? null : str.trim();
      }

    public static boolean equals(String str1, String str2)
      {
        return (str1 == null) ? (str2 == null) : str1.equals(str2);
      }

    /**
     * The non-empty tokens of str between any of the delimiter characters.
     */
    public static String[] tokenize(String str, String strDelimiters)
      {
        ArrayList<String> al = new ArrayList<String>();
        StringTokenizer st = new StringTokenizer(str, strDelimiters);
        while (st.hasMoreTokens())
            al.add(st.nextToken());
        return al.toArray(new String[al.size()]);
      }

    /**
     * str without any of the characters in strChars.
     */
    public static String removeChars(String str, String strChars)
      {
        StringBuilder sb = new StringBuilder();
        for (char ch : str.toCharArray())
          {
            if (strChars.indexOf(ch) < 0)
                sb.append(ch);
          }
        return sb.toString();
      }
  }
