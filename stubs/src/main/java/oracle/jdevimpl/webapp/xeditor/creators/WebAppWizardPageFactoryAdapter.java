// Stand-in for the host IDE's WebAppWizardPageFactoryAdapter.
package oracle.jdevimpl.webapp.xeditor.creators;

import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.task.StandardTransactionTask;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WebAppWizardPageFactoryAdapter
{
  public WebAppWizardPage createWebAppWizardPage(XmlContext context, XmlKey key, Node node,
                                                 DomPosition position, boolean flag)
  {
    return null;
  }

  public String[] getRequestedPages()
  {
    return new String[0];
  }

  // Host side: the tag's wizard with this factory's page, shown (selected) first. Finish runs
  // the pages' finish handling in one model transaction; an element not yet in the document
  // is then appended to the position's container.
  public BaseWizard openWizard(final XmlContext context, XmlKey key, final Element element,
                               final DomPosition position, boolean flag)
  {
    BaseWizard wizard = new BaseWizard()
    {
      protected void fireWizardFinished(final WizardEvent event)
      {
        final Runnable pagesFinished = () -> super.fireWizardFinished(event);
        new StandardTransactionTask()
        {
          protected void performTask(AbstractModel model)
          {
            pagesFinished.run();
            if (element.getParentNode() == null && position != null)
            {
              Node container = position.getContainerNode();
              container.appendChild(element);
              model.getBaseModel().fixPrefixes(container, element);
            }
          }

          protected String computeTransactionName(AbstractModel model)
          {
            return "Edit " + element.getLocalName();
          }
        }.run(context.getModel());
      }
    };
    wizard.setTitle(element.getLocalName());
    if (getRequestedPages().length > 0)
    {
      WebAppWizardPage page = createWebAppWizardPage(context, key, element, position, flag);
      if (page != null)
        wizard.addPage(page);
    }
    if (!wizard.getPages().isEmpty())
      wizard.selectPage(0);
    return wizard;
  }
}
