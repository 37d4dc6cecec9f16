/*
 * Holds string constants for the ADF Faces namespace URI, its tag prefix, the runtime library
 * name, and one context-parameter name with a value for it.
 */
package oracle.adfdt.view.faces;

public interface ADFFacesDTConstants
{
  public static final String ADF_FACES_NS = "http://xmlns.oracle.com/adf/faces";
  public static final String ADF_FACES_PFX = "af";
  public static final String ADF_FACES_RT_LIB_NAME = "ADF Faces Runtime";
  public final static String PARAM_CHG_PERSISTENCE = "oracle.adf.view.faces.CHANGE_PERSISTENCE";
  public final static String CHG_PERSISTENCE_MDS = "mds";
}
