// Stand-in for the host IDE's Selection.
package oracle.bali.xml.model;

import java.util.LinkedHashSet;
import java.util.Set;

import oracle.bali.xml.dom.position.DomPosition;

import org.w3c.dom.Node;

public class Selection
{
  private final Set<Node> _nodes = new LinkedHashSet<Node>();
  private DomPosition _cursor;

  public synchronized Node[] getSelectedNodesArray()
  {
    return _nodes.toArray(new Node[0]);
  }

  public synchronized void clear()
  {
    _nodes.clear();
  }

  public synchronized void set(Set nodes)
  {
    _nodes.clear();
    for (Object n : nodes)
      _nodes.add((Node)n);
  }

  public synchronized void setCursorLocation(DomPosition position)
  {
    _cursor = position;
  }

  public synchronized DomPosition getCursorLocation()
  {
    return _cursor;
  }
}
