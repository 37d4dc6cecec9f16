/*
 * A wizard page with two choices: bind the table now to an EL value expression, a row var and an
 * optional row class, or defer binding and only choose a column count. createContent builds both
 * radio-button sections and seeds them from the table when editing, or from the IDE design-time
 * cache when creating. It then wires one Listener to the fields and to the table, so each edit
 * rechecks whether the wizard may advance or finish. validateContents checks the selected option
 * and then pushes its values into the Table. wizardFinished stores the choice and the count in the
 * cache, where createContent reads them on the next creation.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.bali.ewt.text.NumberTextField;
import oracle.bali.share.util.IntegerUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.controls.ClassPickerPanel;
import oracle.bali.xml.gui.swing.util.UIUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.el.ELTextField;
import oracle.jdeveloper.el.ELType;
import oracle.jdeveloper.el.ELUtils;
import oracle.jdeveloper.el.Property;
import oracle.jdeveloper.el.PropertyFilter;
import oracle.jdeveloper.java.JavaManager;

public class TableBindingPanel extends AbstractTablePanel {

    public TableBindingPanel(TableWizardPageProvider provider, Table table) {
        super(provider, table);
        setLabel(getTranslatedString("TABLE_WIZARD_BINDING_LABEL"));
        // True only when creating, so the first "later" validation rebuilds the columns from
        // scratch instead of cloning them.
        _firstValidation = isCreation();
    }

    /**
     * Saves the bind-now choice and the column count under the keys built in createContent; a
     * later creation reads them back as its defaults.
     */
    public void wizardFinished() {
        Ide.getDTCache().putBoolean(_KEY_NOW, _now.isSelected());
        Ide.getDTCache().putInteger(_KEY_COUNT, ((Integer)_count.getNumber()));
    }

    protected String getHelpTopic() {
        return "f1_adffaces_table_binding_html";
    }

    protected String getDescription() {
        return getTranslatedString("TABLE_WIZARD_BINDING_DESC");
    }

    /**
     * Only the selected option's fields are checked, and a blank value, a blank var or an empty
     * count throws with a translated message before anything is applied. The checks then pass and
     * the same option's values are pushed into the Table.
     */
    protected void validateContents() throws Exception {
        if (_now.isSelected()) {
            String value = _value.getText().trim();

            if ("".equals(value))
                throw new IllegalArgumentException(getTranslatedString("TABLE_WIZARD_ERROR_VALUE"));

            String var = _var.getText().trim();
            if ("".equals(var))
                throw new IllegalArgumentException(getTranslatedString("TABLE_WIZARD_ERROR_VAR"));
        }
        else if (_later.isSelected()) {
            Number count = _count.getNumber();
            if (count == null)
                throw new IllegalArgumentException(getTranslatedString("TABLE_WIZARD_ERROR_COLUMNS"));
        }

        //  manipulate the table as necessary based on the user selections
        if (_now.isSelected()) {
            getTable().setValue(_value.getText().trim());
            getTable().setVar(_var.getText().trim());

            // Set the class name hint 
            String className = _class.getClassName();
            
            // The boolean result is ignored. An empty or unknown class name simply leaves the
            // columns as they were, and the entered value and var are still applied.
            getTable().setClassHint(className, isCreation());
         }
        else if (_later.isSelected()) {
            // On creation the first validation passes true, so the columns are rebuilt from scratch.
            // When editing, and in later validations, the current columns are cloned and adjusted.
            getTable().setColumnCount(_count.getNumber().intValue(), _firstValidation);
            _firstValidation = false;
        }
    }

    protected Component createContent() {
        // The keys include the runtime class name, so each panel class keeps its own cached
        // defaults; wizardFinished relies on them being assigned here.
        _KEY_NOW = new StringBuffer()
                        .append(getClass().getName()).append(".BIND_NOW").toString();

        _KEY_COUNT = new StringBuffer()
                        .append(getClass().getName()).append(".COUNT").toString();

        JDevXmlContext context = getContext();
        boolean creation = isCreation();
        Context elContext = JDevXmlContext.createContext(context);
        Table table = getTable();

        String value = table.getValue();
        boolean bindNow;

        // Creation uses the cached choice, defaulting to bind now; editing selects bind now
        // exactly when the table already has a value attribute.
        if (creation)
            bindNow = Ide.getDTCache().getBoolean(_KEY_NOW, true); //  default bind now to true
        else
            bindNow = (value != null);

        JRadioButton now = ADFDTUIUtils.createRadioButton(getTranslatedString("TABLE_WIZARD_BIND_NOW_LABEL"), bindNow);
        Container container = ADFDTUIUtils.createLabelFieldButtonContainer();
        JLabel comp = ADFDTUIUtils.createLabel(getTranslatedString("TABLE_WIZARD_BIND_VALUE_LABEL"));

        ELTextField exprValue = new ELTextField(elContext, table.getNode(), ELType.JSF);
        comp.setLabelFor(exprValue);
        exprValue.setText(value);
        JButton binder = ADFDTUIUtils.createButton(getTranslatedString("BIND_I_MNEMONIC"), true);

        //
        // Add the content.
        //
        container.add(comp);
        container.add(exprValue);
        container.add(binder);

        // add var
        String var = table.getVar();
        JLabel varLabel = ADFDTUIUtils.createLabel(getTranslatedString("TABLE_WIZARD_VAR_LABEL"));
        JTextField varField = new JTextField(var);
        varLabel.setLabelFor(varField);
        container.add(varLabel);
        container.add(varField);

        // Add an empty JLabel to fill the 3rd colum
        container.add(new JLabel());
        
        // Add the component strip for the class name
        JLabel classLabel = ADFDTUIUtils.createLabel(getTranslatedString("TABLE_WIZARD_DATATYPE_LABEL"));
        ClassPickerPanel classPickerPanel = new ClassPickerPanel(elContext.getProject(), null);
        
        classLabel.setLabelFor(classPickerPanel.getLabelComponent());
        
        container.add(classLabel);
        container.add(classPickerPanel.getLabelComponent());
        container.add(classPickerPanel.getButtonComponent());
        
        //  link whether or not these components are active to whether or not "Bind now" is selected
        ADFDTUIUtils.enableComponentsOnSelection(now, new Component[] { comp, exprValue, binder, classLabel, classPickerPanel.getLabelComponent(), classPickerPanel.getButtonComponent(), varLabel, varField });

        JRadioButton later = ADFDTUIUtils.createRadioButton(getTranslatedString("TABLE_WIZARD_BIND_LATER_LABEL"), !bindNow);
        Container count = UIUtils.createLabelFieldContainer();
        comp = ADFDTUIUtils.createLabel(getTranslatedString("TABLE_WIZARD_BIND_COUNT"));

        // On creation the count comes from the cache with a default of 5; when editing it is
        // replaced by the table's current number of items.
        int cnt = Ide.getDTCache().getInteger(_KEY_COUNT, 5); //  default to 5
        NumberTextField cntField = new NumberTextField(5);
        cntField.setDataType(Integer.class);
        // Unsigned input keeps negative counts out of the field, and setColumnCount also ignores
        // negatives.
        cntField.setSigned(false);
        comp.setLabelFor(cntField);

        if (!creation)
            cnt = table.getItems().size();

        cntField.setNumber(new Integer(cnt));

        count.add(comp);
        count.add(cntField);

        ADFDTUIUtils.enableComponentsOnSelection(later, new Component[] { cntField, comp });

        // Grouping makes the two buttons mutually exclusive; since they start with opposite
        // selections, exactly one is selected at first.
        ButtonGroup group = new ButtonGroup();
        group.add(now);
        group.add(later);

        JPanel panel = new JPanel(new BorderLayout());
        Component nowComponent = ADFDTUIUtils.createIndentedComponent(now, container);
        Component laterComponent = ADFDTUIUtils.createIndentedComponent(later, count);

        Box box = Box.createVerticalBox();
        box.add(nowComponent);
        box.add(Box.createVerticalStrut(5));
        box.add(laterComponent);
        panel.add(BorderLayout.NORTH, box);

        // The fields are assigned before the listeners are attached and before _updateFinish runs,
        // because both read them.
        _now = now;
        _value = exprValue;
        _var = varField;
        _class = classPickerPanel;
        _later = later;
        _count = cntField;

        Listener l = new Listener();
        // Listening to the table keeps the count field in step when its items change, for example
        // after setClassHint builds columns.
        table.addPropertyChangeListener(l);

        _now.addItemListener(l);

        binder.addActionListener(l);
        _value.getDocument().addDocumentListener(l);
        _var.getDocument().addDocumentListener(l);
        _count.getDocument().addDocumentListener(l);

        _later.addItemListener(l);

        // Computes the initial advance/finish state once, before any event has fired.
        _updateFinish();

        if (_now.isSelected())
            setInitialFocus(_now);
        else
            setInitialFocus(_later);

        return panel;
    }

    /**
     * The page's advance flag and the provider's finish flag follow one rule. With "later"
     * selected, the count field must be non-empty. With "now" selected, the value and var must
     * both be non-blank; for example, value "#{bean.rows}" with an empty var gives false.
     */
    private void _updateFinish() {
        boolean finish = false;

        if (_later.isSelected()) {
            finish = (_count.getNumber() != null);
        }
        else if (_now.isSelected()) {
            String value = _value.getText().trim();
            String var = _var.getText().trim();

            //  to continue, value and var text must be non-empty
            finish = !"".equals(value) && !"".equals(var);

        }

        setCanAdvance(finish);
        getProvider().setCanFinish(finish);
    }

    protected PropertyFilter createPropertyFilter(Context elContext) {
        return new DataTablePropertyFilter(elContext);
    }

    /**
     * One instance serves every field, the table and the binder button, with each event leading
     * either to a recheck, a count refresh, or the EL builder.
     */
    private class Listener implements ActionListener, DocumentListener, ItemListener, PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent e) {
            String property = e.getPropertyName();

            if ("items".equals(property)) {
                List items = getTable().getItems();
                _count.setNumber(IntegerUtils.getInteger(items.size()));
            }
        }

        /**
         * Only SELECTED events trigger a recheck. Switching radio buttons also fires a DESELECTED
         * event for the other button, and checking that as well would repeat the work.
         */
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED)
                _updateFinish();
        }

        public void insertUpdate(DocumentEvent e) {
            _updateFinish();
        }

        public void removeUpdate(DocumentEvent e) {
            _updateFinish();
        }

        public void changedUpdate(DocumentEvent e) {
            _updateFinish();
        }

        public void actionPerformed(ActionEvent e) {
            Context eContext = JDevXmlContext.createContext(getContext());

            // The filter is created once on first use and reused. It limits the properties offered
            // by the EL builder to collection-like types.
            if (_propertyFilter == null)
                _propertyFilter = createPropertyFilter(eContext);

            String value = ELUtils.getELExpression(eContext, getTable().getNode(), ELType.JSF, _propertyFilter,

                _value.getText());

            // A null expression (the builder was cancelled) keeps the field's previous text.
            if (value != null)
                _value.setText(value);
        }
    }

    private class DataTablePropertyFilter implements PropertyFilter {
        /**
         * Resolves the accepted base types once through the project's JavaManager; any type the
         * project cannot resolve stays null and is skipped in accept.
         */
        public DataTablePropertyFilter(Context context) {
            m_javaManager = JavaManager.getJavaManager(context.getProject());
            m_JavaUtilListClass = m_javaManager.getClass("java.util.List");
            m_JavaSQLResultClass = m_javaManager.getClass("java.sql.ResultSet");
            m_JavaxServletJspJstlSqlResultClass = m_javaManager.getClass("javax.servlet.jsp.jstl.sql.Result");
            _collectionModelClass = m_javaManager.getClass("oracle.adf.view.faces.model.CollectionModel");
            _dataModelClass = m_javaManager.getClass("javax.faces.model.DataModel");
        }

        /**
         * A property is accepted when its type resolves and is an array or assignable to one of
         * the resolved base types; properties with no type or an unresolvable type are rejected.
         */
        public boolean accept(Property property) {
            String type = property.getType();
            if (type != null) {
                JavaClass typeClass = m_javaManager.getClass(type);
                if (typeClass == null)
                    return false;

                if (typeClass.isArray()) {
                    return true;
                } else if (_collectionModelClass != null && _collectionModelClass.isAssignableFrom(typeClass)) {
                    return true;
                } else if (_dataModelClass != null && _dataModelClass.isAssignableFrom(typeClass)) {
                    return true;
                } else if (m_JavaUtilListClass != null && m_JavaUtilListClass.isAssignableFrom(typeClass)) {
                    return true;
                } else if (m_JavaSQLResultClass != null && m_JavaSQLResultClass.isAssignableFrom(typeClass)) {
                    return true;
                } else if (m_JavaxServletJspJstlSqlResultClass != null
                        && m_JavaxServletJspJstlSqlResultClass.isAssignableFrom(typeClass)) {
                    return true;
                }
            }

            return false;
        }

        public String getName() {
            return "List, ResultSet, Result, Arrays, CollectionModels, DataModels";
        }

        private final JavaClass m_JavaUtilListClass;
        private final JavaClass m_JavaSQLResultClass;
        private final JavaClass m_JavaxServletJspJstlSqlResultClass;
        private final JavaClass _collectionModelClass;
        private final JavaClass _dataModelClass;
        private final JavaManager m_javaManager;

    }

    private String _KEY_NOW;
    private String _KEY_COUNT;

    private PropertyFilter _propertyFilter;
    private JRadioButton _now;
    private JTextField _value;
    private JTextField _var;
    private ClassPickerPanel _class;
    private JRadioButton _later;
    private NumberTextField _count;
    /**
     * Cleared after the first "later" validation so that following validations clone the columns
     * instead of rebuilding them.
     */
    private boolean _firstValidation;
}
