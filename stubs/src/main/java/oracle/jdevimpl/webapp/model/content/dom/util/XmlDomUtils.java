// Stand-in for the host IDE's XmlDomUtils.
package oracle.jdevimpl.webapp.model.content.dom.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlModel;
import oracle.jdevimpl.webapp.metadata.MetadataUtils;

import org.w3c.dom.Node;

public final class XmlDomUtils
{
  private XmlDomUtils()
  {
  }

  /** The elements of the model's document whose metadata id is the key's, in document order. */
  public static Iterator findNodes(XmlModel model, XmlKey key)
  {
    List<Node> found = new ArrayList<Node>();
    _collect(model.getDocument(), MetadataUtils.getId(key), found);
    return found.iterator();
  }

  /** The node itself or its nearest ancestor element matching the key, or null. */
  public static Node getAncestorOrNode(Node node, XmlKey key)
  {
    XmlKey id = MetadataUtils.getId(key);
    for (Node n = node; n != null; n = n.getParentNode())
      if (n.getNodeType() == Node.ELEMENT_NODE && id.equals(MetadataUtils.getNodeId(n)))
        return n;
    return null;
  }

  private static void _collect(Node node, XmlKey id, List<Node> found)
  {
    for (Node n = (node == null) ? null : node.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.ELEMENT_NODE)
      {
        if (id.equals(MetadataUtils.getNodeId(n)))
          found.add(n);
        _collect(n, id, found);
      }
    }
  }
}
