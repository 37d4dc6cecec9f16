/*
 * Returns the MetadataBundle string for a key in the default locale. When either the bundle or the
 * key lookup fails, it returns a ##Bundle ... not found## or ##key ... not found## marker instead
 * of throwing.
 */
package oracle.adfdtinternal.view.faces.metadata.resource;

public class MetadataResources
{
  private static final String _RESOURCE = 
    "oracle.adfdtinternal.view.faces.metadata.resource.MetadataBundle";

    public static final String getTranslatedString(String key)
    {
      java.util.ResourceBundle rb = null;
      try {
        rb = java.util.ResourceBundle.getBundle(_RESOURCE);
      } catch (Exception e) {
        return "##Bundle " + _RESOURCE + " not found##";
      }
      try {
        return rb.getString(key);
      } catch (Exception e) {
        return "##key " + key + " not found##";
      }
    }
}
