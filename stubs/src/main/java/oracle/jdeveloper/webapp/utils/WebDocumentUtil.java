// Stand-in for the host IDE's WebDocumentUtil.
package oracle.jdeveloper.webapp.utils;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class WebDocumentUtil
{
  private WebDocumentUtil() {}

  // plain HTML elements are in no namespace
  public static String getDefaultHtmlNamespace(XmlContext context)
  {
    return null;
  }

  // the namespace of the page's html element (an html tag of a tag library does not count),
  // else the given default
  public static String findHtmlNamespace(AbstractModel model, String defaultNamespace)
  {
    model.acquireReadLock();
    try
    {
      Document doc = model.getDocument();
      for (Node n = doc.getDocumentElement(); n != null; n = model.getTreeTraversal().getNextNode(n))
      {
        if (DomUtils.isElement(n) && "html".equals(DomUtils.getLocalName(n)) && !_isTagLibrary(n.getNamespaceURI()))
          return n.getNamespaceURI();
      }
      return defaultNamespace;
    }
    finally
    {
      model.releaseReadLock();
    }
  }

  private static boolean _isTagLibrary(String namespace)
  {
    if (namespace == null)
      return false;
    try
    {
      return JspLibraryManager.getInstance().getLibraryFromURI(namespace) != null;
    }
    catch (Exception e)
    {
      return false;
    }
  }
}
