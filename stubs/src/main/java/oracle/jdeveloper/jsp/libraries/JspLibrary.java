// Stand-in for the host IDE's JspLibrary.
package oracle.jdeveloper.jsp.libraries;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

/** A JSP tag library: its TLD (a path, "jar!/entry" inside a jar), URI, names and settings. */
public class JspLibrary
{
  private final String _tldPath;
  private final String _uri;
  private final String _displayName;
  private final String _libraryNames;
  private String _technologyScope;
  private String _jspVersion;
  private String _prefix;
  private boolean _runInEditor;

  public JspLibrary(String tldPath, String uri, String displayName, String libraryNames)
  {
    _tldPath = tldPath;
    _uri = uri;
    _displayName = displayName;
    _libraryNames = libraryNames;
  }

  public void setTechnologyScope(String technologyScope)
  {
    _technologyScope = technologyScope;
  }

  public void setJspVersion(String jspVersion)
  {
    _jspVersion = jspVersion;
  }

  public void setPrefix(String prefix)
  {
    _prefix = prefix;
  }

  public void setRunInEditor(boolean runInEditor)
  {
    _runInEditor = runInEditor;
  }

  public String getURI()
  {
    return _uri;
  }

  public String getTldPath()
  {
    return _tldPath;
  }

  public String getDisplayName()
  {
    return _displayName;
  }

  public String getLibraryNames()
  {
    return _libraryNames;
  }

  public String getTechnologyScope()
  {
    return _technologyScope;
  }

  public String getPrefix()
  {
    return _prefix;
  }

  /** The TLD as a URL: a jar: URL for a "file.jar!/entry" path; null when the path is not usable. */
  public URL getTldURL()
  {
    if (_tldPath == null)
      return null;
    try
    {
      if (_tldPath.startsWith("jar:") || _tldPath.startsWith("file:"))
        return new URL(_tldPath);
      int bang = _tldPath.indexOf("!/");
      if (bang < 0)
        return new File(_tldPath).toURI().toURL();
      return new URL("jar:" + new File(_tldPath.substring(0, bang)).toURI().toURL() + _tldPath.substring(bang));
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof JspLibrary))
      return false;
    JspLibrary l = (JspLibrary)o;
    return Objects.equals(_tldPath, l._tldPath) && Objects.equals(_uri, l._uri) &&
           Objects.equals(_displayName, l._displayName) && Objects.equals(_libraryNames, l._libraryNames) &&
           Objects.equals(_technologyScope, l._technologyScope) && Objects.equals(_jspVersion, l._jspVersion) &&
           Objects.equals(_prefix, l._prefix) && _runInEditor == l._runInEditor;
  }

  public int hashCode()
  {
    return Objects.hash(_tldPath, _uri, _displayName, _libraryNames, _technologyScope, _jspVersion, _prefix);
  }

  public String toString()
  {
    return _displayName + " (" + _prefix + ": " + _uri + ", " + _tldPath + ")";
  }
}
