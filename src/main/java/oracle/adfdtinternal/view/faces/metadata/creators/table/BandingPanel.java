/*
 * Lets the user choose whether a table is banded by rows or columns and at what interval, and
 * stores that choice on the Table. createContent reads the table's current banding to set up a
 * checkbox, two radio buttons and an interval field. The checkbox enables or disables the other
 * controls. validateContent reads the controls back and writes the banding and interval to the
 * table. The constructor calls createContent, which fills the control fields that validateContent
 * depends on.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;
import oracle.bali.ewt.text.NumberTextField;
import oracle.bali.xml.gui.swing.util.UIUtils;

/**
 * Panel for formatting banding style of table
 */
public class BandingPanel extends JPanel
{
    private JCheckBox _includeBanding;
    private JRadioButton _column;
    private JRadioButton _row;
    private NumberTextField _interval;
    private Table _table;


    public BandingPanel(Table table)
    {
        super();
        _table = table;
        setLayout(new BorderLayout());
        add(BorderLayout.CENTER, createContent());
    }

    protected Table getTable()
    {
        return _table;
    }

    /**
     * Fails with IllegalArgumentException before writing anything, so the table stays unchanged
     * when banding is on and the interval is empty.
     */
    public void validateContent() throws Exception
    {
        if (_includeBanding.isSelected() && (_interval.getNumber() == null))
        {
            throw new IllegalArgumentException(getTranslatedString("TABLE_WIZARD_FORMAT_ERROR_BANDING"));
        }

        String sBanding = null;
        String sBandingInterval = null;
        // With the checkbox off, both values are set to null. With it on, column selected and "2"
        // typed, the table receives "column" and "2".
        if (_includeBanding.isSelected())
        {
            if (_column.isSelected())
            {
                sBanding = "column";
            }
            else if (_row.isSelected())
            {
                sBanding = "row";
            }
            else
            {
                // neither radio button selected means no banding
                sBanding = "none";
            }
            // The raw field text is stored, not the parsed number.
            sBandingInterval = _interval.getText();
        }

        getTable().setBanding(sBanding);
        getTable().setBandingInterval(sBandingInterval);
    }

    protected Component createContent()
    {
        Table table = getTable();
        String sBanding = table.getBanding();
        // Any other stored value, including null, leaves the checkbox unchecked and neither radio
        // button selected.
        boolean bColumns = "column".equals(sBanding);
        boolean bRows = "row".equals(sBanding);


        JCheckBox addBanding = 
            ADFDTUIUtils.createCheckBox(getTranslatedString("TABLE_WIZARD_FORMAT_BANDING_LABEL"),
                                      bColumns || bRows);

        JRadioButton rowBanding =
            ADFDTUIUtils.createRadioButton(getTranslatedString("TABLE_WIZARD_FORMAT_ROWS"),
                                         bRows);
        JRadioButton columnBanding =
            ADFDTUIUtils.createRadioButton(getTranslatedString("TABLE_WIZARD_FORMAT_COLUMNS"),
                                         bColumns);

        // The group makes the radio buttons mutually exclusive, but neither starts selected unless
        // the table already had row or column banding.
        ButtonGroup bg = new ButtonGroup();
        bg.add(rowBanding);
        bg.add(columnBanding);

        String sBandingInterval = table.getBandingInterval();

        JLabel labelInterval = 
            ADFDTUIUtils.createLabel(getTranslatedString("TABLE_WIZARD_FORMAT_INTERVAL"));
        
        NumberTextField interval = new NumberTextField(3);
        // The stored interval string goes through TableUtils.getInteger with 1 as its second
        // argument; shortValue then narrows the result to the field's Short type, dropping any
        // high-order bits.
        Integer i = TableUtils.getInteger(sBandingInterval, 1);
        interval.setDataType(Short.class);
        interval.setSigned(false);
        interval.setNumber(new Short(i.shortValue()));
        
        labelInterval.setLabelFor(interval);


        Container labelEditorContainer = UIUtils.createLabelFieldContainer();
        labelEditorContainer.add(labelInterval);
        labelEditorContainer.add(interval);

        Box bandingComponent = Box.createVerticalBox();
        bandingComponent.add(ADFDTUIUtils.stickToWest(rowBanding));
        bandingComponent.add(Box.createVerticalStrut(5));
        bandingComponent.add(ADFDTUIUtils.stickToWest(columnBanding));
        bandingComponent.add(Box.createVerticalStrut(5));
        bandingComponent.add(ADFDTUIUtils.stickToWest(labelEditorContainer));

        Component content = ADFDTUIUtils.createIndentedComponent(addBanding, bandingComponent);

        // The interval label and field are disabled together with the radio buttons whenever the
        // checkbox is clear; the returned listener is not kept.
        ADFDTUIUtils.enableComponentsOnSelection(addBanding, 
                                   new Component[] {rowBanding, columnBanding, labelInterval, interval});

        _includeBanding = addBanding;
        _column = columnBanding;
        _row = rowBanding;
        _interval = interval;
        return content;
    }

    protected String getTranslatedString(String sKey)
    {
        return MetadataResources.getTranslatedString(sKey);
    }


}
