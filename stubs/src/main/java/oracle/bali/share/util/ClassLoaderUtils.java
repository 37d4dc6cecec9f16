// Stand-in for the host IDE's ClassLoaderUtils.
package oracle.bali.share.util;

import java.net.URL;

public final class ClassLoaderUtils
{
  private ClassLoaderUtils()
  {
  }

  /** A class-path resource, through the context class loader. */
  public static URL getResource(String name)
  {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    if (cl == null)
      cl = ClassLoaderUtils.class.getClassLoader();
    return cl.getResource(name);
  }
}
