// Stand-in for the host IDE's GuiXmlContext.
package oracle.bali.xml.gui;

import oracle.bali.xml.gui.base.binding.BaseDatabindingEditorGui;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlUsage;

public abstract class GuiXmlContext extends XmlContext
{
  private BaseDatabindingEditorGui _databindingGui;

  // the editor part for a usage; null for a usage this context has no part for
  public synchronized Object getGui(Object usage)
  {
    if (XmlUsage.DATABINDING_PROPERTY_EDITOR.equals(usage))
    {
      if (_databindingGui == null)
        _databindingGui = new BaseDatabindingEditorGui();
      return _databindingGui;
    }
    return null;
  }
}
