// Stand-in for the host IDE's XmlModel.
package oracle.bali.xml.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.bali.xml.dom.NodeChangeDetails;
import oracle.bali.xml.grammar.GrammarComponent;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.event.XmlModelAdapter;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class XmlModel extends AbstractModel
{
  private static final String _XMLNS = "http://www.w3.org/2000/xmlns/";
  private static final String _XML = "http://www.w3.org/XML/1998/namespace";

  private final MetadataProvider _provider;
  private final List<XmlModelAdapter> _listeners = new ArrayList<XmlModelAdapter>();
  private final List<SetChangeListener> _namespaceListeners = new ArrayList<SetChangeListener>();
  private XmlMetadataResolver _resolver;

  public XmlModel(MetadataProvider provider)
  {
    _provider = provider;
  }

  public XmlModel getBaseModel()
  {
    return this;
  }

  public void addModelListener(XmlModelAdapter listener)
  {
    listener.listenerAttached(new XmlModelEvent(this, NodeChangeDetails.NO_DETAILS_AVAILABLE, false, false));
    synchronized (_listeners)
    {
      _listeners.add(listener);
    }
  }

  // told after each commit of the namespaces that the commit brought into the document
  public void addNamespaceListener(SetChangeListener listener)
  {
    synchronized (_namespaceListeners)
    {
      _namespaceListeners.add(listener);
    }
  }

  public synchronized XmlMetadataResolver getXmlMetadataResolver()
  {
    if (_resolver == null)
      _resolver = createMetadataResolver(_provider);
    return _resolver;
  }

  protected XmlMetadataResolver createMetadataResolver(MetadataProvider mp)
  {
    XmlContext ctx = getContext();
    return new XmlMetadataResolver(
      new XmlMetadataEvaluator(mp, ctx.getGrammarProvider(), ctx.getGrammarResolver(), this), this);
  }

  // called after each commit, before the listeners
  protected void handleModelChangeEvent(XmlModelEvent e)
  {
  }

  void fireModelChanged(XmlModelEvent e, Set addedNamespaces)
  {
    handleModelChangeEvent(e);
    List<XmlModelAdapter> listeners;
    synchronized (_listeners)
    {
      listeners = new ArrayList<XmlModelAdapter>(_listeners);
    }
    for (XmlModelAdapter l : listeners)
      l.modelChanged(e);
    if (addedNamespaces.isEmpty())
      return;
    List<SetChangeListener> namespaceListeners;
    synchronized (_namespaceListeners)
    {
      namespaceListeners = new ArrayList<SetChangeListener>(_namespaceListeners);
    }
    for (SetChangeListener l : namespaceListeners)
      l.setChanged(new SetChangeEvent(this, addedNamespaces));
  }

  public XmlKey getNodeXmlKey(Node node)
  {
    if (node instanceof Element)
      return ImmutableXmlKey.createElementKey(node.getNamespaceURI(), ElementList.localName(node));
    if (node instanceof Attr)
    {
      Element owner = ((Attr)node).getOwnerElement();
      return ImmutableXmlKey.createAttributeKey(
        QualifiedName.getQualifiedName(owner.getNamespaceURI(), ElementList.localName(owner)), ElementList.localName(node));
    }
    if (node instanceof Document)
    {
      Element root = ((Document)node).getDocumentElement();
      return ImmutableXmlKey.createDocumentKey(root == null ? null : root.getNamespaceURI());
    }
    return null;
  }

  public GrammarComponent getGrammarComponent(XmlKey key)
  {
    return getContext().getGrammarProvider().getGrammarComponent(key);
  }

  // declares on node a prefix for each namespace its subtree uses that is not in scope at parent
  public void fixPrefixes(Node parent, Node node)
  {
    if (!(node instanceof Element))
      return;
    Element top = (Element)node;
    Map<String, String> declared = new HashMap<String, String>();
    for (Node n = top; n != null; n = _next(n, top))
    {
      if (!(n instanceof Element))
        continue;
      Element e = (Element)n;
      if (e.getNamespaceURI() != null)
      {
        String p = _prefixFor(parent, top, e, e.getNamespaceURI(), e.getPrefix(), declared, true);
        if (p != null)
          e.setPrefix(p);
      }
      NamedNodeMap attrs = e.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++)
      {
        Attr a = (Attr)attrs.item(i);
        String ns = a.getNamespaceURI();
        if (ns != null && !_XMLNS.equals(ns) && !_XML.equals(ns))
          a.setPrefix(_prefixFor(parent, top, e, ns, a.getPrefix(), declared, false));
      }
    }
  }

  private String _prefixFor(Node parent, Element top, Element e, String ns, String current,
                            Map<String, String> declared, boolean defaultAllowed)
  {
    // in scope inside the subtree (or declared by this call)?
    for (Node n = e; n != null; n = (n == top) ? null : n.getParentNode())
    {
      NamedNodeMap attrs = n.getAttributes();
      for (int i = 0; attrs != null && i < attrs.getLength(); i++)
      {
        Attr a = (Attr)attrs.item(i);
        if (_XMLNS.equals(a.getNamespaceURI()) && ns.equals(a.getValue()))
        {
          boolean isDefault = "xmlns".equals(a.getName());
          if (isDefault && defaultAllowed && current == null)
            return null;
          if (!isDefault)
            return a.getLocalName();
        }
      }
    }
    // in scope at the parent?
    if (parent != null)
    {
      Node scope = (parent instanceof Document) ? null : parent;
      if (scope != null)
      {
        if (defaultAllowed && current == null && scope.isDefaultNamespace(ns))
          return null;
        String p = scope.lookupPrefix(ns);
        if (p != null)
          return p;
      }
    }
    // declare it on the top element, preferring the tag library's prefix
    String preferred = _libraryPrefix(ns);
    if (preferred == null)
      preferred = current != null ? current : "ns";
    String p = preferred;
    for (int i = 1; _prefixTaken(parent, top, p, ns, declared); i++)
      p = preferred + i;
    top.setAttributeNS(_XMLNS, "xmlns:" + p, ns);
    declared.put(p, ns);
    return p;
  }

  private static boolean _prefixTaken(Node parent, Element top, String p, String ns, Map<String, String> declared)
  {
    if (declared.containsKey(p))
      return !ns.equals(declared.get(p));
    if (top.hasAttributeNS(_XMLNS, p))
      return true;
    if (parent != null && !(parent instanceof Document))
      return parent.lookupNamespaceURI(p) != null;
    return false;
  }

  // the short name of the page grammar's tag library for the namespace, else of a known library
  private String _libraryPrefix(String ns)
  {
    GrammarProvider grammar = getContext() == null ? null : getContext().getGrammarProvider();
    String prefix = grammar == null ? null : grammar.getPreferredPrefix(ns);
    if (prefix != null)
      return prefix;
    try
    {
      JspLibrary lib = JspLibraryManager.getInstance().getLibraryFromURI(ns);
      return lib == null ? null : lib.getPrefix();
    }
    catch (Exception e)
    {
      return null;
    }
  }

  private static Node _next(Node n, Node top)
  {
    if (n.getFirstChild() != null)
      return n.getFirstChild();
    for (; n != null && n != top; n = n.getParentNode())
    {
      if (n.getNextSibling() != null)
        return n.getNextSibling();
    }
    return null;
  }
}
