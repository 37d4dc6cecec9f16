/*
 * Tests the model listener that reacts when the first af element is added to a JSPX page. Plain
 * html, head and body are replaced with afh elements, a title element becomes the head's title
 * attribute, and an html that held f:view ends up wrapped by the view. Pages are written into a
 * temporary project, opened through the IDE context and edited in committed transactions, and
 * results are read from both the model and the saved file. A selected node that was copied is
 * replaced by its copy in the selection and the cursor. The static helpers are shared with the
 * namespace listener test.
 */
package oracle.adfdtinternal.view.faces.addin;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import oracle.adfdtinternal.view.faces.ADFFacesConstants;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.Project;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

class ADFFacesModelListenerTest
{
  /**
   * The af and afh namespace URIs, also used by the namespace listener test through a static
   * import.
   */
  static final String AF = ADFFacesConstants.ADF_FACES_NS, AFH = ADFFacesConstants.ADF_HTML_NS;
  /**
   * Start of a jsp:root declaring the jsp, f and h prefixes, left open so a test can add more
   * xmlns attributes before closing the tag.
   */
  static final String ROOT = "<jsp:root xmlns:jsp='http://java.sun.com/JSP/Page' version='2.0'" +
    " xmlns:f='http://java.sun.com/jsf/core' xmlns:h='http://java.sun.com/jsf/html'";
  /**
   * Page content with a title to convert and an h:form to receive added elements.
   */
  static final String HTML = "<head><title>T</title></head><body><h:form id='f1'/></body>";
  private static final ADFFacesAddin _ADDIN = new ADFFacesAddin();

  @TempDir
  Path _dir;

  @BeforeAll
  static void initialize()
  {
    _ADDIN.initialize();
  }

  @AfterAll
  static void shutdown()
  {
    _ADDIN.shutdown();
  }

  /** Writes public_html/page.jspx of a project in dir and opens it as the IDE does. */
  static JDevXmlContext open(Path dir, String page) throws Exception
  {
    Path file = Files.createDirectories(dir.resolve("public_html")).resolve("page.jspx");
    Files.writeString(file, page);
    // Tests needing several pages pass separate subfolders, so each page gets its own project
    // folder.
    return JDevXmlContext.open(new Project(dir.toFile()), file.toUri().toURL());
  }

  /** One committed transaction, as the editor makes it. */
  static void edit(JDevXmlContext cx, Consumer<Document> change) throws Exception
  {
    XmlModel model = cx.getModel();
    // The change is applied between start and commit, so listeners see it as one transaction, the
    // way an editor edit arrives.
    model.startTransaction("edit");
    change.accept(model.getDocument());
    model.commitTransaction();
  }

  /** Adds an af element into the first element of the given local name, prefixes fixed. */
  static void add(JDevXmlContext cx, String tag, String into) throws Exception
  {
    edit(cx, doc -> {
      Element parent = (Element)doc.getElementsByTagNameNS("*", into).item(0);
      Element added = doc.createElementNS(AF, tag);
      // fixPrefixes gives the new element its prefix and declaration, which is why the saved page
      // shows af:inputText with its own xmlns:af.
      cx.getModel().fixPrefixes(parent, added);
      parent.appendChild(added);
    });
  }

  static Element first(JDevXmlContext cx, String ns, String name)
  {
    return (Element)cx.getModel().getDocument().getElementsByTagNameNS(ns, name).item(0);
  }

  @Test
  void addingAnAfElementMovesHtmlHeadBodyIntoAfhAndWrapsTheViewAroundHtml() throws Exception
  {
    JDevXmlContext cx = open(_dir, ROOT + "><html><f:view>" + HTML + "</f:view></html></jsp:root>");
    Element form = first(cx, "http://java.sun.com/jsf/html", "form");
    // The form is selected before the edit so the selection can be seen to follow it to its copy.
    cx.getModel().getSelection().set(Set.of(form));
    add(cx, "inputText", "form");

    // the selected form was copied into afh:body; the copy is selected
    Element newForm = first(cx, "http://java.sun.com/jsf/html", "form");
    Node[] selected = cx.getModel().getSelection().getSelectedNodesArray();
    assertEquals(1, selected.length);
    assertSame(newForm, selected[0]);
    assertSame(newForm, cx.getModel().getSelection().getCursorLocation().getContainerNode());
    // A null namespace matches only elements with no namespace, so this shows the plain html was
    // replaced.
    assertNull(first(cx, null, "html"));
    String text = Files.readString(_dir.resolve("public_html/page.jspx"));
    // All the changes at once: f:view now wraps afh:html, the title element became the title
    // attribute of an empty afh:head, and the form with the new inputText sits inside afh:body.
    assertTrue(text.contains("<f:view><afh:html xmlns:afh=\"" + AFH + "\"><afh:head title=\"T\"/><afh:body>" +
                             "<h:form id=\"f1\"><af:inputText xmlns:af=\"" + AF + "\"/></h:form></afh:body></afh:html></f:view>"),
               text);
  }

  @Test
  void withNothingSelectedTheCursorStays() throws Exception
  {
    JDevXmlContext cx = open(_dir, ROOT + "><f:view><html>" + HTML + "</html></f:view></jsp:root>");
    add(cx, "inputText", "form");
    assertNotNull(first(cx, AFH, "html"));
    // Nothing was selected, so no copy enters the selection and the cursor location stays null.
    assertEquals(0, cx.getModel().getSelection().getSelectedNodesArray().length);
    assertNull(cx.getModel().getSelection().getCursorLocation());
  }

  @Test
  void editsInsideAPanelPartialRootAndUndoAndPagesUsingAfAreLeftAlone() throws Exception
  {
    // the page's new af namespace is still handled, by ADFNamespaceListener, which keeps the title element
    JDevXmlContext ppr = open(_dir.resolve("ppr"), ROOT + "><f:view><html>" + HTML + "</html></f:view></jsp:root>");
    add(ppr, "panelPartialRoot", "body");
    // The inputText goes inside panelPartialRoot, an edit this listener leaves alone.
    add(ppr, "inputText", "panelPartialRoot");
    // A title element still exists, so it was not turned into an attribute.
    assertNotNull(first(ppr, null, "title"));
    // afh brings in no namespace that ADFNamespaceListener acts on
    JDevXmlContext undo = open(_dir.resolve("undo"), ROOT + " xmlns:afh='" + AFH + "'><f:view><html><body><afh:head/></body></html></f:view></jsp:root>");
    // Clearing body removes afh:head; undo brings it back, and that undo must not trigger
    // conversion.
    edit(undo, doc -> doc.getElementsByTagName("body").item(0).setTextContent(""));
    undo.getModel().undo();
    assertNotNull(first(undo, AFH, "head"));
    JDevXmlContext uses = open(_dir.resolve("uses"), ROOT + " xmlns:af='" + AF + "'><f:view><html><body><af:inputText/></body></html></f:view></jsp:root>");
    add(uses, "outputText", "body");
    // Neither the undone page nor the page already using af gained afh:html, and the plain html of
    // each is still there.
    for (JDevXmlContext cx : List.of(undo, uses))
    {
      assertNull(first(cx, AFH, "html"));
      assertNotNull(first(cx, null, "html"));
    }
  }
}
