package oracle.adfdtinternal.view.faces;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.model.AbstractModel;
import oracle.jdeveloper.webapp.utils.WebDocumentUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Utility class
 */
public class XMLUtils {

  /**
   * True only if a JSF core view element is found from the root's first child onward. The model's
   * read lock is held for the whole read and released even if the read throws. A document with no
   * root gives findFirstElement a null element, so the result is false.
   */
  public static boolean isJspFacesNode(AbstractModel model)  {
    model.acquireReadLock();
    try {
      Document doc = model.getDocument();
      Element root = doc.getDocumentElement();
      Element fview = findFirstElement(model.getTreeTraversal(), root, QualifiedName.getQualifiedName(ADFFacesConstants.JSF_CORE_NS, "view"));
      return (fview != null);
    }
    finally {
      model.releaseReadLock();
    }
  }

  /**
   * Returns the value of the first text node met, not the joined text of several nodes. It returns
   * "" when e is null or no text node is found, so an empty text and a missing one look the same.
   */
  public static String getFirstTextChildValue(TreeTraversal treeTraversalUtils, Element e) {
    if (e == null)
      return "";
    Node n = treeTraversalUtils.getFirstChild(e);
    while (n != null) {
      if (n.getNodeType() == Node.TEXT_NODE) {
        return n.getNodeValue();
      }
    n = treeTraversalUtils.getNextNode(n);
    }
    return "";
  }

  /**
   * Walks from e's first child using the traversal's getNextNode and returns the first element
   * that matches both namespace and local name. Returns null when e is null or nothing matches.
   */
  public static Element findFirstElement(TreeTraversal treeTraversalUtils, Element e, QualifiedName eName) {
    if (e == null)
      return null;
    Node n = treeTraversalUtils.getFirstChild(e);
    while (n != null) {
      if (n.getNodeType() == Node.ELEMENT_NODE) {
        if (_matchesQname(n, eName))
          return (Element)n;
      }
    n = treeTraversalUtils.getNextNode(n);
    }
    return null;
  }

  /**
   * Will find either e1Name or e2Name and return
   * @param treeTraversalUtils
   * @param e the context node
   * @param e1Name the first Element name to be found under e
   * @param e2Name the second Element name to be found under e
   * @return the first of e1Name or e2Name found under e
   */
  public static Element findEitherOrFirstElement(TreeTraversal treeTraversalUtils, Element e,
                                                 QualifiedName e1Name, QualifiedName e2Name) {
    if (e == null)
      return null;

    // Whichever matching element comes first wins; an e1Name match is not preferred over an
    // earlier e2Name match.
    Node n = treeTraversalUtils.getFirstChild(e);
    while (n != null) {
      if (n.getNodeType() == Node.ELEMENT_NODE) {
        if (_matchesQname(n, e1Name))
          return (Element)n;
        if (_matchesQname(n, e2Name))
          return (Element)n;
      }
    n = treeTraversalUtils.getNextNode(n);
    }
    return null;
  }

  /**
   * Construct a qualified name in the HTML namespace of the model
   * @param elementName
   * @param model
   * @return the qualified name
   */
  public static QualifiedName createHTMLNamespacedQualifiedName(String elementName, AbstractModel model) {
    return QualifiedName.getQualifiedName(WebDocumentUtil.findHtmlNamespace(model,
            WebDocumentUtil.getDefaultHtmlNamespace(model.getContext())), elementName);
  }

  public static QualifiedName createFacesHtmlQualifedName(String elementName) {
    return QualifiedName.getQualifiedName(ADFFacesConstants.JSF_HTML_NS, elementName);
  }
  
  public static QualifiedName createFacesCoreQualifedName(String elementName) {
    return QualifiedName.getQualifiedName(ADFFacesConstants.JSF_CORE_NS, elementName);
  }
    
  public static QualifiedName createADFFacesQualifedName(String elementName) {
    return QualifiedName.getQualifiedName(ADFFacesConstants.ADF_FACES_NS, elementName);
  }
  
