// Stand-in for the host IDE's XmlModelEvent.
package oracle.bali.xml.model;

import oracle.bali.xml.dom.NodeChangeDetails;

public class XmlModelEvent
{
  private final AbstractModel _model;
  private final NodeChangeDetails _details;
  private final boolean _domTreeChanged;
  private final boolean _inUndoOrRedo;

  XmlModelEvent(AbstractModel model, NodeChangeDetails details, boolean domTreeChanged, boolean inUndoOrRedo)
  {
    _model = model;
    _details = details;
    _domTreeChanged = domTreeChanged;
    _inUndoOrRedo = inUndoOrRedo;
  }

  public AbstractModel getModel()
  {
    return _model;
  }

  public NodeChangeDetails getNodeChangeDetails()
  {
    return _details;
  }

  public boolean isDomTreeChanged()
  {
    return _domTreeChanged;
  }

  public boolean isInUndoOrRedo()
  {
    return _inUndoOrRedo;
  }
}
