/*
 * Supplies the EL variables visible inside a tree, table or treeTable element. No unscoped
 * variables are offered; the scoped ones come from the var and varStatus attributes of the nearest
 * such ancestor. gatherScopedVariables finds that ancestor, _handleVar resolves the type of var
 * from the value EL expression, and _handleVarStatus attaches a fixed set of loop-status
 * properties. Extra properties reported by the EL manager become typed child variables of var.
 */
package oracle.adfdtinternal.view.faces.metadata.el;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.share.UnmodifiableArrayList;
import oracle.ide.Context;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.el.ELManager;
import oracle.jdeveloper.el.ELType;
import oracle.jdeveloper.el.Property;
import oracle.jdeveloper.webapp.metadata.types.DefaultJspVariable;
import oracle.jdeveloper.webapp.metadata.types.JspVariable;
import oracle.jdeveloper.webapp.metadata.types.JspVariableGatherer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CollectionBasedJspVariableGatherer extends JspVariableGatherer
{
  /**
   * Default constructor
   */
  public CollectionBasedJspVariableGatherer()
  {
    super();
  }

  public List gatherUnscopedVariables(Context ctx, Node node)
  {
    return Collections.EMPTY_LIST;

  }

  public List gatherScopedVariables(Context ctx, Node node)
  {
    // The search starts at the parent, so the node itself is never taken as its own collection.
    Node curNode = node.getParentNode();

    Node nearestEnclosingCollection = null;

    String elNS = node.getNamespaceURI();
    // Walks up the ancestors, and only elements in the same namespace as the starting node count.
    // For example, for a node inside a column inside a table, the column is passed over and the
    // table is chosen.
    while (nearestEnclosingCollection == null && curNode != null)
    {
      if (DomUtils.isElement(curNode) &&
          ModelUtil.areEqual(elNS, curNode.getNamespaceURI()))
      {
        String localName = DomUtils.getLocalName(curNode);
        if ("tree".equals(localName) ||
            "table".equals(localName) ||
            "treeTable".equals(localName))
          nearestEnclosingCollection = curNode;
        else
          curNode = curNode.getParentNode();
      }
      else
      {
        curNode = curNode.getParentNode();
      }
    }

    JspVariable rvVar = null;
    JspVariable rvStatusVar = null;
    if (DomUtils.isElement(nearestEnclosingCollection))
    {
      Element el = (Element)nearestEnclosingCollection;

      rvVar = _handleVar(ctx, el);
      rvStatusVar = _handleVarStatus(el);
    }
    // The result holds zero, one or two entries depending on which attributes were set, with var
    // placed before varStatus.
    if (rvVar == null)
    {
      if (rvStatusVar == null)
        return Collections.EMPTY_LIST;
      else
        return Collections.singletonList(rvStatusVar);
    }
    else
    {
      if (rvStatusVar == null)
        return Collections.singletonList(rvVar);

      return new UnmodifiableArrayList(new Object[] { rvVar, rvStatusVar });
    }
  }

  private JspVariable _handleVarStatus(Element el)
  {
    // An empty or absent varStatus attribute yields no variable.
    String varStatus = el.getAttributeNS(null, "varStatus");
    if (!ModelUtil.hasLength(varStatus))
      return null;
    // Every status variable shares the same unmodifiable set of child properties.
    return new DefaultJspVariable(varStatus, null, _VARSTATUS_CHILDREN,
                                  1,
                                  0);

  }

  private JspVariable _handleVar(Context ctx, Element el)
  {
    String var = el.getAttributeNS(null, "var");
    if (!ModelUtil.hasLength(var))
      return null;

    String componentType = null;
    List componentExtraProps = Collections.EMPTY_LIST;
    // Only a value wrapped as #{...} is resolved. For example, "#{bindings.dept.collection}"
    // becomes "bindings.dept.collection", which is tokenized and looked up as a JSF property; any
    // other value leaves the variable untyped and without extra properties.
    String value = el.getAttributeNS(null, "value");
    if (ModelUtil.hasLength(value) && value.startsWith("#{") &&
      value.endsWith("}"))
    {
      value = value.substring(2, value.length() - 1);
      List expressionTokens =
        ELManager.getELManager().tokenizeExpression(value);

      Property prop =
        ELManager.getELManager().getProperty(ctx, el, ELType.JSF,
                                             expressionTokens);
      // When the expression resolves to no property, the var is still returned, only without a
      // component type.
      if (prop != null)
      {
        componentType = prop.getComponentType();
        componentExtraProps = prop.getComponentTypeExtraProperties();
      }
    }

    return _makeVar(var, componentType, componentExtraProps);
  }

  private static DefaultJspVariable _makeVar(Property prop)
  {
    return new DefaultJspVariable(prop, null, 1,
                                  0);
  }

  private static DefaultJspVariable _makeVar(String name, String propType,
                                             List extraProps)
  {
    Set extraPropsAsVars = _convertPropertiesToVariables(extraProps);
    return new DefaultJspVariable(name, propType, extraPropsAsVars,
                                  1,
                                  0);
  }

  private static Set _convertPropertiesToVariables(List props)
  {
    // Null rather than an empty set is passed on when there are no extra properties, and this is
    // also what happens for each varStatus child.
    if (props == null || props.isEmpty())
      return null;
    
    Set extraPropsAsVars = new HashSet(props.size());
    for (Iterator checkPropsIt = props.iterator();
         checkPropsIt.hasNext(); )
    {
      Property untypedProp = (Property)checkPropsIt.next();

      // Each property becomes a variable built directly from the property itself.
      DefaultJspVariable typedVar = _makeVar(untypedProp);

      extraPropsAsVars.add(typedVar);

    }

    return extraPropsAsVars;
  }

  private static void _addVarStatusChildren(Set rv, String[] typeList,
                                            String type)
  {
    for (int i = 0; i < typeList.length; ++i)
      rv.add(_makeVar(typeList[i], type, Collections.EMPTY_LIST));
  }

  private static final String[] _VARSTATUS_INT_PROPERTIES =
    { "begin", "count", "end", "index", "step" };
  private static final String[] _VARSTATUS_BOOLEAN_PROPERTIES =
    { "first", "last" };
  private static final String[] _VARSTATUS_OBJECT_PROPERTIES =
    { "current" };
  private static final Set _VARSTATUS_CHILDREN;
  /**
   * Builds eight status children once: first and last as Boolean; begin, count, end, index and
   * step as Integer; and current as Object. The set is then frozen. The arrays above are already
   * initialized because they come before this block in the source.
   */
  static
  {
    Set varStatusChildren =
      new HashSet(_VARSTATUS_BOOLEAN_PROPERTIES.length +
                  _VARSTATUS_INT_PROPERTIES.length +
                  _VARSTATUS_OBJECT_PROPERTIES.length);
    _addVarStatusChildren(varStatusChildren, _VARSTATUS_BOOLEAN_PROPERTIES,
                          "java.lang.Boolean");
    _addVarStatusChildren(varStatusChildren, _VARSTATUS_INT_PROPERTIES,
                          "java.lang.Integer");
    _addVarStatusChildren(varStatusChildren, _VARSTATUS_OBJECT_PROPERTIES,
                          "java.lang.Object");
    _VARSTATUS_CHILDREN =
        Collections.unmodifiableSet(varStatusChildren);
  }
}
