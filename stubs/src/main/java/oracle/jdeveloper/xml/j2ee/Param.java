// Stand-in for the host IDE's Param.
package oracle.jdeveloper.xml.j2ee;

import java.util.List;

import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class Param {
  private static final List<String> _ORDER = List.of("description", "param-name", "param-value");
  private final Element _element;

  // A live view on a context-param or init-param element.
  public Param(Element element) {
    _element = element;
  }

  public String getParamValue() {
    return ElementList.childText(_element, "param-value");
  }

  public void setParamValue(String value) {
    ElementList.setChildText(_element, "param-value", value, _ORDER);
  }
}
