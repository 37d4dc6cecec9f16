// Stand-in for the host IDE's AbstractNodeWizard.
package oracle.bali.xml.gui.swing.wizard;

import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.WizardAdapter;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.task.StandardTransactionTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

// Runs a creator as a wizard over one element. Host side: createNode (drop a new element
// into parent) and editNode (edit an element of the page) return the wizard to show
// (runDialog) or to drive headless; Finish commits in one model transaction.
public abstract class AbstractNodeWizard
{
  public AbstractNodeWizard()
  {
  }

  public abstract NodeWizardPageProvider getWizardPageProvider();

  public BaseWizard createNode(XmlContext context, Node parent, String namespace, String localName)
  {
    Document doc = (parent.getNodeType() == Node.DOCUMENT_NODE) ? (Document)parent : parent.getOwnerDocument();
    String prefix = parent.lookupPrefix(namespace);
    Element element = doc.createElementNS(namespace, (prefix == null) ? localName : prefix + ":" + localName);
    return _open(context, element, parent, true);
  }

  public BaseWizard editNode(XmlContext context, Element element)
  {
    return _open(context, element, null, false);
  }

  protected BaseWizard createWizard(boolean isCreation)
  {
    final NodeWizardPageProvider provider = getWizardPageProvider();
    BaseWizard wizard = new BaseWizard()
    {
      protected void fireWizardFinished(WizardEvent event)
      {
        _finish(provider, event, () -> super.fireWizardFinished(event));
      }
    };
    String name = (_element == null) ? "" : _element.getLocalName();
    wizard.setTitle((isCreation ? "Create " : "Edit ") + name);
    for (int i = 0; i < provider.getWizardPageCount(); i++)
    {
      WizardPage page = provider.getWizardPage(i);
      if (page != null)
        wizard.addPage(page);
    }
    if (provider instanceof NodeWizardPageAdapter)
      ((NodeWizardPageAdapter)provider).__attach(wizard);
    wizard.addWizardListener(new WizardAdapter()
    {
      public void wizardCanceled(WizardEvent event)
      {
        provider.dispose(false);
      }
    });
    return wizard;
  }

  private BaseWizard _open(XmlContext context, Element element, Node parent, boolean isCreation)
  {
    _context = context;
    _element = element;
    _parent = parent;
    getWizardPageProvider().initialize(context, element, isCreation);
    return createWizard(isCreation);
  }

  private void _finish(final NodeWizardPageProvider provider, final WizardEvent event, final Runnable pagesFinished)
  {
    try
    {
      new StandardTransactionTask()
      {
        protected void performTask(AbstractModel model)
        {
          provider.wizardFinished(event);
          pagesFinished.run();
          if (_parent != null)
          {
            _parent.appendChild(_element);
            model.getBaseModel().fixPrefixes(_parent, _element);
          }
        }

        protected String computeTransactionName(AbstractModel model)
        {
          return ((_parent != null) ? "Create " : "Edit ") + _element.getLocalName();
        }
      }.run(_context.getModel());
    }
    finally
    {
      provider.dispose(false);
    }
  }

  private XmlContext _context;
  private Element _element;
  private Node _parent;
}
