// Stand-in for the maker's valdetor.snp library, written from its callers in this project.
package valdetor.snp.server;

import valdetor.snp.IConnection;
import valdetor.snp.IEnvironment;

/**
 * Answers the requests for one dispatcher name, after that name has been read from c.
 */
public interface IDispatch
  {
    public void dispatch(IEnvironment env, IConnection c) throws Exception;
  }
