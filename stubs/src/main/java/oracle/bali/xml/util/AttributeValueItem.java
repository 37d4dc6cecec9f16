// Stand-in for the host IDE's AttributeValueItem.
package oracle.bali.xml.util;

/** One of the values offered for an attribute or element text. */
public interface AttributeValueItem
{
  public String getValue();
}
