package oracle.adfdtinternal.view.faces.metadata.creators.table;

import oracle.adfdt.view.ui.collection.Item;
import oracle.adfdt.view.ui.collection.SortableItem;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlCommitException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * JSF Table column item.
 */
public class Column extends SortableItem
{
  /**
   * All state is read from the node at once through _init. isCreation marks a column that is being
   * newly created.
   */
  public Column(JDevXmlContext xmlContext, Node node, boolean isCreation)
  {
    super();
    _node = node;
    _context = xmlContext;
    _isCreation = isCreation;
    _init(_node);
  }

  public Node getNode()
  {
    return _node;
  }

  public JDevXmlContext getContext()
  {
    return _context;
  }

  public boolean isCreation()
  {
    return _isCreation;
  }

  /**
   * Writes this column's state back to its node, which must be an Element, and then commits the
   * child columns.
   */
  public void commit() throws XmlCommitException
  {
    Element element = (Element)getNode();
    String value;

    String headerText = getItemLabelValue();
    // headerText is always written, as an empty string when there is no label.
    if (headerText == null)
      headerText = "";

    value = getSortProperty();
    // sortProperty is written only when non-empty. An existing attribute is never removed here.
    if (value != null && !"".equals(value))
      element.setAttributeNS(null, "sortProperty", value);

    if (_sortableSet)
      element.setAttributeNS(null, "sortable", Boolean.toString(isSortable()));

    element.setAttributeNS(null, "headerText", headerText);

    // Need to update the difference in the component type
    String compValue = getValue();

    String componentCode = getComponent();
    String uiComponentNamespace = null;
    String uiComponentName = null;
 
    boolean isCustom = CUSTOM_COMPONENT.equals(getComponent()); 
    // A code such as "af:outputText" yields the ADF Faces namespace and name "outputText". A code
    // without exactly one colon leaves the name null, which is treated as a blank choice.
    if (!isCustom && componentCode != null)
    {
      String prefix;
      String[] comp = componentCode.split(":");
      if (comp.length == 2)
      {
        prefix = comp[0];
        if (prefix.equals("h"))
          uiComponentNamespace = "http://java.sun.com/jsf/html";
        else if (prefix.equals("af"))
          uiComponentNamespace = "http://xmlns.oracle.com/adf/faces";
        uiComponentName = comp[1];
      }
    }
    Element currentUIComponent = TableUtils.getFirstNonColumnUIComponent(getContext(), element);

    if (currentUIComponent != null)
    {
      if (!isCustom)
      {
        // A component name means a non-custom component was selected
        if (!"".equals(uiComponentName) && uiComponentName != null)
        {
          // If the selected component differs from the current we need to swap them
          if (!uiComponentName.equals(currentUIComponent.getLocalName()) ||
              !uiComponentNamespace.equals(currentUIComponent.getNamespaceURI()))
          {
            // As we're replacing, we need to do a little extra work to get prefixes
            Element newUIComponent = 
              TableUtils.createElement(element, uiComponentNamespace, uiComponentName);
            // Prefix fixing is applied only to columns already in the document.
            if (!isCreation())
              getContext().getModel().fixPrefixes(element, newUIComponent);
            // Inserting before removing keeps the new component at the old one's position.
            element.insertBefore(newUIComponent, currentUIComponent);
            element.removeChild(currentUIComponent);
            currentUIComponent = newUIComponent;
          }
        }
        else
        {
          // If the new component is null it means that no component (a blank) was selected,
          // and any existing non-blank component must be removed
          element.removeChild(currentUIComponent);
          currentUIComponent = null;
        }
      }
      else
      {
        // It's a custom component, and if the user previously didn't select 
        // custom, then remove the old value component.
        if (!_wasCustom)
        {
          element.removeChild(currentUIComponent);
          currentUIComponent = null;
        }
      }
    }
    // If there's no current UI component, means we need to add a element with the new one 
    // into the column, if the user selected one
    else if (!"".equals(uiComponentName) && uiComponentName != null)
    {
      Element newUIComponent = 
        TableUtils.createElement(element, uiComponentNamespace, uiComponentName);
      if (!isCreation())
        getContext().getModel().fixPrefixes(element, newUIComponent);
      element.appendChild(newUIComponent);
      currentUIComponent = newUIComponent;
    }
        
    // If we have a UI component with a value attribute for its type, we can set that attribute
    // with the new value.    
    String valueField = (currentUIComponent == null) ? null :
      TableUtils.getValueTypeAttribute(getContext(), currentUIComponent);
    if (valueField != null)
    {
      // A non-empty value is written to the component's value attribute. An empty or null value
      // removes that attribute.
      if (compValue != null && !"".equals(compValue))
        currentUIComponent.setAttributeNS(null, valueField, compValue);
      else
      {
        if (currentUIComponent.hasAttributeNS(null, valueField))
          currentUIComponent.removeAttributeNS(null, valueField);
      }
    }

    String formatType = getFormatType();
    // A null format type removes the attribute rather than writing an empty one.
    if (formatType == null)
    {
      if (element.hasAttributeNS(null, "formatType"))
        element.removeAttributeNS(null, "formatType");
    }
    else
      element.setAttributeNS(null, "formatType", formatType);

    ItemHolderHelper.commit(this, getContext(), getNode(), isCreation());
  }

