// Stand-in for the host IDE's Node.
package oracle.ide.model;

import java.net.URL;

public class Node
{
  private URL _url;

  public URL getURL()
  {
    return _url;
  }

  public void setURL(URL url)
  {
    _url = url;
  }

  public String toString()
  {
    return getClass().getSimpleName() + "[" + _url + "]";
  }
}
