// Stand-in for the host IDE's UnmodifiableArrayList.
package oracle.bali.xml.share;

import java.util.AbstractList;
import java.util.RandomAccess;

public class UnmodifiableArrayList<E> extends AbstractList<E> implements RandomAccess
{
  private final Object[] _items;

  public UnmodifiableArrayList(Object[] items)
  {
    _items = items.clone();
  }

  @SuppressWarnings("unchecked")
  public E get(int index)
  {
    return (E)_items[index];
  }

  public int size()
  {
    return _items.length;
  }
}
