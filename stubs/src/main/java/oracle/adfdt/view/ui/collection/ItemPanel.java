// Stand-in for the host IDE's ItemPanel.
package oracle.adfdt.view.ui.collection;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeListener;
import java.util.function.Consumer;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.gui.swing.util.UIUtils;

// Label/field rows editing one item: its label, value, component, sorting and the
// subclass's extra rows. Rows come from the create.../getExtra... hooks and are refreshed
// through the update... hooks whenever the item or one of its properties changes.
public class ItemPanel extends JPanel
{
  public ItemPanel(Item item, ItemHolder holder, CollectionPanelDecorator decorator)
  {
    super(new BorderLayout());
    _item = item;
    _decorator = decorator;
    initContent();
    updateItem(item);
  }

  protected void initContent()
  {
    if (_built)
      return;
    _built = true;
    Container rows = UIUtils.createLabelFieldContainer();
    Item item = _item;

    _labelLabel = _label(_decorator.getItemLabelValueLabelString(item));
    _labelComponent = createItemDisplayValueComponent(_labelLabel);
    rows.add(_labelLabel);
    rows.add(_labelComponent);

    _valueLabel = _label(_decorator.getItemLabelString(item));
    _valueComponent = createValueComponent(_valueLabel);
    rows.add(_valueLabel);
    rows.add(_valueComponent);

    _componentLabel = _label(_decorator.getComponentLabelString(item));
    _componentBox = new JComboBox(_decorator.getAvailableComponents().toArray());
    _componentLabel.setLabelFor(_componentBox);
    _componentBox.addItemListener(e -> {
      if (e.getStateChange() == ItemEvent.SELECTED && !_changingItem && _item != null)
        _decorator.setItemValue(_item, 2, _componentBox.getSelectedItem());
    });
    rows.add(_componentLabel);
    rows.add(_componentBox);

    _sortCheckbox = new JCheckBox(StringUtils.stripMnemonic("&Sortable"));
    _sortCheckbox.setMnemonic(StringUtils.getMnemonicKeyCode("&Sortable"));
    _sortCheckbox.addItemListener(e -> {
      if (!_changingItem && _item instanceof SortableItem)
        ((SortableItem)_item).setSortable(_sortCheckbox.isSelected());
    });
    rows.add(new JLabel());
    rows.add(_sortCheckbox);

    _sortPropertyLabel = _label("Sort &Property:");
    JTextField sortProperty = new JTextField(20);
    _sortPropertyLabel.setLabelFor(sortProperty);
    _onEdit(sortProperty, text -> {
      if (_item instanceof SortableItem)
        ((SortableItem)_item).setSortProperty(text);
    });
    _sortPropertyComponent = sortProperty;
    rows.add(_sortPropertyLabel);
    rows.add(_sortPropertyComponent);

    _extras = getExtraLabelFieldComponents();
    for (Component c : _extras)
      rows.add(c);

    add(rows, BorderLayout.NORTH);
  }

  protected Component createItemDisplayValueComponent(JLabel label)
  {
    JTextField field = new JTextField(20);
    label.setLabelFor(field);
    _onEdit(field, text -> _item.setItemLabelValue(text));
    return field;
  }

  protected Component createValueComponent(JLabel label)
  {
    JTextField field = new JTextField(20);
    label.setLabelFor(field);
    _onEdit(field, text -> _item.setValue(text));
    return field;
  }

  protected Component[] getExtraLabelFieldComponents()
  {
    return new Component[0];
  }

  protected Component getInitialFocus(Component valueComponent)
  {
    return valueComponent;
  }

  public Component getInitialFocus()
  {
    return _built ? getInitialFocus(_labelComponent) : null;
  }

  protected void updateItemDisplayValueComponent(Component component, Item item, String valueLabel,
                                                 JLabel valueComponentLabel)
  {
    _setText(component, valueLabel);
    component.setEnabled(item != null);
    valueComponentLabel.setEnabled(item != null);
  }

  protected void updateValueComponent(Component component, Item item, String valueLabel,
                                      JLabel valueComponentLabel)
  {
    _setText(component, valueLabel);
    component.setEnabled(item != null);
    valueComponentLabel.setEnabled(item != null);
  }

