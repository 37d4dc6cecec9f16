// Stand-in for the host IDE's JspLibraryManager.
package oracle.jdeveloper.jsp.libraries;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The tag libraries the IDE knows, and the metadata file (annotations) of each library URI. */
public class JspLibraryManager
{
  private static final JspLibraryManager _sInstance = new JspLibraryManager();
  private static final Map<String, URL> _sAnnotations = new LinkedHashMap<String, URL>();

  private final List<JspLibrary> _libraries = new ArrayList<JspLibrary>();

  private JspLibraryManager()
  {
  }

  public static JspLibraryManager getInstance()
  {
    return _sInstance;
  }

  /** Adds a library; it replaces a library with the same URI. */
  public synchronized void addLibrary(JspLibrary library)
  {
    JspLibrary old = getLibraryFromURI(library.getURI());
    if (old != null)
      _libraries.remove(old);
    _libraries.add(library);
  }

  public synchronized void removeLibrary(JspLibrary library)
  {
    _libraries.remove(library);
  }

  public synchronized JspLibrary getLibraryFromURI(String uri)
  {
    for (JspLibrary library : _libraries)
      if (library.getURI() != null && library.getURI().equals(uri))
        return library;
    return null;
  }

  public synchronized List<JspLibrary> getLibraries()
  {
    return Collections.unmodifiableList(new ArrayList<JspLibrary>(_libraries));
  }

  public static synchronized void registerKnownLibraryAnnotations(String uri, URL metadataFile)
  {
    _sAnnotations.put(uri, metadataFile);
  }

  public static synchronized URL getKnownLibraryAnnotations(String uri)
  {
    return _sAnnotations.get(uri);
  }

  public static synchronized Map<String, URL> getKnownLibraryAnnotations()
  {
    return Collections.unmodifiableMap(new LinkedHashMap<String, URL>(_sAnnotations));
  }
}
