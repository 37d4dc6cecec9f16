/*
 * Column summary page of the tree table wizard. It keeps the summary behavior of its parent page
 * and only supplies the tree table summary help topic and a translated page description.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.tree;

import oracle.adfdtinternal.view.faces.metadata.creators.table.ColumnsSummaryPanel;
import oracle.adfdtinternal.view.faces.metadata.creators.table.Table;
import oracle.adfdtinternal.view.faces.metadata.creators.table.TableWizardPageProvider;

public class TreeColumnsSummaryPanel extends ColumnsSummaryPanel
{
  public TreeColumnsSummaryPanel(TableWizardPageProvider pageProvider,
                             Table table)
  {
    super(pageProvider, table);
  }

  protected String getHelpTopic()
  {
    return "f1_adffaces_treetable_summary_column_html";
    
  }
  
  protected String getDescription()
  {
    return getTranslatedString("TREETABLE_WIZARD_COLUMN_SUMMARY_DESC");
  }
}
