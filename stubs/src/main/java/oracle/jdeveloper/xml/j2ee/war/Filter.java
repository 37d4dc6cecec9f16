// Stand-in for the host IDE's Filter.
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class Filter {
  final Element _element;

  Filter(Element element) {
    _element = element;
  }

  public String getFilterName() {
    return ElementList.childText(_element, "filter-name");
  }

  public String getFilterClass() {
    return ElementList.childText(_element, "filter-class");
  }
}
