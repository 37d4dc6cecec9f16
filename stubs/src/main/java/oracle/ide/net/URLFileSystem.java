// Stand-in for the host IDE's URLFileSystem.
package oracle.ide.net;

import java.io.File;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;

public final class URLFileSystem
{
  private URLFileSystem() {}

  public static boolean exists(URL url)
  {
    if (url == null)
      return false;
    if ("file".equals(url.getProtocol()))
    {
      try
      {
        return new File(url.toURI()).exists();
      }
      catch (URISyntaxException | IllegalArgumentException e)
      {
        return new File(url.getPath()).exists();
      }
    }
    try (InputStream in = url.openStream())
    {
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  public static boolean hasSuffix(URL url, String[] suffixes)
  {
    String path = url.getPath().toLowerCase();
    for (String s : suffixes)
    {
      String suffix = s.startsWith(".") ? s : "." + s;
      if (path.endsWith(suffix.toLowerCase()))
        return true;
    }
    return false;
  }
}
