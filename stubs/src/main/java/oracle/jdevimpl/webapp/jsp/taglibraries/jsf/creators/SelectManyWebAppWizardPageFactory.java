// Stand-in for the host IDE's SelectManyWebAppWizardPageFactory.
package oracle.jdevimpl.webapp.jsp.taglibraries.jsf.creators;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.jdevimpl.webapp.jsp.taglibraries.jsf.creators.panels.SelectPanel;
import oracle.jdevimpl.webapp.xeditor.creators.WebAppWizardPage;
import oracle.jdevimpl.webapp.xeditor.creators.WebAppWizardPageFactoryAdapter;
import oracle.jdevimpl.webapp.xeditor.creators.html.HtmlBaseWebAppWizardPage;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SelectManyWebAppWizardPageFactory extends WebAppWizardPageFactoryAdapter
{
  public WebAppWizardPage createWebAppWizardPage(XmlContext context, XmlKey key, Node metadata,
                                                 DomPosition position, boolean isCreate)
  {
    return new SelectManyWebAppWizardPage(context, key,
                                          new SelectPanel(JDevXmlContext.createContext((JDevXmlContext)context)),
                                          (Element)metadata, isCreate);
  }

  public String[] getRequestedPages()
  {
    return new String[] { "ADDITIONAL" };
  }

  // Lists the element's selectItem children in the panel; on Finish writes the rows back:
  // edited items through the accessors, new rows as selectItem elements, removed rows deleted.
  public static class SelectManyWebAppWizardPage extends HtmlBaseWebAppWizardPage
  {
    public SelectManyWebAppWizardPage(XmlContext context, XmlKey key, SelectPanel panel,
                                      Element element, boolean isCreate)
    {
      super(context, panel, element, "List Items");
      _panel = panel;
      for (Element item : _selectItems(element))
        panel.loadRow(item, getSelectItemValue(item), getSelectItemLabel(item));
    }

    public void handleFinished(WizardEvent event)
    {
      _panel.commitEdits();
      Element element = getElement();
      List<Element> old = _selectItems(element);
      List<Element> kept = new ArrayList<>();
      for (int i = 0; i < _panel.getRowCount(); i++)
      {
        Element item = (Element)_panel.getRowSource(i);
        boolean created = (item == null);
        if (created)
        {
          String ns = getDefaultSelectItemNamespace();
          String prefix = element.lookupPrefix(ns);
          item = element.getOwnerDocument().createElementNS(ns, (prefix == null) ? "selectItem" : prefix + ":selectItem");
        }
        element.appendChild(item);
        if (created && element.getParentNode() != null)
          getXmlContext().getModel().fixPrefixes(element, item);
        setSelectItemValue(item, _panel.getRowValue(i));
        setSelectItemLabel(item, _panel.getRowLabel(i));
        kept.add(item);
      }
      for (Element item : old)
        if (!kept.contains(item))
          element.removeChild(item);
    }

    protected String getSelectItemValue(Element selectItemNode)
    {
      return selectItemNode.getAttributeNS(null, "itemValue");
    }

    protected String getSelectItemLabel(Element selectItemNode)
    {
      return selectItemNode.getAttributeNS(null, "itemLabel");
    }

    protected void setSelectItemValue(Element selectItemNode, String value)
    {
      _set(selectItemNode, "itemValue", value);
    }

    protected void setSelectItemLabel(Element selectItemNode, String label)
    {
      _set(selectItemNode, "itemLabel", label);
    }

    protected String getDefaultSelectItemNamespace()
    {
      return "http://java.sun.com/jsf/core";
    }

    private static void _set(Element element, String name, String value)
    {
      if (value == null || value.isEmpty())
        element.removeAttributeNS(null, name);
      else
        element.setAttributeNS(null, name, value);
    }

    private static List<Element> _selectItems(Element element)
    {
      List<Element> items = new ArrayList<>();
      for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
        if (n.getNodeType() == Node.ELEMENT_NODE && "selectItem".equals(n.getLocalName()))
          items.add((Element)n);
      return items;
    }

    private final SelectPanel _panel;
  }
}
