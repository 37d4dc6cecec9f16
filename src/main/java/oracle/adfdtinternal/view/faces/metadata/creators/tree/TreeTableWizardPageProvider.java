/*
 * Supplies the pages of the tree table creation wizard by specializing the table wizard provider:
 * four numbered content pages, a welcome page that is built only when creating, and a finish page.
 * createTable produces the TreeTable model that createPage hands to each content page, and
 * createDecorator turns sorting off in the column collection panel. The welcome and finish pages
 * share one banner image, loaded once into a static field and reused by every instance.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.tree;

import java.awt.Image;

import javax.swing.border.EmptyBorder;

import oracle.adfdt.view.ui.collection.Item;
import oracle.adfdtinternal.view.faces.metadata.creators.table.Table;
import oracle.adfdtinternal.view.faces.metadata.creators.table.TableCollectionPanelDecorator;
import oracle.adfdtinternal.view.faces.metadata.creators.table.TableWizardPageProvider;
import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.ewt.wizard.TitledWizardPage;
import oracle.bali.ewt.wizard.WelcomeWizardPage;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.wizard.WizardWelcomePage;

import org.w3c.dom.Node;

public class TreeTableWizardPageProvider extends TableWizardPageProvider
{
  @Override
  public WelcomeWizardPage getWelcomePage()
  {
    // When an existing tree table is being edited, no welcome page is built and null is returned
    // instead.
    if (isCreation())
    {
      // Welcome Wizard Page
      Image image = getWizardImage();

      String welcomeTitle = 
        MetadataResources.getTranslatedString("TREETABLE_WIZARD_WELCOME_TITLE");
      String welcomeDescription = 
        MetadataResources.getTranslatedString("TREETABLE_WIZARD_WELCOME_DESC");
      // The page is identified by the string form of the runtime class, so a subclass gets its own
      // identifier.
      WizardWelcomePage page = 
        new WizardWelcomePage(getClass().toString());
      page.setImage(image);
      page.setTitle(welcomeTitle);
      page.setDescription(welcomeDescription);
      // Set help page
      HelpUtils.setHelpID(page.getContent(), 
                          "f1_adffaces_treetable_welcome_html");
      return page;
    }
    return null;
  }

  /**
   * Return the last page to be displayed in the wizard.
   * @return the wizard page to display last
   */
  @Override
  protected WizardPage getFinishPage()
  {
    Image image = getWizardImage();

    String finishTitle = 
      MetadataResources.getTranslatedString("TREETABLE_WIZARD_FINISH_TITLE");
    String finishDescription = 
      MetadataResources.getTranslatedString("TREETABLE_WIZARD_FINISH_DESC");
    MultiLineLabel descriptionLabel =
      new MultiLineLabel(WordWrapper.getTextWrapper(), finishDescription);
    // Adds 5 pixels of space above the wrapped description and none on the other three sides.
    descriptionLabel.setBorder(new EmptyBorder(5, 0, 0, 0));
    WizardPage page =
      new TitledWizardPage(descriptionLabel, image,
                           MetadataResources.getTranslatedString("TREETABLE_WIZARD_FINISH_LABEL")
                           , finishTitle);
    // Set help page
    HelpUtils.setHelpID(page.getContent(), "f1_adffaces_treetable_finish_html");

    return page;
  }

  @Override
  protected int getPageCount()
  {
    // Must agree with createPage, which builds pages only for indexes 0 through 3; any other index
    // yields null there.
    return 4;
  }

  @Override
  protected WizardPage createPage(int i, Table table)
  {
    switch (i)
    {
    case 0:
      return new TreeTableBindingPanel(this, table);

    case 1:
      return new TreeColumnsSummaryPanel(this, table);

    case 2:
      return new TreeColumnsPanel(this, table);

    case 3:
      // The format page needs the tree-specific model, so the table is cast to TreeTable;
      // createTable in this class always builds a TreeTable.
      return new TreeFormatPanel(this, (TreeTable)table);
    }

    return null;
  }

  @Override
  protected Table createTable(JDevXmlContext xmlContext, Node node, boolean isCreation)
  {
    return new TreeTable(xmlContext, node, isCreation);
  }

  @Override
  protected TableCollectionPanelDecorator createDecorator()
  {
    // Anonymous decorator that reports sorting as unsupported for every item, whatever the item
    // is.
    return new TableCollectionPanelDecorator((JDevXmlContext)getContext())
      {
        public boolean isSortingSupported(Item item)
        {
          return false;
        }
      };
  }

  protected Image getWizardImage()
  {
    // Lazy load: the first call resolves the class and reads the image resource relative to it,
    // and later calls on any instance return the cached static image.
    if (_sImage == null)
    {
      if (treeTableWizardPageProviderClass == null)
        treeTableWizardPageProviderClass =
            loadClass("oracle.adfdtinternal.view.faces.metadata.creators.tree.TreeTableWizardPageProvider");
      _sImage =
          ImageUtils.getImageResource(treeTableWizardPageProviderClass, _IMAGE);
    }
    
    return _sImage;
  }

  private static Image _sImage;
  private static final String _IMAGE = "images/wizard_image.gif";
  private static Class treeTableWizardPageProviderClass;

  /**
   * Looks a class up by name and rethrows ClassNotFoundException as NoClassDefFoundError, so
   * callers get an unchecked error and need no throws clause.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
