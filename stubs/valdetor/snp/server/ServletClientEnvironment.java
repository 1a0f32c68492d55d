// Stand-in for the maker's valdetor.snp library, written from its callers in this project.
package valdetor.snp.server;

import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;

import valdetor.snp.IEnvironment;

public class ServletClientEnvironment implements IEnvironment
  {
    ServletRequest req;

    public ServletClientEnvironment(ServletRequest req, ServletResponse resp)
      {
        this.req = req;
      }

    public String getRemoteIP()
      {
        return req.getRemoteAddr();
      }
  }
