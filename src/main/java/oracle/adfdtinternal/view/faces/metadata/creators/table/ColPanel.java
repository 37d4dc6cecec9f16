/*
 * Builds the editing panel for one table column: two EL expression fields, one for the header text
 * and one for the value, plus a format-type combo box added to the base item panel's controls. The
 * base class's update hooks push the selected item's state into these controls, and only leaf
 * columns (no child items) get the value, sort, component and format controls enabled. One shared
 * listener writes user edits back into the current item, ignoring events while the item is being
 * switched or when none is selected. The _updatingControls flag breaks the loop in which writing
 * an edit to the item would trigger an update hook that resets the text being typed.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.table;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import oracle.adfdt.view.ui.collection.CollectionPanelDecorator;
import oracle.adfdt.view.ui.collection.Item;
import oracle.adfdt.view.ui.collection.ItemHolder;
import oracle.adfdt.view.ui.collection.ItemPanel;
import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.jdeveloper.el.ELTextFieldPanel;
import oracle.jdeveloper.el.ELType;

import org.w3c.dom.Node;

/**
 * Custom view for a column in a table/treeTable.
 */
public class ColPanel extends ItemPanel
{
  public ColPanel(Column               column, 
                  ItemHolder           holder, 
                  CollectionPanelDecorator decorator, 
                  JDevXmlContext       xmlContext)
  {
    super(column,holder, decorator);
    _context = xmlContext;

    _listener = new Listener();
    // n holds the holder's node and is used only when no column is given.
    Node n = null;
    if (holder instanceof Column)
      n = ((Column)holder).getNode();
    else if (holder instanceof Table)
      n = ((Table)holder).getNode();
    // The column's node wins; with no column the holder's node is used (null if the holder is
    // neither a Column nor a Table), and with neither present the location is null.
    _location = column == null ? (holder == null ? null : n) : column.getNode();

    // super does this but it's too early        
    initContent();
    // Fills the freshly built controls from the column; with a null column the update hooks below
    // leave the value and header fields disabled.
    updateItem(column);
  }
    public Context getIDEContext()
    {
        // Built on first call and cached, so both EL panels share one IDE context.
        if( _ideContext == null ) {
            _ideContext = getContext().createContext();
        }
        return _ideContext;
    }
    public Node getNodeLocation() {
        return _location;
    }
    
    public void validateColumn() {
    }
  protected Component createValueComponent(JLabel label)
  {
    // The value field is anchored at the same node location as the header field and edits
    // JSF-typed EL.
    _componentPanel = 
      new ELTextFieldPanel(getIDEContext(), getNodeLocation(), ELType.JSF);

    _componentPanel.setBindingButtonText(
                      MetadataResources.getTranslatedString("BIND_I_MNEMONIC"));    
    _componentPanel.getTextField().setColumns(20);    
    // Registered both for "elchange" property events and for document edits, so text set through
    // the panel and text typed directly both reach the item.
    _componentPanel.addPropertyChangeListener(_listener);
    _componentPanel.getTextField().getDocument().addDocumentListener(_listener);
    label.setLabelFor(_componentPanel.getTextField());
    return _componentPanel;
  }

  protected Component createItemDisplayValueComponent(JLabel label)
  {
    _headerPanel = 
        new ELTextFieldPanel(getIDEContext(), getNodeLocation(), ELType.JSF);

    _headerPanel.getTextField().setColumns(20);    
    _headerPanel.addPropertyChangeListener(_listener);
    _headerPanel.getTextField().getDocument().addDocumentListener(_listener);
    label.setLabelFor(_headerPanel.getTextField());
    return _headerPanel;
  }

  protected Component getInitialFocus(Component valueComponent)
  {
    // Initial focus always goes to the header field, whatever value component is passed in.
    return _headerPanel.getTextField();
  }

