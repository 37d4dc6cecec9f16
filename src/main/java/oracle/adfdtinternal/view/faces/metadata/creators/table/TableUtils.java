/*
 * Static DOM helpers for the table wizard. Lookups scan only the direct children of a node, in
 * document order, and return the first match or null. They find selection elements, facets, the
 * first faces component, and columns. Create methods make elements in the node's owner document
 * but do not insert them. Column helpers wrap existing column elements, build a new column with
 * the default component, and copy editable Column fields either into a fresh Column or onto an
 * existing one.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.view.ui.collection.ItemHolder;
import oracle.bali.share.util.IntegerUtils;
import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.GrammarComponent;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.jdevimpl.webapp.faces.metadata.FacesJspTagMapper;
import oracle.jdevimpl.webapp.faces.metadata.FacesMetadataUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility class for Tables.
 */
public final class TableUtils
{
  /**
   * Reads only an attribute with no namespace. Returns null when the node has no attribute map,
   * which DOM returns for non-element nodes, or when the attribute is absent.
   */
  public static String getAttribute(Node node,
                                    String   name)
  {
    if (node.getAttributes() != null)
    {
      Node attr = node.getAttributes().getNamedItemNS(null, name);
      if (attr != null)
        return attr.getNodeValue();
    }
    return null;
  }

  /**
   * Returns the first of value, source and text that the element's grammar defines, in that order.
   * Example: an element that defines source and text but not value yields "source". Returns null
   * when the node has no key, its grammar component is not an ElementDef, or none of the three
   * exists.
   */
  public static String getValueTypeAttribute(JDevXmlContext context,
                                             Node           item)
  {
    XmlKey key = context.getModel().getNodeXmlKey(item);
    if (key != null)
    {
      GrammarComponent gc = context.getModel().getGrammarComponent(key);
      if (gc instanceof ElementDef)
      {
        ElementDef elementGC = (ElementDef)gc;
        if (elementGC.getAttributeDefByName("value") != null)
          return "value";
        if (elementGC.getAttributeDefByName("source") != null)
          return "source";
        if (elementGC.getAttributeDefByName("text") != null)
          return "text";
      }
    }

    return null;
  }

  /**
   * Matches only tableSelectMany or tableSelectOne in the ADF Faces namespace; deeper descendants
   * are not searched.
   */
  public static Element getFirstSelectionNode(Node node)
  {
    NodeList nodes = node.getChildNodes();
    for (int z = 0; z < nodes.getLength(); z++)
    {
      Node child = nodes.item(z);
      if (child.getNodeType() == Node.ELEMENT_NODE &&
          "http://xmlns.oracle.com/adf/faces".equals(child.getNamespaceURI()) &&
          ("tableSelectMany".equals(child.getLocalName()) ||
           "tableSelectOne".equals(child.getLocalName())))
      {
        return (Element)child;
      }
    }

    return null;
  }

  /**
   * Skips JSF core facet elements and elements outside a faces tag library. Returns the first
   * element whose tag maps to a component type.
   */
  public static Element getFirstUIComponent(JDevXmlContext context,
                                            Node           node)
  {
    NodeList nodes = node.getChildNodes();
    FacesJspTagMapper mapper =
      FacesMetadataUtils.getFacesJspTagMapper(context.getProject());

    for (int z = 0; z < nodes.getLength(); z++)
    {
      Node child = nodes.item(z);
      if (child.getNodeType() == Node.ELEMENT_NODE &&
          !("http://java.sun.com/jsf/core".equals(child.getNamespaceURI()) &&
            "facet".equals(child.getLocalName())))
      {
        if (mapper.isFacesTagLib(child.getNamespaceURI()))
        {
          XmlKey key =
            ImmutableXmlKey.createElementKey(QualifiedName.getQualifiedName(child.getNamespaceURI(), 
                                                                            child.getLocalName()));
        
          if (mapper.getComponentType(key) != null)
          {
            return (Element)child;
          }
        }
      }
    }

    return null;
  }

