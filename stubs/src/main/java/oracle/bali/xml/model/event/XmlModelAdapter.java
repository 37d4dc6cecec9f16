// Stand-in for the host IDE's XmlModelAdapter.
package oracle.bali.xml.model.event;

import oracle.bali.xml.model.XmlModelEvent;

public class XmlModelAdapter
{
  public void listenerAttached(XmlModelEvent event)
  {
  }

  public void modelChanged(XmlModelEvent event)
  {
  }
}
