// Stand-in for the host IDE's DesignTimeDocumentContext.
package oracle.jdevimpl.webapp.design;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.bali.xml.model.XmlContext;

public class DesignTimeDocumentContext {
  private final XmlContext _context;
  private final Map<String, String> _renderers = new LinkedHashMap<String, String>();

  // The design-time state of one page shown in the visual editor.
  public DesignTimeDocumentContext(XmlContext context) {
    _context = context;
  }

  public XmlContext getXmlContext() {
    return _context;
  }

  public void addRenderer(String namespace, String rendererClassName) {
    _renderers.put(namespace, rendererClassName);
  }

  public String getRendererClassName(String namespace) {
    return _renderers.get(namespace);
  }

  // Instantiates the renderer registered for the namespace, or returns null.
  public Object createRenderer(String namespace) throws ReflectiveOperationException {
    String name = _renderers.get(namespace);
    return name == null ? null : Class.forName(name).getDeclaredConstructor().newInstance();
  }
}
