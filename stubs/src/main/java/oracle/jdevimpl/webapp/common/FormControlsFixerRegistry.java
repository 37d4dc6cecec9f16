// Stand-in for the host IDE's FormControlsFixerRegistry.
package oracle.jdevimpl.webapp.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jdevimpl.webapp.html.FormControlsCallback;

public class FormControlsFixerRegistry {
  private static final FormControlsFixerRegistry _INSTANCE = new FormControlsFixerRegistry();
  private final Map<Class, FormControlsCallback> _callbacks =
    Collections.synchronizedMap(new LinkedHashMap<Class, FormControlsCallback>());

  public static FormControlsFixerRegistry getFormControlsFixerRegistry() {
    return _INSTANCE;
  }

  public void registerCallback(Class modelClass, FormControlsCallback callback) {
    _callbacks.put(modelClass, callback);
  }

  // Host lookup: the callback of the model's class or of its nearest registered superclass.
  public FormControlsCallback getCallback(Class modelClass) {
    for (Class c = modelClass; c != null; c = c.getSuperclass()) {
      FormControlsCallback callback = _callbacks.get(c);
      if (callback != null)
        return callback;
    }
    return null;
  }

  public Map<Class, FormControlsCallback> getCallbacks() {
    return Collections.unmodifiableMap(new LinkedHashMap<Class, FormControlsCallback>(_callbacks));
  }
}
