// Stand-in for the host IDE's LocalJspLibraryManager.
package oracle.jdevimpl.webapp.jsp.libraries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.addin.config.ConfigurationTask;
import oracle.bali.xml.addin.config.NamespaceTaskManager;
import oracle.ide.model.Project;
import oracle.jdeveloper.jsp.libraries.JspLibrary;

public class LocalJspLibraryManager {
  private static final Map<Project, LocalJspLibraryManager> _MANAGERS =
    Collections.synchronizedMap(new IdentityHashMap<Project, LocalJspLibraryManager>());
  private final Project _project;
  private final List<JspLibrary> _libraries = new ArrayList<JspLibrary>();

  private LocalJspLibraryManager(Project project) {
    _project = project;
  }

  // The tag libraries of one project.
  public static LocalJspLibraryManager getManager(Project project) {
    return _MANAGERS.computeIfAbsent(project, LocalJspLibraryManager::new);
  }

  public List<JspLibrary> getLibraries() {
    return Collections.unmodifiableList(_libraries);
  }

  public JspLibrary getLibraryFromURI(String uri) {
    for (JspLibrary lib : _libraries) {
      if (uri != null && uri.equals(lib.getURI()))
        return lib;
    }
    return null;
  }

  // Adds the library to the project and runs the configuration task registered for its URI;
  // a library the project holds already is not added, so there is nothing to configure.
  public void addNewLibrary(JspLibrary library) throws Exception {
    if (_libraries.contains(library))
      return;
    _libraries.add(library);
    ConfigurationTask task = NamespaceTaskManager.getConfigurationTask(library.getURI());
    if (task != null)
      task.configureProject(_project, new HashMap());
  }

  public void removeLibrary(JspLibrary library, boolean removeFromProject) {
    _libraries.remove(library);
  }
}
