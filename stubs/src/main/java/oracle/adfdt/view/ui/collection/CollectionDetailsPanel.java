// Stand-in for the host IDE's CollectionDetailsPanel.
package oracle.adfdt.view.ui.collection;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

// The items in a list beside an item panel that edits the selected item.
public class CollectionDetailsPanel extends CollectionPanel
{
  public CollectionDetailsPanel(Collection collection, CollectionPanelDecorator decorator)
  {
    super(collection, decorator);
    _list = new JList(_model);
    _list.setCellRenderer(new DefaultListCellRenderer()
    {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
                                                    boolean focus)
      {
        Object shown = (index < 0 || index >= getRowCount()) ? value : getDecorator().getItemDisplayValue(getRowItem(index));
        JLabel c = (JLabel)super.getListCellRendererComponent(list, shown, index, selected, focus);
        if (index >= 0 && index < getRowCount())
          c.setBorder(BorderFactory.createEmptyBorder(1, 2 + 16 * getRowDepth(index), 1, 2));
        return c;
      }
    });
    _list.addListSelectionListener(e -> __selectionChanged());
    __layout(_list, decorator.getDetailsDescription(), decorator.getDetailsHelpTopic());
    add(_itemArea, BorderLayout.SOUTH);
  }

  public Component getInitialFocus()
  {
    return (_itemPanel != null) ? _itemPanel.getInitialFocus() : _list;
  }

  void __selectionChanged()
  {
    super.__selectionChanged();
    if (_list == null)
      return;
    int[] rows = getSelectedRows();
    Item item = (rows.length == 1) ? getRowItem(rows[0]) : null;
    if (_itemPanel != null && _itemPanel.getItem() == item)
      return;
    _itemArea.removeAll();
    _itemPanel = (item == null) ? null : createItemPanel(item, __parentOf(rows[0]), getDecorator());
    if (_itemPanel != null)
      _itemArea.add(_itemPanel, BorderLayout.CENTER);
    _itemArea.revalidate();
    _itemArea.repaint();
  }

  int[] __viewSelection()
  {
    return (_list == null) ? new int[0] : _list.getSelectedIndices();
  }

  void __setViewSelection(int[] rows)
  {
    _list.setSelectedIndices(rows);
  }

  void __rowsChanged()
  {
    _model.changed(0, Math.max(0, getRowCount() - 1));
  }

  void __rowUpdated(int row)
  {
    _model.changed(row, row);
  }

  void __stopEditing()
  {
  }

  private class Model extends AbstractListModel
  {
    public int getSize()
    {
      return getRowCount();
    }

    public Object getElementAt(int index)
    {
      return getRowItem(index);
    }

    void changed(int from, int to)
    {
      fireContentsChanged(this, from, to);
    }
  }

  private final Model _model = new Model();
  private final JList _list;
  private final JPanel _itemArea = new JPanel(new BorderLayout());
  private ItemPanel _itemPanel;
}
