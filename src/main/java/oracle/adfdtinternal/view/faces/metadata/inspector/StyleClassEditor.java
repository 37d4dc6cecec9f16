/*
 * Suggests style class names for the styleClass list editor, based on the element being edited. A
 * static table maps four component names to fixed, unmodifiable lists of class names. For any
 * other element, or when there is no XML key, the list is empty and the inherited editor is used.
 * When suggestions exist, each list entry is edited through an editable combo box, so other names
 * can still be typed.
 */
package oracle.adfdtinternal.view.faces.metadata.inspector;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;

import oracle.bali.xml.gui.swing.inspector.editors.ListEditor;
import oracle.bali.xml.metadata.XmlKey;

/**
 * Editor for styleClass=""
 */
public class StyleClassEditor extends ListEditor
{
  protected TableCellEditor getListItemTableCellEditor()
  {
    List styleClasses=getStyleClasses(getXmlKey());
    if (styleClasses.isEmpty())
      return super.getListItemTableCellEditor();
    
    JComboBox comboBox = new JComboBox(new Vector(styleClasses));
    comboBox.setEditable(true);
    return new DefaultCellEditor(comboBox);
  }
  
  protected String getHelpId()
  {
    return "f1_adffaces_styleclass_html";
  }
  
  private static List getStyleClasses(XmlKey xmlKey)
  {
    if (xmlKey != null)
    {
      // The lookup uses only the name part of the element's qualified name. For example, an
      // element named outputText gets the 21 output classes.
      String componentName=xmlKey.getElementQName().getName();
      if (styleClassMap.containsKey(componentName))
        return (List)styleClassMap.get(componentName);
    }
    // This shared empty list is read-only, so callers must not add to it.
    return Collections.EMPTY_LIST;
  }
  
  /**
   * Filled once by the static block below and only read after that.
   */
  private static final Map styleClassMap=new HashMap(4);
  static
  {
    // Entry fields get text, number, left-to-right text, phone, postal code and address classes,
    // each with a disabled variant, for 12 names in all.
    List inputTextClasses=Collections.unmodifiableList
    (Arrays.asList(new String[] 
                   { "AFFieldText",
                     "AFFieldTextDisabled",
                     "AFFieldNumber",
                     "AFFieldNumberDisabled",
                     "AFFieldTextLTR",
                     "AFFieldTextLTRDisabled",
                     "AFPhoneFieldText",
                     "AFPhoneFieldTextDisabled",
                     "AFPostalCodeFieldText",
                     "AFPostalCodeFieldTextDisabled",
                     "AFAddressFieldText",
                     "AFAddressFieldTextDisabled"
                   }));
    styleClassMap.put("inputText", inputTextClasses);
      
    // Display components get the field classes plus instruction, data, data number, label and
    // error text, for 21 names in all. outputText below uses the same names in the same order.
    List outputFormattedClasses=Collections.unmodifiableList
    (Arrays.asList(new String[] 
                   { "AFInstructionText",
                     "AFInstructionTextDisabled",
                     "AFFieldText",
                     "AFFieldTextDisabled",
                     "AFFieldNumber",
                     "AFFieldNumberDisabled",
                     "AFDataText", 
                     "AFDataTextDisabled", 
                     "AFDataNumber", 
                     "AFDataNumberDisabled",
                     "AFLabelText", 
                     "AFLabelTextDisabled", 
                     "AFErrorText",
                     "AFFieldTextLTR",
                     "AFFieldTextLTRDisabled",
                     "AFPhoneFieldText",
                     "AFPhoneFieldTextDisabled",
                     "AFPostalCodeFieldText",
                     "AFPostalCodeFieldTextDisabled",
                     "AFAddressFieldText",
                     "AFAddressFieldTextDisabled"
                   }));
    styleClassMap.put("outputFormatted", outputFormattedClasses);
    
    List outputTextClasses=Collections.unmodifiableList
    (Arrays.asList(new String[] 
                   { "AFInstructionText",
                     "AFInstructionTextDisabled",
                     "AFFieldText",
                     "AFFieldTextDisabled",
                     "AFFieldNumber",
                     "AFFieldNumberDisabled",
                     "AFDataText", 
                     "AFDataTextDisabled", 
                     "AFDataNumber", 
                     "AFDataNumberDisabled",
                     "AFLabelText", 
                     "AFLabelTextDisabled", 
                     "AFErrorText",
                     "AFFieldTextLTR",
                     "AFFieldTextLTRDisabled",
                     "AFPhoneFieldText",
                     "AFPhoneFieldTextDisabled",
                     "AFPostalCodeFieldText",
                     "AFPostalCodeFieldTextDisabled",
                     "AFAddressFieldText",
                     "AFAddressFieldTextDisabled"
                   }));
    styleClassMap.put("outputText", outputTextClasses);
    
    // Uses the same 12 names, in the same order, as inputText.
    List selectInputTextClasses=Collections.unmodifiableList
    (Arrays.asList(new String[] 
                   { "AFFieldText",
                     "AFFieldTextDisabled",
                     "AFFieldNumber",
                     "AFFieldNumberDisabled",
                     "AFFieldTextLTR",
                     "AFFieldTextLTRDisabled",
                     "AFPhoneFieldText",
                     "AFPhoneFieldTextDisabled",
                     "AFPostalCodeFieldText",
                     "AFPostalCodeFieldTextDisabled",
                     "AFAddressFieldText",
                     "AFAddressFieldTextDisabled"
                   }));
    styleClassMap.put("selectInputText", selectInputTextClasses);
  }
}
