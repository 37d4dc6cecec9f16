// Stand-in for the host IDE's TreeTraversal.
package oracle.bali.xml.dom.traversal;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TreeTraversal
{
  public Node getFirstChild(Element element)
  {
    return element.getFirstChild();
  }

  // the next node in document order
  public Node getNextNode(Node node)
  {
    if (node.getFirstChild() != null)
      return node.getFirstChild();
    for (Node n = node; n != null; n = n.getParentNode())
    {
      if (n.getNextSibling() != null)
        return n.getNextSibling();
    }
    return null;
  }
}
