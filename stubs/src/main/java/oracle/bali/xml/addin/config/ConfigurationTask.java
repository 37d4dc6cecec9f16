// Stand-in for the host IDE's ConfigurationTask.
package oracle.bali.xml.addin.config;

import java.util.Map;

import oracle.ide.model.Project;

public class ConfigurationTask {
  public String getTaskDescription() {
    return getClass().getName();
  }

  // Host entry: configures a project for the task's namespace.
  public void configureProject(Project project, Map properties) throws Exception {
    configureProjectImpl(project, properties);
  }

  protected void configureProjectImpl(Project project, Map properties) throws Exception {
  }
}
