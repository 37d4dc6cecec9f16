// Stand-in for the host IDE's URLToNodeTransformerRegistry.
package oracle.jdeveloper.webapp.datatransfer;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.model.AbstractModel;

public class URLToNodeTransformerRegistry {
  private static final List<URLToNodeTransformer> _TRANSFORMERS = new CopyOnWriteArrayList<URLToNodeTransformer>();

  public static void registerURLToNodeTransformer(URLToNodeTransformer transformer) {
    _TRANSFORMERS.add(transformer);
  }

  public static List<URLToNodeTransformer> getTransformers() {
    return new ArrayList<URLToNodeTransformer>(_TRANSFORMERS);
  }

  // Host lookup for a drop: the transformer of highest rank that can transform the URL, or null.
  public static URLToNodeTransformer findTransformer(URL url, AbstractModel model, DomPosition pos) {
    URLToNodeTransformer best = null;
    for (URLToNodeTransformer t : _TRANSFORMERS) {
      if ((best == null || t.getSuitabilityRank() > best.getSuitabilityRank()) && t.canTransform(url, model, pos))
        best = t;
    }
    return best;
  }
}
