// Stand-in for the host IDE's Property.
package oracle.jdeveloper.faces.model.property;

/** A property a JSF component declares in a faces-config.xml. */
public class Property
{
  private final String _propertyClass;
  private final String _defaultValue;

  public Property(String propertyClass, String defaultValue)
  {
    _propertyClass = propertyClass;
    _defaultValue = defaultValue;
  }

  public String getPropertyClass()
  {
    return _propertyClass;
  }

  public String getDefaultValue()
  {
    return _defaultValue;
  }
}
