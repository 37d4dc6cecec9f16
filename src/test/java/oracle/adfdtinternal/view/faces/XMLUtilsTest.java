/*
 * Exercises the namespace-changing helpers on a small parsed DOM. The replacing variants put a new
 * element with the same local name in the old element's place and detach the old one, while the
 * NoInsert variants return a detached element and leave the tree as it was. The tracking variants
 * also update a selection set, so that a selected direct child is replaced there by the matching
 * child of the new element.
 */
package oracle.adfdtinternal.view.faces;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.HashSet;
import java.util.Set;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

class XMLUtilsTest
{
  private static final String AFH = "http://xmlns.oracle.com/adf/faces/html";

  private static Document parse(String xml) throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Namespace awareness is needed for getNamespaceURI and getLocalName on the results to give
    // the values the assertions compare.
    f.setNamespaceAware(true);
    return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
  }

  @Test
  void changeNamespaceReplacesElementAndSwapsSelectedChildren() throws Exception
  {
    Document doc = parse("<root><html><head>h</head><body><p/></body></html></root>");
    Element html = (Element)doc.getElementsByTagName("html").item(0);
    Node head = html.getFirstChild();
    // p sits inside body, two levels below html, while head is a direct child; this is why only
    // head is expected to leave the selection.
    Node deep = doc.getElementsByTagName("p").item(0);
    Set selection = new HashSet();
    selection.add(head);
    selection.add(deep);

    Element newHtml = XMLUtils.changeElementNamespaceTrackSelectionChanges(doc, html, AFH, selection);

    assertSame(newHtml, doc.getDocumentElement().getFirstChild());
    assertEquals(AFH, newHtml.getNamespaceURI());
    assertEquals("html", newHtml.getLocalName());
    assertNull(html.getParentNode());
    // Both original children, head and body, are carried over to the new element, so the count is
    // 2.
    assertEquals(2, newHtml.getChildNodes().getLength());
    assertFalse(selection.contains(head));
    assertTrue(selection.contains(newHtml.getFirstChild()));
    // only direct children are tracked
    assertTrue(selection.contains(deep));
  }

  @Test
  void noInsertVariantsLeaveTheTreeAlone() throws Exception
  {
    Document doc = parse("<root><html><head/></html></root>");
    Element html = (Element)doc.getElementsByTagName("html").item(0);
    Set selection = new HashSet();
    selection.add(html.getFirstChild());

    Element copy = XMLUtils.changeElementNamespaceTrackSelectionChangesNoInsert(doc, html, AFH, selection);
    Element plain = XMLUtils.changeElementNamespaceNoInsert(doc, html, AFH);

    // Neither NoInsert call moved html: it is still the root's first child, and both returned
    // elements have no parent.
    assertSame(html, doc.getDocumentElement().getFirstChild());
    assertNull(copy.getParentNode());
    assertNull(plain.getParentNode());
    // The untracked copy still holds the head child, so children are carried over even without a
    // selection to update.
    assertEquals("head", plain.getFirstChild().getNodeName());
    assertTrue(selection.contains(copy.getFirstChild()));

    // Called last because it takes html out of the tree; called earlier, it would make the
    // NoInsert assertions fail.
    Element moved = XMLUtils.changeElementNamespace(doc, html, AFH);
    assertSame(moved, doc.getDocumentElement().getFirstChild());
    assertEquals("head", moved.getFirstChild().getNodeName());
  }
}
