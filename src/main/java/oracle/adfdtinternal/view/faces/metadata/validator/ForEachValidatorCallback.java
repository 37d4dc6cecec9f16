package oracle.adfdtinternal.view.faces.metadata.validator;

import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;
import oracle.bali.xml.validator.BaseValidatorCallback;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;

/**
 * Warns when an ADF Faces forEach element has no way to bound its iteration.
 */
public class ForEachValidatorCallback extends BaseValidatorCallback
{
  public ForEachValidatorCallback()
  {
  }

  /**
   * Performs no document-level validation.
   * @param document document root for document that should be validated.
   */
  public void validateDocument(Document document, ErrorHandler errorHandler)
  {
  }

  /**
   * Warns when an ADF Faces forEach element has neither an items attribute
   * nor both begin and end attributes.
   * @param element element that should be validated.
   */
  public void validateElement(Element element, ErrorHandler errorHandler)
  {
    // Elements outside the ADF Faces namespace are never checked.
    if ("http://xmlns.oracle.com/adf/faces".equals(element.getNamespaceURI()))
    {
      String tag = element.getLocalName();
      if ("forEach".equals(tag))
      {
        // Attributes are looked up with no namespace, so a prefixed items, begin or end attribute
        // does not count.
        boolean hasItems = element.hasAttributeNS(null, _ATTR_ITEMS);
        boolean hasBegin = element.hasAttributeNS(null, _ATTR_BEGIN);
        boolean hasEnd   = element.hasAttributeNS(null, _ATTR_END);
        // items alone is enough, and begin and end are then not checked. All three warnings below
        // use code 34 and differ only in their message key.
        if (hasItems)
        {
          // no validation needed
          return;
        }
        else if (hasBegin && hasEnd)
        {
          return;
        }
        else if (hasBegin && !hasEnd)
        {
          // show warning
          warning(errorHandler, 
                  34,
                  MetadataResources.getTranslatedString("FOR_EACH_END_REQUIRED_MESSAGE"),
                  element);
          return;
        }
        else if (!hasBegin && hasEnd)
        {
          // show warning
          warning(errorHandler, 
                  34,
                  MetadataResources.getTranslatedString("FOR_EACH_BEGIN_REQUIRED_MESSAGE"),
                  element);
          return;
        }
        else
        {
            // Neither begin nor end is present, so both are reported in one message.
            warning(errorHandler, 
                    34,
                    MetadataResources.getTranslatedString("FOR_EACH_END_BEGIN_AND_END_REQUIRED_MESSAGE"),
                    element);
          return;
        }
      }
    }
  }

  /**
   * Performs no attribute-level validation.
   * @param attr attribute that should be validated.
   */
  public void validateAttribute(Attr attr, ErrorHandler errorHandler)
  {
  }

  /**
   * Local attribute names, matched with no namespace.
   */
  private static final String _ATTR_ITEMS = "items";
  private static final String _ATTR_BEGIN = "begin";
  private static final String _ATTR_END   = "end";
}
