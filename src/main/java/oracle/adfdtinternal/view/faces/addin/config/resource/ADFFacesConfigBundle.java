/*
 * Supplies the localized display name for the ADF Faces configuration element grammar as a list
 * resource bundle.
 */
package oracle.adfdtinternal.view.faces.addin.config.resource;

import java.util.ListResourceBundle;

public class ADFFacesConfigBundle extends ListResourceBundle
{
  @Override
 public Object[][] getContents()
  {
    return contents;
  }
 
  static final Object[][] contents =   
  {    
    {"GRAMMAR_NAME", "ADF Faces Configuration Elements"},
   };
    
}
