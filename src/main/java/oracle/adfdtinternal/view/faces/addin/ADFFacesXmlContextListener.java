package oracle.adfdtinternal.view.faces.addin;

import oracle.adfdtinternal.view.faces.XMLUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlContextSetupHook;
import oracle.jdeveloper.model.JspSourceNode;

/**
 * Registers an ADFNamespaceListener for JSP source documents in a JDeveloper context, and an
 * ADFFacesModelListener only for those that contain JSF tags. All other contexts get no listener.
 */
public class ADFFacesXmlContextListener 
    implements XmlContextSetupHook
{
  public void setup( XmlContext xmlContext )
  {
    // Check if this is a JSP node
    if ( !(xmlContext instanceof JDevXmlContext) )
        return;
    if ( !(((JDevXmlContext)xmlContext).getIdeDocument() instanceof JspSourceNode) )
        return;
    xmlContext.getModel().addNamespaceListener(new ADFNamespaceListener());
    
    // if it contains JSP Faces tag
    if ( !XMLUtils.isJspFacesNode(xmlContext.getSourceModel()) ) 
      return;
   
    // register ADF Faces Model Listener that will handle changes
    // made to the document model
    xmlContext.getModel().addModelListener(new ADFFacesModelListener());
  }
}
