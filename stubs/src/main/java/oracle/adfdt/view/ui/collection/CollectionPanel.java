// Stand-in for the host IDE's CollectionPanel.
package oracle.adfdt.view.ui.collection;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.share.nls.StringUtils;

// Lists a collection's items (groups followed by their members, indented) with New, Delete,
// Up, Down, Group and Ungroup acting through the holders. The press... and selectRows
// methods play the user's actions.
abstract class CollectionPanel extends JPanel
{
  CollectionPanel(Collection collection, CollectionPanelDecorator decorator)
  {
    super(new BorderLayout(6, 6));
    _collection = collection;
    _decorator = decorator;
    _collection.addPropertyChangeListener(_listener);
    _load();
  }

  protected ItemPanel createItemPanel(Item item, ItemHolder parent, CollectionPanelDecorator decorator)
  {
    return new ItemPanel(item, parent, decorator);
  }

  // The page shows the panel: reload the items and select the first when none is.
  public void panelVisible()
  {
    __rebuild();
    if (getSelectedRows().length == 0 && !_rows.isEmpty())
      selectRows(0);
  }

  public void dialogClosing()
  {
    __stopEditing();
  }

  public abstract Component getInitialFocus();

  public CollectionPanelDecorator getDecorator()
  {
    return _decorator;
  }

  public int getRowCount()
  {
    return _rows.size();
  }

  public Item getRowItem(int row)
  {
    return _rows.get(row);
  }

  public int getRowDepth(int row)
  {
    return _depths.get(row);
  }

  public int[] getSelectedRows()
  {
    return __viewSelection();
  }

  public void selectRows(int... rows)
  {
    __setViewSelection(rows);
    __selectionChanged();
  }

  public boolean pressNew()
  {
    if (!_decorator.isNewSupported())
      return false;
    __stopEditing();
    Item item = _collection.createItem();
    if (item != null && _parentOf(item) == null)
    {
      List items = new ArrayList(_collection.getItems());
      items.add(item);
      _collection.setItems(items);
    }
    __rebuild();
    _select(item);
    return true;
  }

  public boolean pressDelete()
  {
    List<Item> selected = _selectedItems();
    if (selected.isEmpty())
      return false;
    __stopEditing();
    int first = getSelectedRows()[0];
    for (Item item : selected)
    {
      ItemHolder parent = _parentOf(item);
      if (parent != null)
      {
        List items = new ArrayList(parent.getItems());
        items.remove(item);
        parent.setItems(items);
      }
    }
    __rebuild();
    if (!_rows.isEmpty())
      selectRows(Math.min(first, _rows.size() - 1));
    return true;
  }

  public boolean pressUp()
  {
    return _move(-1);
  }

  public boolean pressDown()
  {
    return _move(1);
  }

  public boolean pressGroup()
  {
    List<Item> selected = _selectedItems();
    ItemHolder parent = _commonParent(selected);
    if (!_decorator.isGroupingSupported() || parent == null)
      return false;
    __stopEditing();
    Item group = parent.group(selected.toArray(new Item[0]));
    __rebuild();
    _select(group);
    return true;
  }

  public boolean pressUngroup()
  {
    List<Item> selected = _selectedItems();
    if (!_decorator.isGroupingSupported() || selected.size() != 1 || selected.get(0).getItems().isEmpty())
      return false;
    __stopEditing();
    Item group = selected.get(0);
    ItemHolder parent = _parentOf(group);
    Object first = group.getItems().get(0);
    parent.ungroup(group);
    __rebuild();
    _select((Item)first);
    return true;
  }

