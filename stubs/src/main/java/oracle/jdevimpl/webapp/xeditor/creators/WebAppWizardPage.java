// Stand-in for the host IDE's WebAppWizardPage.
package oracle.jdevimpl.webapp.xeditor.creators;

import javax.swing.JComponent;

import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Element;

// A page of a tag's creation/editing wizard: validate when the user leaves it, doFinish
// before Finish is accepted, handleFinished once the wizard finished.
public class WebAppWizardPage extends WizardPage
{
  public WebAppWizardPage(XmlContext context, JComponent content, Element element)
  {
    super(content);
    _context = context;
    _element = element;
  }

  public XmlContext getXmlContext()
  {
    return _context;
  }

  public Element getElement()
  {
    return _element;
  }

  public void validate(WizardEvent wizardEvent)
  {
  }

  public boolean doFinish(BaseWizard wizard)
  {
    return true;
  }

  public void handleFinished(WizardEvent wizardEvent)
  {
  }

  protected boolean validatePage()
  {
    validate(new WizardEvent(getWizard(), this));
    return true;
  }

  protected boolean approveFinish(BaseWizard wizard)
  {
    return doFinish(wizard);
  }

  protected void pageFinished(WizardEvent event)
  {
    handleFinished(event);
  }

  private final XmlContext _context;
  private final Element _element;
}
