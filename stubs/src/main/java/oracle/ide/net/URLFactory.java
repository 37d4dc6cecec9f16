// Stand-in for the host IDE's URLFactory.
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class URLFactory
{
  private URLFactory() {}

  // a URL spec, or a plain file path
  public static URL newURL(String spec)
  {
    try
    {
      if (spec.indexOf(':') > 1)
        return new URL(spec);
      return new File(spec).getAbsoluteFile().toURI().toURL();
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(spec, e);
    }
  }

  public static URL newURL(URL base, String relative)
  {
    try
    {
      return new URL(base, relative);
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(relative, e);
    }
  }

  public static URL newDirURL(String path)
  {
    String spec = newURL(path).toExternalForm();
    return newURL(spec.endsWith("/") ? spec : spec + "/");
  }

  public static URL newJarURL(URL jarURL, String entry)
  {
    return newURL("jar:" + jarURL.toExternalForm() + "!/" + entry);
  }
}
