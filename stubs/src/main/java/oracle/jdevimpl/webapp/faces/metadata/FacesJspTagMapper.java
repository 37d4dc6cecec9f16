// Stand-in for the host IDE's FacesJspTagMapper.
package oracle.jdevimpl.webapp.faces.metadata;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.grammar.GrammarProvider;
import oracle.javatools.xml.bind.ElementList;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.XmlKey;
import oracle.jdeveloper.faces.model.property.Property;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;

import org.w3c.dom.Element;

/**
 * Maps JSP tags of JSF tag libraries to component types: a library's tags through the
 * faces-config.xml of its jar (component-extension taglib-uri/tag-name), the standard h: and f:
 * tags through the JSF implementation's TLDs and component metadata.
 */
public class FacesJspTagMapper
{
  private static final String _JSF_HTML = "http://java.sun.com/jsf/html";
  private static final String _JSF_CORE = "http://java.sun.com/jsf/core";
  private static final Map<String, Components> _sCache = new HashMap<String, Components>();

  FacesJspTagMapper()
  {
  }

  public boolean isFacesTagLib(String uri)
  {
    if (_JSF_HTML.equals(uri) || _JSF_CORE.equals(uri))
      return true;
    JspLibrary lib = JspLibraryManager.getInstance().getLibraryFromURI(uri);
    return lib != null && "JSF".equals(lib.getTechnologyScope());
  }

  /** The component type of the key's tag, null when the tag is not a UI component. */
  public String getComponentType(XmlKey key)
  {
    QualifiedName tag = (key == null) ? null : key.getElementQName();
    Components c = (tag == null) ? null : _components(tag.getNamespace());
    return (c == null) ? null : c.tagTypes.get(tag);
  }

  /** The property an attribute key names on its tag's component, or null. */
  Property getProperty(XmlKey key)
  {
    String type = getComponentType(key);
    if (type == null || key.getNodeType() != 2)
      return null;
    Map<String, Property> props = _components(key.getNamespace()).properties.get(type);
    return (props == null) ? null : props.get(key.getAttributeName());
  }

  private static Components _components(String namespace)
  {
    try
    {
      synchronized (_sCache)
      {
        if (_JSF_HTML.equals(namespace) || _JSF_CORE.equals(namespace))
        {
          Components c = _sCache.get("jsf");
          if (c == null)
            _sCache.put("jsf", c = _readJsf());
          return c;
        }
        JspLibrary lib = JspLibraryManager.getInstance().getLibraryFromURI(namespace);
        URL tld = (lib == null) ? null : lib.getTldURL();
        if (tld == null)
          return null;
        URL config = new URL(tld, "/META-INF/faces-config.xml");
        Components c = _sCache.get(config.toString());
        if (c == null)
          _sCache.put(config.toString(), c = _readFacesConfig(config));
        return c;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  private static Components _readFacesConfig(URL url) throws Exception
  {
    Components c = new Components();
    for (Element comp : ElementList.elements(GrammarProvider.parse(url).getDocumentElement(), "component"))
    {
      String type = ElementList.childText(comp, "component-type");
      Map<String, Property> props = new HashMap<String, Property>();
      for (Element p : ElementList.elements(comp, "property"))
      {
        String name = ElementList.childText(p, "property-name");
        props.put(name, new Property(ElementList.childText(p, "property-class"),
                                     ElementList.childText(p, "default-value")));
      }
      c.properties.put(type, props);
      for (Element ext : ElementList.elements(comp, "component-extension"))
        for (Element tag : ElementList.elements(ext, "tag-name"))
          c.tagTypes.put(QualifiedName.getQualifiedName(ElementList.childText(ext, "taglib-uri"),
                                                        tag.getTextContent().trim()), type);
    }
    return c;
  }

  private static Components _readJsf() throws Exception
  {
    ClassLoader cl = FacesJspTagMapper.class.getClassLoader();
    Map<String, QualifiedName> tagsByClass = new HashMap<String, QualifiedName>();
    for (String tld : new String[] { "META-INF/myfaces_html.tld", "META-INF/myfaces_core.tld" })
    {
      Element root = GrammarProvider.parse(cl.getResource(tld)).getDocumentElement();
      String uri = ElementList.childText(root, "uri");
      for (Element tag : ElementList.elements(root, "tag"))
        tagsByClass.put(ElementList.childText(tag, "tag-class"),
                        QualifiedName.getQualifiedName(uri, ElementList.childText(tag, "name")));
    }
    Components c = new Components();
    Element model = GrammarProvider.parse(cl.getResource("META-INF/myfaces-metadata.xml")).getDocumentElement();
    for (Element comp : ElementList.elements(model, "component"))
    {
      QualifiedName tag = tagsByClass.get(ElementList.childText(comp, "tagClass"));
      if (tag != null)
        c.tagTypes.put(tag, ElementList.childText(comp, "type"));
    }
    return c;
  }

  private static final class Components
  {
    final Map<QualifiedName, String> tagTypes = new HashMap<QualifiedName, String>();
    final Map<String, Map<String, Property>> properties = new HashMap<String, Map<String, Property>>();
  }
}
