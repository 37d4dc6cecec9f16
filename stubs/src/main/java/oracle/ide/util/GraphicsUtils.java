// Stand-in for the host IDE's GraphicsUtils.
package oracle.ide.util;

import java.util.Arrays;

import javax.imageio.ImageIO;

public final class GraphicsUtils
{
  private GraphicsUtils() {}

  // the suffixes (with their dot) of the image files javax.imageio can read
  public static String[] getImageExtensions()
  {
    return Arrays.stream(ImageIO.getReaderFileSuffixes()).map(s -> "." + s.toLowerCase())
                 .distinct().toArray(String[]::new);
  }
}
