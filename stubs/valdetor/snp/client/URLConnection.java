// Stand-in for the maker's valdetor.snp library, written from its callers in this project.
package valdetor.snp.client;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import valdetor.snp.Connection;

/**
 * Connection that posts what is sent between startSend and endSend to a URL over HTTP or HTTPS,
 * and receives from the response.
 */
public class URLConnection extends Connection
  {
    URL url;
    ByteArrayOutputStream baos;

    public URLConnection(URL url)
      {
        this.url = url;
      }

    @Override
    public void startSend() throws IOException
      {
        baos = new ByteArrayOutputStream();
        out = new DataOutputStream(baos);
      }

    @Override
    public void endSend() throws IOException
      {
        out.flush();
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream os = http.getOutputStream())
          {
            baos.writeTo(os);
          }
        in = new DataInputStream(http.getInputStream());
      }
  }
