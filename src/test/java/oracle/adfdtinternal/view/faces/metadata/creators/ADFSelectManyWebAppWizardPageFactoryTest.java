/*
 * Tests the page factory that the resolver returns for af:selectManyShuttle. The factory opens a
 * wizard on an existing shuttle, shows its af:selectItem and f:selectItem children as rows of a
 * SelectPanel, and on finish writes edits back into each child. Edited children keep their own
 * namespace and attribute names, while a new row is added as an af:selectItem with the af prefix.
 */
package oracle.adfdtinternal.view.faces.metadata.creators;

import static oracle.adfdtinternal.view.faces.metadata.MetadataPages.AF;
import static oracle.adfdtinternal.view.faces.metadata.MetadataPages.af;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import oracle.adfdtinternal.view.faces.addin.ADFFacesAddin;
import oracle.adfdtinternal.view.faces.metadata.MetadataPages;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.jdevimpl.webapp.jsp.taglibraries.jsf.creators.panels.SelectPanel;
import oracle.jdevimpl.webapp.xeditor.creators.WebAppWizardPageFactoryAdapter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class ADFSelectManyWebAppWizardPageFactoryTest
{
  @TempDir
  Path _dir;

  @Test
  void selectItemsAreReadEditedAndAddedAsAfSelectItems() throws Exception
  {
    new ADFFacesAddin().initialize();
    JDevXmlContext cx = MetadataPages.open(_dir, "select.jspx",
      "<af:selectManyShuttle value='#{bean.picked}'><af:selectItem value='a' label='Apple'/>" +
      "<f:selectItem itemValue='b' itemLabel='Banana'/></af:selectManyShuttle>");
    XmlKey key = ImmutableXmlKey.createElementKey(QualifiedName.getQualifiedName(AF, "selectManyShuttle"));
    // The resolver gives a class, not an instance, so the test builds it through its no-argument
    // constructor, as the IDE would.
    Class<?> c = cx.getModel().getXmlMetadataResolver().getPageFactoryClass(key);
    Element shuttle = af(cx, "selectManyShuttle", 0);
    BaseWizard w = ((WebAppWizardPageFactoryAdapter)c.getDeclaredConstructor().newInstance())
      .openWizard(cx, key, shuttle, null, false);
    assertEquals("f1e_afselectmanyshuttle_html", HelpUtils.getHelpID(w.getSelectedPage().getContent()));
    SelectPanel panel = (SelectPanel)w.getSelectedPage().getContent();
    assertEquals(2, panel.getRowCount());
    assertEquals("Apple", panel.getRowLabel(0));
    // Row 1 comes from the f:selectItem, so its value is read from itemValue rather than value.
    assertEquals("b", panel.getRowValue(1));

    panel.setRow(0, "a2", "Apricot");
    panel.setRow(1, "b2", "Blueberry");
    panel.addRow("c", "Cherry");
    assertTrue(w.finish());

    // The "*" namespace matches both kinds of item. Document order puts the two edited items first
    // and the added one last.
    NodeList items = shuttle.getElementsByTagNameNS("*", "selectItem");
    assertEquals(3, items.getLength());
    _assertItem((Element)items.item(0), AF, "value", "a2", "label", "Apricot");
    // The edited f:selectItem keeps itemValue and itemLabel rather than being converted to the af
    // form.
    _assertItem((Element)items.item(1), "http://java.sun.com/jsf/core", "itemValue", "b2", "itemLabel", "Blueberry");
    _assertItem((Element)items.item(2), AF, "value", "c", "label", "Cherry");
    assertEquals("af", items.item(2).getPrefix());
  }

  /**
   * Also checks that the item has exactly two attributes, so an edit must not leave the old names
   * or add extra ones.
   */
  private static void _assertItem(Element item, String ns, String valueAttr, String value, String labelAttr, String label)
  {
    assertEquals(ns, item.getNamespaceURI());
    assertEquals(value, item.getAttributeNS(null, valueAttr));
    assertEquals(label, item.getAttributeNS(null, labelAttr));
    assertEquals(2, item.getAttributes().getLength());
  }
}
