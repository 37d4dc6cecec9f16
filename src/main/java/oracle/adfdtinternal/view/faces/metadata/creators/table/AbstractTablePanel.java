package oracle.adfdtinternal.view.faces.metadata.creators.table;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.dialogs.MessageDialog;

/**
 * Base page of the table wizard. Subclasses supply the content, description, help topic and
 * validation.
 */
public abstract class AbstractTablePanel extends ImageWizardPage
{
    private Table _table;
    private TableWizardPageProvider _provider;
    /**
     * getHelpTopic, getDescription and createContent are called from this constructor, before
     * subclass field initializers run. Overrides must not depend on subclass instance fields.
     * _table and _provider are set first so getTable and getProvider already work in those calls.
     */
    public AbstractTablePanel(TableWizardPageProvider provider, Table table)
    {
        super();
        _table = table;
        _provider = provider;
        setImage(provider.getWizardImage());
        JPanel wizardArea = new JPanel(new BorderLayout(0,12));
        setInteractiveArea(wizardArea);

        HelpUtils.setHelpID(getContent(), getHelpTopic());
        String sDescription = getDescription();
        // A null description leaves the area above the content empty.
        if (sDescription != null)
        {
            MultiLineLabel label = new MultiLineLabel();
            label.setText(sDescription);
            label.setTextWrapper(WordWrapper.getTextWrapper());
            wizardArea.add(BorderLayout.NORTH, label);
        }
        wizardArea.add(BorderLayout.CENTER, createContent());
    }

    protected abstract Component createContent();

    protected abstract void validateContents() throws Exception;

    public JDevXmlContext getContext() {
        return (JDevXmlContext)getProvider().getContext();
    }

    /**
     * Returns the help topic ID of this page
     */
    protected abstract String getHelpTopic();


    /**
     * Returns the description shown above the page content, or null for none
     */
    protected abstract String getDescription();

    public void wizardFinished() 
    {
        // do nothing
    }

    public void pageSelected() 
    {
        // do nothing
    }

    /**
     * Returns the TableWizardPageProvider which is associated with this page
     */
    public TableWizardPageProvider getProvider()
    {
        return _provider;
    }

    /**
     * Returns the table which backs the Table wizard
     */
    public Table getTable()
    {
        return _table;
    }

    /**
     * Returns whether the table is being created
     */
    public boolean isCreation()
    {
        return getProvider().isCreation();
    }

    /**
     * Validates the contents of the panel, and displays a popup dialog if the contents are
     * invalid.
     */
    final protected boolean validatePage()
    {
        // Any exception from validateContents marks the page invalid. Its localized message is
        // shown in an error dialog titled with TABLE_WIZARD_ERROR.
        try
        {
            validateContents();
            return true;
        }
        catch (Exception e)
        {
            MessageDialog.error(getContent(),
                                e.getLocalizedMessage(),
                                getTranslatedString("TABLE_WIZARD_ERROR"), null);
            return false;
        }
    }

    protected String getTranslatedString(String sKey)
    {
        return MetadataResources.getTranslatedString(sKey);
    }

}
