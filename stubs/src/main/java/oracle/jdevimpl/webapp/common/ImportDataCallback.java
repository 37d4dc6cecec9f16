// Stand-in for the host IDE's ImportDataCallback.
package oracle.jdevimpl.webapp.common;

import java.util.List;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.model.XmlModel;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ImportDataCallback {
  public boolean willMakeInsertValid(XmlModel model, List newNodes, Node insertionNode) {
    return false;
  }

  // A changed insertion position, or null to keep it.
  public DomPosition updateInsertionPosition(XmlModel model, NodeList newNodes, DomPosition insertPos) {
    return null;
  }
}
