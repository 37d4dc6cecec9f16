// Stand-in for the host IDE's XmlKey.
package oracle.bali.xml.metadata;

import java.util.Objects;

import oracle.bali.xml.grammar.QualifiedName;

/**
 * Identifies a kind of node: a document (node type 0), an element (1) or an attribute (2) by
 * namespace, element name and attribute name; -1 is a key for a whole namespace.
 */
public class XmlKey
{
  private final String _namespace;
  private final String _elementName;
  private final String _attributeName;
  private final int _nodeType;

  XmlKey(String namespace, String elementName, String attributeName, int nodeType)
  {
    _namespace = namespace;
    _elementName = elementName;
    _attributeName = attributeName;
    _nodeType = nodeType;
  }

  /** The namespace of the key's element (of the root element for a document key). */
  public String getNamespace()
  {
    return _namespace;
  }

  /** The element name, or the attribute name for an attribute key. */
  public String getLocalName()
  {
    return (_nodeType == 2) ? _attributeName : _elementName;
  }

  public int getNodeType()
  {
    return _nodeType;
  }

  /** The element's qualified name (for an attribute key, its element's); null without element. */
  public QualifiedName getElementQName()
  {
    return (_elementName == null) ? null : QualifiedName.getQualifiedName(_namespace, _elementName);
  }

  public String getAttributeName()
  {
    return _attributeName;
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof XmlKey))
      return false;
    XmlKey k = (XmlKey)o;
    return _nodeType == k._nodeType && Objects.equals(_namespace, k._namespace) &&
           Objects.equals(_elementName, k._elementName) && Objects.equals(_attributeName, k._attributeName);
  }

  public int hashCode()
  {
    return Objects.hash(_namespace, _elementName, _attributeName, _nodeType);
  }

  public String toString()
  {
    return "XmlKey[" + _nodeType + " {" + _namespace + "}" + _elementName +
           (_attributeName == null ? "" : "@" + _attributeName) + "]";
  }
}
