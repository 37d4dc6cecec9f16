/*
 * Drives the af:table creator wizard and the column page factory through their Swing controls, as
 * a user would, then checks what was saved. open() writes a page inside af:form and registers the
 * af tag library with the project. creator() builds the resolver's creator class in create or edit
 * mode on the cx that open() stored. find and collect pick a control by exact class and position
 * in the layout. saved() re-parses the page file, and describe() flattens the table into a compact
 * string for comparison. Controls are chosen by position, so reordering a page's layout changes
 * which field each index reaches.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.table;

import static oracle.adfdtinternal.view.faces.metadata.MetadataPages.AF;
import static oracle.adfdtinternal.view.faces.metadata.MetadataPages.af;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfdt.view.ui.collection.CollectionSummaryPanel;
import oracle.adfdt.view.ui.collection.Item;
import oracle.adfdt.view.ui.collection.ItemHolder;
import oracle.adfdt.view.ui.collection.ItemPanel;
import oracle.adfdtinternal.view.faces.addin.ADFFacesAddin;
import oracle.adfdtinternal.view.faces.metadata.MetadataPages;
import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;
import oracle.bali.ewt.text.NumberTextField;
import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.wizard.AbstractNodeWizard;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.ide.dialogs.MessageDialog;
import oracle.jdeveloper.el.ELTextField;
import oracle.jdeveloper.el.ELTextFieldPanel;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;
import oracle.jdevimpl.webapp.jsp.libraries.LocalJspLibraryManager;
import oracle.jdevimpl.webapp.xeditor.creators.WebAppWizardPage;
import oracle.jdevimpl.webapp.xeditor.creators.WebAppWizardPageFactoryAdapter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

class TableWizardTest
{
  @TempDir Path dir;
  /**
   * Set by open() and read by creator() and saved(), so each test must call open() first.
   */
  JDevXmlContext cx;

  @BeforeAll
  static void load()
  {
    new ADFFacesAddin().initialize();
  }

  // The page in a project holding the af library (as the palette requires).
  JDevXmlContext open(String body) throws Exception
  {
    cx = MetadataPages.open(dir, "p.jspx", "<af:form>" + body + "</af:form>");
    // The af library is added to the project after the page is opened, since the palette requires
    // it before a table can be created.
    LocalJspLibraryManager.getManager(cx.getProject()).addNewLibrary(JspLibraryManager.getInstance().getLibraryFromURI(AF));
    return cx;
  }

  BaseWizard creator(boolean create) throws Exception
  {
    XmlKey key = ImmutableXmlKey.createElementKey(AF, "table");
    AbstractNodeWizard w = (AbstractNodeWizard)cx.getModel().getXmlMetadataResolver().getCreatorClass(key).getDeclaredConstructor().newInstance();
    // In create mode a new af:table is placed under the first af:form, and in edit mode the first
    // af:table is loaded.
    return create ? w.createNode(cx, af(cx, "form", 0), AF, "table") : w.editNode(cx, af(cx, "table", 0));
  }

  // The n-th component of exactly that class (or an anonymous subclass) in the page, in layout order.
  static <T> T find(Object page, Class<T> type, int n)
  {
    List<Component> all = new ArrayList<>();
    // A WizardPage is unwrapped to its content component, while any other argument must already be
    // a Component.
    collect(page instanceof WizardPage ? ((WizardPage)page).getContent() : (Component)page, all);
    // The class must match exactly, so subclasses of type are skipped. An anonymous class is
    // compared by its direct superclass. get(n) throws when fewer than n+1 controls match.
    return type.cast(all.stream().filter(c -> (c.getClass().isAnonymousClass() ? c.getClass().getSuperclass() : c.getClass()) == type).toList().get(n));
  }

  static void collect(Component c, List<Component> out)
  {
    // Parents are added before their children, in a depth-first walk, so the list follows nesting
    // and layout order.
    out.add(c);
    if (c instanceof Container)
      for (Component k : ((Container)c).getComponents())
        collect(k, out);
  }

  static String labels(ItemHolder holder)
  {
    return holder.getItems().stream().map(i -> ((Item)i).getItemLabelValue()).toList().toString();
  }

  static String describe(Node n)
  {
    // Only local names are kept, so prefixes are dropped. Each attribute is printed in the order
    // the attribute map gives it.
    StringBuilder b = new StringBuilder(n.getLocalName());
    for (int i = 0; i < n.getAttributes().getLength(); i++)
      b.append(' ').append(n.getAttributes().item(i));
    b.append('[');
    // Text nodes are skipped and child elements nest in brackets, for example table[column
    // headerText="A"[]].
    for (Node k = n.getFirstChild(); k != null; k = k.getNextSibling())
      if (k instanceof Element)
        b.append(describe(k));
    return b.append(']').toString();
  }

  // The table as written to the page file.
  String saved() throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    // The page is read from disk rather than from the in-memory model, so this shows what finish
    // actually saved.
    return describe(f.newDocumentBuilder().parse(dir.resolve("public_html/p.jspx").toFile()).getElementsByTagNameNS(AF, "table").item(0));
  }

  @Test
  void createsATableBoundToABeanClass() throws Exception
  {
    MetadataPages.compile(dir, "package demo; public class Emp { public String getFirstName() { return null; }" +
                          " public int getAge() { return 0; } public javax.swing.Icon getPhoto() { return null; } }");
    open("");
    BaseWizard w = creator(true);
    // A new table has six wizard pages. Two next() calls reach the binding page at index 2.
    assertEquals(6, w.getPages().size());
    assertTrue(w.next());
    assertTrue(w.next());
    WizardPage binding = w.getSelectedPage();
    // Picks the first binding option, then fills the value expression, the row variable "row" and
    // the row class demo.Emp compiled above.
    find(binding, JRadioButton.class, 0).setSelected(true);
    find(binding, ELTextField.class, 0).setText("#{emps.all}");
    find(binding, JTextField.class, 0).setText("row");
    find(binding, JTextField.class, 1).setText("demo.Emp");
    assertTrue(w.next());
    CollectionSummaryPanel summary = find(w.getSelectedPage(), CollectionSummaryPanel.class, 0);
    // Row 1 of the summary is "First Name". Together with the expected output, this shows the bean
    // properties are listed in name order: Age, First Name, Photo.
    assertEquals("First Name", find(summary, JTable.class, 0).getValueAt(1, 0));
    // Jumps straight to the format page at index 4.
    w.selectPage(4);
    WizardPage format = w.getSelectedPage();
    for (int i = 0; i < 4; i++)
      find(format, JCheckBox.class, i).setSelected(true);
    find(format, JRadioButton.class, 1).setSelected(true);
    find(format, JRadioButton.class, 3).setSelected(true);
    find(format, NumberTextField.class, 0).setText("10");
    find(format, NumberTextField.class, 1).setText("3");
    assertTrue(w.finish());
    // The int property is expected to get formatType number, String to get text, and Icon to get
    // icon. Each column's value is "#{row.<property>}", and the checked options add the
    // detailStamp and selection facets and the rows and banding attributes.
    assertEquals("table banding=\"column\" bandingInterval=\"3\" rows=\"10\" value=\"#{emps.all}\" var=\"row\"[facet name=\"detailStamp\"[]" +
                 "facet name=\"selection\"[tableSelectMany[]]" +
                 "column formatType=\"number\" headerText=\"Age\"[outputText value=\"#{row.age}\"[]]" +
                 "column formatType=\"text\" headerText=\"First Name\"[outputText value=\"#{row.firstName}\"[]]" +
                 "column formatType=\"icon\" headerText=\"Photo\"[outputText value=\"#{row.photo}\"[]]]", saved());
  }

  @Test
  void editsAnExistingTable() throws Exception
  {
    open("<af:table value='#{b.list}' var='r' rows='20' banding='row' bandingInterval='2'>" +
         "<f:facet name='detailStamp'><af:outputText value='d'/></f:facet><f:facet name='selection'><af:tableSelectOne/></f:facet>" +
         "<af:column headerText='A' sortable='true' sortProperty='a'><af:outputText value='#{r.a}'/></af:column>" +
         "<af:column headerText='B'><af:inputText value='#{r.b}'/></af:column><af:column headerText='C'/></af:table>");
    BaseWizard w = creator(false);
    // An existing table shows four pages, where creation shows six.
    assertEquals(4, w.getPages().size());
    assertEquals("#{b.list}", find(w.getPages().get(0), ELTextField.class, 0).getText());
    WizardPage format = w.getPages().get(3);
    assertEquals("20", find(format, NumberTextField.class, 0).getText());
    // Checkbox 3 and radio 2 reflect banding='row'. Radio 0 reflects the existing tableSelectOne
    // selection.
    assertTrue(find(format, JCheckBox.class, 3).isSelected() && find(format, JRadioButton.class, 2).isSelected());
    assertTrue(find(format, JRadioButton.class, 0).isSelected());
    w.selectPage(1);
    CollectionSummaryPanel summary = find(w.getSelectedPage(), CollectionSummaryPanel.class, 0);
    assertEquals("af:inputText", find(summary, JTable.class, 0).getValueAt(1, 2));
    // Row 1 of the summary is column B. Deleting it removes it from the saved table.
    summary.selectRows(1);
    assertTrue(summary.pressDelete());
    // Unchecking checkbox 0 (rows) and checkbox 3 (banding) drops those attributes. Radio 1 turns
    // the selection facet into tableSelectMany.
    find(format, JCheckBox.class, 0).setSelected(false);
    find(format, JCheckBox.class, 3).setSelected(false);
    find(format, JRadioButton.class, 1).setSelected(true);
    assertTrue(w.finish());
    // The detailStamp facet keeps its outputText child, and column A keeps its sorting attributes.
    assertEquals("table value=\"#{b.list}\" var=\"r\"[facet name=\"detailStamp\"[outputText value=\"d\"[]]" +
                 "facet name=\"selection\"[tableSelectMany[]]" +
                 "column headerText=\"A\" sortProperty=\"a\" sortable=\"true\"[outputText value=\"#{r.a}\"[]]" +
                 "column headerText=\"C\"[]]", saved());
  }

  @Test
  void editsAColumnThroughItsPageFactory() throws Exception
  {
    open("<af:table var='r'><af:column headerText='A'><af:inputText value='#{r.a}'/><f:facet name='header'/></af:column></af:table>");
    XmlKey key = ImmutableXmlKey.createElementKey(AF, "column");
    WebAppWizardPageFactoryAdapter factory =
      (WebAppWizardPageFactoryAdapter)cx.getModel().getXmlMetadataResolver().getPageFactoryClass(key).getDeclaredConstructor().newInstance();
    Element column = af(cx, "column", 0);
    // a page not shown follows changes made to the element
    WebAppWizardPage hidden = factory.createWebAppWizardPage(cx, key, column, null, false);
    column.setAttributeNS(null, "headerText", "Amount");
    // The page was never shown, yet its header field, the first ELTextFieldPanel of its ColPanel,
    // already reads the new headerText.
    assertEquals("Amount", find(find(hidden, ColPanel.class, 0), ELTextFieldPanel.class, 0).getExpression());

    BaseWizard w = factory.openWizard(cx, key, column, null, false);
    ItemPanel panel = find(w.getPages().get(0), ColPanel.class, 0);
    // The second ELTextFieldPanel holds the column's value. Checkbox 0 sets sortable, which the
    // expected output shows as sortable="true".
    find(panel, ELTextFieldPanel.class, 1).getTextField().setText("#{r.amount}");
    find(panel, JCheckBox.class, 0).setSelected(true);
    assertTrue(w.finish());
    assertEquals("table var=\"r\"[column headerText=\"Amount\" sortable=\"true\"[inputText value=\"#{r.amount}\"[]facet name=\"header\"[]]]", saved());
  }

  /**
   * The page must fail validation, and the last message dialog must show the translated text for
   * the given resource key.
   */
  void assertRefused(AbstractTablePanel page, String key)
  {
    assertFalse(page.validatePage());
    assertEquals(MetadataResources.getTranslatedString(key), MessageDialog.getLastMessage());
  }

  @Test
  void emptyRequiredFieldsKeepThePage() throws Exception
  {
    open("");
    BaseWizard w = creator(true);
    AbstractTablePanel binding = (AbstractTablePanel)w.getPages().get(1);
    find(binding, JRadioButton.class, 0).setSelected(true);
    find(binding, ELTextField.class, 0).setText("");
    w.selectPage(1);
    // next() stays on the binding page while its value expression is empty.
    assertFalse(w.next());
    assertRefused(binding, "TABLE_WIZARD_ERROR_VALUE");
    find(binding, ELTextField.class, 0).setText("#{b.list}");
    // A single space counts as empty for the row variable, once the value is filled in.
    find(binding, JTextField.class, 0).setText(" ");
    assertRefused(binding, "TABLE_WIZARD_ERROR_VAR");
    // Radio 1 switches to a plain column count, which is then refused when blank.
    find(binding, JRadioButton.class, 1).setSelected(true);
    find(binding, NumberTextField.class, 0).setText("");
    assertRefused(binding, "TABLE_WIZARD_ERROR_COLUMNS");

    AbstractTablePanel format = (AbstractTablePanel)w.getPages().get(4);
    find(format, JCheckBox.class, 0).setSelected(true);
    // With rows enabled but its number field left empty, the format page is refused.
    assertRefused(format, "TABLE_WIZARD_FORMAT_ERROR_ROWS");
    find(format, JCheckBox.class, 0).setSelected(false);
    find(format, JCheckBox.class, 3).setSelected(true);
    find(format, NumberTextField.class, 1).setText("");
    assertRefused(format, "TABLE_WIZARD_FORMAT_ERROR_BANDING");
  }

  @Test
  void columnCountAndNewNamesKeepExistingColumns() throws Exception
  {
    open("<af:table><af:column headerText='col1'/><af:column headerText='col3'/></af:table>");
    BaseWizard w = creator(false);
    AbstractTablePanel binding = (AbstractTablePanel)w.getPages().get(0);
    Table table = binding.getTable();
    // A table with no value attribute opens in column count mode, with radio 1 selected.
    assertTrue(find(binding, JRadioButton.class, 1).isSelected());
    find(binding, NumberTextField.class, 0).setText("4");
    assertTrue(binding.validatePage());
    // Trace: with col1 and col3 present, a count of 4 keeps both and names the new columns col4
    // and col5, continuing past the highest number rather than filling in col2.
    assertEquals("[col1, col3, col4, col5]", labels(table));
    // A new column's value is built from the default variable "row" and its name.
    assertEquals("#{row.col5}", ((Item)table.getItems().get(3)).getValue());
    table.setColumnCount(1, false);
    assertEquals("[col1]", labels(table));
    // After trimming to col1, growing back to two continues from the highest remaining name,
    // giving col2.
    table.setColumnCount(2, true);
    assertEquals("[col1, col2]", labels(table));
  }

  @Test
  void groupsAndUngroupsColumnsInOrder() throws Exception
  {
    open("<af:table><af:column headerText='c1'/><af:column headerText='c2'/><af:column headerText='c3'/><af:column headerText='c4'/></af:table>");
    BaseWizard w = creator(false);
    w.selectPage(1);
    CollectionSummaryPanel summary = find(w.getSelectedPage(), CollectionSummaryPanel.class, 0);
    Table table = ((AbstractTablePanel)w.getSelectedPage()).getTable();
    summary.selectRows(1, 2);
    assertTrue(summary.pressGroup());
    // Grouping c2 and c3 removes them from their place and appends group1 at the end.
    assertEquals("[c1, c4, group1]", labels(table));
    summary.selectRows(2);
    assertTrue(summary.pressUngroup());
    // Ungrouping appends the group's members, in their order, where the group stood.
    assertEquals("[c1, c4, c2, c3]", labels(table));
    summary.selectRows(0, 1);
    assertTrue(summary.pressGroup());
    assertTrue(w.finish());
    // The ungrouped c2 and c3 stay first, and the group made from c1 and c4 is saved as a column
    // holding those columns.
    assertEquals("table[column headerText=\"c2\"[]column headerText=\"c3\"[]" +
                 "column headerText=\"group1\"[column headerText=\"c1\"[]" +
                 "column headerText=\"c4\"[]]]", saved());
  }

  @Test
  void componentSwapKeepsPlaceAndCustomComponentStays() throws Exception
  {
    open("<af:table><af:column><f:facet name='header'/><af:outputText value='#{r.a}'/><af:goLink/></af:column>" +
         "<af:column><f:subview id='s'/></af:column><af:column><af:outputText/></af:column></af:table>");
    // The Table model is built directly on the element, with no wizard. commit() writes changes
    // back to the same nodes.
    Table table = new Table(cx, af(cx, "table", 0), false);
    Column swapped = (Column)table.getItems().get(0);
    Column custom = (Column)table.getItems().get(1);
    Column blank = (Column)table.getItems().get(2);
    // A column whose child is not an af output or input component, here f:subview, reports
    // CUSTOM_COMPONENT.
    assertEquals(Column.CUSTOM_COMPONENT, custom.getComponent());
    swapped.setComponent("af:inputText");
    blank.setComponent("");
    custom.setValue("#{r.s}");
    table.commit();
    // The swap keeps the value and position between the header facet and goLink. Every committed
    // column is expected to gain headerText="".
    assertEquals("column headerText=\"\"[facet name=\"header\"[]inputText value=\"#{r.a}\"[]goLink[]]", describe(swapped.getNode()));
    // The custom component is left untouched even though a value was set.
    assertEquals("column headerText=\"\"[subview id=\"s\"[]]", describe(custom.getNode()));
    // An empty component name removes the column's only component.
    assertEquals("column headerText=\"\"[]", describe(blank.getNode()));
  }
}
