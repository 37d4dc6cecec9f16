// Stand-in for the host IDE's ImportDataCallbackRegistry.
package oracle.jdevimpl.webapp.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImportDataCallbackRegistry {
  private static final Map<Class, ImportDataCallback> _CALLBACKS =
    Collections.synchronizedMap(new LinkedHashMap<Class, ImportDataCallback>());

  public static void registerImportDataCallback(Class modelClass, ImportDataCallback callback) {
    _CALLBACKS.put(modelClass, callback);
  }

  // Host lookup: the callback of the model's class or of its nearest registered superclass.
  public static ImportDataCallback getImportDataCallback(Class modelClass) {
    for (Class c = modelClass; c != null; c = c.getSuperclass()) {
      ImportDataCallback callback = _CALLBACKS.get(c);
      if (callback != null)
        return callback;
    }
    return null;
  }

  public static Map<Class, ImportDataCallback> getImportDataCallbacks() {
    return Collections.unmodifiableMap(new LinkedHashMap<Class, ImportDataCallback>(_CALLBACKS));
  }
}
