package oracle.adfdtinternal.view.faces.metadata.creators.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyEditor;
import java.beans.VetoableChangeListener;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.inspector.PropertyEditorFactory;
import oracle.bali.inspector.swing.AbstractTableCellEditor;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.base.binding.BaseDatabindingEditorGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.metadata.PropertyEditorContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Editor that is installed onto table columns representing the binding or value.
 * <p>The binding or value should be stored/used as an EL expression.
 */
public class BindingEditor extends AbstractTableCellEditor
{
  /**
   * Builds the databinding property editor while holding the model's read lock. If any step
   * throws, the editor is null and the cell edits plain text instead.
   */
  public BindingEditor(JDevXmlContext xmlContext,
                       XmlKey          xmlKey)
  {
    // Look up the GUI that supplies the databinding property editor
    BaseDatabindingEditorGui dbxg = 
      (BaseDatabindingEditorGui)xmlContext.getGui(XmlUsage.DATABINDING_PROPERTY_EDITOR);
    
    // The property editor is bound to an element of the key's type rather than
    // to the binding alone.
    QualifiedName elemQName = xmlKey.getElementQName();
    Document      document;
    // The lock covers reading the document and creating the element. The finally block releases it
    // even when the editor lookup fails.
    xmlContext.getModel().acquireReadLock();
    try
    {
      document = xmlContext.getModel().getDocument();
      // Create a detached element to which we can bind our EL editor
      Element elem = 
        document.createElementNS(elemQName.getNamespace(), elemQName.getName());
      _propertyEditor = 
        dbxg.getDatabindingPropertyEditor(xmlContext, xmlKey, null, elem);
      PropertyEditorContext.setContext(_propertyEditor, xmlContext, xmlKey, 
                                       null, elem);
    }
    catch (Exception e)
    {
      // Without a property editor we fall back to a plain text field
      _propertyEditor = null;
    }
    finally
    {
      xmlContext.getModel().releaseReadLock();
    }
  }
  
  public Object getCellEditorValue()
  {
    // Without a property editor the text field is the only source of the value. With one, the
    // field's edits have already been pushed into the editor by the listener.
    return (_propertyEditor == null) ? _field.getText() : _propertyEditor.getValue();
  }

  public Component getTableCellEditorComponent(JTable  table,
                                               Object  value,
                                               boolean isSelected,
                                               int     row,
                                               int     column)
  {
    // If the value is the "(empty)" value we translate that to an empty string,
    // so that the EL editor can do something useful with such value
    if (value == null || 
        MetadataResources.getTranslatedString("TABLE_WIZARD_COLUMN_EMPTY").equals(value))
      value = "";

    // Always update the property editor value
    if (_propertyEditor != null)
      _propertyEditor.setValue(value);

    // The panel and field are built once, on the first call. Later calls reuse them and only reset
    // the editor value and the field text.
    if (_panel == null)
    {
      Listener l = new Listener();

      _panel = new JPanel(new BorderLayout())
                 {
                   // Delegate focus to the field
                   public void requestFocus()
                   {
                     _field.requestFocus();
                   }
 
                   // Delegate hasFocus() likewise
                   public boolean hasFocus()
                   {
                     // Counting the button as focus means a click on "..." does not make the panel
                     // look unfocused.
                     return _field.hasFocus() || (_button != null) && _button.hasFocus();
                   }
                 };

      // If the property editor supplies an in-place editor whose component is a
      // text field, use that field directly inside ourselves.
      if (_propertyEditor instanceof PropertyEditorFactory) 
      {
        // Only a JTextField from the in-place editor is adopted. Any other component type is
        // dropped and our own field is created below.
        Component c = 
          ((PropertyEditorFactory)_propertyEditor).getInPlaceEditor(table.getLocale())
            .getTableCellEditorComponent(table, value, isSelected, row, column);
        if (c instanceof JTextField)
          _field = (JTextField)c;            
      }
      if (_field == null)
        _field = new JTextField(10)
                   {
                     public Border getBorder()
                     {
                       return _sBorder;
                     }
                   };
      // Every keystroke is pushed into the property editor, so getCellEditorValue and the custom
      // editor see the typed text.
      _field.getDocument().addDocumentListener(l);
      _panel.add(BorderLayout.CENTER, _field);

      // If we obtained a property editor, supply a button with which the user
      // may bring up a custom editor
      if (_propertyEditor != null && _propertyEditor.supportsCustomEditor())
      {
        // Narrow the horizontal margins of the button
        _button = new JButton("...");
        Insets margins = _button.getMargin();
        _button.setMargin(new Insets(margins.top, 2, margins.bottom, 2));
        _button.addActionListener(l);

        _panel.add(BorderLayout.EAST, _button);
      }
    }
    
    // With an editor, getAsText reflects the setValue done above. Without one, the cell value must
    // be a String or the cast fails.
    if (_propertyEditor != null)
      _field.setText(_propertyEditor.getAsText());
    else
      _field.setText((String)value);

    // Focus on the field enabling users to begin typing an expression right away
    SwingUtilities.invokeLater(new Runnable()
                                 {
                                   public void run()
                                   {
                                     _field.requestFocus();
                                     // Also place the caret near the end of the text
                                     int fieldLen = _field.getDocument().getLength();
                                     // With "#{row.x}" (length 8) the caret goes to 7, just before
                                     // the closing brace. On an empty field -1 is out of range,
                                     // and select clamps it silently.
                                     _field.select(fieldLen - 1, fieldLen - 1);
                                   }
                                 });

    return _panel;
  }

