// Stand-in for the host IDE's PropertyDescriptor.
package oracle.jdevimpl.webapp.faces.backingfile.introspection;

public class PropertyDescriptor
{
  private final java.beans.PropertyDescriptor _desc;

  PropertyDescriptor(java.beans.PropertyDescriptor desc)
  {
    _desc = desc;
  }

  public String getName()
  {
    return _desc.getName();
  }

  public boolean isExpert()
  {
    return _desc.isExpert();
  }

  public boolean isHidden()
  {
    return _desc.isHidden();
  }

  public String getDisplayName()
  {
    return _desc.getDisplayName();
  }

  public Class<?> getPropertyType()
  {
    return _desc.getPropertyType();
  }
}
