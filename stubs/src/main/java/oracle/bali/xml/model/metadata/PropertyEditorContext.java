// Stand-in for the host IDE's PropertyEditorContext.
package oracle.bali.xml.model.metadata;

import java.beans.PropertyEditor;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.inspector.editors.ListEditor;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.jdevimpl.webapp.inspector.propertyeditor.AbstractImageSrcURIPropertyEditor;

public final class PropertyEditorContext
{
  private PropertyEditorContext() {}

  // gives an inspector editor the context and key of the property it edits
  public static void setContext(PropertyEditor editor, XmlContext context, XmlKey key,
                                Object typeKey, org.w3c.dom.Element element)
  {
    if (editor instanceof ListEditor)
      ((ListEditor)editor).setContext(context, key);
    if (editor instanceof AbstractImageSrcURIPropertyEditor && context instanceof JDevXmlContext)
      ((AbstractImageSrcURIPropertyEditor)editor).setContext(
        JDevXmlContext.createContext((JDevXmlContext)context));
  }
}
