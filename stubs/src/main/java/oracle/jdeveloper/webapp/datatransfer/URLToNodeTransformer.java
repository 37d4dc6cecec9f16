// Stand-in for the host IDE's URLToNodeTransformer.
package oracle.jdeveloper.webapp.datatransfer;

import java.net.URL;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;

import org.w3c.dom.Node;

public class URLToNodeTransformer {
  public float getSuitabilityRank() {
    return 0f;
  }

  public boolean canTransform(URL url, AbstractModel model, DomPosition pos) {
    return false;
  }

  public XmlKey potentialKey(URL url, AbstractModel model, DomPosition pos) {
    return null;
  }

  public Node transform(URL url, AbstractModel model, DomPosition pos) {
    return null;
  }
}
