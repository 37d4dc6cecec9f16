// Stand-in for the host IDE's URLToNodeTransformerRegistry.
package oracle.jdeveloper.webapp.datatransfer;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;

import org.w3c.dom.Node;

public class URLToNodeTransformerRegistry {
  private static final List<URLToNodeTransformer> _TRANSFORMERS = new CopyOnWriteArrayList<URLToNodeTransformer>();

  public static void registerURLToNodeTransformer(URLToNodeTransformer transformer) {
    _TRANSFORMERS.add(transformer);
  }

  public static List<URLToNodeTransformer> getTransformers() {
    return new ArrayList<URLToNodeTransformer>(_TRANSFORMERS);
  }

  // Host entry for a drop: the transformer of highest rank that can transform the URL makes the node,
  // which is inserted at the position in a transaction; returns it, or null when none can.
  public static Node drop(URL url, AbstractModel model, DomPosition pos) throws XmlCommitException {
    URLToNodeTransformer best = null;
    for (URLToNodeTransformer t : _TRANSFORMERS) {
      if ((best == null || t.getSuitabilityRank() > best.getSuitabilityRank()) && t.canTransform(url, model, pos))
        best = t;
    }
    Node node = (best == null) ? null : best.transform(url, model, pos);
    if (node == null)
      return null;
    Node container = pos.getContainerNode();
    model.startTransaction("Drop " + url);
    try {
      container.insertBefore(node, container.getChildNodes().item(pos.getOffset()));
      model.getBaseModel().fixPrefixes(container, node);
      model.commitTransaction();
    } catch (RuntimeException | XmlCommitException e) {
      model.rollbackTransaction();
      throw e;
    }
    return node;
  }
}
