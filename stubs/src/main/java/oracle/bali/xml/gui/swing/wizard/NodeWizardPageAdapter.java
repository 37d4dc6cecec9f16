// Stand-in for the host IDE's NodeWizardPageAdapter.
package oracle.bali.xml.gui.swing.wizard;

import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

public class NodeWizardPageAdapter implements NodeWizardPageProvider
{
  public NodeWizardPageAdapter()
  {
  }

  // Keeps the context, element and creation flag, then lets the subclass build its pages.
  public void initialize(XmlContext context, Node node, boolean isCreation)
  {
    _context = context;
    _node = node;
    _isCreation = isCreation;
    initializePages();
  }

  protected void initializePages()
  {
  }

  public int getWizardPageCount()
  {
    return 0;
  }

  public WizardPage getWizardPage(int index)
  {
    throw new IndexOutOfBoundsException("no page " + index);
  }

  public void wizardFinished(WizardEvent event)
  {
  }

  public void dispose(boolean forUndo)
  {
    _wizard = null;
  }

  protected XmlContext getContext()
  {
    return _context;
  }

  protected Node getNode()
  {
    return _node;
  }

  protected boolean isCreation()
  {
    return _isCreation;
  }

  protected void setCanFinish(boolean canFinish)
  {
    _canFinish = canFinish;
    if (_wizard != null)
      _wizard.setCanFinish(canFinish);
  }

  void __attach(BaseWizard wizard)
  {
    _wizard = wizard;
    wizard.setCanFinish(_canFinish);
  }

  private XmlContext _context;
  private Node _node;
  private boolean _isCreation;
  private boolean _canFinish = true;
  private BaseWizard _wizard;
}
