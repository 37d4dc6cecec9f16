/*
 * Tests the namespace listener on a page whose html is not inside f:view. Adding an afh element
 * alone changes nothing, while adding the first af element moves html, head, body and the h:form
 * into afh and af elements and keeps title as an element inside afh:head. Page text and helpers
 * come from the model listener test.
 */
package oracle.adfdtinternal.view.faces.addin;

import static oracle.adfdtinternal.view.faces.addin.ADFFacesModelListenerTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import oracle.bali.xml.gui.jdev.JDevXmlContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ADFNamespaceListenerTest
{
  private static final ADFFacesAddin _ADDIN = new ADFFacesAddin();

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

  @Test
  void addingTheAfNamespaceMovesHtmlHeadBodyAndTheFormIntoTheAfNamespaces(@TempDir Path dir) throws Exception
  {
    JDevXmlContext cx = open(dir, ROOT + "><html>" + HTML + "</html></jsp:root>");
    // afh:head is appended directly into body, so only the afh namespace enters the page.
    edit(cx, doc -> doc.getElementsByTagName("body").item(0).appendChild(doc.createElementNS(AFH, "afh:head")));
    assertNotNull(first(cx, null, "html"));
    assertNotNull(first(cx, "http://java.sun.com/jsf/html", "form"));

    add(cx, "inputText", "form");
    String text = Files.readString(dir.resolve("public_html/page.jspx"));
    // Unlike the model listener's result, title stays an element inside afh:head, and the h:form
    // itself becomes af:form.
    assertTrue(text.contains("<afh:html xmlns:afh=\"" + AFH + "\"><afh:head><title>T</title></afh:head><afh:body>" +
                             "<af:form xmlns:af=\"" + AF + "\"><af:inputText"),
               text);
  }
}
