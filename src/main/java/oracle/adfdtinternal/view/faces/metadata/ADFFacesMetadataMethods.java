package oracle.adfdtinternal.view.faces.metadata;

import oracle.adfdtinternal.view.faces.metadata.creators.table.TableUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.share.FastMessageFormat;
import oracle.jdeveloper.faces.model.property.Property;
import oracle.jdevimpl.webapp.faces.metadata.FacesMetadataUtils;

import org.w3c.dom.Node;

/**
 * Collection of static methods used by ADF Faces ADF Metadata files.
 */
public final class ADFFacesMetadataMethods
{
  /**
   * Returns the help topic ID for the specified item.
   * @param context the XmlContext
   * @param key the XmlKey
   * @param metadata the Metadata
   * @return the help topic ID for the specified item
   */
  public static String getHelpTopic(
    XmlContext context,
    XmlKey     key,
    Node       metadata)
  {
    XmlKey namespaceKey = ImmutableXmlKey.createNamespaceKey(key.getNamespace());
    String prefix =
      context.getModel().getXmlMetadataResolver().getPreferredPrefix(namespaceKey);
    // Builds prefix_localName_html. For example, prefix "af" and local name "table" give
    // "af_table_html". A null prefix is appended as the text "null".
    return new StringBuffer().
      append(prefix).append("_").append(key.getLocalName()).
      append("_html").toString();
  }

  /**
   * Returns the default value of the specified attribute.
   * @param context the XmlContext
   * @param key the XmlKey
   * @return the default value of the specified attribute
   */
  public static String getDefaultValue(
    XmlContext context,
    XmlKey     key)
  {
    Property defn =
      FacesMetadataUtils.getProperty((JDevXmlContext)context, key);

    if (defn == null)
    {
      return null;
    }

    String defaultValue = defn.getDefaultValue();

    // A boolean property with no declared default is reported as "false". Properties of any other
    // type keep a null default.
    if ((defaultValue == null) &&
        "boolean".equals(defn.getPropertyClass()))
    {
      defaultValue = "false";
    }

    return defaultValue;
  }

  /**
   * Returns the text to display for a column, based on metadata.
   * @param context the XmlContext
   * @param key the XmlKey
   * @param metadata the Metadata
   * @return the text
   */
  public static String getColumnDisplayName(
    XmlContext context,
    XmlKey key,
    Node metadata)
  {
    // Uses the element's own local name when metadata is present, and the key's local name otherwise.
    String tag = (metadata == null)? key.getLocalName() : metadata.getLocalName();
    String text = TableUtils.getColumnHeaderText(metadata);

    // With header text the result reads "tag - text", e.g. "column - Name". Without it, the result
    // is just the tag.
    if (text != null)
    {
      tag = FastMessageFormat.formatMessage("{0} - {1}", tag, text);
    }

    return tag;
  }
}
