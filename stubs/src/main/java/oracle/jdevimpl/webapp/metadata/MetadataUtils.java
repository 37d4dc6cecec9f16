// Stand-in for the host IDE's MetadataUtils.
package oracle.jdevimpl.webapp.metadata;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Metadata ids: the key of a node or of a key, with HTML elements (no namespace or the XHTML
 * namespace) identified alike, in the XHTML namespace.
 */
public final class MetadataUtils
{
  private MetadataUtils()
  {
  }

  public static XmlKey getNodeId(Node node)
  {
    if (node == null)
      return null;
    switch (node.getNodeType())
    {
      case Node.ELEMENT_NODE:
        return getId(ImmutableXmlKey.createElementKey(node.getNamespaceURI(), ElementList.localName(node)));
      case Node.ATTRIBUTE_NODE:
        Node owner = ((Attr)node).getOwnerElement();
        return (owner == null) ? null :
          getId(ImmutableXmlKey.createAttributeKey(QualifiedName.getQualifiedName(owner.getNamespaceURI(), ElementList.localName(owner)),
                                                   ElementList.localName(node)));
      case Node.DOCUMENT_NODE:
        Node root = ((Document)node).getDocumentElement();
        return ImmutableXmlKey.createDocumentKey(root == null ? null : root.getNamespaceURI());
      default:
        return null;
    }
  }

  public static XmlKey getId(XmlKey key)
  {
    if (key == null || key.getElementQName() == null || key.getNamespace() != null)
      return key;
    QualifiedName html = QualifiedName.getQualifiedName(HtmlMetadataKeys.HTML_NAMESPACE, key.getElementQName().getName());
    return (key.getNodeType() == 2) ? ImmutableXmlKey.createAttributeKey(html, key.getAttributeName()) :
      ImmutableXmlKey.createElementKey(html);
  }
}
