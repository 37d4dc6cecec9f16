// Stand-in for the host IDE's SimpleType.
package oracle.bali.xml.grammar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SimpleType extends Type
{
  private final List<SimpleType> _members = new ArrayList<SimpleType>();

  SimpleType(String namespace, String name)
  {
    super(namespace, name, 1);
  }

  /** The member types of a union, null for another variety. */
  public List<SimpleType> getUnionMemberTypes()
  {
    return (getVariety() == 2) ? Collections.unmodifiableList(_members) : null;
  }

  void addMemberType(SimpleType type)
  {
    _members.add(type);
  }
}
