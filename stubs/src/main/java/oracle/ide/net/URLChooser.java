// Stand-in for the host IDE's URLChooser.
package oracle.ide.net;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

// wraps a JFileChooser when a display is present; the host may set the selection directly
public class URLChooser
{
  public static final FileFilter ALL_FILES_FILTER = new FileFilter()
  {
    public boolean accept(File f)
    {
      return true;
    }

    public String getDescription()
    {
      return "All Files (*.*)";
    }
  };

  private final FileFilter _filter;
  private final URL _directory;
  private URL[] _selected = new URL[0];

  public URLChooser(FileFilter filter, URL directory)
  {
    _filter = filter;
    _directory = directory;
  }

  public URL[] getSelectedURLs()
  {
    return _selected.clone();
  }

  public URL getSelectedURL()
  {
    return (_selected.length == 0) ? null : _selected[0];
  }

  public void setSelectedURLs(URL... urls)
  {
    _selected = urls.clone();
  }

  /**
   * Shows the file chooser; the selection is what the user approved, empty when cancelled.
   * Returns whether the user approved a choice (never without a display).
   */
  public boolean showDialog(Component parent)
  {
    _selected = new URL[0];
    if (GraphicsEnvironment.isHeadless())
      return false;
    JFileChooser chooser = new JFileChooser();
    if (_filter != null)
      chooser.setFileFilter(_filter);
    try
    {
      if (_directory != null && "file".equals(_directory.getProtocol()))
        chooser.setCurrentDirectory(new File(_directory.toURI()));
      if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION ||
          chooser.getSelectedFile() == null)
        return false;
      _selected = new URL[] { chooser.getSelectedFile().toURI().toURL() };
      return true;
    }
    catch (URISyntaxException | MalformedURLException e)
    {
      return false;
    }
  }
}
