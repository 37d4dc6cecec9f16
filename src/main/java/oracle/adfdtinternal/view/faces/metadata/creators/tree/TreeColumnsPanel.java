/*
 * Column details page of the tree table wizard. It keeps the column editing of its parent page and
 * only supplies the tree table help topic and a translated page description.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.tree;

import oracle.adfdtinternal.view.faces.metadata.creators.table.ColumnsDetailsPanel;
import oracle.adfdtinternal.view.faces.metadata.creators.table.Table;
import oracle.adfdtinternal.view.faces.metadata.creators.table.TableWizardPageProvider;

public class TreeColumnsPanel extends ColumnsDetailsPanel
{
  public TreeColumnsPanel(TableWizardPageProvider pageProvider, Table table)
  {
    super(pageProvider, table);
  }

  protected String getHelpTopic()
  {
    return "f1_adffaces_treetable_column_html";
    
  }

  protected String getDescription()
  {
    return getTranslatedString("TREETABLE_WIZARD_COLUMN_DESC");
  }

}
