// Stand-in for the host IDE's HtmlBaseWebAppWizardPage.
package oracle.jdevimpl.webapp.xeditor.creators.html;

import java.awt.Component;

import javax.swing.JComponent;

import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.dialogs.MessageDialog;
import oracle.jdevimpl.webapp.xeditor.creators.WebAppWizardPage;

import org.w3c.dom.Element;

public class HtmlBaseWebAppWizardPage extends WebAppWizardPage
{
  public HtmlBaseWebAppWizardPage(XmlContext context, JComponent content, Element element, String title)
  {
    super(context, content, element);
  }

  // Whether this page is the one the wizard shows.
  protected boolean isSelected()
  {
    BaseWizard wizard = getWizard();
    return wizard != null && wizard.getSelectedPage() == this;
  }

  // Shows a required-field error, brings this page up and puts the focus on the field.
  protected void doFinishCheckRequiredError(BaseWizard wizard, String message, String title,
                                            String helpTopic, Component focus)
  {
    if (wizard != null && wizard.getPages().contains(this))
      wizard.selectPage(wizard.getPages().indexOf(this));
    MessageDialog.error(getContent(), message, title, helpTopic);
    if (focus != null)
      focus.requestFocusInWindow();
  }
}
