// Stand-in for the host IDE's ElementList.
package oracle.javatools.xml.bind;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ElementList<T> extends AbstractList<T> {
  private final Element _parent;
  private final String _name;
  private final List<String> _order;
  private final Function<Element, T> _view;
  private final Function<T, Element> _element;

  // A live list of the parent's child elements named name; add inserts into the document.
  public ElementList(Element parent, String name, List<String> order,
                     Function<Element, T> view, Function<T, Element> element) {
    _parent = parent;
    _name = name;
    _order = order;
    _view = view;
    _element = element;
  }

  public static ElementList<String> ofText(final Element parent, final String name, List<String> order) {
    return new ElementList<String>(parent, name, order, e -> e.getTextContent().trim(),
                                   s -> create(parent, name, s));
  }

  public T get(int index) {
    return _view.apply(elements(_parent, _name).get(index));
  }

  public int size() {
    return elements(_parent, _name).size();
  }

  public boolean add(T item) {
    insert(_parent, _element.apply(item), _order);
    return true;
  }

  public T remove(int index) {
    Element e = elements(_parent, _name).get(index);
    T old = _view.apply(e);
    _parent.removeChild(e);
    return old;
  }

  public static String localName(Node n) {
    return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
  }

  public static List<Element> elements(Element parent, String name) {
    List<Element> list = new ArrayList<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && (name == null || name.equals(localName(n))))
        list.add((Element)n);
    }
    return list;
  }

  public static Element first(Element parent, String name) {
    List<Element> list = elements(parent, name);
    return list.isEmpty() ? null : list.get(0);
  }

  public static String childText(Element parent, String name) {
    Element e = first(parent, name);
    return e == null ? null : e.getTextContent().trim();
  }

  // A new element in the parent's namespace and prefix, not yet attached.
  public static Element create(Element parent, String name, String text) {
    String prefix = parent.getPrefix();
    Element e = parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(),
                                                           prefix == null ? name : prefix + ":" + name);
    if (text != null)
      e.setTextContent(text);
    return e;
  }

  // Inserts child before the first sibling that the order puts after it, else at the end.
  public static Element insert(Element parent, Element child, List<String> order) {
    int rank = order == null ? -1 : order.indexOf(localName(child));
    Node before = null;
    if (rank >= 0) {
      for (Element e : elements(parent, null)) {
        if (order.indexOf(localName(e)) > rank) {
          before = e;
          break;
        }
      }
    }
    parent.insertBefore(child, before);
    return child;
  }

  public static Element setChildText(Element parent, String name, String text, List<String> order) {
    Element e = first(parent, name);
    if (e == null)
      return insert(parent, create(parent, name, text), order);
    e.setTextContent(text);
    return e;
  }
}
