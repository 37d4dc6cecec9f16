// Stand-in for the host IDE's BaseDatabindingEditorGui.
package oracle.bali.xml.gui.base.binding;

import java.awt.Component;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.util.Locale;

import javax.swing.DefaultCellEditor;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableCellEditor;

import oracle.bali.inspector.PropertyEditorFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.ide.Context;
import oracle.jdeveloper.el.ELTextField;
import oracle.jdeveloper.el.ELTextFieldPanel;
import oracle.jdeveloper.el.ELType;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BaseDatabindingEditorGui
{
  public BaseDatabindingEditorGui()
  {
  }

  // bound when the node's value (an element's text, an attribute's value) is an EL expression
  public boolean isDatabound(XmlKey key, Node node, Object typeKey)
  {
    if (node == null)
      return false;
    String value = (node.getNodeType() == Node.ELEMENT_NODE) ? node.getTextContent()
                                                             : node.getNodeValue();
    if (value == null)
      return false;
    value = value.trim();
    return value.startsWith("#{") && value.endsWith("}");
  }

  public PropertyEditor getDatabindingPropertyEditor(JDevXmlContext context, XmlKey key,
                                                     Object typeKey, Element element)
  {
    return new ELPropertyEditor(JDevXmlContext.createContext(context), element);
  }

  // edits an EL expression: a text field in place, the EL field with its builder as custom editor
  private static class ELPropertyEditor extends PropertyEditorSupport
    implements PropertyEditorFactory
  {
    private final Context _context;
    private final Element _element;

    ELPropertyEditor(Context context, Element element)
    {
      _context = context;
      _element = element;
    }

    public String getAsText()
    {
      return (getValue() == null) ? "" : getValue().toString();
    }

    public void setAsText(String text)
    {
      setValue(text);
    }

    public TableCellEditor getInPlaceEditor(Locale locale)
    {
      return new DefaultCellEditor(new ELTextField(_context, _element, ELType.JSF));
    }

    public boolean supportsCustomEditor()
    {
      return true;
    }

    public Component getCustomEditor()
    {
      ELTextFieldPanel panel = new ELTextFieldPanel(_context, _element, ELType.JSF);
      panel.setExpression(getAsText());
      panel.getTextField().getDocument().addDocumentListener(new DocumentListener()
      {
        public void insertUpdate(DocumentEvent e)
        {
          setValue(panel.getExpression());
        }

        public void removeUpdate(DocumentEvent e)
        {
          setValue(panel.getExpression());
        }

        public void changedUpdate(DocumentEvent e)
        {
          setValue(panel.getExpression());
        }
      });
      return panel;
    }
  }
}
