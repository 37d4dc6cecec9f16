// Stand-in for the host IDE's Application.
package oracle.jdeveloper.faces.model.application;

import java.util.List;

import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class Application {
  private static final List<String> _ORDER = List.of(
    "action-listener", "default-render-kit-id", "message-bundle", "navigation-handler", "view-handler",
    "state-manager", "el-resolver", "property-resolver", "variable-resolver", "locale-config",
    "resource-bundle", "application-extension");
  private final Element _element;

  // A live view on an application element of faces-config.xml.
  public Application(Element element) {
    _element = element;
  }

  public Element getElement() {
    return _element;
  }

  public ElementList<DefaultRenderKitID> getDefaultRenderKitIDs() {
    return new ElementList<DefaultRenderKitID>(_element, "default-render-kit-id", _ORDER,
                                               DefaultRenderKitID::new, DefaultRenderKitID::getElement);
  }

  public DefaultRenderKitID createDefaultRenderKitID(String id) {
    return new DefaultRenderKitID(ElementList.create(_element, "default-render-kit-id", id));
  }
}
