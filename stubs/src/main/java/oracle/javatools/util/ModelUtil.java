// Stand-in for the host IDE's ModelUtil.
package oracle.javatools.util;

public final class ModelUtil
{
  private ModelUtil() {}

  public static boolean areEqual(String a, String b)
  {
    return (a == null) ? (b == null) : a.equals(b);
  }

  public static boolean hasLength(String s)
  {
    return s != null && s.length() > 0;
  }
}
