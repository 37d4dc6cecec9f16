/*
 * Checks which scoped variables the XML metadata resolver reports for an element nested in ADF
 * collection components. Before each test a small bean is compiled into a fresh temporary project
 * and registered as a managed bean, so page expressions such as #{emp.list} can be resolved to
 * Java types. Each test then opens a page, and gather asks the resolver for the variables in scope
 * at one element. Results are checked by variable name, by type, and, through children, by the
 * name:type pairs of each variable's children.
 */
package oracle.adfdtinternal.view.faces.metadata.el;

import static oracle.adfdtinternal.view.faces.metadata.MetadataPages.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import oracle.adfdtinternal.view.faces.addin.ADFFacesAddin;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.jdeveloper.webapp.metadata.types.JspVariable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CollectionBasedJspVariableGathererTest
{
  /**
   * JUnit injects a new empty directory for each test, so every test starts with its own project.
   */
  @TempDir
  Path _project;

  @BeforeAll
  static void initialize()
  {
    // Runs once for the whole class, before any test opens a page.
    new ADFFacesAddin().initialize();
  }

  // managed bean "emp" (demo.EmpBean: List<Emp> getList(), Emp[] getArray()) on the project's class path
  @BeforeEach
  void writeBean() throws Exception
  {
    // Emp has only getName, so a variable typed demo.Emp gets exactly one child,
    // name:java.lang.String, as the first test asserts.
    compile(_project, "package demo; public class Emp { public String getName() { return null; } }",
            "package demo; public class EmpBean { public java.util.List<Emp> getList() { return null; } public Emp[] getArray() { return null; } }");
    // createDirectories builds the nested WEB-INF path inside the empty project and does not fail
    // if it already exists.
    Path config = Files.createDirectories(_project.resolve("public_html/WEB-INF")).resolve("faces-config.xml");
    Files.writeString(config, "<faces-config xmlns='http://java.sun.com/xml/ns/javaee'><managed-bean>" +
                      "<managed-bean-name>emp</managed-bean-name><managed-bean-class>demo.EmpBean</managed-bean-class>" +
                      "</managed-bean></faces-config>");
  }

  private static List<JspVariable> gather(JDevXmlContext cx, String tag, int index)
  {
    // Asks the resolver for the variables in scope at the element that af returns for tag and
    // index. The tests assert on the order of the returned list: var comes before varStatus.
    return cx.getModel().getXmlMetadataResolver().gatherScopedVariables(cx.createContext(), af(cx, tag, index));
  }

  private static Set<String> children(JspVariable v)
  {
    // Set equality ignores order, so the sorting only changes how a failing result is printed. A
    // repeated name:type pair is counted once.
    Set<String> names = new TreeSet<String>();
    for (Object child : v.getChildren())
      names.add(((JspVariable)child).getName() + ":" + ((JspVariable)child).getType());
    return names;
  }

  @Test
  void tableGivesTypedVarAndVarStatus() throws Exception
  {
    JDevXmlContext cx = open(_project, "page.jspx", "<af:form><af:table value='#{emp.list}' var='row' varStatus='st'>" +
                             "<af:column><af:outputText/></af:column></af:table></af:form>");

    // The outputText sits inside the table's column. So both the table's var and its varStatus are
    // in scope, and row takes the element type of List<Emp>.
    List<JspVariable> vars = gather(cx, "outputText", 0);
    assertEquals(2, vars.size());
    assertEquals("row", vars.get(0).getName());
    assertEquals("demo.Emp", vars.get(0).getType());
    assertEquals(Set.of("name:java.lang.String"), children(vars.get(0)));
    assertEquals("st", vars.get(1).getName());
    assertEquals(Set.of("begin:java.lang.Integer", "count:java.lang.Integer", "current:java.lang.Object",
                        "end:java.lang.Integer", "first:java.lang.Boolean", "index:java.lang.Integer",
                        "last:java.lang.Boolean", "step:java.lang.Integer"), children(vars.get(1)));
    // The form encloses the table rather than sitting inside it, so no collection variable reaches
    // it.
    assertEquals(List.of(), gather(cx, "form", 0));
  }

  @Test
  void innerCollectionWinsAndOnlyOneWholeExpressionIsTyped() throws Exception
  {
    JDevXmlContext cx = open(_project, "page.jspx", "<af:treeTable value='#{emp.list}' var='outer'>" +
                             "<af:tree value='#{emp.array}' var='inner'><af:outputText/></af:tree></af:treeTable>" +
                             "<af:table value='#{emp}.list' var='row'><af:outputText/></af:table>");

    // Index 0 is the outputText inside the tree. Only the inner tree's variable is returned, not
    // the enclosing treeTable's, and its type comes from the Emp[] array.
    List<JspVariable> inner = gather(cx, "outputText", 0);
    assertEquals(1, inner.size());
    assertEquals("inner", inner.get(0).getName());
    assertEquals("demo.Emp", inner.get(0).getType());
    // Index 1 is the outputText in the af:table. There, '#{emp}.list' is an expression followed by
    // literal text, not one whole expression. The variable is still reported, but with a null type
    // and no children.
    List<JspVariable> untyped = gather(cx, "outputText", 1);
    assertEquals("row", untyped.get(0).getName());
    assertNull(untyped.get(0).getType());
    assertTrue(untyped.get(0).getChildren().isEmpty());
  }
}