  protected void updateValueComponent(Component component,
                                      Item      item,
                                      String    valueLabel,
                                      JLabel    valueComponentLabel)
  {
    // The panel is null until createValueComponent has run; _updatingControls is true when this
    // call results from the user's own typing, and calling setExpression then would overwrite the
    // field being edited.
    if (_componentPanel == null || _updatingControls) return;
    _componentPanel.setExpression(valueLabel);
    // Only allow editing the value if we have a column selected and it doesn't
    // have any items (if it has items then the value is irrelevant).
    boolean editable = (item != null) && (item.getItems().size() == 0);
    _componentPanel.setEnabled(editable);
    valueComponentLabel.setEnabled(editable);
  }

  protected void updateItemDisplayValueComponent(Component component,
                                                 Item      item,
                                                 String    valueLabel,
                                                 JLabel    valueComponentLabel)
  {
    if (_headerPanel == null || _updatingControls) return;
    _headerPanel.setExpression(valueLabel);
    // Unlike the value field, the header stays editable for group columns too; it is disabled only
    // when no item is selected.
    boolean editable = (item != null);
    _headerPanel.setEnabled(editable);
    valueComponentLabel.setEnabled(editable);
  }

  protected void updateSortPropertyComponent(Component component,
                                             Item      item,
                                             String    sortPropertyName,
                                             JLabel    sortPropertyNameComponentLabel)
  {
    // The base class decides first and this override only narrows the result: for example, a
    // column with two child items is a group column, so its sort property is disabled even if the
    // base class enabled it.
    super.updateSortPropertyComponent(component,item, sortPropertyName, sortPropertyNameComponentLabel);
    // Only allow editing the sort property if we have a column selected and it doesn't
    // have any items (if it has items then the sort property is irrelevant).
    boolean editable = ((component.isEnabled()) && (item != null)) && (item.getItems().size() == 0);
    component.setEnabled(editable);
    sortPropertyNameComponentLabel.setEnabled(editable);
  }
  
  protected void updateSortCheckbox(JCheckBox sortCheckbox, Item item, boolean hasSortableComponent)
  {
    // Same narrowing as the sort property: the base result is kept only for a selected leaf
    // column.
    super.updateSortCheckbox(sortCheckbox,item,hasSortableComponent);
    // Only allow editing the sortable flag if we have a column selected and it doesn't
    // have any items (if it has items then it's a groupColumn and it can't be sorted).
    sortCheckbox.setEnabled((sortCheckbox.isEnabled() && (item  != null)) && (item.getItems().size() == 0));
  }

  protected void updateComponentCombobox(JComboBox component,
                                         Item      item,
                                         String    currentValue,
                                         JLabel    valueComponentLabel)
  {
    super.updateComponentCombobox(component, item, currentValue, valueComponentLabel);
    // Only allow editing the component if we have a column selected and it doesn't
    // have any items (if it has items then the component is irrelevant).
    boolean editable = (component.isEnabled() && (item != null)) && (item.getItems().size() == 0);
    component.setEnabled(editable);
    valueComponentLabel.setEnabled(editable);
    // When nothing matches the current value, the first entry is selected so the combo box never
    // shows a blank selection.
    if (component.getSelectedItem() == null)
      component.setSelectedIndex(0);
  }
  
  /**
   * Returns the JDevXmlContext used to locate things within our document.
   */
  protected JDevXmlContext getContext()
  {
    return _context;
  }

  protected Component[] getExtraLabelFieldComponents()
  {
    JLabel lbl = ADFDTUIUtils.createLabel(MetadataResources.getTranslatedString("TABLE_WIZARD_COLUMN_FORMAT"));
    lbl.setEnabled(false);
    // Three fixed choices; the combo starts with no selection and disabled, and only
    // updateExtraLabelFieldComponents enables it for a leaf column.
    JComboBox formatType = new JComboBox(new String[] { "text", "number", "icon" });
    formatType.setSelectedItem(null);
    lbl.setLabelFor(formatType);

    formatType.setEnabled(false);
    _formatType = formatType;
    _formatType.addItemListener(_listener);
    _formatLabel = lbl;
    return new Component[] {_formatLabel, _formatType};
  }

