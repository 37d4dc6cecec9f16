/*
 * Wizard page that lists a table's columns in summary form, creating a ColPanel with the column
 * help topic for each item. The summary panel is built lazily in createContent. pageSelected,
 * wizardFinished and validateContents all delegate to that panel, so they need createContent to
 * have run first. Unlike the details page, validation here is passed on to the summary panel, so
 * that panel can reject the page.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.table;

import java.awt.Component;

import oracle.adfdt.view.ui.collection.CollectionPanelDecorator;
import oracle.adfdt.view.ui.collection.CollectionSummaryPanel;
import oracle.adfdt.view.ui.collection.Item;
import oracle.adfdt.view.ui.collection.ItemHolder;
import oracle.adfdt.view.ui.collection.ItemPanel;
import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;
import oracle.bali.ewt.help.HelpUtils;

public class ColumnsSummaryPanel extends AbstractTablePanel {
  public ColumnsSummaryPanel(TableWizardPageProvider provider,
                               Table table) {
    super(provider, table);
    setLabel(MetadataResources.getTranslatedString("TABLE_WIZARD_COLUMN_SUMMARY_LABEL"));
  }

  /**
   * The base class handles selection first, then the list panel is told it is visible.
   */
  public void pageSelected() {
    super.pageSelected();
    _panel.panelVisible();
  }


  public void wizardFinished() {
    super.wizardFinished();
    _panel.dialogClosing();
  }
  

  @Override
  protected Component createContent() {
    _panel =
        new CollectionSummaryPanel(getTable(), getProvider().getDecorator()) {
          @Override
          protected ItemPanel createItemPanel(Item item, ItemHolder parent,
                                              CollectionPanelDecorator decorator) {
            // The item is cast to Column, so a non-Column item throws ClassCastException.
            ColPanel comp =
              new ColPanel(((Column)item), parent, decorator, ColumnsSummaryPanel.this.getContext());
            // Register help topic
            HelpUtils.setHelpID(comp, "f1e_afcolumn_html");
            return comp;
          }
        };
    setInitialFocus(_panel.getInitialFocus());
    return _panel;
  }

  @Override
  protected String getHelpTopic() {
    return "f1_adffaces_table_summary_column_html";
  }

  @Override
  protected String getDescription() {
    return getTranslatedString("TABLE_WIZARD_COLUMN_SUMMARY_DESC");
  }

  @Override
  protected void validateContents() throws Exception {
    // Any exception thrown by the summary panel propagates out of this method unchanged.
    _panel.validateContents();
  }

  private CollectionSummaryPanel _panel;
}