  /**
   * Same scan as getFirstUIComponent, but ADF Faces column children are also skipped, so a table's
   * columns are passed over.
   */
  public static Element getFirstNonColumnUIComponent(JDevXmlContext context,
                                                     Node           node)
  {
    NodeList nodes = node.getChildNodes();
    FacesJspTagMapper mapper =
      FacesMetadataUtils.getFacesJspTagMapper(context.getProject());

    for (int z = 0; z < nodes.getLength(); z++)
    {
      Node child = nodes.item(z);
      if (child.getNodeType() == Node.ELEMENT_NODE &&
          !("http://java.sun.com/jsf/core".equals(child.getNamespaceURI()) &&
            "facet".equals(child.getLocalName())) &&
         !("http://xmlns.oracle.com/adf/faces".equals(child.getNamespaceURI()) &&
           "column".equals(child.getLocalName())))
      {
        if (mapper.isFacesTagLib(child.getNamespaceURI()))
        {
          XmlKey key =
            ImmutableXmlKey.createElementKey(QualifiedName.getQualifiedName(child.getNamespaceURI(), 
                                                                            child.getLocalName()));
        
          if (mapper.getComponentType(key) != null)
          {
            return (Element)child;
          }
        }
      }
    }

    return null;
  }

  /**
   * A null node yields null. Facet names are compared exactly, and the first matching facet wins.
   */
  public static Node getFacet(Node node,
                              String name)
  {
    if (node == null)
      return null;

    NodeList nodes = node.getChildNodes();
    for (int z = 0; z < nodes.getLength(); z++)
    {
      Node child = nodes.item(z);
      if (child.getNodeType() == Node.ELEMENT_NODE &&
          "http://java.sun.com/jsf/core".equals(child.getNamespaceURI()) &&
          "facet".equals(child.getLocalName()))
      {
        String facetName = getAttribute(child, "name");
        if (facetName != null && facetName.equals(name))
        {
          return child;
        }
      }
    }

    return null;
  }

  /**
   * The node only supplies the owner document; the new facet is not appended, so the caller must
   * insert it.
   */
  public static Node createFacet(Node node,
                                 String name)
  {
    Element element = node.getOwnerDocument().createElementNS("http://java.sun.com/jsf/core", "facet");
    element.setAttributeNS(null, "name", name);

    return element;
  }

  public static Element createADFFacesElement(Node node, String localName)
  {
    return createElement(node, "http://xmlns.oracle.com/adf/faces", localName);
  }

  /**
   * Returns null when neither outputText tag is creatable in the palette.
   */
  public static Element createHeaderComponent(JDevXmlContext context, Node node)
  {
    XmlKey key = getDefaultOutputTextKey(context);
    return (key != null) ? 
      createElement(node, key.getNamespace(), key.getLocalName()) : null;
  }
  
  /**
   * The ADF Faces outputText is preferred; the JSF HTML one is used only when the first is not
   * creatable.
   */
  public static XmlKey getDefaultOutputTextKey(JDevXmlContext context)
  {
    if (context.getModel().getXmlMetadataResolver().isXmlKeyCreatableInPalette(_ADFFACES_OUTPUTTEXT_KEY))
      return _ADFFACES_OUTPUTTEXT_KEY;
    else
    if (context.getModel().getXmlMetadataResolver().isXmlKeyCreatableInPalette(_JSF_OUTPUTTEXT_KEY))
      return _JSF_OUTPUTTEXT_KEY;
    
    return null;
  }

  public static Element createFacesElement(Node node, String localName)
  {
    return createElement(node, "http://java.sun.com/jsf/html", localName);
  }

  public static Element createElement(Node node,
                                      String ns,
                                      String localName)
  {
    return node.getOwnerDocument().createElementNS(ns, localName);
  }

  public static Element getFirstNonFacet(Node node)
  {
    NodeList nodes = node.getChildNodes();
    for (int z = 0; z < nodes.getLength(); z++)
    {
      Node child = nodes.item(z);
      if (child.getNodeType() == Node.ELEMENT_NODE &&
         !("http://java.sun.com/jsf/core".equals(child.getNamespaceURI()) &&
           "facet".equals(child.getLocalName())))
      {
        return (Element)child;
      }
    }

    return null;
  }

  /**
   * Wraps each ADF Faces column child in a Column, in document order. When there are none, the
   * shared immutable empty list is returned, so callers must not add to the result.
   */
  public static List getColumns(JDevXmlContext context,
                                Node           node,
                                boolean        isCreation,
                                ItemHolder     tableComponent)
  {
    NodeList nodes = node.getChildNodes();
    List results = null;
    for (int z = 0; z < nodes.getLength(); z++)
    {
      Node child = nodes.item(z);
      if (child.getNodeType() == Node.ELEMENT_NODE &&
          "http://xmlns.oracle.com/adf/faces".equals(child.getNamespaceURI()) &&
          "column".equals(child.getLocalName()))
      {
        if (results == null)
          results = new ArrayList();

        results.add(new Column(context, child, isCreation));
      }
    }

    return results == null ? Collections.EMPTY_LIST : results;
  }

