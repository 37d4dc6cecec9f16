// Stand-in for the host IDE's FacesActionRenderer.
package oracle.jdevimpl.webapp.design.renderer;

public class FacesActionRenderer {
  public FacesActionRenderer() {
  }
}
