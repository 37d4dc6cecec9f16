// Stand-in for the host IDE's WebApp.
package oracle.jdeveloper.xml.j2ee.war;

import java.util.List;

import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.xml.j2ee.Param;

import org.w3c.dom.Element;

public class WebApp {
  private static final List<String> _ORDER = List.of(
    "icon", "display-name", "description", "distributable", "context-param", "filter",
    "filter-mapping", "listener", "servlet", "servlet-mapping", "session-config", "mime-mapping",
    "welcome-file-list", "error-page", "taglib", "jsp-config", "resource-env-ref", "resource-ref",
    "security-constraint", "login-config", "security-role", "env-entry", "ejb-ref", "ejb-local-ref");
  private final Element _root;

  // A live view on the web-app root element.
  WebApp(Element root) {
    _root = root;
  }

  public Param findContextParam(String name) {
    Element e = _find("context-param", "param-name", name);
    return e == null ? null : new Param(e);
  }

  // A web app holds one context-param per name: an existing one gets the new value.
  public void addContextParam(String name, String value) {
    Param p = findContextParam(name);
    if (p != null) {
      p.setParamValue(value);
      return;
    }
    Element e = _add("context-param");
    e.appendChild(ElementList.create(_root, "param-name", name));
    e.appendChild(ElementList.create(_root, "param-value", value));
  }

  public Filter findFilter(String name) {
    Element e = _find("filter", "filter-name", name);
    return e == null ? null : new Filter(e);
  }

  public ElementList<Filter> getFilters() {
    return new ElementList<Filter>(_root, "filter", _ORDER, Filter::new, f -> f._element);
  }

  public void addFilter(String name, String filterClass) {
    Element e = _add("filter");
    e.appendChild(ElementList.create(_root, "filter-name", name));
    e.appendChild(ElementList.create(_root, "filter-class", filterClass));
  }

  public FilterMapping findFilterMapping(String filterName) {
    Element e = _find("filter-mapping", "filter-name", filterName);
    return e == null ? null : new FilterMapping(e);
  }

  public ElementList<FilterMapping> getFilterMappings() {
    return new ElementList<FilterMapping>(_root, "filter-mapping", _ORDER, FilterMapping::new, m -> m._element);
  }

  public void addFilterMappingServletName(String filterName, String servletName) {
    _addFilterMapping(filterName, "servlet-name", servletName);
  }

  public void addFilterMappingUrlPattern(String filterName, String urlPattern) {
    _addFilterMapping(filterName, "url-pattern", urlPattern);
  }

  public Servlet findServlet(String name) {
    Element e = _find("servlet", "servlet-name", name);
    return e == null ? null : new Servlet(e);
  }

  public ElementList<Servlet> getServlets() {
    return new ElementList<Servlet>(_root, "servlet", _ORDER, Servlet::new, s -> s._element);
  }

  public void addServlet(String name, String servletClass, boolean loadOnStartup) {
    Element e = _add("servlet");
    e.appendChild(ElementList.create(_root, "servlet-name", name));
    e.appendChild(ElementList.create(_root, "servlet-class", servletClass));
    if (loadOnStartup)
      e.appendChild(ElementList.create(_root, "load-on-startup", "1"));
  }

  // The servlet-mapping element for the URL pattern, or null.
  public Element findServletMapping(String urlPattern) {
    return _find("servlet-mapping", "url-pattern", urlPattern);
  }

  public void addServletMapping(String servletName, String urlPattern) {
    Element e = _add("servlet-mapping");
    e.appendChild(ElementList.create(_root, "servlet-name", servletName));
    e.appendChild(ElementList.create(_root, "url-pattern", urlPattern));
  }

  private void _addFilterMapping(String filterName, String target, String value) {
    Element e = _add("filter-mapping");
    e.appendChild(ElementList.create(_root, "filter-name", filterName));
    e.appendChild(ElementList.create(_root, target, value));
  }

  private Element _add(String name) {
    return ElementList.insert(_root, ElementList.create(_root, name, null), _ORDER);
  }

  private Element _find(String name, String child, String value) {
    for (Element e : ElementList.elements(_root, name)) {
      for (Element c : ElementList.elements(e, child)) {
        if (c.getTextContent().trim().equals(value))
          return e;
      }
    }
    return null;
  }
}
