// Stand-in for the host IDE's NamespaceTaskManager.
package oracle.bali.xml.addin.config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class NamespaceTaskManager {
  private static final Map<String, ConfigurationTask> _TASKS =
    Collections.synchronizedMap(new LinkedHashMap<String, ConfigurationTask>());

  public static void registerConfigurationTaskForNamespace(String namespace, ConfigurationTask task) {
    _TASKS.put(namespace, task);
  }

  public static ConfigurationTask getConfigurationTask(String namespace) {
    return _TASKS.get(namespace);
  }

  public static Map<String, ConfigurationTask> getConfigurationTasks() {
    return Collections.unmodifiableMap(new LinkedHashMap<String, ConfigurationTask>(_TASKS));
  }
}
