/*
 * Supplies the table wizard's column grid with display values, cell editors and labels on top of
 * CollectionPanelDecorator. Component names shown in the grid come from a cached list built by
 * getAvailableComponents. A stored component that is the literal customComponent, or that is not
 * in that list, is shown as the translated custom label. setItemValue turns that label back into
 * customComponent when grid column 2 is edited. Items with child items show no value or component,
 * and only their grid column 0 can be edited.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.TableCellEditor;

import oracle.adfdt.view.ui.collection.CollectionPanelDecorator;
import oracle.adfdt.view.ui.collection.Item;
import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;

public class TableCollectionPanelDecorator extends CollectionPanelDecorator
{
  public TableCollectionPanelDecorator(JDevXmlContext context)
  {
    _context = context;
  }

  /**
   * A null or empty label falls back to the translated empty-column text, so a column without a
   * header still shows something in the grid.
   */
  public Object getItemDisplayValue(Item item)
  {
    String value = item.getItemLabelValue();
    return value != null && !"".equals(value)
           ? value
           : getTranslatedString("TABLE_WIZARD_COLUMN_EMPTY");
  }

  public Object getValueDisplayValue(Item item)
  {
    // An item with children is a group and shows no value.
    if (item.getItems().size() > 0) return null;
    return super.getValueDisplayValue(item);
  }

  public Object getComponentDisplayValue(Item item)
  {
    if (item.getItems().size() > 0) return null;

    // Example: if af:goButton is stored but the palette cannot create it, it is not in the
    // available list, so the grid shows the custom label instead.
    Object objComponent = super.getComponentDisplayValue(item);
    if ("customComponent".equals(objComponent))
      return _CUSTOM;

    boolean found = false;
    List components = getAvailableComponents();
    // Linear search using equals against the cached list, whose entries are prefix:localName
    // strings plus the custom label.
    for (Object anItem : components)
    {
      if (anItem.equals(objComponent))
      {
        found = true;
        break;
      }
    }

    if (!found)
      objComponent = _CUSTOM;

    return objComponent;
  }

  public boolean isColumnEditable(int column)
  {
    return true;
  }

  public boolean isCellEditable(Item item, int column)
  {
    // Group items can edit only grid column 0; leaf items can edit every column.
    return column == 0 ? true : item.getItems().size() == 0;
  }

  public TableCellEditor getTableCellEditor(int column)
  {
    // Grid columns 0 and 1 both get a new BindingEditor on every call, keyed on the value
    // attribute of the ADF Faces outputText, whatever component the row uses.
    return (column == 0 || column == 1)
           ? new BindingEditor(_context, _VALUE_KEY)
           : super.getTableCellEditor(column);
  }

  public void setItemValue(Item item, int column, Object value)
  {
    // Reverses getComponentDisplayValue, so choosing the custom label stores the customComponent
    // marker rather than the translated text.
    if (column == 2 &&
        _CUSTOM.equals(value))
      value = "customComponent";

    super.setItemValue(item, column, value);
  }

  public String getTableLabelForString()
  {
    return getTranslatedString("TABLE_WIZARD_COLUMN_COLUMNS_LABEL");
  }

  public static String getTranslatedString(String key)
  {
    return MetadataResources.getTranslatedString(key);
  }

  public boolean isGroupingSupported()
  {
    return true;
  }

  public boolean isNewSupported()
  {
    return true;
  }

  public boolean isSortingSupported(Item item)
  {
    return true;
  }

  public boolean isEditSupported()
  {
    return true;
  }

  public String getEditTitle()
  {
    return getTranslatedString("TABLE_WIZARD_COLUMN_EDIT_TITLE");
  }

  public String getSummaryDescription()
  {
    return null;
  }

  public String getSummaryHelpTopic()
  {
    return null;
  }

  public String getDetailsDescription()
  {
    return null;
  }

  public String getDetailsHelpTopic()
  {
    return null;
  }

  public String getItemLabelValueLabelString(Item item)
  {
    return getTranslatedString("TABLE_WIZARD_COLUMN_HEADER_VALUE_LABEL");
  }

  public String getItemLabelString(Item item)
  {
    return getTranslatedString("TABLE_WIZARD_COLUMN_COMPONENT_VALUE");
  }

  public String getComponentLabelString(Item item)
  {
    return getTranslatedString("TABLE_WIZARD_COLUMN_COMPONENT");
  }

  /**
   * Built once per decorator and cached, using this decorator's context. Each candidate is split
   * at the colon. Prefix h maps to the JSF HTML namespace, and any other prefix maps to the ADF
   * Faces namespace. An entry is kept only when the palette can create it. The custom label is
   * always appended last, and the list is made unmodifiable so callers cannot change the cache.
   * Example: if only the h: tags are creatable, the list is the four h: entries followed by the
   * custom label.
   */
  public List getAvailableComponents()
  {
    if (_components == null)
    {
      List comps = new ArrayList();
      for (int z = 0; z < _DEFAULT_CUSTOM_TYPES.length; z++)
      {
        String component = _DEFAULT_CUSTOM_TYPES[z];

        // Every entry in _DEFAULT_CUSTOM_TYPES has exactly one colon, so pieces[0] is the prefix
        // and pieces[1] the local name.
        String[] pieces = component.split(":");
        String ns = "h".equals(pieces[0])?
                    "http://java.sun.com/jsf/html":
                    "http://xmlns.oracle.com/adf/faces";

        XmlKey key =
          ImmutableXmlKey.createElementKey(QualifiedName.getQualifiedName(ns,
                                                                          pieces[1]));

        if (_context.getModel().getXmlMetadataResolver().isXmlKeyCreatableInPalette(key))
        {
          comps.add(component);
        }
      }

      comps.add(_CUSTOM);
      comps = Collections.unmodifiableList(comps);
      _components = comps;
    }

    return _components;
  }

  /**
   * Candidate column components in prefix:localName form; the filtered list keeps this order.
   */
  static final String[] _DEFAULT_CUSTOM_TYPES =
    {"af:outputText",
     "af:inputText",
     "af:commandButton",
     "af:commandLink",
     "af:goButton",
     "af:goLink",
     "af:objectImage",
     "af:outputFormatted",
     "h:outputText",
     "h:outputLink",
     "h:commandButton",
     "h:commandLink"
    };

  private static final XmlKey _OUTPUT_TEXT_KEY =
    ImmutableXmlKey.createElementKey("http://xmlns.oracle.com/adf/faces",
                                     "outputText");

  /**
   * Used only to configure the BindingEditor for grid columns 0 and 1.
   */
  private static final XmlKey _VALUE_KEY =
    ImmutableXmlKey.createAttributeKey(_OUTPUT_TEXT_KEY.getElementQName(),
                                       "value");
               
  private JDevXmlContext _context;

  private List _components;
  /**
   * Resolved once when the class loads; comparisons with it use equals on the translated text.
   */
  private static final String _CUSTOM = getTranslatedString("CUSTOM_COMPONENT");
}
