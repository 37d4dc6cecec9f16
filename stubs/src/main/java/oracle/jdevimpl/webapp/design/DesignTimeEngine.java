// Stand-in for the host IDE's DesignTimeEngine.
package oracle.jdevimpl.webapp.design;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.model.XmlContext;
import oracle.ide.model.Project;

public class DesignTimeEngine {
  private static final DesignTimeEngine _INSTANCE = new DesignTimeEngine();
  private final List<String> _configurators = new ArrayList<String>();
  private final Map<Project, List<String>> _autoRestart = new IdentityHashMap<Project, List<String>>();

  public static DesignTimeEngine getInstance() {
    return _INSTANCE;
  }

  public synchronized void addConfigurator(String className) {
    if (!_configurators.contains(className))
      _configurators.add(className);
  }

  public synchronized List<String> getConfigurators() {
    return new ArrayList<String>(_configurators);
  }

  public synchronized void stopWebAppAutoRestart(Project project) {
    _changes(project).add("stop");
  }

  public synchronized void startWebAppAutoRestart(Project project) {
    _changes(project).add("start");
  }

  // "stop"/"start" in the order they were asked for the project.
  public synchronized List<String> getWebAppAutoRestartChanges(Project project) {
    return new ArrayList<String>(_changes(project));
  }

  // Host entry: a page is shown in the visual editor; each configurator configures its context.
  public DesignTimeDocumentContext createDocumentContext(XmlContext page) {
    DesignTimeDocumentContext ctx = new DesignTimeDocumentContext(page);
    for (String name : getConfigurators()) {
      try {
        ((DesignTimeConfigurator)Class.forName(name).getDeclaredConstructor().newInstance()).configure(ctx);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("configurator " + name, e);
      }
    }
    return ctx;
  }

  private List<String> _changes(Project project) {
    return _autoRestart.computeIfAbsent(project, p -> new ArrayList<String>());
  }
}
