// Stand-in for the host IDE's Item.
package oracle.adfdt.view.ui.collection;

public class Item extends ItemHolder
{
  public String getItemLabelValue()
  {
    return _label;
  }

  public void setItemLabelValue(String label)
  {
    String old = _label;
    _label = label;
    firePropertyChange("itemLabelValue", old, label);
  }

  public String getValue()
  {
    return _value;
  }

  public void setValue(String value)
  {
    String old = _value;
    _value = value;
    firePropertyChange("value", old, value);
  }

  public String getComponent()
  {
    return _component;
  }

  public void setComponent(String component)
  {
    String old = _component;
    _component = component;
    firePropertyChange("component", old, component);
  }

  // A copy the panels edit; the default item has no separate copy.
  public Item cloneItem()
  {
    return this;
  }

  // Copies the edited copy's values into this item.
  public void sync(Item model)
  {
    if (model == this)
      return;
    setItemLabelValue(model.getItemLabelValue());
    setValue(model.getValue());
    setComponent(model.getComponent());
  }

  private String _label;
  private String _value;
  private String _component;
}
