// Stand-in for the host IDE's JspUtils.
package oracle.jdevimpl.webapp.common.jsp;

import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;

import oracle.ide.Context;

public final class JspUtils
{
  private JspUtils() {}

  // the path of url relative to the folder of the context's node (the page); else the whole URL
  public static String getRelativeString(Context context, URL url)
  {
    if (url == null)
      return null;
    try
    {
      URL page = (context == null || context.getNode() == null) ? null : context.getNode().getURL();
      if (page != null && "file".equals(page.getProtocol()) && "file".equals(url.getProtocol()))
      {
        Path folder = Paths.get(page.toURI()).getParent();
        Path target = Paths.get(url.toURI());
        return folder.relativize(target).toString().replace('\\', '/');
      }
    }
    catch (Exception e)
    {
      // not a path on disk: fall through
    }
    return url.toString();
  }
}
