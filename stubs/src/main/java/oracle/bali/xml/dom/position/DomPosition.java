// Stand-in for the host IDE's DomPosition.
package oracle.bali.xml.dom.position;

import org.w3c.dom.Node;

public class DomPosition
{
  private final Node _container;
  private final int _offset;

  DomPosition(Node container, int offset)
  {
    _container = container;
    _offset = offset;
  }

  public Node getContainerNode()
  {
    return _container;
  }

  // the child index inside the container
  public int getOffset()
  {
    return _offset;
  }
}
