// Stand-in for the host IDE's BaseValidatorCallback.
package oracle.bali.xml.validator;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/** A validation step the metadata names for a key; the host calls it for each matching node. */
public class BaseValidatorCallback
{
  public BaseValidatorCallback()
  {
  }

  public void validateDocument(Document document, ErrorHandler errorHandler)
  {
  }

  public void validateElement(Element element, ErrorHandler errorHandler)
  {
  }

  public void validateAttribute(Attr attr, ErrorHandler errorHandler)
  {
  }

  /** Reports a warning about a node to the handler. */
  protected void warning(ErrorHandler errorHandler, int code, String message, Element element)
  {
    String systemId = (element == null) ? null : element.getOwnerDocument().getDocumentURI();
    try
    {
      errorHandler.warning(new SAXParseException(message, null, systemId, -1, -1));
    }
    catch (SAXException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
