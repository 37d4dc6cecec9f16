// Stand-in for the host IDE's LifeCycle.
package oracle.jdeveloper.faces.model.lifecycle;

import java.util.List;

import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class LifeCycle {
  private final Element _element;

  // A live view on a lifecycle element of faces-config.xml.
  public LifeCycle(Element element) {
    _element = element;
  }

  public Element getElement() {
    return _element;
  }

  public List getPhaseListeners() {
    return ElementList.ofText(_element, "phase-listener", null);
  }
}
