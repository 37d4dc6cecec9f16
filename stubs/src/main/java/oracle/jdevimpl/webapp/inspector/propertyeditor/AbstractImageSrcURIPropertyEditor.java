// Stand-in for the host IDE's AbstractImageSrcURIPropertyEditor.
package oracle.jdevimpl.webapp.inspector.propertyeditor;

import java.beans.PropertyEditorSupport;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.filechooser.FileNameExtensionFilter;

import oracle.ide.Context;
import oracle.ide.net.URLChooser;
import oracle.ide.util.GraphicsUtils;
import oracle.jdevimpl.webapp.common.html.URIUtils;
import oracle.jdevimpl.webapp.common.jsp.JspUtils;

// inspector editor of an image source: a chooser picks the file, the value is its relative path
public class AbstractImageSrcURIPropertyEditor extends PropertyEditorSupport
{
  private Context _context;

  public void setContext(Context context)
  {
    _context = context;
  }

  protected Context getContext()
  {
    return _context;
  }

  /**
   * Host entry: the user opens the chooser and closes it. With a selection given it stands for the
   * user's choice (no dialog); otherwise the chooser is shown.
   */
  public void chooseURL(URL... selection) throws PropertyVetoException
  {
    URLChooser chooser = createURLChooser();
    if (selection.length > 0)
      chooser.setSelectedURLs(selection);
    else
      chooser.showDialog(null);
    dialogClosing(chooser);
  }

  protected URLChooser createURLChooser()
  {
    String[] exts = GraphicsUtils.getImageExtensions();
    String[] names = new String[exts.length];
    for (int i = 0; i < exts.length; i++)
      names[i] = exts[i].substring(1);
    return URIUtils.getURIURLChooser(getContext(), new FileNameExtensionFilter("Images", names));
  }

  protected void dialogClosing(URLChooser chooser) throws PropertyVetoException
  {
    URL url = chooser.getSelectedURL();
    if (url != null)
      setValue(getRelativeString(getContext(), url));
  }

  protected String getRelativeString(Context context, URL url)
  {
    return JspUtils.getRelativeString(context, url);
  }
}
