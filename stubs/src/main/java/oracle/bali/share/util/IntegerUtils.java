// Stand-in for the host IDE's IntegerUtils.
package oracle.bali.share.util;

public final class IntegerUtils
{
  public static Integer getInteger(int value)
  {
    return Integer.valueOf(value);
  }

  private IntegerUtils()
  {
  }
}
