// Stand-in for the host IDE's XMLRecognizer.
package oracle.ide.xml;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.jdeveloper.model.JspSourceNode;

public final class XMLRecognizer
{
  private static final Map<String, Class> _classes = new LinkedHashMap<String, Class>();

  private XMLRecognizer() {}

  public static synchronized void mapNamespaceElemToClass(String namespace, String elementName, Class nodeClass)
  {
    _classes.put(_key(namespace, elementName), nodeClass);
  }

  // the mappings, keyed "{namespace}element"
  public static synchronized Map<String, Class> getMappings()
  {
    return Collections.unmodifiableMap(new LinkedHashMap<String, Class>(_classes));
  }

  // the node class for a file: mapped by its root element, else a page or plain XML by suffix
  public static Class recognize(URL url)
  {
    String[] root = _readRoot(url);
    if (root != null)
    {
      Class cls;
      synchronized (XMLRecognizer.class)
      {
        cls = _classes.get(_key(root[0], root[1]));
      }
      if (cls != null)
        return cls;
    }
    String path = url.getPath().toLowerCase();
    if (path.endsWith(".jsp") || path.endsWith(".jspx"))
      return JspSourceNode.class;
    return XMLSourceNode.class;
  }

  private static String[] _readRoot(URL url)
  {
    try (InputStream in = url.openStream())
    {
      XMLInputFactory f = XMLInputFactory.newInstance();
      f.setProperty(XMLInputFactory.SUPPORT_DTD, false);
      XMLStreamReader r = f.createXMLStreamReader(in);
      while (r.hasNext())
      {
        if (r.next() == XMLStreamConstants.START_ELEMENT)
          return new String[] { r.getNamespaceURI(), r.getLocalName() };
      }
    }
    catch (Exception e)
    {
      // not readable as XML: recognized by suffix
    }
    return null;
  }

  private static String _key(String namespace, String elementName)
  {
    return "{" + (namespace == null ? "" : namespace) + "}" + elementName;
  }
}
