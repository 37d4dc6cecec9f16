// Stand-in for the host IDE's FacesConfigNode.
package oracle.jdevimpl.webapp.faces.config;

import java.io.File;
import java.io.IOException;

import oracle.ide.model.Project;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.webapp.utils.WebAppUtils;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

public class FacesConfigNode {
  private final FacesConfig _config;

  private FacesConfigNode(FacesConfig config) {
    _config = config;
  }

  // Reads <html root>/WEB-INF/faces-config.xml, or starts a new (1.1) one; null when unreadable.
  public static FacesConfigNode findAnyOrCreate(Project project) {
    File file = WebAppUtils.getWebInfFile(project, "faces-config.xml");
    Document doc;
    if (file.isFile()) {
      try {
        doc = WebAppUtils.readXml(file);
      } catch (IOException e) {
        return null;
      }
    } else {
      DOMImplementation dom = WebAppUtils.newBuilder().getDOMImplementation();
      doc = dom.createDocument(null, "faces-config",
                               dom.createDocumentType("faces-config",
                                                      "-//Sun Microsystems, Inc.//DTD JavaServer Faces Config 1.1//EN",
                                                      "http://java.sun.com/dtd/web-facesconfig_1_1.dtd"));
    }
    return new FacesConfigNode(new FacesConfig(doc, file));
  }

  public FacesConfig getFacesConfig(Project project) {
    return _config;
  }
}
