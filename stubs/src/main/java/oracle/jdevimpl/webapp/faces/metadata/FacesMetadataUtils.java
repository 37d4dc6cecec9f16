// Stand-in for the host IDE's FacesMetadataUtils.
package oracle.jdevimpl.webapp.faces.metadata;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.ide.model.Project;
import oracle.jdeveloper.faces.model.property.Property;

public final class FacesMetadataUtils
{
  private FacesMetadataUtils()
  {
  }

  public static FacesJspTagMapper getFacesJspTagMapper(Project project)
  {
    return new FacesJspTagMapper();
  }

  /** The component property an attribute key stands for, as the tag's runtime library declares it. */
  public static Property getProperty(JDevXmlContext context, XmlKey key)
  {
    return getFacesJspTagMapper(context == null ? null : context.getProject()).getProperty(key);
  }
}
