// Stand-in for the host IDE's GrammarProvider.
package oracle.bali.xml.grammar;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


import oracle.bali.xml.metadata.XmlKey;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;
import oracle.jdeveloper.webapp.utils.WebAppUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Element definitions by qualified name, read from tag library definitions or schemas. */
public class GrammarProvider
{
  private static final String _XSD = "http://www.w3.org/2001/XMLSchema";
  private static final Map<String, List<ElementDef>> _sTldCache = new HashMap<String, List<ElementDef>>();

  private final Map<QualifiedName, ElementDef> _elements = new LinkedHashMap<QualifiedName, ElementDef>();
  private final Map<String, String> _prefixes = new LinkedHashMap<String, String>();

  protected GrammarProvider()
  {
  }

  /** The page grammar: the TLDs of the known tag libraries plus the JSF h: and f: TLDs on the class path. */
  public static GrammarProvider createForTagLibraries()
  {
    GrammarProvider gp = new GrammarProvider();
    for (JspLibrary lib : JspLibraryManager.getInstance().getLibraries())
      gp.addTagLibrary(lib.getTldURL(), lib.getURI(), lib.getPrefix());
    ClassLoader cl = GrammarProvider.class.getClassLoader();
    gp.addTagLibrary(cl.getResource("META-INF/myfaces_html.tld"), null, null);
    gp.addTagLibrary(cl.getResource("META-INF/myfaces_core.tld"), null, null);
    return gp;
  }

  public GrammarComponent getGrammarComponent(XmlKey key)
  {
    if (key == null || key.getElementQName() == null)
      return null;
    ElementDef def = _elements.get(key.getElementQName());
    if (key.getNodeType() == 1)
      return def;
    if (key.getNodeType() == 2 && def != null)
      return def.getAttributeDefByName(key.getAttributeName());
    return null;
  }

  /** The element definitions of a namespace, null when the grammar does not know it. */
  public Collection<ElementDef> getGrammarForNamespace(String namespace)
  {
    if (!_prefixes.containsKey(namespace))
      return null;
    List<ElementDef> defs = new ArrayList<ElementDef>();
    for (ElementDef def : _elements.values())
      if (namespace == null ? def.getTargetNamespace() == null : namespace.equals(def.getTargetNamespace()))
        defs.add(def);
    return Collections.unmodifiableList(defs);
  }

  /** The prefix the tag library declares for a namespace (its short name), or null. */
  public String getPreferredPrefix(String namespace)
  {
    return _prefixes.get(namespace);
  }

  private void _addElementDef(ElementDef def)
  {
    QualifiedName name = QualifiedName.getQualifiedName(def.getTargetNamespace(), def.getName());
    if (!_elements.containsKey(name))
      _elements.put(name, def);
  }

  private void _addNamespace(String namespace, String prefix)
  {
    if (prefix != null || !_prefixes.containsKey(namespace))
      _prefixes.put(namespace, prefix);
  }

