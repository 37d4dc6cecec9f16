/*
 * Builds the single extra page used when a tree component is created or edited through the web app
 * creation wizard. Each call creates a TreePanel bound to the target node and wraps it in a page
 * that validates the panel before finishing and commits it once the wizard has finished; the panel
 * is owned by that page alone.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.tree;

import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.jdevimpl.webapp.xeditor.creators.WebAppWizardPage;
import oracle.jdevimpl.webapp.xeditor.creators.WebAppWizardPageFactoryAdapter;
import oracle.jdevimpl.webapp.xeditor.creators.html.HtmlBaseWebAppWizardPage;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TreeWebAppWizardPageFactory
  extends WebAppWizardPageFactoryAdapter
{

  @Override
  public WebAppWizardPage createWebAppWizardPage(XmlContext xmlContext,
                                                 XmlKey xmlKey, Node node,
                                                 DomPosition domPosition,
                                                 boolean isEditing)
  {
    TreePanel panel = new TreePanel(xmlContext, xmlKey, node, domPosition,
                                    isEditing);

    // The node is cast to Element, so this factory expects to be called with an element node.
    TreeWebAppWizardPage page =
      new TreeWebAppWizardPage(xmlContext, panel, (Element)node);
    // Set help page
    HelpUtils.setHelpID(page.getContent(), 
                        "f1e_aftree_html");

    return page;
  }

  @Override
  public String[] getRequestedPages()
  {
    // Only the additional-attributes page is requested from the wizard.
    return new String[] { "ADDITIONAL" };
  }

  private static final class TreeWebAppWizardPage
    extends HtmlBaseWebAppWizardPage
  {
    public TreeWebAppWizardPage(XmlContext context, TreePanel panel,
                                Element panelElement)
    {
      super(context, panel, panelElement, TreePanel.getTranslatedString("TREE_WIZARD_TITLE"));
      _panel = panel;
    }

    public boolean doFinish(BaseWizard wizard)
    {
      try
      {
        // Any exception from validation counts as a failed check: its localized message is shown
        // together with the panel's error focus component, and false is returned.
        _panel.validatePage();
      }
      catch (Exception e)
      {
        doFinishCheckRequiredError(wizard, e.getLocalizedMessage(),
                                   TreePanel.getTranslatedString("TABLE_WIZARD_ERROR"), null,
                                   _panel.__getErrorFocus());
        return false;
      }

      return true;
    }


    public void handleFinished(WizardEvent wizardEvent)
    {
      // Writes the panel's collected values back when the wizard reports that it has finished.
      _panel.commit();
    }


    private TreePanel _panel;
  }
}