  public Item group(Item[] items)
  {
    return ItemHolderHelper.group(this, items, getContext(), getNode(), isCreation());
  }

  public void ungroup(Item group)
  {
    ItemHolderHelper.ungroup(this, group);
  }

  public void setSortable(boolean sortable)
  {
    super.setSortable(sortable);
    _sortableSet = true;
  }
  
  public String getFormatType()
  {
    return _formatType;
  }

  public void setFormatType(String name)
  {
    String oldValue = _formatType;
    // Compares by reference, so an equal but distinct string still fires a change.
    if (oldValue != name)
    {
      _formatType = name;
      firePropertyChange(Column.PROPERTY_FORMAT_TYPE, oldValue, _formatType);
    }
  }

  public Item cloneItem()
  {
    return TableUtils.cloneColumn(this);
  }

  public void sync(Item model)
  {
    TableUtils.syncColumn((Column)model, this);
  }

  /**
   * Re-reads every field from the node, overwriting unsaved edits.
   */
  void __reinitialize()
  {
    _init(getNode());
  }

  private void _init(Node node)
  {
    // Prepopulate with the column representation
    setSortProperty(TableUtils.getAttribute(node, "sortProperty"));
    String isSortable = TableUtils.getAttribute(node, "sortable");
    // Boolean.valueOf(null) is false, so a missing attribute reads as not sortable.
    setSortable(Boolean.valueOf(isSortable));
    _sortableSet = (isSortable != null && !"".equals(isSortable));
    setItemLabelValue(TableUtils.getColumnHeaderText(node));

    // Initialize the component/value fields from the first UI component;
    // components outside the af/h namespaces are treated as custom
    Element element = TableUtils.getFirstUIComponent(getContext(), node);
    if (element != null)
    {
      String uiComponentPrefix = null;
      if ("http://xmlns.oracle.com/adf/faces".equals(element.getNamespaceURI()))
        uiComponentPrefix = "af";
      else if ("http://java.sun.com/jsf/html".equals(element.getNamespaceURI()))
        uiComponentPrefix = "h";

      // Only the ADF Faces and JSF HTML namespaces map to a prefix. Any other namespace becomes
      // CUSTOM_COMPONENT, and _wasCustom records this for commit.
      setComponent((uiComponentPrefix == null) ? CUSTOM_COMPONENT :
                   uiComponentPrefix + ":" + element.getLocalName());
      _wasCustom = (uiComponentPrefix == null);

      String valueField = 
        TableUtils.getValueTypeAttribute(getContext(), element);
      // With no value attribute name, the value is left unchanged.
      if (valueField != null)
      {
        String value = element.getAttributeNS(null, valueField);
        setValue(value);
      }
    }

    setFormatType(TableUtils.getAttribute(node, "formatType"));

    // Child columns are built as this column's items, which makes it a group.
    setItems(TableUtils.getColumns(getContext(), node, isCreation(), this));
  }

  private JDevXmlContext _context;
  private Node _node;
  private boolean _isCreation;
  private boolean _wasCustom;  
  private boolean _sortableSet;
  private String _formatType;

  public static final String PROPERTY_FORMAT_TYPE = "formatType";
  public static final String CUSTOM_COMPONENT = "customComponent";
}
