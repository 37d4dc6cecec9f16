// Stand-in for the host IDE's JspVariableGatherer.
package oracle.jdeveloper.webapp.metadata.types;

import java.util.Collections;
import java.util.List;

import oracle.ide.Context;

import org.w3c.dom.Node;

// base of the gatherers the tag metadata names; a gatherer that adds nothing returns empty lists
public class JspVariableGatherer
{
  public JspVariableGatherer()
  {
  }

  public List gatherUnscopedVariables(Context ctx, Node node)
  {
    return Collections.EMPTY_LIST;
  }

  public List gatherScopedVariables(Context ctx, Node node)
  {
    return Collections.EMPTY_LIST;
  }
}
