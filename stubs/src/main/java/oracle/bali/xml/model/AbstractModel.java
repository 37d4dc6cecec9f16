// Stand-in for the host IDE's AbstractModel.
package oracle.bali.xml.model;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.xml.parsers.DocumentBuilder;

import oracle.bali.xml.dom.NodeChangeDetails;
import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.jdeveloper.webapp.utils.WebAppUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MutationEvent;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;
import org.xml.sax.InputSource;

public abstract class AbstractModel
{
  private static final String[] _MUTATIONS =
    { "DOMNodeInserted", "DOMNodeRemoved", "DOMAttrModified", "DOMCharacterDataModified" };

  private final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();
  private final TreeTraversal _traversal = new TreeTraversal();
  private final Selection _selection = new Selection();
  private XmlContext _context;
  private Document _document;
  private String _declaration;

  // the open transaction: nesting depth, name, document at start, nodes added and changed
  private int _depth;
  private String _transactionName;
  private Document _snapshot;
  private boolean _recording;
  private final Set<Node> _added = new LinkedHashSet<Node>();
  private final Set<Node> _changed = new LinkedHashSet<Node>();
  private boolean _inUndoOrRedo;
  private Document _beforeLastCommit;

  public abstract XmlModel getBaseModel();

  public XmlContext getContext()
  {
    return _context;
  }

  public Document getDocument()
  {
    return _document;
  }

  public void acquireReadLock()
  {
    _lock.readLock().lock();
  }

  public void releaseReadLock()
  {
    _lock.readLock().unlock();
  }

  public TreeTraversal getTreeTraversal()
  {
    return _traversal;
  }

  public Selection getSelection()
  {
    return _selection;
  }

  public synchronized void startTransaction(String name)
  {
    if (_depth++ > 0)
      return;
    _transactionName = name;
    _snapshot = (Document)_document.cloneNode(true);
    _added.clear();
    _changed.clear();
    _recording = true;
  }

  // writes the document back to its source, then tells the listeners
  public void commitTransaction() throws XmlCommitException
  {
    XmlModelEvent event;
    Set addedNamespaces;
    synchronized (this)
    {
      if (_depth == 0)
        throw new XmlCommitException("No transaction to commit");
      if (--_depth > 0)
        return;
      _recording = false;
      try
      {
        _context.writeText(serialize());
      }
      catch (Exception e)
      {
        _depth = 1;
        _recording = true;
        throw new XmlCommitException("Cannot commit " + _transactionName + ": " + e.getMessage(), e);
      }
      boolean changed = !_added.isEmpty() || !_changed.isEmpty();
      event = new XmlModelEvent(this, new NodeChangeDetails(_attached(_added), _attached(_changed)),
                                changed, _inUndoOrRedo);
      addedNamespaces = DomUtils.getNamespacesInSubtree(_document);
      addedNamespaces.removeAll(DomUtils.getNamespacesInSubtree(_snapshot));
      _beforeLastCommit = _snapshot;
      _snapshot = null;
      _added.clear();
      _changed.clear();
    }
    getBaseModel().fireModelChanged(event, addedNamespaces);
  }

  // puts the document back as it was when the transaction started
  public synchronized void rollbackTransaction()
  {
    if (_depth == 0)
      return;
    _depth = 0;
    _recording = false;
    _restore(_snapshot);
    _snapshot = null;
    _added.clear();
    _changed.clear();
    _selection.clear();
  }

  // host entry: the user undoes the last committed transaction (undoing again redoes it)
  public void undo() throws XmlCommitException
  {
    if (_beforeLastCommit == null)
      return;
    _inUndoOrRedo = true;
    try
    {
      startTransaction("Undo");
      _restore(_beforeLastCommit);
      commitTransaction();
    }
    finally
    {
      _inUndoOrRedo = false;
    }
  }

  // replaces the document's content by a copy of the given document's
  private void _restore(Document from)
  {
    for (Node n = _document.getFirstChild(); n != null; )
    {
      Node next = n.getNextSibling();
      if (n.getNodeType() != Node.DOCUMENT_TYPE_NODE)
        _document.removeChild(n);
      n = next;
    }
    for (Node n = from.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() != Node.DOCUMENT_TYPE_NODE)
        _document.appendChild(_document.importNode(n, true));
    }
  }

  // called by the context: reads the source text into a namespace aware DOM
  void attach(XmlContext context) throws Exception
  {
    _context = context;
    String text = context.readText();
    DocumentBuilder builder = WebAppUtils.newBuilder();
    if (text.trim().isEmpty())
      _document = builder.newDocument();
    else
      _document = builder.parse(new InputSource(new StringReader(text)));
    String t = text.trim();
    _declaration = t.startsWith("<?xml") ? t.substring(0, t.indexOf("?>") + 2) : null;
    EventListener recorder = e -> {
      if (!_recording)
        return;
      MutationEvent m = (MutationEvent)e;
      if ("DOMNodeInserted".equals(e.getType()))
        _added.add((Node)e.getTarget());
      else if ("DOMNodeRemoved".equals(e.getType()))
        _changed.add(m.getRelatedNode());
      else
        _changed.add((Node)e.getTarget());
    };
    for (String type : _MUTATIONS)
      ((EventTarget)_document).addEventListener(type, recorder, true);
  }

  String serialize()
  {
    DOMImplementationLS ls = (DOMImplementationLS)_document.getImplementation();
    LSSerializer serializer = ls.createLSSerializer();
    serializer.getDomConfig().setParameter("xml-declaration", false);
    LSOutput out = ls.createLSOutput();
    StringWriter writer = new StringWriter();
    out.setCharacterStream(writer);
    serializer.write(_document, out);
    return _declaration == null ? writer.toString() : _declaration + "\n" + writer;
  }

  private Set<Node> _attached(Set<Node> nodes)
  {
    Set<Node> result = new LinkedHashSet<Node>();
    for (Node n : nodes)
    {
      Node p = n;
      while (p != null && p != _document)
        p = p.getParentNode();
      if (p != null)
        result.add(n);
    }
    return result;
  }
}
