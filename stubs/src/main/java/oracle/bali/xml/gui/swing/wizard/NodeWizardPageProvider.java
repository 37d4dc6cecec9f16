// Stand-in for the host IDE's NodeWizardPageProvider.
package oracle.bali.xml.gui.swing.wizard;

import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

// Supplies the pages of a node wizard for one element.
public interface NodeWizardPageProvider
{
  void initialize(XmlContext context, Node node, boolean isCreation);

  int getWizardPageCount();

  WizardPage getWizardPage(int index);

  void wizardFinished(WizardEvent event);

  void dispose(boolean forUndo);
}
