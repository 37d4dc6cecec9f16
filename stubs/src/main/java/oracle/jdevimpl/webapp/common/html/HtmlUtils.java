// Stand-in for the host IDE's HtmlUtils.
package oracle.jdevimpl.webapp.common.html;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.model.J2eeSettings;

public final class HtmlUtils
{
  private HtmlUtils() {}

  /**
   * A file outside the project's HTML root is copied into it, after asking (a real dialog when a
   * display is present; without one the copy goes ahead into the root); returns the URL to use.
   * A file already inside, a declined copy, or one that fails returns url as is.
   */
  public static URL addURLToProject(URL url, Context context, String message, String title,
                                    String saveTitle)
  {
    if (url == null || !"file".equals(url.getProtocol()) || context == null ||
        context.getProject() == null)
      return url;
    try
    {
      File root = new File(getHtmlRoot(context.getProject()).toURI()).getCanonicalFile();
      File source = new File(url.toURI()).getCanonicalFile();
      if (source.toPath().startsWith(root.toPath()))
        return url;
      File target = new File(root, source.getName());
      if (!GraphicsEnvironment.isHeadless())
      {
        if (JOptionPane.showConfirmDialog(null, message, title, JOptionPane.YES_NO_OPTION) !=
            JOptionPane.YES_OPTION)
          return url;
        JFileChooser chooser = new JFileChooser(root);
        chooser.setDialogTitle(saveTitle);
        chooser.setSelectedFile(target);
        if (chooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION ||
            chooser.getSelectedFile() == null)
          return url;
        target = chooser.getSelectedFile();
      }
      target.getParentFile().mkdirs();
      Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
      return target.toURI().toURL();
    }
    catch (IOException | URISyntaxException e)
    {
      return url;
    }
  }

  static URL getHtmlRoot(Project project)
  {
    return J2eeSettings.getInstance(project).getHtmlRootDirectory();
  }
}
