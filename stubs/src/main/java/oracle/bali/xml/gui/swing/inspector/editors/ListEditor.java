// Stand-in for the host IDE's ListEditor.
package oracle.bali.xml.gui.swing.inspector.editors;

import java.awt.Component;
import java.beans.PropertyEditorSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;

/**
 * Inspector editor of a space separated list attribute: its custom editor is a table of the
 * items, one per row (plus an empty row to add one), edited with getListItemTableCellEditor().
 */
public class ListEditor extends PropertyEditorSupport
{
  private XmlContext _context;
  private XmlKey _key;

  public void setContext(XmlContext context, XmlKey key)
  {
    _context = context;
    _key = key;
  }

  protected XmlContext getXmlContext()
  {
    return _context;
  }

  protected XmlKey getXmlKey()
  {
    return _key;
  }

  protected TableCellEditor getListItemTableCellEditor()
  {
    return new DefaultCellEditor(new JTextField());
  }

  protected String getHelpId()
  {
    return null;
  }

  public boolean supportsCustomEditor()
  {
    return true;
  }

  public Component getCustomEditor()
  {
    DefaultTableModel model = new DefaultTableModel(new Object[] { "Item" }, 0);
    String text = getAsText();
    if (text != null)
      for (String item : text.trim().split("\\s+"))
        if (item.length() > 0)
          model.addRow(new Object[] { item });
    model.addRow(new Object[] { "" });
    model.addTableModelListener(e -> {
      List<String> items = new ArrayList<String>();
      for (int i = 0; i < model.getRowCount(); i++)
      {
        Object v = model.getValueAt(i, 0);
        if (v != null && v.toString().trim().length() > 0)
          items.add(v.toString().trim());
      }
      setValue(String.join(" ", items));
    });
    JTable table = new JTable(model);
    table.getColumnModel().getColumn(0).setCellEditor(getListItemTableCellEditor());
    HelpUtils.setHelpID(table, getHelpId());
    return table;
  }
}
