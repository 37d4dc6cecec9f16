// Stand-in for the host IDE's IdeUtil.
package oracle.ide.util;

import java.nio.charset.StandardCharsets;

public class IdeUtil {
  // the encoding the stand-in reads and writes project files in (XMLSourceNode, WebAppUtils)
  public static String getIdeIanaEncoding() {
    return StandardCharsets.UTF_8.name();
  }
}
