// Stand-in for the host IDE's FilterMapping.
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class FilterMapping {
  final Element _element;

  FilterMapping(Element element) {
    _element = element;
  }

  public String getFilterName() {
    return ElementList.childText(_element, "filter-name");
  }

  public ElementList<String> getDispatchers() {
    return ElementList.ofText(_element, "dispatcher", null);
  }
}
