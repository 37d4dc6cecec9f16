/*
 * Builds the wizard page for creating or editing a single table column. It wraps the DOM node in a
 * Column and places a ColPanel for it under a word-wrapped description. The page it returns writes
 * the column back to the document on validate and again on finish. While the page is open it
 * listens for attribute and text changes on the element, and reloads the column from the document
 * whenever the page is not selected. Finishing detaches those listeners after the final commit.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.table;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.dialogs.MessageDialog;
import oracle.jdevimpl.webapp.xeditor.creators.WebAppWizardPage;
import oracle.jdevimpl.webapp.xeditor.creators.WebAppWizardPageFactoryAdapter;
import oracle.jdevimpl.webapp.xeditor.creators.html.HtmlBaseWebAppWizardPage;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;

/**
 * ColumnWebAppWizardPageFactory manages the wizard.
 * By overriding the createWebAppWizardPage method of WebAppWizardPageFactoryAdapter,
 * we can return an instance of WebAppWizardPage with additional wizard handling.
 */

public class ColumnWebAppWizardPageFactory extends WebAppWizardPageFactoryAdapter {
  /**
   * The xmlContext is cast to JDevXmlContext, and node is later cast to Element, so any other
   * context or node type fails with ClassCastException. xmlKey, domPosition and appendToParent are
   * not read here.
   */
  @Override
  public WebAppWizardPage createWebAppWizardPage(XmlContext xmlContext,
                                                 XmlKey xmlKey, Node node,
                                                 DomPosition domPosition,
                                                 boolean appendToParent) {
    JDevXmlContext jdev = (JDevXmlContext)xmlContext;
    // The column wraps the existing node. A column that holds no component gets the table's
    // default column component.
    Column col = new Column(jdev, node, false);
    if (col.getComponent() == null)
      col.setComponent(TableUtils.getDefaultColumnComponent(jdev));
    // The panel gets a null parent ItemHolder, because this column is edited on its own. Its
    // decorator is built from the same JDev context as the column.
    ColPanel panel = new ColPanel(col, null, new TableCollectionPanelDecorator(jdev), jdev);
    // The 5-pixel vertical gap separates the description label in NORTH from the column panel in
    // CENTER.
    JPanel contentPanel = new JPanel(new BorderLayout(0, 5));
    String text = MetadataResources.getTranslatedString("COLUMN_WIZARD_DESC");
    contentPanel.add(BorderLayout.NORTH, new MultiLineLabel(WordWrapper.getTextWrapper(), text));
    contentPanel.add(BorderLayout.CENTER, panel);
    contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    ColumnWebAppWizardPage wizardPage =
      new ColumnWebAppWizardPage(xmlContext, contentPanel, (Element)node, col);

    // Let's set the help property on the content panel.
    HelpUtils.setHelpID(wizardPage.getContent(), "f1e_afcolumn_html");
    return wizardPage;
  }


  /**
   * Ties the Column to the document for the lifetime of the page. The constructor registers a DOM
   * mutation listener on the element, and handleFinished removes it after committing.
   */
  private static final class ColumnWebAppWizardPage extends HtmlBaseWebAppWizardPage {
    public ColumnWebAppWizardPage(XmlContext context, JComponent content, Element element,
                                  final Column column) {
      super(context, content, element, MetadataResources.getTranslatedString("COLUMN_WIZARD_TITLE"));
      // Track changes to the document.
      EventListener listener = new EventListener() {
          // The listener fires for any attribute or character-data change on the element itself.
          // It also fires for changes in the element's subtree, since DOM mutation events bubble.
          public void handleEvent(Event event) {
            // If unselected, reload the column from the underlying document
            if (!ColumnWebAppWizardPage.this.isSelected()) {
              // Reloading is skipped while the page is selected, so document changes made during
              // editing do not overwrite what the user has typed into the panel.
              column.__reinitialize();
            }
          }
        };
      _eventListener = listener;
      _column = column;
      // Listeners are attached only when the DOM implementation supports events. Otherwise the
      // column is never reloaded from outside changes.
      if (element instanceof EventTarget) {
        EventTarget target = (EventTarget)element;
        target.addEventListener("DOMAttrModified", listener, false);
        target.addEventListener("DOMCharacterDataModified", listener, false);
      }
    }

    @Override
    public void validate(WizardEvent wizardEvent) {
      // A commit failure is shown in an error dialog and not rethrown, so validate returns
      // normally whether or not the commit succeeded.
      try {
        _column.commit();
      } catch (XmlCommitException e) {
        MessageDialog.error(getContent(), e.getLocalizedMessage(),
                            MetadataResources.getTranslatedString("TABLE_WIZARD_ERROR"), null);
      }
    }

    @Override
    public void handleFinished(WizardEvent wizardEvent) {
      // This is the same commit-and-report step as validate. The listener cleanup below runs even
      // when the commit fails.
      try {
        _column.commit();
      } catch (XmlCommitException e) {
        MessageDialog.error(getContent(), e.getLocalizedMessage(),
                            MetadataResources.getTranslatedString("TABLE_WIZARD_ERROR"), null);
      }
      // Listeners are removed with the same event types and capture flag used when adding them.
      // Clearing the field makes a repeated finish skip the removal.
      EventListener listener = _eventListener;
      Node node = _column.getNode();
      if (listener != null && node instanceof EventTarget) {
        EventTarget target = (EventTarget)node;
        target.removeEventListener("DOMAttrModified", listener, false);
        target.removeEventListener("DOMCharacterDataModified", listener, false);
        _eventListener = null;
      }
    }

    private EventListener _eventListener;
    private Column _column;
  }

  /**
   * Returns a fresh one-element array on every call.
   */
  @Override
  public String[] getRequestedPages() {
      return new String[] {"ADDITIONAL"};
  }
}
