// Stand-in for the host IDE's URIUtils.
package oracle.jdevimpl.webapp.common.html;

import java.net.URL;

import javax.swing.filechooser.FileFilter;

import oracle.ide.Context;
import oracle.ide.net.URLChooser;

public final class URIUtils
{
  private URIUtils() {}

  // a chooser starting in the folder of the context's page (else the project's HTML root)
  public static URLChooser getURIURLChooser(Context context, FileFilter filter)
  {
    URL dir = null;
    try
    {
      if (context != null && context.getNode() != null && context.getNode().getURL() != null)
        dir = new URL(context.getNode().getURL(), ".");
      else if (context != null && context.getProject() != null)
        dir = HtmlUtils.getHtmlRoot(context.getProject());
    }
    catch (Exception e)
    {
      dir = null;
    }
    return new URLChooser(filter, dir);
  }
}
