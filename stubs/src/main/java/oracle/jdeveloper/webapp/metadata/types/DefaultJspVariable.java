// Stand-in for the host IDE's DefaultJspVariable.
package oracle.jdeveloper.webapp.metadata.types;

import java.util.Collections;
import java.util.Set;

import oracle.jdeveloper.el.Property;

public class DefaultJspVariable implements JspVariable
{
  private final String _name;
  private final String _type;
  private final Set _children;

  public DefaultJspVariable(String name, String type, Set children, int scope, int kind)
  {
    _name = name;
    _type = type;
    _children = children;
  }

  public DefaultJspVariable(Property property, Set children, int scope, int kind)
  {
    this(property.getName(), property.getType(), children, scope, kind);
  }

  public String getName()
  {
    return _name;
  }

  public String getType()
  {
    return _type;
  }

  // the variable's child variables; empty when it has none
  public Set getChildren()
  {
    return (_children == null) ? Collections.EMPTY_SET : _children;
  }

  public String toString()
  {
    return _name + " : " + _type;
  }
}
