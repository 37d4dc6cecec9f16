// Stand-in for the host IDE's URLToNodeTransformerConstants.
package oracle.jdeveloper.webapp.datatransfer;

public class URLToNodeTransformerConstants {
  public static final float JSF_IMAGE_SUITABILITY_RANK = 0.7f;
}
