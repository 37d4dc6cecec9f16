/*
 * Offers the id values found in the edited document as editable combo-box choices for each entry
 * of a partialTriggers list. The document is read under the model's read lock. When there is no
 * XML context or no ids are found, the inherited list-item editor is used instead.
 */
package oracle.adfdtinternal.view.faces.metadata.inspector;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;

import oracle.bali.xml.gui.swing.inspector.editors.ListEditor;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Editor for partialTriggers=""
 */
public class PartialTriggersEditor extends ListEditor
{
  protected TableCellEditor getListItemTableCellEditor()
  {
    List componentIds = getComponentIds();
    if (componentIds.isEmpty())
      return super.getListItemTableCellEditor();

    // The combo box stays editable so that ids not in the list can still be typed.
    JComboBox comboBox = new JComboBox(new Vector(componentIds));
    comboBox.setEditable(true);
    return new DefaultCellEditor(comboBox);
  }

  protected String getHelpId()
  {
    return "f1_adffaces_partialtriggers_html";
  }

  private List getComponentIds()
  {
    List componentIds = new ArrayList();
    XmlContext xmlContext = getXmlContext();
    if (xmlContext != null)
    {
      XmlModel xmlModel = xmlContext.getModel();
      // The lock is released in finally, so a failure while walking the document does not leave it
      // held.
      xmlModel.acquireReadLock();
      try
      {
        NodeList children = xmlModel.getDocument().getChildNodes();
        componentIds = checkNodeListForAttribute(children, "id");
      }
      finally
      {
        xmlModel.releaseReadLock();
      }
    }
    return componentIds;
  }

  private static List checkNodeListForAttribute(NodeList nodes,
                                                String attrName)
  {
    List values = new ArrayList();

    // Walks depth-first in document order, and every duplicate id is kept. Nodes without an
    // attribute map, such as text nodes, are neither collected nor descended into.
    for (int i = 0; i < (nodes.getLength()); ++i)
    {
      Node currNode = nodes.item(i);

      NamedNodeMap map = currNode.getAttributes();
      if (map != null)
      {
        Node namedItem = map.getNamedItem(attrName);

        if (namedItem != null)
        {
          values.add(namedItem.getNodeValue());
        }

        // If the node has children call checkNodeListForAttribute
        // on those children.  This way we will find the nested values.

        if (currNode.hasChildNodes())
        {
          values.addAll(checkNodeListForAttribute(currNode.getChildNodes(),
                                                  attrName));
        }
      }
    }

    return values;
  }
}
