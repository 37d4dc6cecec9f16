/*
 * Builds the wizard page that edits select-many and select-one components, so that their select
 * items in the ADF Faces namespace are read and written through plain value and label attributes.
 * createWebAppWizardPage wraps a SelectPanel in a private page subclass and attaches a help topic
 * looked up by the component's local name in a static table. The page subclass handles elements in
 * the ADF Faces namespace itself and hands every other element to the inherited behaviour.
 */
package oracle.adfdtinternal.view.faces.metadata.creators;

import java.util.HashMap;
import java.util.Map;

import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.jdevimpl.webapp.jsp.taglibraries.jsf.creators.SelectManyWebAppWizardPageFactory;
import oracle.jdevimpl.webapp.jsp.taglibraries.jsf.creators.panels.SelectPanel;
import oracle.jdevimpl.webapp.xeditor.creators.WebAppWizardPage;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *  ADFSelectManyWebAppWizardPageFactory: Factory for
 * SelectManyWebAppWizardPage
 * 
 * The base class is SelectManyWebAppWizardPageFactory
 * This class overrides only the method which are responsible for
 * creating and managing the WebAppWizardPage.
 * The page content is a SelectPanel.
 */

public class ADFSelectManyWebAppWizardPageFactory extends SelectManyWebAppWizardPageFactory
{

    /**
     * The context must be a JDevXmlContext and the metadata an Element, or the casts below throw
     * ClassCastException.
     */
    public WebAppWizardPage createWebAppWizardPage(XmlContext context,
                                                           XmlKey key,
                                                           Node metadata,
                                                           DomPosition position,
                                                           boolean isCreate) {
        // The SelectPanel gets its own context, derived from the caller's through
        // JDevXmlContext.createContext, rather than the caller's context object itself.
        WebAppWizardPage wizPage = 
          new ADFSelectManyWebAppWizardPage(context, key, 
                                            new SelectPanel(
                                                            JDevXmlContext.createContext((JDevXmlContext)context)
                                                            ), 
                                            (Element)metadata, isCreate);
                                            

    // A local name missing from the topic table yields a null help ID, for example any component
    // other than the six listed below.
    HelpUtils.setHelpID(wizPage.getContent(),
                        _getTopic(key.getLocalName()));

    return wizPage;
    
    }


    // map of component local name to topic id strings
  private static final Map _nameToTopic = new HashMap(6);

  /**
   * Fills the six-entry table once, when the class loads, so every page created later sees the
   * same mapping.
   */
  static
  {
    _nameToTopic.put("selectManyListbox", "f1e_afselectmanylistbox_html");
    _nameToTopic.put("selectManyShuttle", "f1e_afselectmanyshuttle_html");
    _nameToTopic.put("selectOneChoice", "f1e_afselectonechoice_html");
    _nameToTopic.put("selectOneListbox", "f1e_afselectonelistbox_html");
    _nameToTopic.put("selectOneRadio", "f1e_afselectoneradio_html");
    _nameToTopic.put("selectOrderShuttle", "f1e_afselectordershuttle_html");
  }

  // returns help topic id for the specified component local name
  private static final String _getTopic(final String name)
  {
    // HashMap.get returns null for an unknown name, and that null is what reaches setHelpID.
    return (String) _nameToTopic.get(name);
  }

  /**
   * This is an inner (non-static) class, so it can only be created through an instance of the
   * factory, as createWebAppWizardPage does.
   */
  private final class ADFSelectManyWebAppWizardPage extends
                                         SelectManyWebAppWizardPageFactory.SelectManyWebAppWizardPage {

        public ADFSelectManyWebAppWizardPage(XmlContext context, XmlKey key,
                                             SelectPanel panel,
                                             Element metadata,
                                             boolean isCreate) {
            super(context,key,panel, metadata, isCreate);
        }

        /**
         * For ADF Faces select items the value lives in an attribute with no namespace, so
         * getAttributeNS(null, ...) returns an empty string when the attribute is absent.
         */
        protected String getSelectItemValue(Element selectItemNode) {
            if ("http://xmlns.oracle.com/adf/faces".equals(selectItemNode.getNamespaceURI())){
                return selectItemNode.getAttributeNS(null, "value");
            }
            return super.getSelectItemValue(selectItemNode);
        }
        
     

        protected String getSelectItemLabel(Element selectItemNode) {
            if ("http://xmlns.oracle.com/adf/faces".equals(selectItemNode.getNamespaceURI())){
                return selectItemNode.getAttributeNS(null, "label");
            }
            return super.getSelectItemLabel(selectItemNode);
        }
        
        /**
         * The setter mirrors the getter: ADF Faces items get a no-namespace value attribute, and
         * all other items are written by the superclass, so reading back returns what was set.
         */
        protected void setSelectItemValue(Element selectItemNode, String value) {
            if ("http://xmlns.oracle.com/adf/faces".equals(selectItemNode.getNamespaceURI())){
                selectItemNode.setAttributeNS(null, "value", value);
            } else {
                super.setSelectItemValue(selectItemNode, value);
            }
        }

        protected void setSelectItemLabel(Element selectItemNode, String label) {
            if ("http://xmlns.oracle.com/adf/faces".equals(selectItemNode.getNamespaceURI())){
                selectItemNode.setAttributeNS(null, "label", label);
            } else {
                super.setSelectItemLabel(selectItemNode, label);
            }
        }

        /**
         * Reports the ADF Faces namespace as the default namespace for select items on this page.
         */
        protected String getDefaultSelectItemNamespace() {
            return "http://xmlns.oracle.com/adf/faces";
        }

    }

}
