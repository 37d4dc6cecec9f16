// Stand-in for the host IDE's NodeChangeDetails.
package oracle.bali.xml.dom;

import java.util.Collections;
import java.util.Set;

public class NodeChangeDetails
{
  public static final NodeChangeDetails NO_DETAILS_AVAILABLE =
    new NodeChangeDetails(Collections.emptySet(), Collections.emptySet());

  private final Set _added;
  private final Set _changed;

  public NodeChangeDetails(Set addedNodes, Set changedNodes)
  {
    _added = Collections.unmodifiableSet(addedNodes);
    _changed = Collections.unmodifiableSet(changedNodes);
  }

  public Set getAddedNodes()
  {
    return _added;
  }

  public Set getChangedNodes()
  {
    return _changed;
  }
}
