// Stand-in for the host IDE's DomPositionFactory.
package oracle.bali.xml.dom.position;

import org.w3c.dom.Node;

public final class DomPositionFactory
{
  private DomPositionFactory() {}

  public static DomPosition createDomPosition(Node container, int offset)
  {
    return new DomPosition(container, offset);
  }

  // the position before the node's first child
  public static DomPosition inside(Node node)
  {
    return new DomPosition(node, 0);
  }
}
