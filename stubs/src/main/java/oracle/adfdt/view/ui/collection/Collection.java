// Stand-in for the host IDE's Collection.
package oracle.adfdt.view.ui.collection;

public class Collection extends ItemHolder
{
  public Collection()
  {
  }

  public Item createItem()
  {
    throw new UnsupportedOperationException("new items are not supported by " + getClass().getName());
  }
}
