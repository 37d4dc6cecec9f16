// Stand-in for the host IDE's SortableItem.
package oracle.adfdt.view.ui.collection;

public class SortableItem extends Item
{
  public boolean isSortable()
  {
    return _sortable;
  }

  public void setSortable(boolean sortable)
  {
    boolean old = _sortable;
    _sortable = sortable;
    firePropertyChange("sortable", old, sortable);
  }

  public String getSortProperty()
  {
    return _sortProperty;
  }

  public void setSortProperty(String sortProperty)
  {
    String old = _sortProperty;
    _sortProperty = sortProperty;
    firePropertyChange("sortProperty", old, sortProperty);
  }

  private boolean _sortable;
  private String _sortProperty;
}