  protected void updateComponentCombobox(JComboBox component, Item item, String currentValue,
                                         JLabel valueComponentLabel)
  {
    component.setSelectedItem(currentValue);
    boolean enabled = item != null && component.getItemCount() > 0;
    component.setEnabled(enabled);
    valueComponentLabel.setEnabled(enabled);
  }

  protected void updateSortCheckbox(JCheckBox sortCheckbox, Item item, boolean hasSortableComponent)
  {
    sortCheckbox.setSelected(item instanceof SortableItem && ((SortableItem)item).isSortable());
    sortCheckbox.setEnabled(hasSortableComponent);
  }

  protected void updateSortPropertyComponent(Component component, Item item, String sortPropertyName,
                                             JLabel sortPropertyNameComponentLabel)
  {
    _setText(component, sortPropertyName);
    boolean enabled = item instanceof SortableItem && _decorator.isSortingSupported(item) &&
                      ((SortableItem)item).isSortable();
    component.setEnabled(enabled);
    sortPropertyNameComponentLabel.setEnabled(enabled);
  }

  protected void updateExtraLabelFieldComponents(Component[] extras, Item item)
  {
  }

  // Shows another item (or none) in the rows.
  protected void updateItem(Item item)
  {
    if (_item != null)
      _item.removePropertyChangeListener(_itemListener);
    _item = item;
    if (item != null)
      item.addPropertyChangeListener(_itemListener);
    _refresh();
  }

  protected Item getItem()
  {
    return _item;
  }

  // True while the rows are being loaded from the item; edits then are not the user's.
  protected boolean isChangingItem()
  {
    return _changingItem;
  }

  private void _refresh()
  {
    if (!_built)
      return;
    boolean old = _changingItem;
    _changingItem = true;
    try
    {
      Item item = _item;
      updateItemDisplayValueComponent(_labelComponent, item, (item == null) ? null : item.getItemLabelValue(),
                                      _labelLabel);
      Object value = (item == null) ? null : _decorator.getValueDisplayValue(item);
      updateValueComponent(_valueComponent, item, (value == null) ? null : value.toString(), _valueLabel);
      Object comp = (item == null) ? null : _decorator.getComponentDisplayValue(item);
      updateComponentCombobox(_componentBox, item, (comp == null) ? null : comp.toString(), _componentLabel);
      boolean sortable = item instanceof SortableItem && _decorator.isSortingSupported(item);
      updateSortCheckbox(_sortCheckbox, item, sortable);
      updateSortPropertyComponent(_sortPropertyComponent, item,
                                  (item instanceof SortableItem) ? ((SortableItem)item).getSortProperty() : null,
                                  _sortPropertyLabel);
      updateExtraLabelFieldComponents(_extras, item);
    }
    finally
    {
      _changingItem = old;
    }
  }

  private void _onEdit(final JTextComponent field, final Consumer<String> write)
  {
    field.getDocument().addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e)
      {
        _changed();
      }

      public void removeUpdate(DocumentEvent e)
      {
        _changed();
      }

      public void changedUpdate(DocumentEvent e)
      {
        _changed();
      }

      private void _changed()
      {
        if (!_changingItem && _item != null)
          write.accept(field.getText());
      }
    });
  }

  private static void _setText(Component component, String text)
  {
    if (component instanceof JTextComponent)
    {
      JTextComponent field = (JTextComponent)component;
      String s = (text == null) ? "" : text;
      if (!s.equals(field.getText()))
        field.setText(s);
    }
  }

  private static JLabel _label(String text)
  {
    JLabel label = new JLabel(StringUtils.stripMnemonic(text));
    label.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(text));
    return label;
  }

  private Item _item;
  private final CollectionPanelDecorator _decorator;
  private boolean _built;
  private boolean _changingItem;
  private final PropertyChangeListener _itemListener = e -> _refresh();
  private JLabel _labelLabel;
  private Component _labelComponent;
  private JLabel _valueLabel;
  private Component _valueComponent;
  private JLabel _componentLabel;
  private JComboBox _componentBox;
  private JCheckBox _sortCheckbox;
  private JLabel _sortPropertyLabel;
  private Component _sortPropertyComponent;
  private Component[] _extras = new Component[0];
}
