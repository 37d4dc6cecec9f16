// Stand-in for the host IDE's ElementDef.
package oracle.bali.xml.grammar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ElementDef extends GrammarComponent
{
  private Type _type;
  private final Map<String, GrammarComponent> _attributes = new LinkedHashMap<String, GrammarComponent>();
  private final List<ElementDef> _children = new ArrayList<ElementDef>();

  ElementDef(String namespace, String name)
  {
    super(namespace, name);
  }

  /** The declared type, null when the grammar declares none (a tag library tag). */
  public Type getType()
  {
    return _type;
  }

  public GrammarComponent getAttributeDefByName(String name)
  {
    return _attributes.get(name);
  }

  /** The element definitions allowed as children, in declaration order. */
  public List<ElementDef> getChildElementDefs()
  {
    return Collections.unmodifiableList(_children);
  }

  void setType(Type type)
  {
    _type = type;
  }

  void addAttributeDef(String name)
  {
    if (!_attributes.containsKey(name))
      _attributes.put(name, new GrammarComponent(null, name));
  }

  void addChild(ElementDef child)
  {
    if (child != null && !_children.contains(child))
      _children.add(child);
  }
}
