/*
 * Node wizard for tables that lazily creates a single TableWizardPageProvider and returns it on
 * every call. It also adds a listener to each wizard it builds, so that whenever an
 * AbstractTablePanel page is selected, its pageSelected method runs.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.table;

import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.WizardAdapter;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.xml.gui.swing.wizard.AbstractNodeWizard;
import oracle.bali.xml.gui.swing.wizard.NodeWizardPageProvider;

public class TableCreator extends AbstractNodeWizard
{
  public NodeWizardPageProvider getWizardPageProvider()
  {
    if (_provider == null)
    {
      _provider = new TableWizardPageProvider();
    }
    return _provider;
  }

  protected BaseWizard createWizard(boolean isCreation)
  {
    BaseWizard wizard = super.createWizard(isCreation);
    wizard.addWizardListener(new WizardAdapter()
    {
      public void wizardSelectionChanged(WizardEvent event)
      {
        // Other page types are left alone.
        if (event.getPage() instanceof AbstractTablePanel)
        {
          ((AbstractTablePanel)event.getPage()).pageSelected();
        }
      }
    });
    return wizard;
  }
  private TableWizardPageProvider _provider;
}
