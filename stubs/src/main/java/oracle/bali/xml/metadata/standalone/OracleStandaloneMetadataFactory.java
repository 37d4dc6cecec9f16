// Stand-in for the host IDE's OracleStandaloneMetadataFactory.
package oracle.bali.xml.metadata.standalone;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.grammar.GrammarProvider;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public final class OracleStandaloneMetadataFactory
{
  private OracleStandaloneMetadataFactory()
  {
  }

  /**
   * Reads a metadata file: a {@code metadata} root with a {@code namespace}, holding {@code default},
   * {@code element} and {@code attribute} entries whose {@code value} children are named values.
   */
  public static StandaloneMetadataFile createStandaloneMetadataFile(URL url)
    throws StandaloneMetadataFileException
  {
    if (url == null)
      throw new StandaloneMetadataFileException("No metadata file", null);
    Element root;
    try
    {
      root = GrammarProvider.parse(url).getDocumentElement();
    }
    catch (Exception e)
    {
      throw new StandaloneMetadataFileException("Cannot read the metadata file " + url + ": " + e, e);
    }
    if (!"metadata".equals(root.getLocalName()))
      throw new StandaloneMetadataFileException("Not a metadata file: " + url, null);
    Map<String, Map<String, String>> entries = new HashMap<String, Map<String, String>>();
    for (Element entry : ElementList.elements(root, null))
    {
      String name = entry.getAttribute("name");
      if ("default".equals(entry.getLocalName()))
        _values(entries, "", entry);
      else if ("attribute".equals(entry.getLocalName()))
        _values(entries, "@" + name, entry);
      else if ("element".equals(entry.getLocalName()))
      {
        _values(entries, name, entry);
        for (Element attr : ElementList.elements(entry, "attribute"))
          _values(entries, name + "@" + attr.getAttribute("name"), attr);
      }
    }
    String ns = root.getAttribute("namespace");
    return new StandaloneMetadataFile(ns.isEmpty() ? null : ns, entries);
  }

  private static void _values(Map<String, Map<String, String>> entries, String entry, Element parent)
  {
    Map<String, String> values = entries.get(entry);
    if (values == null)
      entries.put(entry, values = new HashMap<String, String>());
    for (Element value : ElementList.elements(parent, "value"))
      values.put(value.getAttribute("name"), value.getTextContent().trim());
  }
}
