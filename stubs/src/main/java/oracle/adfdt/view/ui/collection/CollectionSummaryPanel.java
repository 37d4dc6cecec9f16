// Stand-in for the host IDE's CollectionSummaryPanel.
package oracle.adfdt.view.ui.collection;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.share.nls.StringUtils;

// The items in a table of label, value and component, edited in place through the decorator,
// or (Edit...) on a copy of the item in an item panel, synced back when accepted.
public class CollectionSummaryPanel extends CollectionPanel
{
  public CollectionSummaryPanel(Collection collection, CollectionPanelDecorator decorator)
  {
    super(collection, decorator);
    _table = new JTable(_model)
    {
      public TableCellEditor getCellEditor(int row, int column)
      {
        int c = convertColumnIndexToModel(column);
        if (_editors[c] == null)
          _editors[c] = getDecorator().getTableCellEditor(c);
        return _editors[c];
      }
    };
    _table.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer()
    {
      public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
                                                     boolean focus, int row, int column)
      {
        JLabel c = (JLabel)super.getTableCellRendererComponent(table, value, selected, focus, row, column);
        c.setBorder(BorderFactory.createEmptyBorder(0, 2 + 16 * getRowDepth(row), 0, 0));
        return c;
      }
    });
    _table.getSelectionModel().addListSelectionListener(e -> __selectionChanged());
    __layout(_table, decorator.getSummaryDescription(), decorator.getSummaryHelpTopic());
    _edit = new JButton("Edit...");
    _edit.setVisible(decorator.isEditSupported());
    _addButton(_edit, this::pressEdit);
    __updateButtons();
  }

  public Component getInitialFocus()
  {
    return _table;
  }

  public void validateContents()
  {
    __stopEditing();
    if (_editedCopy != null)
      closeEditor(true);
  }

  public void dialogClosing()
  {
    super.dialogClosing();
    if (_editedCopy != null)
      closeEditor(true);
  }

  // Edit...: opens the selected item's copy in an item panel dialog.
  public boolean pressEdit()
  {
    ItemPanel panel = openEditor();
    if (panel == null)
      return false;
    JEWTDialog dialog = JEWTDialog.createDialog(this, StringUtils.stripMnemonic(getDecorator().getEditTitle()), 3);
    dialog.setContent(panel);
    boolean ok = dialog.runDialog();
    dialog.setContent(null);
    dialog.dispose();
    closeEditor(ok);
    return ok;
  }

  // The item panel editing a copy of the one selected item (null when editing is not
  // supported or not one item is selected).
  private ItemPanel openEditor()
  {
    int[] rows = getSelectedRows();
    if (!getDecorator().isEditSupported() || rows.length != 1)
      return null;
    __stopEditing();
    _editedItem = getRowItem(rows[0]);
    _editedCopy = _editedItem.cloneItem();
    return createItemPanel(_editedCopy, __parentOf(rows[0]), getDecorator());
  }

  // Closes the editor; accepted edits are synced into the item.
  private void closeEditor(boolean accept)
  {
    Item item = _editedItem;
    Item copy = _editedCopy;
    _editedItem = null;
    _editedCopy = null;
    if (accept && item != null)
      item.sync(copy);
  }

  void __updateButtons()
  {
    super.__updateButtons();
    if (_edit != null)
      _edit.setEnabled(getSelectedRows().length == 1);
  }

  int[] __viewSelection()
  {
    return (_table == null) ? new int[0] : _table.getSelectedRows();
  }

  void __setViewSelection(int[] rows)
  {
    _table.clearSelection();
    for (int row : rows)
      _table.addRowSelectionInterval(row, row);
  }

  void __rowsChanged()
  {
    _model.fireTableDataChanged();
  }

  void __rowUpdated(int row)
  {
    _model.fireTableRowsUpdated(row, row);
  }

  void __stopEditing()
  {
    if (_table != null && _table.getCellEditor() != null)
      _table.getCellEditor().stopCellEditing();
  }

  private final AbstractTableModel _model = new AbstractTableModel()
  {
    public int getRowCount()
    {
      return CollectionSummaryPanel.this.getRowCount();
    }

    public int getColumnCount()
    {
      return 3;
    }

    public String getColumnName(int column)
    {
      CollectionPanelDecorator d = getDecorator();
      String s = (column == 0) ? d.getItemLabelValueLabelString(null) :
                 (column == 1) ? d.getItemLabelString(null) : d.getComponentLabelString(null);
      s = StringUtils.stripMnemonic(s);
      return s.endsWith(":") ? s.substring(0, s.length() - 1) : s;
    }

    public Object getValueAt(int row, int column)
    {
      Item item = getRowItem(row);
      CollectionPanelDecorator d = getDecorator();
      return (column == 0) ? d.getItemDisplayValue(item) :
             (column == 1) ? d.getValueDisplayValue(item) : d.getComponentDisplayValue(item);
    }

    public boolean isCellEditable(int row, int column)
    {
      return getDecorator().isColumnEditable(column) && getDecorator().isCellEditable(getRowItem(row), column);
    }

    public void setValueAt(Object value, int row, int column)
    {
      getDecorator().setItemValue(getRowItem(row), column, value);
    }
  };
  private final TableCellEditor[] _editors = new TableCellEditor[3];
  private final JTable _table;
  private JButton _edit;
  private Item _editedItem;
  private Item _editedCopy;
}
