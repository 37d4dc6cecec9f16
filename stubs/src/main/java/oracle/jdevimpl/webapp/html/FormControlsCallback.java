// Stand-in for the host IDE's FormControlsCallback.
package oracle.jdevimpl.webapp.html;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.Project;

public class FormControlsCallback {
  public XmlKey getFormElementKey(XmlModel model) {
    return null;
  }

  protected boolean isValidProject(Project project, JDevXmlContext context) {
    return false;
  }

  // Host entry for fixing form controls: the form key, only for a project the callback accepts.
  public final XmlKey getFormElementKey(XmlModel model, Project project, JDevXmlContext context) {
    return isValidProject(project, context) ? getFormElementKey(model) : null;
  }
}
