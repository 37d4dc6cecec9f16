// Stand-in for the host IDE's ImageUtils.
package oracle.bali.ewt.graphics;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public final class ImageUtils
{
  // Resolves the name against the class's package, as Class.getResource does; null when missing.
  public static Image getImageResource(Class c, String name)
  {
    URL url = c.getResource(name);
    if (url == null)
      return null;
    try
    {
      Image image = ImageIO.read(url);
      return (image != null) ? image : Toolkit.getDefaultToolkit().getImage(url);
    }
    catch (IOException e)
    {
      return null;
    }
  }

  private ImageUtils()
  {
  }
}
