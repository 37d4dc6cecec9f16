// Stand-in for the host IDE's ItemHolder.
package oracle.adfdt.view.ui.collection;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemHolder
{
  public List getItems()
  {
    return Collections.unmodifiableList(_items);
  }

  public void setItems(List items)
  {
    List old = getItems();
    _items = (items == null) ? new ArrayList() : new ArrayList(items);
    _support.firePropertyChange("items", old, getItems());
  }

  public Item group(Item[] items)
  {
    throw new UnsupportedOperationException("grouping is not supported by " + getClass().getName());
  }

  public void ungroup(Item group)
  {
    throw new UnsupportedOperationException("grouping is not supported by " + getClass().getName());
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    _support.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    _support.removePropertyChangeListener(listener);
  }

  protected void firePropertyChange(String name, Object oldValue, Object newValue)
  {
    _support.firePropertyChange(name, oldValue, newValue);
  }

  private List _items = new ArrayList();
  private final PropertyChangeSupport _support = new PropertyChangeSupport(this);
}
