// Stand-in for the host IDE's Servlet.
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class Servlet {
  final Element _element;

  Servlet(Element element) {
    _element = element;
  }

  public String getServletName() {
    return ElementList.childText(_element, "servlet-name");
  }

  public String getServletClass() {
    return ElementList.childText(_element, "servlet-class");
  }
}
