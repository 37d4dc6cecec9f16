// Stand-in for the host IDE's SetChangeEvent.
package oracle.bali.xml.model;

import java.util.EventObject;
import java.util.Set;

public class SetChangeEvent extends EventObject
{
  private final Set _added;

  public SetChangeEvent(Object source, Set addedObjects)
  {
    super(source);
    _added = addedObjects;
  }

  public Set getAddedObjects()
  {
    return _added;
  }
}
