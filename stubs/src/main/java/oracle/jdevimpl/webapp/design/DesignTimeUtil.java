// Stand-in for the host IDE's DesignTimeUtil.
package oracle.jdevimpl.webapp.design;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

import oracle.ide.model.Project;

public class DesignTimeUtil {
  private static final Map<Project, Integer> _RESTARTS =
    Collections.synchronizedMap(new IdentityHashMap<Project, Integer>());

  public static void restartWebApp(Project project) {
    _RESTARTS.merge(project, 1, Integer::sum);
  }

  public static int getRestartCount(Project project) {
    return _RESTARTS.getOrDefault(project, 0);
  }
}
