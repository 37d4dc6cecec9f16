// Stand-in for the host IDE's Project.
package oracle.ide.model;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Project extends Node
{
  private final File _folder;
  private final Map<Object, List<Node>> _contentSets = new HashMap<Object, List<Node>>();

  public Project(File folder)
  {
    _folder = folder.getAbsoluteFile();
    try
    {
      setURL(_folder.toURI().toURL());
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  public File getFolder()
  {
    return _folder;
  }

  public String getLongLabel()
  {
    return _folder.getPath();
  }

  public void add(Node node, Object contentSetKey)
  {
    List<Node> set = _contentSets.computeIfAbsent(contentSetKey, k -> new ArrayList<Node>());
    if (!set.contains(node))
      set.add(node);
  }

  // the nodes recorded in a content set
  public List<Node> getContentSet(Object contentSetKey)
  {
    List<Node> set = _contentSets.get(contentSetKey);
    return set == null ? Collections.<Node>emptyList() : Collections.unmodifiableList(set);
  }
}
