// Stand-in for the host IDE's DefaultRenderKitID.
package oracle.jdeveloper.faces.model.application;

import org.w3c.dom.Element;

public class DefaultRenderKitID {
  private final Element _element;

  public DefaultRenderKitID(Element element) {
    _element = element;
  }

  public Element getElement() {
    return _element;
  }
}
