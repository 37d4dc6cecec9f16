// Stand-in for the host IDE's FacesConfig.
package oracle.jdeveloper.faces.model;

import java.io.File;
import java.io.IOException;
import java.util.List;

import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.faces.model.application.Application;
import oracle.jdeveloper.faces.model.lifecycle.LifeCycle;
import oracle.jdeveloper.webapp.utils.WebAppUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FacesConfig {
  private static final List<String> _ORDER = List.of(
    "description", "display-name", "icon", "application", "factory", "component", "converter",
    "managed-bean", "navigation-rule", "referenced-bean", "render-kit", "lifecycle", "validator",
    "faces-config-extension");
  private final Document _document;
  private final File _file;
  private Element _saved;

  // The model of a faces-config.xml document; commitTransaction writes it to file.
  public FacesConfig(Document document, File file) {
    _document = document;
    _file = file;
  }

  public Application getApplication() {
    Element e = ElementList.first(_root(), "application");
    return e == null ? null : new Application(e);
  }

  public Application createApplication() {
    return new Application(ElementList.create(_root(), "application", null));
  }

  public ElementList<Application> getApplications() {
    return new ElementList<Application>(_root(), "application", _ORDER, Application::new, Application::getElement);
  }

  public List getLifeCycles() {
    return new ElementList<LifeCycle>(_root(), "lifecycle", _ORDER, LifeCycle::new, LifeCycle::getElement);
  }

  public LifeCycle createLifeCycle() {
    return new LifeCycle(ElementList.create(_root(), "lifecycle", null));
  }

  public void startTransaction(String name) {
    _saved = (Element)_root().cloneNode(true);
  }

  public void commitTransaction() throws IOException {
    _saved = null;
    WebAppUtils.writeXml(_document, _file);
  }

  public void rollbackTransaction() {
    if (_saved != null)
      _document.replaceChild(_saved, _root());
    _saved = null;
  }

  private Element _root() {
    return _document.getDocumentElement();
  }
}