  void addTagLibrary(URL tld, String uri, String prefix)
  {
    if (tld == null)
      return;
    try
    {
      List<ElementDef> tags;
      synchronized (_sTldCache)
      {
        tags = _sTldCache.get(tld + " " + uri);
        if (tags == null)
        {
          Element root = parse(tld).getDocumentElement();
          tags = new ArrayList<ElementDef>();
          // the first entry stands for the library itself: its namespace and short name
          tags.add(new ElementDef(uri != null ? uri : ElementList.childText(root, "uri"), ElementList.childText(root, "short-name")));
          for (Element tag : ElementList.elements(root, "tag"))
          {
            ElementDef def = new ElementDef(tags.get(0).getTargetNamespace(), ElementList.childText(tag, "name"));
            for (Element attr : ElementList.elements(tag, "attribute"))
              def.addAttributeDef(ElementList.childText(attr, "name"));
            tags.add(def);
          }
          _sTldCache.put(tld + " " + uri, tags);
        }
      }
      _addNamespace(tags.get(0).getTargetNamespace(), prefix != null ? prefix : tags.get(0).getName());
      for (ElementDef def : tags.subList(1, tags.size()))
        _addElementDef(def);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /** Reads a W3C XML schema into this grammar. */
  protected void readSchema(URL url) throws GrammarException
  {
    Element root;
    try
    {
      root = parse(url).getDocumentElement();
    }
    catch (Exception e)
    {
      throw new GrammarException("Cannot read the schema " + url + ": " + e, e);
    }
    if (!_XSD.equals(root.getNamespaceURI()) || !"schema".equals(root.getLocalName()))
      throw new GrammarException("Not a schema: " + url, null);
    new SchemaReader(root).read();
  }

  public static Document parse(URL url) throws Exception
  {
    URLConnection c = url.openConnection();
    c.setUseCaches(false);
    try (InputStream in = c.getInputStream())
    {
      return WebAppUtils.newBuilder().parse(in, url.toString());
    }
  }

  private final class SchemaReader
  {
    private final String _tns;
    private final Map<String, Element> _decls = new HashMap<String, Element>();
    private final Map<String, GrammarComponent> _built = new HashMap<String, GrammarComponent>();

    SchemaReader(Element root)
    {
      String tns = root.getAttribute("targetNamespace");
      _tns = tns.isEmpty() ? null : tns;
      for (Element decl : ElementList.elements(root, null))
        if (decl.hasAttribute("name"))
          _decls.put(decl.getLocalName() + ":" + decl.getAttribute("name"), decl);
    }

    void read()
    {
      _addNamespace(_tns, null);
      for (String key : new ArrayList<String>(_decls.keySet()))
        if (key.startsWith("element:"))
          _global(key.substring(8));
    }

    private ElementDef _global(String name)
    {
      ElementDef def = (ElementDef)_built.get("element:" + name);
      Element decl = _decls.get("element:" + name);
      return (def != null || decl == null) ? def : _element(decl, "element:" + name);
    }

    private ElementDef _element(Element decl, String key)
    {
      ElementDef def = new ElementDef(_tns, decl.getAttribute("name"));
      if (key != null)
        _built.put(key, def);
      _addElementDef(def);
      if (decl.hasAttribute("type"))
      {
        String[] qn = _resolve(decl, decl.getAttribute("type"));
        Element complex = _tns != null && _tns.equals(qn[0]) ? _decls.get("complexType:" + qn[1]) : null;
        if (complex != null)
        {
          def.setType(new Type(_tns, qn[1], 0));
          _content(complex, def);
        }
        else
          def.setType(_simpleType(qn));
      }
      for (Element c : ElementList.elements(decl, "simpleType"))
        def.setType(_simpleType(c, null));
      for (Element c : ElementList.elements(decl, "complexType"))
      {
        def.setType(new Type(_tns, null, 0));
        _content(c, def);
      }
      return def;
    }

    private void _content(Element parent, ElementDef def)
    {
      for (Element c : ElementList.elements(parent, null))
      {
        String ln = c.getLocalName();
        if ("element".equals(ln))
          def.addChild(c.hasAttribute("ref") ? _global(_resolve(c, c.getAttribute("ref"))[1]) : _element(c, null));
        else if ("attribute".equals(ln))
          def.addAttributeDef(c.hasAttribute("ref") ? _resolve(c, c.getAttribute("ref"))[1] : c.getAttribute("name"));
        else if ("extension".equals(ln) || "restriction".equals(ln))
        {
          Element base = _decls.get("complexType:" + _resolve(c, c.getAttribute("base"))[1]);
          if (base != null)
            _content(base, def);
          _content(c, def);
        }
        else if (!"annotation".equals(ln) && !"simpleType".equals(ln))
          _content(c, def);
      }
    }

    private SimpleType _simpleType(String[] qn)
    {
      if (_XSD.equals(qn[0]))
      {
        SimpleType builtin = (SimpleType)_built.get("xsd:" + qn[1]);
        if (builtin == null)
          _built.put("xsd:" + qn[1], builtin = new SimpleType(_XSD, qn[1]));
        return builtin;
      }
      Element decl = _decls.get("simpleType:" + qn[1]);
      return decl == null ? null : _simpleType(decl, qn[1]);
    }

    private SimpleType _simpleType(Element decl, String name)
    {
      if (name != null && _built.containsKey("simpleType:" + name))
        return (SimpleType)_built.get("simpleType:" + name);
      SimpleType type = new SimpleType(_tns, name);
      if (name != null)
        _built.put("simpleType:" + name, type);
      for (Element union : ElementList.elements(decl, "union"))
      {
        type.setVariety(2);
        for (String member : union.getAttribute("memberTypes").trim().split("\\s+"))
          if (!member.isEmpty())
            type.addMemberType(_simpleType(_resolve(union, member)));
        for (Element inline : ElementList.elements(union, "simpleType"))
          type.addMemberType(_simpleType(inline, null));
      }
      if (!ElementList.elements(decl, "list").isEmpty())
        type.setVariety(3);
      return type;
    }

    private String[] _resolve(Element context, String qname)
    {
      int colon = qname.indexOf(':');
      String prefix = colon < 0 ? null : qname.substring(0, colon);
      return new String[] { context.lookupNamespaceURI(prefix), qname.substring(colon + 1) };
    }
  }
}
