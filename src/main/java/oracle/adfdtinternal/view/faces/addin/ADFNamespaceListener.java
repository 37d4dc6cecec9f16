package oracle.adfdtinternal.view.faces.addin;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import oracle.adfdtinternal.view.faces.ADFFacesConstants;
import oracle.adfdtinternal.view.faces.XMLUtils;
import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.Selection;
import oracle.bali.xml.model.SetChangeEvent;
import oracle.bali.xml.model.SetChangeListener;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.task.StandardTransactionTask;
import oracle.jdeveloper.webapp.utils.WebDocumentUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Listener for changes in the namespaces in the Model.  This class will listen for any addition of a namespace.
 * If the ADF Faces namespace is added, it runs a task that looks for the html, head, body and form tags
 * of the JSP Page.
 */
public class ADFNamespaceListener implements SetChangeListener
{
    /**
     * Called when namespaces were added or removed.  If ADF Faces namespace is added, we will
     * begin the transaction for the html, head and body tags.
     * @param event
     */
    public void setChanged(
        SetChangeEvent event)
    {
        // if not ADF namespace was added, return.
        XmlModel model = (XmlModel) event.getSource();
        // This is an exact match, so sub-namespaces such as ".../adf/faces/html" do not count. A
        // null added set skips the check, and the task then runs anyway.
        Set addedNS = event.getAddedObjects();
        if (addedNS != null)
        {
            boolean addedADFNamespace = false;
            for (Iterator iter = addedNS.iterator(); iter.hasNext();)
            {
                String ns = (String) iter.next();
                if ("http://xmlns.oracle.com/adf/faces".equals (ns)){
                    addedADFNamespace = true;
                }
            }
            if (!addedADFNamespace)
                return;
        }
        
        // Namespace was added so begin task to fix the html page.  It will do nothing if
        // not necessary.
        new UpdateADFNamespaceTask().run(model);
    }

    /**
     * Creates a qualified name from the given namespace and local name.
     * @param htmlNamespace - namespace of the name
     * @param localName - part of qualified name
     * @return - new fully defined qualified name that can be used for search
     */
    private QualifiedName _createHTMLQualifiedName(String htmlNamespace, String localName) {
        return QualifiedName.getQualifiedName(htmlNamespace, localName);
    }

    /**
     * Transaction task triggered when ADF Faces namespace updated.
     */
    protected final class UpdateADFNamespaceTask
        extends StandardTransactionTask
    {
        /**
         * Returns false when there is no html element, even if a form exists, because that return
         * comes before the form search. Otherwise, a head, body or form is enough to start the
         * transaction.
         */
        protected boolean requiresTask(
            AbstractModel model )
        {
            TreeTraversal tt = model.getTreeTraversal();

            // Find the corresponding elements...
            Document doc = model.getDocument();
            // starting from the node manipulation
            Element documentRoot = doc.getDocumentElement();
            String htmlNamespace = WebDocumentUtil.findHtmlNamespace( model, WebDocumentUtil.getDefaultHtmlNamespace(model.getContext()));
            QualifiedName htmlQueryName = _createHTMLQualifiedName(htmlNamespace, "html");
            QualifiedName headQueryName = _createHTMLQualifiedName(htmlNamespace, "head");
            QualifiedName bodyQueryName = _createHTMLQualifiedName(htmlNamespace, "body");
            // The form is looked up in the fixed JSF html namespace, not in the page's html
            // namespace.
            QualifiedName formQueryName = _createHTMLQualifiedName("http://java.sun.com/jsf/html", "form");

            _htmlElement = XMLUtils.findFirstElement( tt, documentRoot, htmlQueryName );

            if ( _htmlElement == null )
                return false;

            _headElement = XMLUtils.findFirstElement( tt, _htmlElement, headQueryName );
            if ( _headElement != null )
                _fixHead = true;

            _bodyElement = XMLUtils.findFirstElement( tt, _htmlElement, bodyQueryName );
            if ( _bodyElement != null )
                _fixBody = true;

            // form element is searched from the document root
            _formElement = XMLUtils.findFirstElement( tt, documentRoot, formQueryName );
            if ( _formElement != null )
                _fixForm = true;

            return _fixBody || _fixHead || _fixForm;
        }

        /**
         * Moves the form into the ADF Faces namespace and body, head and html into the ADF Faces
         * html namespace, innermost first. Like the XMLUtils helper it uses, it copies children
         * but no attributes, and the selection follows only the direct children of a moved element.
         */
        protected void performTask(
            AbstractModel model )
            throws XmlCommitException
        {
            Document doc = model.getDocument();
            Set selectedNodesSet =
                new HashSet( Arrays.asList( model.getSelection().getSelectedNodesArray() ) );
            if ( _fixForm )
            {
                Element form = XMLUtils.changeElementNamespaceTrackSelectionChanges( doc, _formElement, ADFFacesConstants.ADF_FACES_NS, selectedNodesSet );
                model.getBaseModel().fixPrefixes( form.getParentNode(), form );
            }
            if ( _fixBody )
                XMLUtils.changeElementNamespaceTrackSelectionChanges( doc, _bodyElement, ADFFacesConstants.ADF_HTML_NS, selectedNodesSet );
            if ( _fixHead )
                XMLUtils.changeElementNamespaceTrackSelectionChanges( doc, _headElement, ADFFacesConstants.ADF_HTML_NS, selectedNodesSet );
            Element html = XMLUtils.changeElementNamespaceTrackSelectionChanges( doc, _htmlElement, ADFFacesConstants.ADF_HTML_NS, selectedNodesSet );
            model.getBaseModel().fixPrefixes( html.getParentNode(), html );

            Selection selection = model.getSelection();
            selection.clear();
            selection.set( selectedNodesSet );
        }

        protected String computeTransactionName(
            AbstractModel model )
        {
            return "Updating html, head, and body, to be under ADF Faces NS";
        }
                        
        // _htmlElement is <html> element which is to be transformed
        private Element _htmlElement;

        // _headElement is <head> element which is to be transformed
        private Element _headElement;

        // _bodyElement is <body> element which is to be transformed
        private Element _bodyElement;

        // _formElement is <h:form> element which is to be transformed
        private Element _formElement;

        // Transformation conditions
        private boolean _fixBody;
        private boolean _fixHead;
        private boolean _fixForm;
    }
}
