// Stand-in for the host IDE's DesignTimeDocumentContext.
package oracle.jdevimpl.webapp.design;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.bali.xml.model.XmlContext;

public class DesignTimeDocumentContext {
  private final Map<String, String> _renderers = new LinkedHashMap<String, String>();

  // The design-time state of one page shown in the visual editor.
  public DesignTimeDocumentContext(XmlContext context) {
  }

  public void addRenderer(String namespace, String rendererClassName) {
    _renderers.put(namespace, rendererClassName);
  }

  public String getRendererClassName(String namespace) {
    return _renderers.get(namespace);
  }
}
