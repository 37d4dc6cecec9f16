// Stand-in for the host IDE's NodeFactory.
package oracle.ide.model;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class NodeFactory
{
  private static final Map<String, Node> _nodes = new HashMap<String, Node>();

  private NodeFactory() {}

  // one node per URL; a cached node of another class is replaced by one of the requested class
  public static synchronized Node findOrCreate(Class cls, URL url)
    throws IllegalAccessException, InstantiationException
  {
    String key = url.toExternalForm();
    Node node = _nodes.get(key);
    if (cls.isInstance(node))
      return node;
    try
    {
      node = (Node)cls.getDeclaredConstructor().newInstance();
    }
    catch (NoSuchMethodException | InvocationTargetException e)
    {
      InstantiationException ie = new InstantiationException(cls.getName());
      ie.initCause(e);
      throw ie;
    }
    node.setURL(url);
    _nodes.put(key, node);
    return node;
  }
}
