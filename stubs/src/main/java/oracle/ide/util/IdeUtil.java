// Stand-in for the host IDE's IdeUtil.
package oracle.ide.util;

public class IdeUtil {
  public static String getIdeIanaEncoding() {
    return "UTF-8";
  }
}
