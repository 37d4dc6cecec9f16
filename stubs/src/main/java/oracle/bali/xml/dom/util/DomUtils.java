// Stand-in for the host IDE's DomUtils.
package oracle.bali.xml.dom.util;

import java.util.LinkedHashSet;
import java.util.Set;

import oracle.bali.xml.dom.traversal.TreeTraversal;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class DomUtils
{
  private static final String _XMLNS = "http://www.w3.org/2000/xmlns/";

  private DomUtils() {}

  public static String getLocalName(Node node)
  {
    if (node.getLocalName() != null)
      return node.getLocalName();
    String name = node.getNodeName();
    return name.substring(name.indexOf(':') + 1);
  }

  public static boolean isElement(Node node)
  {
    return node != null && node.getNodeType() == Node.ELEMENT_NODE;
  }

  // the element and every node below it
  public static Set getNodesInSubtree(TreeTraversal traversal, Element element)
  {
    Set<Node> nodes = new LinkedHashSet<Node>();
    nodes.add(element);
    for (Node n = traversal.getFirstChild(element); n != null && _isInside(n, element); n = traversal.getNextNode(n))
      nodes.add(n);
    return nodes;
  }

  // namespaces of the elements and attributes in the subtree (declarations not counted)
  public static Set getNamespacesInSubtree(Node node)
  {
    Set<String> namespaces = new LinkedHashSet<String>();
    _collectNamespaces(node, namespaces);
    return namespaces;
  }

  public static Node getNamedChild(Node parent, String namespace, String localName)
  {
    for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (isElement(n) && localName.equals(getLocalName(n)) &&
          (namespace == null ? n.getNamespaceURI() == null : namespace.equals(n.getNamespaceURI())))
        return n;
    }
    return null;
  }

  // the text of the node's text children, trimmed
  public static String getTextNodeValue(Node node)
  {
    StringBuilder text = new StringBuilder();
    for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
        text.append(n.getNodeValue());
    }
    return text.toString().trim();
  }

  private static void _collectNamespaces(Node node, Set<String> namespaces)
  {
    if (node.getNodeType() == Node.ELEMENT_NODE)
    {
      if (node.getNamespaceURI() != null)
        namespaces.add(node.getNamespaceURI());
      NamedNodeMap attrs = node.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++)
      {
        String ns = attrs.item(i).getNamespaceURI();
        if (ns != null && !_XMLNS.equals(ns))
          namespaces.add(ns);
      }
    }
    for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
      _collectNamespaces(n, namespaces);
  }

  private static boolean _isInside(Node n, Node ancestor)
  {
    for (Node p = n; p != null; p = p.getParentNode())
    {
      if (p == ancestor)
        return true;
    }
    return false;
  }
}
