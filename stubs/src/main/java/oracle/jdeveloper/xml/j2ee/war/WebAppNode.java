// Stand-in for the host IDE's WebAppNode.
package oracle.jdeveloper.xml.j2ee.war;

import java.io.File;
import java.io.IOException;

import oracle.ide.model.Project;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.webapp.utils.WebAppUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WebAppNode {
  private static final String _NS = "http://java.sun.com/xml/ns/j2ee";
  private static final String _XSI = "http://www.w3.org/2001/XMLSchema-instance";
  private final File _file;
  private final Document _document;

  private WebAppNode(File file, Document document) {
    _file = file;
    _document = document;
  }

  // Reads <html root>/WEB-INF/web.xml, or starts a new 2.4 web app written on commit.
  public static WebAppNode findOrCreateIn(Project project) throws DeployException, IOException {
    File file = WebAppUtils.getWebInfFile(project, "web.xml");
    Document doc;
    if (file.isFile()) {
      doc = WebAppUtils.readXml(file);
      if (!"web-app".equals(doc.getDocumentElement().getLocalName()))
        throw new DeployException(file + " is not a web-app descriptor");
    } else {
      doc = WebAppUtils.newBuilder().newDocument();
      Element root = doc.createElementNS(_NS, "web-app");
      root.setAttributeNS(_XSI, "xsi:schemaLocation", _NS + " http://java.sun.com/xml/ns/j2ee/web-app_2_4.xsd");
      root.setAttribute("version", "2.4");
      doc.appendChild(root);
    }
    return new WebAppNode(file, doc);
  }

  public WebApp getWebApp() {
    return new WebApp(_document.getDocumentElement());
  }

  public void commit() throws IOException {
    WebAppUtils.writeXml(_document, _file);
  }
}
