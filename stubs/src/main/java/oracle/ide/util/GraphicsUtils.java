// Stand-in for the host IDE's GraphicsUtils.
package oracle.ide.util;

public final class GraphicsUtils
{
  private GraphicsUtils() {}

  // the suffixes of the image files java.awt.Toolkit can read
  public static String[] getImageExtensions()
  {
    return new String[] { ".gif", ".jpg", ".jpeg", ".png" };
  }
}
