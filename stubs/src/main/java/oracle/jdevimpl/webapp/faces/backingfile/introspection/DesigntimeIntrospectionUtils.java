// Stand-in for the host IDE's DesigntimeIntrospectionUtils.
package oracle.jdevimpl.webapp.faces.backingfile.introspection;

import java.beans.IntrospectionException;
import java.beans.Introspector;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.java.JavaManager;

public final class DesigntimeIntrospectionUtils
{
  private DesigntimeIntrospectionUtils() {}

  // the bean properties of a project class, by java.beans introspection
  public static PropertyDescriptor[] getPropertyDescriptors(JavaClass javaClass, JavaManager manager)
    throws IntrospectionException
  {
    java.beans.PropertyDescriptor[] descs =
      Introspector.getBeanInfo(javaClass.getRealClass()).getPropertyDescriptors();
    PropertyDescriptor[] result = new PropertyDescriptor[descs.length];
    for (int i = 0; i < descs.length; i++)
      result[i] = new PropertyDescriptor(descs[i]);
    return result;
  }
}
