// Stand-in for the host IDE's ImageUtils.
package oracle.jdevimpl.webapp.common.html;

import java.net.URL;

import oracle.ide.Context;

public final class ImageUtils
{
  private ImageUtils() {}

  // an image outside the project's HTML root is copied into it (see HtmlUtils.addURLToProject)
  public static URL addImageToProject(URL url, Context context)
  {
    return HtmlUtils.addURLToProject(url, context,
                                     "This image is not located under the current Document Root. Would you like to put it there?",
                                     "Image Location Problem", "Save Image");
  }
}
