/*
 * Adds nothing to FacesActionRenderer; ADFFacesDesignTimeConfigurator loads this class by name and
 * registers it.
 */
package oracle.adfdtinternal.view.faces.renderer;

import oracle.jdevimpl.webapp.design.renderer.FacesActionRenderer;

public class ADFFacesActionRenderer extends FacesActionRenderer
{
  public ADFFacesActionRenderer()
  {
  }
}
