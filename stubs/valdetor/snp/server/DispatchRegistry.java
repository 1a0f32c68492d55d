// Stand-in for the maker's valdetor.snp library, written from its callers in this project.
package valdetor.snp.server;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide map from dispatcher name to dispatcher.
 */
public class DispatchRegistry
  {
    static DispatchRegistry one = new DispatchRegistry();

    ConcurrentHashMap<String, IDispatch> hDispatch = new ConcurrentHashMap<String, IDispatch>();

    public static DispatchRegistry getInstance()
      {
        return one;
      }

    public void setDispatch(String strName, IDispatch dispatch)
      {
        hDispatch.put(strName, dispatch);
      }

    /**
     * Null for an unknown name.
     */
    public IDispatch getDispatch(String strName)
      {
        return (strName == null) ? null : hDispatch.get(strName);
      }
  }