  protected void updateExtraLabelFieldComponents(Component[] extras, Item item)  {
      boolean enabled = item != null;
      // childenabled means a group column, which shows no format; the cast in the leaf branch
      // assumes every leaf item is a Column.
      boolean childenabled = enabled && (item.getItems().size() > 0);
      if (childenabled)
        _formatType.setSelectedItem(null);
      else if (enabled)
        _formatType.setSelectedItem(((Column)item).getFormatType());
      else
        _formatType.setSelectedItem(null);
      // After this step, enabled is true only for a selected leaf column.
      enabled = enabled && !childenabled;
      _formatType.setEnabled(enabled);
      _formatLabel.setEnabled(enabled);
  }

  /**
   * The base constructor calls this before _context is assigned, so that first call builds
   * nothing; ColPanel's constructor calls it again once the context is set.
   */
  protected void initContent()
  {
    // Only build the content once a context is available
    if (getContext() != null)
      super.initContent();
  }
  
  private class Listener implements DocumentListener,
                                    ItemListener,
                                    PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent evt)
    {
      // Skips events raised while the base class loads another item into the controls, so loading
      // does not write values back.
      if (isChangingItem() || (getItem() == null)) return;
      if ("elchange".equals(evt.getPropertyName()))
      {
        // Expressions are trimmed before storing, so "  #{row.name} " is saved as "#{row.name}".
        if (_headerPanel == evt.getSource())
          getItem().setItemLabelValue(_headerPanel.getExpression().trim());
        else if (_componentPanel == evt.getSource())
          getItem().setValue(_componentPanel.getExpression().trim());
      }
    }
    
    public void itemStateChanged(ItemEvent itemEvent)
    {  
        if (isChangingItem() || (getItem() == null))
          return;
        // Choosing a new entry also fires DESELECTED for the old one, so acting only on SELECTED
        // gives one write per change; clearing the selection to null fires only DESELECTED and
        // leaves the column's format type unchanged.
        if (itemEvent.getStateChange() != ItemEvent.SELECTED)
          return;
  
        if (_formatType == itemEvent.getSource())
           ((Column)getItem()).setFormatType((String) _formatType.getSelectedItem());
    }      

    public void insertUpdate(DocumentEvent event)
    {
      _changePanel(event);
    }

    public void removeUpdate(DocumentEvent event)
    {
      _changePanel(event);
    }

    public void changedUpdate(DocumentEvent event)
    {
      _changePanel(event);
    }

    private void _changePanel(DocumentEvent event)
    {
      if (isChangingItem() || (getItem() == null)) return;
      // The flag is raised around the write so the update hooks skip resetting the fields; finally
      // clears it even if the setter throws.
      _updatingControls = true;
      try
      {
        Document doc = event.getDocument();
        // Documents are compared by identity to tell which of the two fields was edited.
        if (_headerPanel.getTextField().getDocument() == doc)
          getItem().setItemLabelValue(_headerPanel.getExpression().trim());
        else if (_componentPanel.getTextField().getDocument() == doc)
          getItem().setValue(_componentPanel.getExpression().trim());
      }
      finally
      {
        _updatingControls = false;
      }
    }
  } // end of class Listener

  /**
   * One listener instance is shared by both EL panels and the format combo box.
   */
  private Listener _listener;
  private JDevXmlContext _context;
  private JComboBox _formatType;
  private JLabel _formatLabel;
  private ELTextFieldPanel _headerPanel;
  private ELTextFieldPanel _componentPanel;
  /**
   * Node passed to both EL panels as their location.
   */
  private Node _location;
  private Context _ideContext;
  /**
   * True only while _changePanel is writing a document edit into the item.
   */
  private boolean _updatingControls;
}