  // Lays out the description, the list label, the view and the buttons.
  void __layout(JComponent view, String description, String helpTopic)
  {
    JPanel north = new JPanel(new BorderLayout(0, 6));
    if (description != null)
      north.add(new MultiLineLabel(WordWrapper.getTextWrapper(), description), BorderLayout.NORTH);
    String labelText = _decorator.getTableLabelForString();
    if (labelText != null)
    {
      JLabel label = new JLabel(StringUtils.stripMnemonic(labelText));
      label.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(labelText));
      label.setLabelFor(view);
      north.add(label, BorderLayout.SOUTH);
    }
    add(north, BorderLayout.NORTH);
    add(new JScrollPane(view), BorderLayout.CENTER);
    _addButton(_new = new JButton("New"), this::pressNew);
    _addButton(_delete = new JButton("Delete"), this::pressDelete);
    _addButton(_up = new JButton("Up"), this::pressUp);
    _addButton(_down = new JButton("Down"), this::pressDown);
    _addButton(_group = new JButton("Group"), this::pressGroup);
    _addButton(_ungroup = new JButton("Ungroup"), this::pressUngroup);
    _new.setVisible(_decorator.isNewSupported());
    _group.setVisible(_decorator.isGroupingSupported());
    _ungroup.setVisible(_decorator.isGroupingSupported());
    JPanel east = new JPanel(new BorderLayout());
    east.add(_buttons, BorderLayout.NORTH);
    add(east, BorderLayout.EAST);
    if (helpTopic != null)
      HelpUtils.setHelpID(this, helpTopic);
    __updateButtons();
  }

  void _addButton(JButton button, java.util.function.BooleanSupplier action)
  {
    button.addActionListener(e -> action.getAsBoolean());
    _buttons.add(button);
  }

  void __rebuild()
  {
    List<Item> selected = _selectedItems();
    _load();
    __rowsChanged();
    List<Integer> rows = new ArrayList<>();
    for (Item item : selected)
      if (_rows.indexOf(item) >= 0)
        rows.add(_rows.indexOf(item));
    int[] r = new int[rows.size()];
    for (int i = 0; i < r.length; i++)
      r[i] = rows.get(i);
    selectRows(r);
  }

  void __selectionChanged()
  {
    __updateButtons();
  }

  void __updateButtons()
  {
    if (_new == null)
      return;
    List<Item> selected = _selectedItems();
    boolean one = selected.size() == 1;
    ItemHolder parent = one ? _parentOf(selected.get(0)) : null;
    int index = (parent == null) ? -1 : parent.getItems().indexOf(selected.get(0));
    _delete.setEnabled(!selected.isEmpty());
    _up.setEnabled(index > 0);
    _down.setEnabled(index >= 0 && index < parent.getItems().size() - 1);
    _group.setEnabled(_commonParent(selected) != null);
    _ungroup.setEnabled(one && !selected.get(0).getItems().isEmpty());
  }

  ItemHolder __parentOf(int row)
  {
    return _parents.get(row);
  }

  abstract int[] __viewSelection();

  abstract void __setViewSelection(int[] rows);

  abstract void __rowsChanged();

  abstract void __rowUpdated(int row);

  abstract void __stopEditing();

  private boolean _move(int delta)
  {
    List<Item> selected = _selectedItems();
    if (selected.size() != 1)
      return false;
    Item item = selected.get(0);
    ItemHolder parent = _parentOf(item);
    List items = new ArrayList(parent.getItems());
    int index = items.indexOf(item);
    int to = index + delta;
    if (to < 0 || to >= items.size())
      return false;
    __stopEditing();
    items.remove(index);
    items.add(to, item);
    parent.setItems(items);
    __rebuild();
    _select(item);
    return true;
  }

  private ItemHolder _commonParent(List<Item> items)
  {
    ItemHolder parent = null;
    for (Item item : items)
    {
      ItemHolder p = _parentOf(item);
      if (parent != null && p != parent)
        return null;
      parent = p;
    }
    return parent;
  }

  private ItemHolder _parentOf(Item item)
  {
    int row = _rows.indexOf(item);
    return (row < 0) ? null : _parents.get(row);
  }

  private List<Item> _selectedItems()
  {
    List<Item> items = new ArrayList<>();
    for (int row : __viewSelection())
      if (row >= 0 && row < _rows.size())
        items.add(_rows.get(row));
    return items;
  }

  private void _select(Item item)
  {
    int row = _rows.indexOf(item);
    selectRows((row < 0) ? new int[0] : new int[] { row });
  }

  private void _load()
  {
    for (Item item : _rows)
      item.removePropertyChangeListener(_listener);
    _rows.clear();
    _parents.clear();
    _depths.clear();
    _add(_collection, 0);
    for (Item item : _rows)
      item.addPropertyChangeListener(_listener);
  }

  private void _add(ItemHolder holder, int depth)
  {
    for (Object o : holder.getItems())
    {
      Item item = (Item)o;
      _rows.add(item);
      _parents.add(holder);
      _depths.add(depth);
      _add(item, depth + 1);
    }
  }

  private final Collection _collection;
  private final CollectionPanelDecorator _decorator;
  private final List<Item> _rows = new ArrayList<>();
  private final List<ItemHolder> _parents = new ArrayList<>();
  private final List<Integer> _depths = new ArrayList<>();
  private final PropertyChangeListener _listener = e -> {
    if ("items".equals(e.getPropertyName()))
      __rebuild();
    else if (_rows.indexOf(e.getSource()) >= 0)
      __rowUpdated(_rows.indexOf(e.getSource()));
  };
  final JPanel _buttons = new JPanel(new GridLayout(0, 1, 0, 4));
  private JButton _new;
  private JButton _delete;
  private JButton _up;
  private JButton _down;
  private JButton _group;
  private JButton _ungroup;
}
