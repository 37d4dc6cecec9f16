/*
 * Format page of the tree table wizard. createContent builds an editor for the node stamp column
 * and places a banding panel and a selection panel below it. validateContents then asks each of
 * those three editors to check its own input. createContent must run before validateContents,
 * because it is what stores the three editors in fields. The node stamp editor edits the column
 * returned by TreeTable.getNodeStamp and also gives the page its initial focus.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.tree;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.adfdtinternal.view.faces.metadata.creators.table.ADFDTUIUtils;
import oracle.adfdtinternal.view.faces.metadata.creators.table.AbstractTablePanel;
import oracle.adfdtinternal.view.faces.metadata.creators.table.BandingPanel;
import oracle.adfdtinternal.view.faces.metadata.creators.table.ColPanel;
import oracle.adfdtinternal.view.faces.metadata.creators.table.SelectionPanel;
import oracle.adfdtinternal.view.faces.metadata.creators.table.TableWizardPageProvider;

public class TreeFormatPanel extends AbstractTablePanel
{
  public TreeFormatPanel(TableWizardPageProvider pageProvider, TreeTable table)
  {
    super(pageProvider, table);
    setLabel(getTranslatedString("TREETABLE_WIZARD_FORMAT_LABEL"));
  }

  protected TreeTable getTreeTable()
  {
    return (TreeTable) getTable();
  }

  protected String getHelpTopic()
  {
    return "f1_adffaces_treetable_format_html";
    
  }

  protected String getDescription()
  {
    return getTranslatedString("TREETABLE_WIZARD_FORMAT_DESC");
  }


  /**
   * Checks run in the order banding, selection, then node stamp, and the first one that throws
   * stops the rest.
   */
  protected void validateContents() throws Exception
  {
    _bandingPanel.validateContent();
    _selectionComponent.validateContent();
    _nodeStampPanel.validateColumn();
  }

  protected Component createContent()
  {
    TreeTable tt = getTreeTable();

    Box mainPanel = Box.createVerticalBox();

    String nodeStampTitle = getTranslatedString("TREETABLE_WIZARD_NODESTAMP_LABEL");
    JLabel nodeStampLabel = new JLabel(nodeStampTitle);
    ColPanel nodeStampPanel =
      new ColPanel(tt.getNodeStamp(), tt, getProvider().getDecorator(), getContext());
    mainPanel.add(ADFDTUIUtils.createIndentedComponent(nodeStampLabel,
                                                     nodeStampPanel));
    mainPanel.add(Box.createVerticalStrut(5));

    SelectionPanel selectionPanel = new SelectionPanel(tt);
    BandingPanel bandingPanel = new BandingPanel(tt);

    // Banding takes the west side and selection the center, with a 25 pixel horizontal gap between
    // them.
    JPanel panel = new JPanel(new BorderLayout(25, 0));
    panel.add(BorderLayout.WEST, bandingPanel);
    panel.add(BorderLayout.CENTER, ADFDTUIUtils.stickToNorth(selectionPanel));

    mainPanel.add(panel);

    // These fields are only set here, so validateContents depends on this method having run first.
    _selectionComponent = selectionPanel;
    _bandingPanel = bandingPanel;
    _nodeStampPanel = nodeStampPanel;

    setInitialFocus(nodeStampPanel.getInitialFocus());

    // Placing the content in the north of a BorderLayout keeps it at its preferred height at the
    // top instead of stretching it to fill the page.
    JPanel container = new JPanel(new BorderLayout());
    container.add(BorderLayout.NORTH, mainPanel);

    return container;
  }

  private SelectionPanel _selectionComponent;
  private ColPanel       _nodeStampPanel;
  private BandingPanel   _bandingPanel;
}
