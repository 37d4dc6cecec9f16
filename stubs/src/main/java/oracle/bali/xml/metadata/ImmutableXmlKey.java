// Stand-in for the host IDE's ImmutableXmlKey.
package oracle.bali.xml.metadata;

import oracle.bali.xml.grammar.QualifiedName;

public final class ImmutableXmlKey
{
  private ImmutableXmlKey()
  {
  }

  public static XmlKey createElementKey(String namespace, String localName)
  {
    return new XmlKey(namespace, localName, null, 1);
  }

  public static XmlKey createElementKey(QualifiedName name)
  {
    return createElementKey(name.getNamespace(), name.getName());
  }

  public static XmlKey createAttributeKey(QualifiedName element, String attributeName)
  {
    return new XmlKey(element.getNamespace(), element.getName(), attributeName, 2);
  }

  public static XmlKey createNamespaceKey(String namespace)
  {
    return new XmlKey(namespace, null, null, -1);
  }

  /** The key of a document whose root element is in the given namespace. */
  public static XmlKey createDocumentKey(String namespace)
  {
    return new XmlKey(namespace, null, null, 0);
  }
}
