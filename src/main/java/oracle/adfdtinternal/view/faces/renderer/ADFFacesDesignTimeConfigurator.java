/*
 * Registers ADFFacesActionRenderer as the renderer for the ADF Faces namespace on each design-time
 * document context passed to configure. The class is loaded by name on the first call and cached
 * in a static field shared by every instance, and only its name is handed to the context.
 */
package oracle.adfdtinternal.view.faces.renderer;

import oracle.jdevimpl.webapp.design.DesignTimeConfigurator;
import oracle.jdevimpl.webapp.design.DesignTimeDocumentContext;

public class ADFFacesDesignTimeConfigurator implements DesignTimeConfigurator
{
  public ADFFacesDesignTimeConfigurator()
  {
  }

  public void configure(DesignTimeDocumentContext designTimeDocumentContext)
  {
    if (actionRendererClass == null)
    {
      actionRendererClass =
        loadClass("oracle.adfdtinternal.view.faces.renderer.ADFFacesActionRenderer");
    }

    designTimeDocumentContext.addRenderer("http://xmlns.oracle.com/adf/faces",
                                          actionRendererClass.getName());

  }

  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfe)
    {
        // A missing class surfaces as NoClassDefFoundError, an Error that catch blocks for
        // Exception do not intercept.
        throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

  private static Class actionRendererClass;
}
