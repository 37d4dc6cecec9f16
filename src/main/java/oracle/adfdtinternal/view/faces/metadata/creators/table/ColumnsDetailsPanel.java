/*
 * Wizard page that shows a table's columns as a details list, with each column edited through its
 * own ColPanel. The list panel is built lazily in createContent and kept in a field. pageSelected
 * and wizardFinished forward to that panel, so they rely on createContent having run first.
 * validateContents is empty, so this page never rejects its input.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.table;

import java.awt.Component;

import oracle.adfdt.view.ui.collection.CollectionDetailsPanel;
import oracle.adfdt.view.ui.collection.CollectionPanelDecorator;
import oracle.adfdt.view.ui.collection.Item;
import oracle.adfdt.view.ui.collection.ItemHolder;
import oracle.adfdt.view.ui.collection.ItemPanel;

public class ColumnsDetailsPanel extends AbstractTablePanel {
  public ColumnsDetailsPanel(TableWizardPageProvider provider,
                               Table table) {
    super(provider, table);
    setLabel(getTranslatedString("TABLE_WIZARD_COLUMN_DETAILS_LABEL"));
  }

  public void pageSelected() {
    _panel.panelVisible();
  }

  /**
   * The base class finishes first, and then the list panel is told the dialog is closing.
   */
  public void wizardFinished() {
    super.wizardFinished();
    _panel.dialogClosing();
  }

  @Override
  protected String getHelpTopic() {
    return "f1_adffaces_table_column_html";
  }

  @Override
  protected String getDescription() {
    return getTranslatedString("TABLE_WIZARD_COLUMN_DESC");
  }

  /**
   * This page does no validation of its own; column edits are handled by the item panels.
   */
  @Override
  protected void validateContents() throws Exception {
  }

  @Override
  protected Component createContent() {
    _panel = new DetailsPanel();
    setInitialFocus(_panel.getInitialFocus());
    return _panel;
  }

  /**
   * Binds the list to the page's table and to the provider's decorator at construction time.
   */
  private class DetailsPanel extends CollectionDetailsPanel {
    public DetailsPanel() {
      super(ColumnsDetailsPanel.this.getTable(), ColumnsDetailsPanel.this.getProvider().getDecorator());
    }


    @Override
    protected ItemPanel createItemPanel(Item item, ItemHolder parent,
                                        CollectionPanelDecorator decorator) {
      // Each item is cast to Column, so a holder containing any other Item type fails here with
      // ClassCastException.
      return new ColPanel(((Column)item), parent, decorator, ColumnsDetailsPanel.this.getContext());
    }
  }
  
  private CollectionDetailsPanel _panel;
}
