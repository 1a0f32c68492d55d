// Stand-in for the maker's valdetor.snp library, written from its callers in this project.
package valdetor.snp;

/**
 * What a dispatcher knows of the caller.
 */
public interface IEnvironment
  {
    public String getRemoteIP();
  }
