/*
 * Sub-panel that edits a table's selection mode with a checkbox and two mutually exclusive radio
 * buttons. The constructor builds the controls right away, so the fields are set before
 * validateContent can be called. validateContent maps the controls to "tableSelectOne",
 * "tableSelectMany" or null, and writes that value to the Table.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.table;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;

public class SelectionPanel extends JPanel {
  public SelectionPanel(Table table) {
    _table = table;
    setLayout(new BorderLayout());
    add(BorderLayout.CENTER, createContent());
  }
  /**
   * Example: if the box is unticked, the result is null whatever radio is chosen. If it is ticked
   * with the second radio on, the result is "tableSelectMany". If it is ticked with neither radio
   * on, the result is null.
   */
  public void validateContent() throws Exception {
    String selection = null;
    if (_includeSelection.isSelected()) {
      if (_single.isSelected()) {
        selection = "tableSelectOne";
      } else if (_multiple.isSelected()) {
        selection = "tableSelectMany";
      }
    }
    getTable().setSelection(selection);
  }

  protected Table getTable() {
    return _table;
  }

  protected Component createContent() {
    Table table = getTable();
    String selection = table.getSelection();
    String label = getTranslatedString("TABLE_WIZARD_FORMAT_SELECTION_LABEL");
    JCheckBox includeSelection = 
      ADFDTUIUtils.createCheckBox(label, selection != null);
    // Single is preselected when there is no selection yet or when the selection is
    // "tableSelectOne". Example: null gives an unticked box with single on. Any other value apart
    // from "tableSelectMany" gives a ticked box with neither radio on.
    boolean isSelected = selection == null || "tableSelectOne".equals(selection);
    label = getTranslatedString("TABLE_WIZARD_FORMAT_SINGLE");    
    JRadioButton single = 
      ADFDTUIUtils.createRadioButton(label, isSelected);
    isSelected = "tableSelectMany".equals(selection);    
    label = getTranslatedString("TABLE_WIZARD_FORMAT_MULTIPLE");    
    JRadioButton multiple = 
      ADFDTUIUtils.createRadioButton(label, isSelected);
    // The group keeps at most one of the two radios selected.
    ButtonGroup buttons = new ButtonGroup();
    buttons.add(single);
    buttons.add(multiple);
    JPanel container = new JPanel(new BorderLayout(0, 5));    
    container.add(BorderLayout.NORTH, single);
    container.add(BorderLayout.CENTER, multiple);
    Component rangeContainer = 
      ADFDTUIUtils.createIndentedComponent(includeSelection, container);
    // Both radios are enabled only while the selection box is ticked.
    ADFDTUIUtils.enableComponentsOnSelection(includeSelection, new Component[]{single, multiple});

    _includeSelection = includeSelection;
    _single = single;
    _multiple = multiple;
    
    return rangeContainer;
  }

  protected String getTranslatedString(String key) {
    return MetadataResources.getTranslatedString(key);
  }

  private JCheckBox _includeSelection;
  private JRadioButton _single;
  private JRadioButton _multiple;
  private Table _table;
}
