/*
 * Binding page of the tree table wizard. It reuses the table binding page and changes only its
 * help topic, its description and the property filter it creates.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.tree;

import oracle.adfdtinternal.view.faces.metadata.creators.table.Table;
import oracle.adfdtinternal.view.faces.metadata.creators.table.TableBindingPanel;
import oracle.adfdtinternal.view.faces.metadata.creators.table.TableWizardPageProvider;
import oracle.ide.Context;
import oracle.jdeveloper.el.PropertyFilter;

public class TreeTableBindingPanel extends TableBindingPanel
{
  public TreeTableBindingPanel(TableWizardPageProvider pageProvider,
                               Table table)
  {
    super( pageProvider, table);
    
  }

  protected String getHelpTopic()
  {
    return "f1_adffaces_treetable_binding_html";
  }

  protected String getDescription()
  {
    return getTranslatedString("TREETABLE_WIZARD_BINDING_DESC");
  }


  /**
   * Limits the offered properties to those typed as TreeModel; a new filter is built on each call.
   */
  protected PropertyFilter createPropertyFilter(Context context)
  {
    return new TreePropertyFilter( context);
  }
}
