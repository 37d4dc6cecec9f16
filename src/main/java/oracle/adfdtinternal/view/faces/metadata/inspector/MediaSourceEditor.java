/*
 * Property editor that lets the user pick a media file with a URL chooser showing all files. It
 * offers to add the chosen file to the project and then stores it as a path relative to the
 * current context.
 */
package oracle.adfdtinternal.view.faces.metadata.inspector;

import java.beans.PropertyVetoException;
import java.net.URL;

import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;
import oracle.ide.Context;
import oracle.ide.net.URLChooser;
import oracle.jdevimpl.webapp.common.html.HtmlUtils;
import oracle.jdevimpl.webapp.common.html.URIUtils;
import oracle.jdevimpl.webapp.common.jsp.JspUtils;
import oracle.jdevimpl.webapp.inspector.propertyeditor.AbstractImageSrcURIPropertyEditor;

public class MediaSourceEditor extends AbstractImageSrcURIPropertyEditor
{

  protected URLChooser createURLChooser()
  {
    return URIUtils.getURIURLChooser(getContext(), 
                                     URLChooser.ALL_FILES_FILTER);
  }

  @Override
  protected void dialogClosing(URLChooser chooser) throws PropertyVetoException
  {
    // Nothing is set when the chooser closes with no selection or when the selected URL is null.
    if (chooser.getSelectedURLs().length > 0)
    {
      URL url = chooser.getSelectedURL();
      if (url != null)
      {
        // Ask if the user would like to add this file to the project
        String promptMsg = 
          MetadataResources.getTranslatedString("OBJECT_MEDIA_SOURCE_PROMPT_MESSAGE");
        String promptTitle = 
          MetadataResources.getTranslatedString("OBJECT_MEDIA_SOURCE_PROMPT_TITLE");
        String saveTitle = 
          MetadataResources.getTranslatedString("OBJECT_MEDIA_SOURCE_SAVE_TITLE");

        Context context = getContext();
        // The URL returned by the project helper, not the one originally picked, is what gets
        // converted and stored.
        url = 
            HtmlUtils.addURLToProject(url, context, promptMsg, promptTitle, saveTitle);
        setValue(getRelativeString(context, url));
      }
    }
  }

  protected String getRelativeString(Context context, URL url)
  {
    // Protected, so a subclass can change how the URL is turned into the stored string.
    return JspUtils.getRelativeString(context, url);
  }
}
