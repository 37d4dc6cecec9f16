// Stand-in for the host IDE's J2eeSettings.
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;

public class J2eeSettings
{
  public static final String WEB_CONTENT_SET_KEY = "WebContentSet";

  private final Project _project;

  private J2eeSettings(Project project)
  {
    _project = project;
  }

  public static J2eeSettings getInstance(Project project)
  {
    return new J2eeSettings(project);
  }

  public URL getHtmlRootDirectory()
  {
    // Always public_html here; JDeveloper reads the project's configured web root.
    return URLFactory.newURL(URLFactory.newDirURL(_project.getFolder().getPath()), "public_html/");
  }
}
