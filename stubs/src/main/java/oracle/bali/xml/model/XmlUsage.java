// Stand-in for the host IDE's XmlUsage.
package oracle.bali.xml.model;

public final class XmlUsage
{
  public static final String DATABINDING_PROPERTY_EDITOR = "DATABINDING_PROPERTY_EDITOR";

  private XmlUsage() {}
}
