/*
 * Wizard creator for tree tables. It hands out a single TreeTableWizardPageProvider, created on
 * the first request. It also adds a listener to each wizard it builds, so that table pages are
 * told when they become the selected page.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.tree;

import oracle.adfdtinternal.view.faces.metadata.creators.table.AbstractTablePanel;
import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.WizardAdapter;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.xml.gui.swing.wizard.AbstractNodeWizard;
import oracle.bali.xml.gui.swing.wizard.NodeWizardPageProvider;

public class TreeTableCreator extends AbstractNodeWizard
{
  private TreeTableWizardPageProvider _provider;

  public TreeTableCreator()
  {
  }

  public NodeWizardPageProvider getWizardPageProvider()
  {
    if (_provider==null)
    {
      _provider = new TreeTableWizardPageProvider();
    }
    return _provider;
  }

  protected BaseWizard createWizard(boolean isCreation)
  {
    BaseWizard wizard=super.createWizard( isCreation);
    // Pages that are not AbstractTablePanel instances are ignored, and for table pages
    // pageSelected runs each time the wizard switches to them.
    wizard.addWizardListener(new WizardAdapter()
    {
      public void wizardSelectionChanged(WizardEvent e)
      {
        if (e.getPage() instanceof AbstractTablePanel)
        {
          AbstractTablePanel panel=(AbstractTablePanel)e.getPage();
          panel.pageSelected();
        }
      }
    });

    return wizard;
  }
}
