// Stand-in for the host IDE's HtmlMetadataKeys.
package oracle.jdevimpl.webapp.metadata;

import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;

/** Metadata ids of HTML elements (see MetadataUtils.getNodeId). */
public final class HtmlMetadataKeys
{
  public static final String HTML_NAMESPACE = "http://www.w3.org/1999/xhtml";

  public static final XmlKey LINK_EL = ImmutableXmlKey.createElementKey(HTML_NAMESPACE, "link");
  public static final XmlKey STYLE_EL = ImmutableXmlKey.createElementKey(HTML_NAMESPACE, "style");

  private HtmlMetadataKeys()
  {
  }
}