  // Only plain left-clicks without modifiers start editing.
  public boolean isCellEditable(EventObject  eventObject)
  {
    // Events other than mouse events, such as key presses, always start editing.
    if (eventObject instanceof MouseEvent)
    {
      MouseEvent me = (MouseEvent)eventObject;
      // Weed out unsupported modifiers and/or popup triggers
      if (me.isAltDown()       || me.isControlDown() || 
          me.isMetaDown()      || me.isPopupTrigger() || 
          me.isShiftDown())
        return false;
      // Ensure a left-click is the only one given
      return SwingUtilities.isLeftMouseButton(me);
    }
    return true;
  }
  
  // The property editor used to edit the binding
  private PropertyEditor _propertyEditor;
  // The panel holding the field and the custom editor button
  private JPanel _panel;
  // The field extracted from the in-place editor, if that is non-null; otherwise
  // a field that always uses our own border
  private JTextField _field;
  // Button that brings up the custom editor
  private JButton _button;
  // An empty border so our in-place editor lines up with other column values
  // on the table whose content is purely textual
  private static final Border _sBorder = BorderFactory.createEmptyBorder(0,3,0,0);

  private class Listener implements ActionListener, DocumentListener
  {
    // As user types update the EL editor
    public void insertUpdate(DocumentEvent e)
    {
      if (_propertyEditor != null)
        _propertyEditor.setValue(_field.getText());
    }
    
    // As user deletes update the EL editor
    public void removeUpdate(DocumentEvent e)
    {
      if (_propertyEditor != null)
        _propertyEditor.setValue(_field.getText());
    }
    
    // As user modifies styles/properties update the EL editor
    public void changedUpdate(DocumentEvent e)
    {
      if (_propertyEditor != null)
        _propertyEditor.setValue(_field.getText());
    }

    // Display the custom editor inside a dialog when the user activates the button.
    public void actionPerformed(ActionEvent e)  
    {
      // Runs only when the button exists, which requires a non-null property editor that supports
      // a custom editor.
      Component editor = _propertyEditor.getCustomEditor();
      boolean showHelp = 
        HelpUtils.getHelpID(editor) != null;

      // The help flag is added only when the custom editor has a help ID.
      int dialogButtons = JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL;
      // Only let them bring up the help if there's any
      if (showHelp)
        dialogButtons |= JEWTDialog.BUTTON_HELP;

      String title = MetadataResources.getTranslatedString("BINDING_EDITOR_TITLE");
      JEWTDialog dialog = JEWTDialog.createDialog(_field, title, dialogButtons); 
      dialog.setContent(editor);
      // The editor receives the dialog's vetoable changes when it implements the listener.
      if (editor instanceof VetoableChangeListener)
        dialog.addVetoableChangeListener((VetoableChangeListener)editor);
      // If the dialog was accepted, show the edited value in our field
      if (dialog.runDialog())
      {
        // Field text is refreshed before stopCellEditing. The refresh also pushes the text back
        // through the document listener.
        _field.setText(_propertyEditor.getAsText());
        // Have the table save the value
        stopCellEditing();
      }
      // Detaches the editor component from the dialog before disposing it.
      dialog.setContent(null);
      dialog.dispose();      
    }
  }  
}
