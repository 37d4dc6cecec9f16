// Stand-in for the host IDE's CollectionPanelDecorator.
package oracle.adfdt.view.ui.collection;

import java.util.Collections;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

// Table columns: 0 the item's label, 1 its value, 2 its component.
public class CollectionPanelDecorator
{
  public CollectionPanelDecorator()
  {
  }

  public Object getItemDisplayValue(Item item)
  {
    return item.getItemLabelValue();
  }

  public Object getValueDisplayValue(Item item)
  {
    return item.getValue();
  }

  public Object getComponentDisplayValue(Item item)
  {
    return item.getComponent();
  }

  public boolean isColumnEditable(int column)
  {
    return true;
  }

  public boolean isCellEditable(Item item, int column)
  {
    return true;
  }

  public TableCellEditor getTableCellEditor(int column)
  {
    if (column == 2)
      return new DefaultCellEditor(new JComboBox(getAvailableComponents().toArray()));
    return new DefaultCellEditor(new JTextField());
  }

  public void setItemValue(Item item, int column, Object value)
  {
    String s = (value == null) ? null : value.toString();
    switch (column)
    {
      case 0: item.setItemLabelValue(s); break;
      case 1: item.setValue(s); break;
      case 2: item.setComponent(s); break;
      default: break;
    }
  }

  public String getTableLabelForString()
  {
    return "&Items:";
  }

  public boolean isGroupingSupported()
  {
    return false;
  }

  public boolean isNewSupported()
  {
    return false;
  }

  public boolean isEditSupported()
  {
    return false;
  }

  public boolean isSortingSupported(Item item)
  {
    return item instanceof SortableItem;
  }

  public String getEditTitle()
  {
    return "Edit";
  }

  public String getSummaryDescription()
  {
    return null;
  }

  public String getSummaryHelpTopic()
  {
    return null;
  }

  public String getDetailsDescription()
  {
    return null;
  }

  public String getDetailsHelpTopic()
  {
    return null;
  }

  public String getItemLabelValueLabelString(Item item)
  {
    return "&Label:";
  }

  public String getItemLabelString(Item item)
  {
    return "&Value:";
  }

  public String getComponentLabelString(Item item)
  {
    return "&Component:";
  }

  public List getAvailableComponents()
  {
    return Collections.EMPTY_LIST;
  }
}
