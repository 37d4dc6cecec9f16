/*
 * Wizard page for table formatting: row range, detail disclosure, selection mode and banding.
 * createContent reads the Table's current values into the controls and keeps references to them in
 * fields. validateContents checks those controls, lets the selection and banding sub-panels
 * validate, and then writes the rows and detail-disclosure values back to the Table. Because of
 * this, validateContents needs createContent to have run first.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.text.NumberTextField;
import oracle.bali.xml.gui.swing.util.UIUtils;

public class FormatPanel extends AbstractTablePanel {
  public FormatPanel(TableWizardPageProvider provider, Table table) {
    super(provider, table);
    setLabel(getTranslatedString("TABLE_WIZARD_FORMAT_LABEL"));
  }

  @Override
  protected String getHelpTopic() {
    return "f1_adffaces_table_format_html";
  }

  @Override
  protected String getDescription() {
    return getTranslatedString("TABLE_WIZARD_FORMAT_DESC");
  }

  @Override
  protected void validateContents() throws Exception {
    // An empty rows field counts as an error only while the range checkbox is ticked. With the box
    // unticked, any field content is ignored.
    if (_includeRange.isSelected() && _rows.getNumber() == null) {
      throw new IllegalArgumentException(getTranslatedString("TABLE_WIZARD_FORMAT_ERROR_ROWS"));
    }

    // The banding panel is checked before the selection panel. If it throws, nothing below runs,
    // so neither the selection nor the rows and detail values are written to the Table.
    _bandingPanel.validateContent();
    _selectionComponent.validateContent();
    // Local validation is ok. Set values in table
    getTable().setRows(_includeRange.isSelected() ? _rows.getText() : null);
    getTable().setDetailDisclosure(_includeDetails.isSelected());
    
  }

  @Override
  protected Component createContent() {
    Table table = getTable();
    // First compute item "include range"
    NumberTextField rows = new NumberTextField(4);
    rows.setDataType(Integer.class);
    // The field accepts whole, non-negative numbers only.
    rows.setSigned(false);
    String s = table.getRows();
    String label = getTranslatedString("TABLE_WIZARD_FORMAT_RANGE_LABEL");
    boolean isSelected = false;
    // Example: rows "25" ticks the box and fills the field with 25. A null value, or one like
    // "abc" that Integer.valueOf rejects, leaves the box unticked and the field empty.
    if (s != null) {
      try {
        Integer val = Integer.valueOf(s);
        isSelected = true;
        rows.setNumber(val);
      } catch (java.lang.NumberFormatException e) {
        // Ignore
      }
    }
    JCheckBox range = 
      ADFDTUIUtils.createCheckBox(label, isSelected);
    label = getTranslatedString("TABLE_WIZARD_FORMAT_ROWS_LABEL");    
    JLabel rowsLabel = 
      ADFDTUIUtils.createLabel(label);
    rowsLabel.setLabelFor(rows);
    Container rowsContainer = 
      UIUtils.createLabelFieldContainer();
    rowsContainer.add(rowsLabel);
    rowsContainer.add(rows);
    Component rangeContainer = 
      ADFDTUIUtils.createIndentedComponent(range, rowsContainer);
    // The rows label and field are enabled only while the range box is ticked.
    ADFDTUIUtils.enableComponentsOnSelection(range, new Component[]{rowsLabel, rows});
    Box mainPanel = Box.createVerticalBox();
    mainPanel.add(rangeContainer);
    // Wrap detail checkbox in a west-aligned panel
    label = getTranslatedString("TABLE_WIZARD_FORMAT_DETAIL_LABEL");
    JCheckBox includeDetails = 
      ADFDTUIUtils.createCheckBox(label, table.isDetailDisclosure());
    mainPanel.add(ADFDTUIUtils.stickToWest(includeDetails));
    mainPanel.add(Box.createVerticalStrut(5));    
    SelectionPanel selectionPanel = new SelectionPanel(table);
    mainPanel.add(selectionPanel);
    mainPanel.add(Box.createVerticalStrut(5));
    BandingPanel bandingPanel = new BandingPanel(table);
    mainPanel.add(bandingPanel);
    mainPanel.add(Box.createVerticalStrut(5));


    // Controls are stored only after everything is built; validateContents reads them through
    // these fields.
    _includeRange = range;
    _rows = rows;
    _includeDetails = includeDetails;
    _selectionComponent = selectionPanel;
    _bandingPanel = bandingPanel;
    setInitialFocus(_includeRange);

    // Placing the box in NORTH gives it its preferred height, so the rows stay packed at the top
    // instead of stretching to fill the page.
    JPanel container = new JPanel(new BorderLayout());
    container.add(BorderLayout.NORTH, mainPanel);
    return container;
  }


  private JCheckBox _includeRange;
  private NumberTextField _rows;
  private JCheckBox _includeDetails;
  private SelectionPanel _selectionComponent;
  private BandingPanel _bandingPanel;
}
