// Stand-in for the host IDE's SelectPanel.
package oracle.jdevimpl.webapp.jsp.taglibraries.jsf.creators.panels;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import oracle.ide.Context;

// The list items of a select component as rows of value and label, with New, Delete, Up and
// Down. Each row remembers what it was loaded from (null for a row the user added).
public class SelectPanel extends JPanel
{
  public SelectPanel(Context context)
  {
    super(new BorderLayout(6, 0));
    _table = new JTable(_model);
    _table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    add(new JScrollPane(_table), BorderLayout.CENTER);
    JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
    JButton add = new JButton("New");
    JButton delete = new JButton("Delete");
    JButton up = new JButton("Up");
    JButton down = new JButton("Down");
    add.addActionListener(e -> _select(addRow("", "")));
    delete.addActionListener(e -> { int r = _table.getSelectedRow(); if (r >= 0) removeRow(r); });
    up.addActionListener(e -> { int r = _table.getSelectedRow(); if (r > 0) { moveRow(r, r - 1); _select(r - 1); } });
    down.addActionListener(e -> {
      int r = _table.getSelectedRow();
      if (r >= 0 && r < getRowCount() - 1) { moveRow(r, r + 1); _select(r + 1); }
    });
    buttons.add(add);
    buttons.add(delete);
    buttons.add(up);
    buttons.add(down);
    JPanel east = new JPanel(new BorderLayout());
    east.add(buttons, BorderLayout.NORTH);
    add(east, BorderLayout.EAST);
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
  }

  public int getRowCount()
  {
    return _rows.size();
  }

  public String getRowValue(int row)
  {
    return (String)_rows.get(row)[1];
  }

  public String getRowLabel(int row)
  {
    return (String)_rows.get(row)[2];
  }

  public Object getRowSource(int row)
  {
    return _rows.get(row)[0];
  }

  public void setRow(int row, String value, String label)
  {
    _stopEditing();
    _rows.get(row)[1] = value;
    _rows.get(row)[2] = label;
    _model.fireTableRowsUpdated(row, row);
  }

  // A row read from the page (source is the node it came from).
  public void loadRow(Object source, String value, String label)
  {
    _rows.add(new Object[] { source, value, label });
    _model.fireTableRowsInserted(_rows.size() - 1, _rows.size() - 1);
  }

  public int addRow(String value, String label)
  {
    _stopEditing();
    loadRow(null, value, label);
    return _rows.size() - 1;
  }

  public void removeRow(int row)
  {
    _stopEditing();
    _rows.remove(row);
    _model.fireTableRowsDeleted(row, row);
  }

  public void moveRow(int row, int to)
  {
    _stopEditing();
    _rows.add(to, _rows.remove(row));
    _model.fireTableDataChanged();
  }

  // Ends an edit in progress so its text is in the rows.
  public void commitEdits()
  {
    _stopEditing();
  }

  private void _stopEditing()
  {
    if (_table.getCellEditor() != null)
      _table.getCellEditor().stopCellEditing();
  }

  private void _select(int row)
  {
    _table.getSelectionModel().setSelectionInterval(row, row);
  }

  private final List<Object[]> _rows = new ArrayList<>();
  private final JTable _table;
  private final AbstractTableModel _model = new AbstractTableModel()
  {
    public int getRowCount()
    {
      return _rows.size();
    }

    public int getColumnCount()
    {
      return 2;
    }

    public String getColumnName(int column)
    {
      return (column == 0) ? "Value" : "Label";
    }

    public Object getValueAt(int row, int column)
    {
      return _rows.get(row)[column + 1];
    }

    public boolean isCellEditable(int row, int column)
    {
      return true;
    }

    public void setValueAt(Object value, int row, int column)
    {
      _rows.get(row)[column + 1] = (value == null) ? null : value.toString();
    }
  };
}
