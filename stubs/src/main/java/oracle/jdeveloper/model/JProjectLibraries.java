// Stand-in for the host IDE's JProjectLibraries.
package oracle.jdeveloper.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.model.Project;

public class JProjectLibraries {
  private static final Map<Project, JProjectLibraries> _INSTANCES =
    Collections.synchronizedMap(new IdentityHashMap<Project, JProjectLibraries>());
  private final List<String> _libraries = new ArrayList<String>();

  public static JProjectLibraries getInstance(Project project) {
    // Kept only in memory here; JDeveloper stores library references in the project's settings.
    return _INSTANCES.computeIfAbsent(project, p -> new JProjectLibraries());
  }

  public void addLibrary(String name) {
    if (!_libraries.contains(name))
      _libraries.add(name);
  }

  public List<String> getLibraries() {
    return Collections.unmodifiableList(_libraries);
  }
}
