// Stand-in for the host IDE's StandaloneMetadataFile.
package oracle.bali.xml.metadata.standalone;

import java.util.Map;

import oracle.bali.xml.metadata.XmlKey;

/**
 * One metadata file: named values of a namespace, by entry. Entry names are "" (the namespace
 * default), "elem" (an element), "elem@attr" (an attribute of an element), "@attr" (an attribute
 * of any element).
 */
public class StandaloneMetadataFile
{
  private final String _namespace;
  private final Map<String, Map<String, String>> _entries;

  StandaloneMetadataFile(String namespace, Map<String, Map<String, String>> entries)
  {
    _namespace = namespace;
    _entries = entries;
  }

  /** Attribute entry, else element entry, else the namespace default; null when none names it. */
  public String getValue(XmlKey key, String name)
  {
    if (key == null || (_namespace == null ? key.getNamespace() != null : !_namespace.equals(key.getNamespace())))
      return null;
    String elem = (key.getNodeType() == 1 || key.getNodeType() == 2) && key.getElementQName() != null ?
      key.getElementQName().getName() : null;
    String value = null;
    if (key.getNodeType() == 2)
    {
      value = _get(elem + "@" + key.getAttributeName(), name);
      if (value == null)
        value = _get("@" + key.getAttributeName(), name);
    }
    if (value == null && elem != null)
      value = _get(elem, name);
    return (value != null) ? value : _get("", name);
  }

  private String _get(String entry, String name)
  {
    Map<String, String> values = _entries.get(entry);
    return (values == null) ? null : values.get(name);
  }
}