  public static QualifiedName createADFFacesHtmlQualifedName(String elementName) {
    return QualifiedName.getQualifiedName(ADFFacesConstants.ADF_HTML_NS, elementName);
  }
   /**
   * Helper method that cause an element's namespace to be switched. This method inserts
   * newly created element into the DOM tree in place of the old element.
   * If that is not desired, changeElementNamespaceTrackSelectionChangesNoInsert(Document, Element, String, Set)
   * should be used.
   *
   * @param doc
   * @param oldElement
   * @param newNameSpaceURI
   * @param selectionHolder selected nodes; selected children are replaced by their copies
   * @return the new element
   */
  public static Element changeElementNamespaceTrackSelectionChanges(Document doc, Element oldElement, String newNameSpaceURI, Set selectionHolder) {
     // Only child nodes are carried over; oldElement's attributes are not copied, and the new
     // element is created without a prefix.
     Element newElement = doc.createElementNS(newNameSpaceURI, DomUtils.getLocalName(oldElement));
     Set<Node> replacementNodes = new HashSet<Node>();
     // make sure we get the nodes to be moved out of oldElement
     Node child = oldElement.getFirstChild();
     Node copyChild;
     while (child != null) {
       copyChild = child;
       child = child.getNextSibling();
       // Deep clone; the original child stays under oldElement and leaves the tree with it.
       Node copiedNode = copyChild.cloneNode(true);
       // Only direct children are compared with the selection, so selected deeper descendants
       // still refer to the old nodes.
       Iterator<Node> selNodes = selectionHolder.iterator();
       while (selNodes.hasNext()) {
         if (selNodes.next().equals(copyChild)) {
           selNodes.remove();
           replacementNodes.add(copiedNode);
         }
       }
       newElement.appendChild(copiedNode);
     }
    // oldElement must have a parent and belong to doc, or the replace fails; afterwards oldElement
    // is detached.
    oldElement.getParentNode().replaceChild(newElement, oldElement);
    // Copies join the set only after every child is scanned, so the set is never added to while it
    // is being iterated.
    selectionHolder.addAll(replacementNodes);
    return newElement;
  }

  /**
   * Helper method that cause an element's namespace to be switched. This version does not 
   * insert the newly created element into the tree.
   * 
   * @param doc
   * @param oldElement
   * @param newNameSpaceURI
   * @param selectionHolder selected nodes; selected children are replaced by their copies
   * @return the new element
   */
  public static Element changeElementNamespaceTrackSelectionChangesNoInsert(Document doc, Element oldElement, String newNameSpaceURI, Set selectionHolder) {
     // Copies children and updates the selection in the same way, but leaves the tree untouched.
     // The caller must insert the result, because the selection already points at its children.
     Element newElement = doc.createElementNS(newNameSpaceURI, DomUtils.getLocalName(oldElement));
     Set<Node> replacementNodes = new HashSet<Node>();
     // make sure we get the nodes to be moved out of oldElement
     Node child = oldElement.getFirstChild();
     Node copyChild;
     while (child != null) {
       copyChild = child;
       child = child.getNextSibling();
       Node copiedNode = copyChild.cloneNode(true);
       Iterator<Node> selNodes = selectionHolder.iterator();
       while (selNodes.hasNext()) {
         if (selNodes.next().equals(copyChild)) {
           selNodes.remove();
           replacementNodes.add(copiedNode);
         }
       }
       newElement.appendChild(copiedNode);
     }
    selectionHolder.addAll(replacementNodes);
    return newElement;
  }

  /**
   * Same as changeElementNamespaceTrackSelectionChanges(Document, Element, String, Set) without tracking selections
   *
   * @param doc
   * @param oldElement
   * @param newNameSpaceURI
   * @return the new element
   */
  public static Element changeElementNamespace(Document doc, Element oldElement, String newNameSpaceURI) {
     Element newElement = doc.createElementNS(newNameSpaceURI, DomUtils.getLocalName(oldElement));
     Node child = oldElement.getFirstChild();
     Node copyChild;
     while (child != null) {
       copyChild = child;
       child = child.getNextSibling();
       Node copiedNode = copyChild.cloneNode(true);
       newElement.appendChild(copiedNode);
     }
    // As above, oldElement needs a parent in doc and is detached afterwards.
    oldElement.getParentNode().replaceChild(newElement, oldElement);
    return newElement;
  }
  
  /**
   * Same as changeElementNamespaceTrackSelectionChangesNoInsert(Document, Element, String, Set) without tracking selections
   * 
   * @param doc
   * @param oldElement
   * @param newNameSpaceURI
   * @return the new element
   */
  public static Element changeElementNamespaceNoInsert(Document doc, Element oldElement, String newNameSpaceURI) {
     Element newElement = doc.createElementNS(newNameSpaceURI, DomUtils.getLocalName(oldElement));
     Node child = oldElement.getFirstChild();
     Node copyChild;
     while (child != null) {
       copyChild = child;
       child = child.getNextSibling();
       Node copiedNode = copyChild.cloneNode(true);
       newElement.appendChild(copiedNode);
     }
    return newElement;
  }
  /**
   * Names match when the local names are equal and the namespaces are both null or equal strings;
   * a null namespace never matches a non-null one.
   */
  private static boolean _matchesQname(Node n, QualifiedName qName) {
    String n_ns = n.getNamespaceURI();
    String namespace = qName.getNamespace();
    if ((n_ns == null && namespace != null) ||
        (n_ns != null && namespace == null))
        return false;
    if (DomUtils.getLocalName(n).equals(qName.getName()) == false)
      return false;
    // if we are all null I am naturally a matching namespace
    if (n_ns == null && namespace == null)
      return true;
    // compare not null Strings
    return (n_ns.equals(namespace) == true);
  }

}
