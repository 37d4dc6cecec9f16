// Stand-in for the host IDE's JspVariable.
package oracle.jdeveloper.webapp.metadata.types;

import java.util.Set;

public interface JspVariable
{
  String getName();

  String getType();

  Set getChildren();
}
