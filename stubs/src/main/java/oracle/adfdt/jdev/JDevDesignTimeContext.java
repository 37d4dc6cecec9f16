// Stand-in for the host IDE's JDevDesignTimeContext.
package oracle.adfdt.jdev;

import java.io.IOException;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;

public class JDevDesignTimeContext {
  private final Context _context;

  public JDevDesignTimeContext(XmlContext context) {
    this(context instanceof JDevXmlContext ? ((JDevXmlContext)context).createContext() : null);
  }

  public JDevDesignTimeContext(Context context) {
    _context = context;
  }

  public Context getIdeContext() {
    return _context;
  }

  // Host entry of the view set-up (see setupWebXml for its web.xml part).
  public void setupEnvironmentForView() {
  }

  // Host entry: the view set-up's web.xml part; subclasses add their filters, then web.xml is written.
  public void setupWebXml() throws DeployException, IOException {
    WebAppNode node = WebAppNode.findOrCreateIn(_context.getProject());
    addAdditionalWebappFilters(node.getWebApp());
    node.commit();
  }

  protected void addAdditionalWebappFilters(WebApp webApp) {
  }

  // Adds the filter and its *.jsp mapping, each only when missing.
  protected void addJSPWebAppFilter(WebApp webApp, String name, String filterClass) {
    if (webApp.findFilter(name) == null)
      webApp.addFilter(name, filterClass);
    if (webApp.findFilterMapping(name) == null)
      webApp.addFilterMappingUrlPattern(name, "*.jsp");
  }
}
