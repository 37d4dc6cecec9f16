/*
 * Provides the table wizard's pages. initializePages builds one Table from the wizard's node and
 * hands that same instance to the binding, columns summary, columns details and format pages. In
 * creation mode a welcome page goes first and a finish page last. When the wizard finishes, the
 * shared Table is committed, and an error dialog shows if the commit fails. Each
 * AbstractTablePanel page is then notified. The decorator is created lazily per provider, while
 * the wizard image is cached statically and shared by all providers.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.table;

import java.awt.Image;

import javax.swing.border.EmptyBorder;

import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.ewt.wizard.TitledWizardPage;
import oracle.bali.ewt.wizard.WelcomeWizardPage;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.wizard.NodeWizardPageAdapter;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.wizard.WizardWelcomePage;

import org.w3c.dom.Node;

/**
 * Provider of the table wizard pages, for both creating and editing a table.
 */
public class TableWizardPageProvider extends NodeWizardPageAdapter
{
  public TableWizardPageProvider()
  {
  }

  public int getWizardPageCount()
  {
    // Valid only after initializePages has filled _pages and before dispose clears it.
    return _pages.length;
  }

  public WizardPage getWizardPage(int index)
  {
    return _pages[index];
  }

  public void dispose(boolean forUndo)
  {
    super.dispose(forUndo);
    _pages = null;
  }

  public void wizardFinished(WizardEvent event)
  {
    try
    {
      _table.commit();
    }
    catch (XmlCommitException e)
    {
      MessageDialog.error(null, e.getLocalizedMessage(),
                          MetadataResources.getTranslatedString("TABLE_WIZARD_ERROR"), null);
    }
    
    // Pages are notified even when the commit failed and the error dialog was shown.
    for (int i=0; i<_pages.length; i++)
    {
      if (_pages[i] instanceof AbstractTablePanel)
      {
        ((AbstractTablePanel)_pages[i]).wizardFinished();
      }
    }
  }

  public WelcomeWizardPage getWelcomePage()
  {
    // Edit mode has no welcome page; initializePages only asks for it in creation mode.
    if (isCreation())
    {
      Image wizardImage = getWizardImage();
      String welcomeTitle = 
        MetadataResources.getTranslatedString("TABLE_WIZARD_WELCOME_TITLE");
      String welcomeDesc  = 
        MetadataResources.getTranslatedString("TABLE_WIZARD_WELCOME_DESC");   
      
      WizardWelcomePage wizWelPage = new WizardWelcomePage(getClass().toString());
      wizWelPage.setImage(wizardImage);
      wizWelPage.setTitle(welcomeTitle);
      wizWelPage.setDescription(welcomeDesc);
      
      HelpUtils.setHelpID(wizWelPage.getContent(), 
                          "f1_adffaces_table_welcome_html");
      
      return wizWelPage;
    }
    return null;
  }

  public boolean isFinishPageIncluded()
  {
    return isCreation();
  }

  protected WizardPage getFinishPage()
  {
    Image wizardImage = getWizardImage();
    String finishTitle = 
      MetadataResources.getTranslatedString("TABLE_WIZARD_FINISH_TITLE");
    String finishDesc  = 
      MetadataResources.getTranslatedString("TABLE_WIZARD_FINISH_DESC");
    
    MultiLineLabel label = new MultiLineLabel(WordWrapper.getTextWrapper(), finishDesc);
    label.setBorder(new EmptyBorder(5, 0, 0, 0));

    TitledWizardPage page = new TitledWizardPage(
      label,
      wizardImage,
      MetadataResources.getTranslatedString("TABLE_WIZARD_FINISH_LABEL"),
      finishTitle);
    
    HelpUtils.setHelpID(page.getContent(), 
                        "f1_adffaces_table_finish_html");
    return page;
  }


  // Public overrides so the table panels can reach these members.
  public XmlContext getContext()
  {
    return super.getContext();
  }

  public boolean isCreation()
  {
    return super.isCreation();
  }

  public void setCanFinish(boolean canFinish)
  {
    super.setCanFinish(canFinish);
  }

  public TableCollectionPanelDecorator getDecorator()
  {
    if (_decorator == null)
    {
      _decorator = createDecorator();
    }

    return _decorator;
  }

  protected void initializePages()
  {
    JDevXmlContext context = (JDevXmlContext)getContext();
    boolean creation = isCreation();
    Table tableNodeData = createTable(context,
                                      getNode(),
                                      creation);
    int pageCount = getPageCount();
    // Example: in creation mode with 4 pages the array has 6 slots, with welcome at 0, panels at 1
    // to 4 and finish at 5. In edit mode the 4 panels fill 0 to 3.
    int length = isCreation() ? pageCount + 2 : pageCount;

    _pages = new WizardPage[length];

    // index becomes 1 after the welcome page, so the panels start after it and stop before the
    // finish slot.
    int index = 0;
    if (isCreation())
    {
      _pages[index++] = getWelcomePage();
      _pages[_pages.length - 1] = getFinishPage();
    }

    for (int z = 0; z < pageCount; z++)
    {
      _pages[index + z] = createPage(z, tableNodeData);
    }
    // wizardFinished commits this same Table that every page edits.
    _table = tableNodeData;
  }

  protected int getPageCount()
  {
    return 4;
  }

  /**
   * Any index outside 0 to 3 yields null, so getPageCount must not exceed the cases handled here.
   */
  protected WizardPage createPage(int index, Table data)
  {
    switch (index)
    {
      case 0: return new TableBindingPanel(this, data);
      case 1: return new ColumnsSummaryPanel(this, data);
      case 2: return new ColumnsDetailsPanel(this, data);
      case 3: return new FormatPanel(this, data);
    }

    return null;
  }

  protected Table createTable(JDevXmlContext context,
                                   Node           node,
                                   boolean        isCreation)
  {
    return new Table(context, node, isCreation);
  }

  protected TableCollectionPanelDecorator createDecorator()
  {
    return new TableCollectionPanelDecorator((JDevXmlContext)getContext());
  }

  /**
   * The class is resolved by name once and the image is loaded once, both held in static fields
   * shared by all providers.
   */
  protected Image getWizardImage()
  {
    if (_sImage == null)
    {
      if (pageProviderClass == null)
      {
        pageProviderClass =
          classForName("oracle.adfdtinternal.view.faces.metadata.creators.table.TableWizardPageProvider");
      }
      _sImage = ImageUtils.getImageResource(pageProviderClass, _IMAGE);
    }
    return _sImage;
  }
  
  /**
   * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying
   * the same message.
   */
  static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  private static Image _sImage;
  
  private static final String _IMAGE =
    "images/wizard_image.gif";

  private WizardPage[] _pages;
  private Table  _table;

  private TableCollectionPanelDecorator _decorator;
  private static Class pageProviderClass;
}
