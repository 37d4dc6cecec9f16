// Stand-in for the host IDE's Property.
package oracle.jdeveloper.el;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Property
{
  private final String _name;
  private final Class<?> _class;
  private final Type _genericType;

  Property(String name, Class<?> cls, Type genericType)
  {
    _name = name;
    _class = cls;
    _genericType = genericType;
  }

  public String getName()
  {
    return _name;
  }

  public String getType()
  {
    return _class.getName();
  }

  public String getComponentType()
  {
    Class<?> c = _componentClass();
    return (c == null) ? null : c.getName();
  }

  public List getComponentTypeExtraProperties()
  {
    Class<?> c = _componentClass();
    return (c == null) ? Collections.EMPTY_LIST : getProperties(c);
  }

  Class<?> getPropertyClass()
  {
    return _class;
  }

  // the element type of an array, or the type argument of a generic List/Collection
  private Class<?> _componentClass()
  {
    if (_class.isArray())
      return _class.getComponentType();
    if (Collection.class.isAssignableFrom(_class) && _genericType instanceof ParameterizedType)
    {
      Type[] args = ((ParameterizedType)_genericType).getActualTypeArguments();
      if (args.length == 1)
      {
        Type arg = args[0];
        if (arg instanceof ParameterizedType)
          arg = ((ParameterizedType)arg).getRawType();
        if (arg instanceof Class)
          return (Class<?>)arg;
      }
    }
    return null;
  }

  // the bean properties of a class, found by introspection (those of Object left out)
  static List<Property> getProperties(Class<?> cls)
  {
    List<Property> props = new ArrayList<Property>();
    if (cls.isPrimitive() || cls.isArray())
      return props;
    try
    {
      BeanInfo info = cls.isInterface() ? Introspector.getBeanInfo(cls)
                                        : Introspector.getBeanInfo(cls, Object.class);
      for (PropertyDescriptor pd : info.getPropertyDescriptors())
      {
        Method read = pd.getReadMethod();
        if (read != null)
          props.add(new Property(pd.getName(), pd.getPropertyType(), read.getGenericReturnType()));
      }
    }
    catch (IntrospectionException e)
    {
      // a class that cannot be introspected has no properties
    }
    return props;
  }

  Property getChild(String name)
  {
    for (Property p : getProperties(_class))
      if (p.getName().equals(name))
        return p;
    return null;
  }

  public String toString()
  {
    return _name + " : " + getType();
  }
}