  /**
   * The column element is created but not inserted under node. Its component is the default from
   * getDefaultColumnComponent, which is null when no outputText is creatable.
   */
  public static Column createColumn(JDevXmlContext context,
                                    Node           node,
                                    String         headerText,
                                    String         value,
                                    boolean        isCreation,
                                    ItemHolder     tableComponent)
  {
    Element element = createADFFacesElement(node, "column");
    Column column = new Column(context, element, isCreation);
    column.setItemLabelValue(headerText);
    column.setValue(value);
    
    String defaultComponent = getDefaultColumnComponent(context);
    column.setComponent(defaultComponent);
    
    return column;
  }
    
  public static String getDefaultColumnComponent(JDevXmlContext context)
  {
    XmlKey key = getDefaultOutputTextKey(context);
    // Without a creatable outputText there is no default component.
    if (key == null)
      return null;
    // Identity comparison works because getDefaultOutputTextKey only returns one of the two static
    // keys. Example: with only the JSF tag creatable, this yields "h:outputText"; otherwise it
    // yields "af:outputText", the same form as the decorator's component list.
    String prefix = (key == _JSF_OUTPUTTEXT_KEY) ? "h:" : "af:";
    
    return (new StringBuffer()).
             append(prefix).append(key.getLocalName()).toString();
  }

  public static String getColumnHeaderText(Node columnNode)
  {
    if (columnNode == null)
      return null;

    return getAttribute(columnNode, "headerText");
  }

  /**
   * A null or unparsable string yields the boxed default. Example: "12" gives 12, and "abc" with
   * default 5 gives 5.
   */
  public static Integer getInteger(String intString, int defaultValue)
  {
    if (intString == null)
      return IntegerUtils.getInteger(defaultValue);

    try
    {
      return Integer.valueOf(intString);
    }
    catch (NumberFormatException e)
    {
      return IntegerUtils.getInteger(defaultValue);
    }
  }

  /**
   * The copy wraps the same DOM node, context and creation flag, and copies six field values.
   * Child columns are cloned recursively into a new list, so the copy's child list can change
   * without touching the original's.
   */
  public static Column cloneColumn(Column column)
  {
    Column newColumn = new Column(column.getContext(), column.getNode(),
                                  column.isCreation());
    newColumn.setValue(column.getValue());
    newColumn.setComponent(column.getComponent());
    newColumn.setFormatType(column.getFormatType());
    newColumn.setItemLabelValue(column.getItemLabelValue());
    newColumn.setSortable(column.isSortable());
    newColumn.setSortProperty(column.getSortProperty());
    List items = column.getItems();
    List itemsCopy = new ArrayList(items.size());
    for (int z = 0; z < items.size(); z++)
    {
      itemsCopy.add(cloneColumn((Column)items.get(z)));
    }
    newColumn.setItems(itemsCopy);

    return newColumn;
  }

  /**
   * Copies the same six fields as cloneColumn from columnData onto realColumn. Child items and the
   * underlying node are not touched.
   */
  public static void syncColumn(Column columnData, Column realColumn)
  {
    realColumn.setValue(columnData.getValue());
    realColumn.setComponent(columnData.getComponent());
    realColumn.setFormatType(columnData.getFormatType());
    realColumn.setItemLabelValue(columnData.getItemLabelValue());
    realColumn.setSortable(columnData.isSortable());
    realColumn.setSortProperty(columnData.getSortProperty());
  }

  /**
   * getDefaultColumnComponent compares against these constants by identity.
   */
  private static final XmlKey _JSF_OUTPUTTEXT_KEY =
    ImmutableXmlKey.createElementKey(QualifiedName.getQualifiedName("http://java.sun.com/jsf/html",
                                                                    "outputText"));

  private static final XmlKey _ADFFACES_OUTPUTTEXT_KEY =
    ImmutableXmlKey.createElementKey(QualifiedName.getQualifiedName("http://xmlns.oracle.com/adf/faces",
                                                                    "outputText"));


  /**
   * Not instantiable; every member is static.
   */
  private TableUtils()
  {
  }
}
