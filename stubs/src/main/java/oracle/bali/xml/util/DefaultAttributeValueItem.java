// Stand-in for the host IDE's DefaultAttributeValueItem.
package oracle.bali.xml.util;

public class DefaultAttributeValueItem implements AttributeValueItem
{
  private final String _value;

  public DefaultAttributeValueItem(String value)
  {
    _value = value;
  }

  public String getValue()
  {
    return _value;
  }

  public String toString()
  {
    return _value;
  }
}
