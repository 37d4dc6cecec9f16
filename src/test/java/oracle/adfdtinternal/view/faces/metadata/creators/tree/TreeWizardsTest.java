/*
 * Tests the treeTable creator wizard, the page factory for af:tree, and TreePropertyFilter. Pages
 * are written through MetadataPages. _compileModel compiles a TreeModel interface, a bean and a
 * row class into the project so EL expressions and row properties can resolve. _find collects
 * controls of a given type from a page's component tree. The tests check that the nodeStamp facet
 * is written first, that existing stamp components are kept, and that blank fields keep the wizard
 * open without changing the page.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.tree;

import static oracle.adfdtinternal.view.faces.metadata.MetadataPages.AF;
import static oracle.adfdtinternal.view.faces.metadata.MetadataPages.af;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import oracle.adfdtinternal.view.faces.addin.ADFFacesAddin;
import oracle.adfdtinternal.view.faces.metadata.MetadataPages;
import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;
import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.wizard.AbstractNodeWizard;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.ide.dialogs.MessageDialog;
import oracle.jdeveloper.el.ELManager;
import oracle.jdeveloper.el.ELType;
import oracle.jdeveloper.el.Property;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;
import oracle.jdevimpl.webapp.jsp.libraries.LocalJspLibraryManager;
import oracle.jdevimpl.webapp.xeditor.creators.WebAppWizardPageFactoryAdapter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

class TreeWizardsTest
{
  @TempDir
  Path _dir;

  @BeforeAll
  static void addin()
  {
    new ADFFacesAddin().initialize();
  }

  @Test
  void treeTableCreationWritesNodeStampFacetFirstThenColumns() throws Exception
  {
    _compileModel();
    JDevXmlContext cx = MetadataPages.open(_dir, "create.jspx", "<af:form/>");
    LocalJspLibraryManager.getManager(cx.getProject()).addNewLibrary(JspLibraryManager.getInstance().getLibraryFromURI(AF));
    BaseWizard w = _creator(cx).createNode(cx, af(cx, "form", 0), AF, "treeTable");
    w.selectPage(1);
    // The three text fields on page 1 are filled as the value expression, the row variable and the
    // row class.
    _find(w.getSelectedPage().getContent(), JRadioButton.class).get(0).setSelected(true);
    List<JTextField> fields = _find(w.getSelectedPage().getContent(), JTextField.class);
    fields.get(0).setText("#{bean.tree}");
    fields.get(1).setText("node");
    fields.get(2).setText("test.Item");
    while (w.next());
    assertTrue(w.finish());

    Element tt = af(cx, "treeTable", 0);
    assertEquals("#{bean.tree}", tt.getAttribute("value"));
    assertEquals("node", tt.getAttribute("var"));
    // getFirstChild() expects the writer to leave no whitespace text between children. The facet
    // wraps a column and comes before the regular columns.
    Element facet = (Element)tt.getFirstChild();
    assertEquals("nodeStamp", facet.getAttribute("name"));
    assertEquals("column", facet.getFirstChild().getLocalName());
    Element column = (Element)facet.getNextSibling();
    // test.Item has one getter, getName, so exactly one column, "Name", follows the facet.
    assertEquals("Name", column.getAttribute("headerText"));
    assertEquals("#{node.name}", ((Element)column.getFirstChild()).getAttribute("value"));
    assertNull(column.getNextSibling());
  }

  @Test
  void treeTableEditLoadsTheNodeStampAndKeepsItOutOfTheColumns() throws Exception
  {
    JDevXmlContext cx = MetadataPages.open(_dir, "edit.jspx",
      "<af:treeTable value='#{bean.tree}' var='node'><af:column headerText='Name'><af:outputText value='#{node.name}'/>" +
      "</af:column><f:facet name='nodeStamp'><af:column headerText='Stamp'><af:outputText value='#{node.label}'/>" +
      "</af:column></f:facet></af:treeTable>");
    Element tt = af(cx, "treeTable", 0);
    BaseWizard w = _creator(cx).editNode(cx, tt);
    while (w.next());
    // Only the stamp's field holds "#{node.label}", so this edits the node stamp and leaves the
    // regular column alone.
    for (JTextField f : _find(w.getSelectedPage().getContent(), JTextField.class))
      if ("#{node.label}".equals(f.getText()))
        f.setText("#{node.title}");
    assertTrue(w.finish());

    // Still one facet and two columns in all, one inside the stamp and one regular, so loading the
    // stamp does not copy it into the column list.
    assertEquals(1, tt.getElementsByTagNameNS("http://java.sun.com/jsf/core", "facet").getLength());
    assertEquals(2, tt.getElementsByTagNameNS(AF, "column").getLength());
    Element stamp = (Element)tt.getElementsByTagNameNS("http://java.sun.com/jsf/core", "facet").item(0).getFirstChild();
    assertEquals("Stamp", stamp.getAttribute("headerText"));
    assertEquals("#{node.title}", ((Element)stamp.getFirstChild()).getAttribute("value"));
  }

  @Test
  void treePropertyFilterAcceptsOnlyTreeModelsAndNothingWithoutTreeModel() throws Exception
  {
    JDevXmlContext cx = MetadataPages.open(_dir, "filter.jspx", "<af:form/>");
    TreePropertyFilter withoutTreeModel = new TreePropertyFilter(cx.createContext());
    _compileModel();
    // Declares the managed bean "bean" as test.Bean, so "#{bean.tree}" and "#{bean.items}" can
    // resolve.
    Files.writeString(Files.createDirectories(_dir.resolve("public_html/WEB-INF")).resolve("faces-config.xml"), "<faces-config><managed-bean>" +
      "<managed-bean-name>bean</managed-bean-name><managed-bean-class>test.Bean</managed-bean-class></managed-bean></faces-config>");
    TreePropertyFilter filter = new TreePropertyFilter(cx.createContext());

    Property tree = _property(cx, "#{bean.tree}");
    // getTree returns TreeModel and is accepted. getItems returns a List and is rejected.
    assertTrue(filter.accept(tree));
    assertFalse(filter.accept(_property(cx, "#{bean.items}")));
    assertFalse(withoutTreeModel.accept(tree));
  }

  @Test
  void treePageCommitsValueVarAndNodeStampAsFirstChild() throws Exception
  {
    JDevXmlContext cx = MetadataPages.open(_dir, "tree.jspx",
      "<af:tree value='#{bean.old}' var='n'><f:facet name='pathStamp'><af:outputText value='#{n.path}'/></f:facet></af:tree>" +
      "<af:tree value='#{bean.t}' var='n'><f:facet name='nodeStamp'><f:subview id='s'/></f:facet></af:tree>" +
      "<af:tree value='#{bean.t}' var='n'/>" +
      "<af:tree value='#{bean.t}' var='n'><f:facet name='nodeStamp'><af:selectInputText value='#{n.a}'/></f:facet></af:tree>");
    // This first tree has only a pathStamp facet. After finish, a nodeStamp facet is expected as
    // its first child.
    Element tree = af(cx, "tree", 0);
    BaseWizard w = _openTreePage(cx, tree);
    List<JTextField> fields = _find(w.getSelectedPage().getContent(), JTextField.class);
    fields.get(0).setText("#{bean.tree}");
    fields.get(1).setText("node");
    // Choosing af:outputText in the first combo makes the stamp an af:outputText whose value is
    // the third field.
    _find(w.getSelectedPage().getContent(), JComboBox.class).get(0).setSelectedItem("af:outputText");
    fields.get(2).setText("#{node.name}");
    assertTrue(w.finish());

    assertEquals("#{bean.tree}", tree.getAttribute("value"));
    assertEquals("node", tree.getAttribute("var"));
    Element facet = (Element)tree.getFirstChild();
    assertEquals("nodeStamp", facet.getAttribute("name"));
    Element stamp = (Element)facet.getFirstChild();
    assertEquals(AF, stamp.getNamespaceURI());
    assertEquals("outputText", stamp.getLocalName());
    assertEquals("#{node.name}", stamp.getAttribute("value"));

    // a custom stamp component stays, even given a value it has no attribute for, and none is
    // added to a tree that has none
    w = _openTreePage(cx, af(cx, "tree", 1));
    // Field 1 is the row variable and field 2 the stamp value. The kept f:subview has no attribute
    // for that value.
    _find(w.getSelectedPage().getContent(), JTextField.class).get(1).setText("m");
    _find(w.getSelectedPage().getContent(), JTextField.class).get(2).setText("#{m.label}");
    assertTrue(w.finish());
    assertEquals("subview id=\"s\"", _describe((Element)af(cx, "tree", 1).getFirstChild().getFirstChild()));
    assertTrue(_openTreePage(cx, af(cx, "tree", 2)).finish());
    // The call dereferences the first child of tree 2, so after finish it must have one, expected
    // here to be a facet with no component in it.
    assertNull(af(cx, "tree", 2).getFirstChild().getFirstChild());
    // an af stamp component that is not among the choices stays too
    assertTrue(_openTreePage(cx, af(cx, "tree", 3)).finish());
    assertEquals("selectInputText value=\"#{n.a}\"", _describe((Element)af(cx, "tree", 3).getFirstChild().getFirstChild()));
  }

  @Test
  void treePageRefusesBlankValueThenBlankVarAndKeepsTheWizardOpen() throws Exception
  {
    JDevXmlContext cx = MetadataPages.open(_dir, "blank.jspx", "<af:tree value='#{bean.old}' var='n'/>");
    Element tree = af(cx, "tree", 0);
    BaseWizard w = _openTreePage(cx, tree);
    List<JTextField> fields = _find(w.getSelectedPage().getContent(), JTextField.class);
    fields.get(0).setText(" ");
    fields.get(1).setText("");
    // Both fields are blank, but only the value error is expected, so the value is checked before
    // the variable.
    assertFalse(w.finish());
    assertEquals(MetadataResources.getTranslatedString("TABLE_WIZARD_ERROR_VALUE"), MessageDialog.getLastMessage());
    fields.get(0).setText("#{bean.tree}");
    assertFalse(w.finish());
    assertEquals(MetadataResources.getTranslatedString("TABLE_WIZARD_ERROR_VAR"), MessageDialog.getLastMessage());
    // After both refusals the wizard is still open, and the element keeps its old value and gains
    // no children.
    assertFalse(w.isFinished());
    assertEquals("#{bean.old}", tree.getAttribute("value"));
    assertNull(tree.getFirstChild());
  }

  /**
   * Prints the local name and attributes only, with no children, so a stamp can be compared on its
   * own.
   */
  private static String _describe(Element e)
  {
    StringBuilder b = new StringBuilder(e.getLocalName());
    for (int i = 0; i < e.getAttributes().getLength(); i++)
      b.append(' ').append(e.getAttributes().item(i));
    return b.toString();
  }

  private static XmlKey _key(String tag)
  {
    return ImmutableXmlKey.createElementKey(QualifiedName.getQualifiedName(AF, tag));
  }

  private static AbstractNodeWizard _creator(JDevXmlContext cx) throws Exception
  {
    // Asks the resolver for the treeTable creator class and builds it through its no-argument
    // constructor.
    Class<?> c = cx.getModel().getXmlMetadataResolver().getCreatorClass(_key("treeTable"));
    return (AbstractNodeWizard)c.getDeclaredConstructor().newInstance();
  }

  private static BaseWizard _openTreePage(JDevXmlContext cx, Element tree) throws Exception
  {
    // Each call builds a new factory and wizard for the given tree element.
    Class<?> c = cx.getModel().getXmlMetadataResolver().getPageFactoryClass(_key("tree"));
    WebAppWizardPageFactoryAdapter factory = (WebAppWizardPageFactoryAdapter)c.getDeclaredConstructor().newInstance();
    return factory.openWizard(cx, _key("tree"), tree, null, false);
  }

  private static Property _property(JDevXmlContext cx, String expression)
  {
    ELManager el = ELManager.getELManager();
    // Tokenizes the expression and resolves it as JSF EL against a new context from the page, with
    // null passed as the second argument.
    return el.getProperty(cx.createContext(), null, ELType.JSF, el.tokenizeExpression(expression));
  }

  // The project's classes: TreeModel, a bean with a TreeModel and a List property, a row class.
  private void _compileModel() throws Exception
  {
    // TreeModel is compiled under the package name oracle.adf.view.faces.model, which the filter
    // is expected to recognize.
    MetadataPages.compile(_dir, "package oracle.adf.view.faces.model; public interface TreeModel {}",
      "package test; public class Bean { public oracle.adf.view.faces.model.TreeModel getTree() { return null; }" +
      " public java.util.List getItems() { return null; } }",
      "package test; public class Item { public String getName() { return null; } }");
  }

  private static <T> List<T> _find(Component c, Class<T> type)
  {
    List<T> found = new ArrayList<>();
    // Once a component matches, its children are not searched, so a match nested inside another is
    // not returned. Order is depth-first, parent first.
    if (type.isInstance(c))
      found.add(type.cast(c));
    else if (c instanceof Container)
      for (Component child : ((Container)c).getComponents())
        found.addAll(_find(child, type));
    return found;
  }
}
