package oracle.adfdtinternal.view.faces.addin;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import oracle.adfdtinternal.view.faces.XMLUtils;
import oracle.bali.xml.dom.NodeChangeDetails;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.Selection;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.event.XmlModelAdapter;
import oracle.bali.xml.model.task.StandardTransactionTask;
import oracle.jdeveloper.webapp.utils.WebDocumentUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Listener for changes to the XML Document Model.
 * <p/>
 * If XML Document contains <html>, <head> or <body> tags without ADFFaces NS,
 * we update the tags to ADFFaces NS.
 */
public class ADFFacesModelListener extends XmlModelAdapter
{
    /**
     * Seeds the flag from the whole document. A page that already uses the ADF Faces namespace
     * therefore counts as detected from the start, and later edits only re-check it instead of
     * rewriting the page.
     */
    public void listenerAttached( XmlModelEvent event ) 
    {
        // Inspect document for ADF namespace.
        _hasADFNamespaceBeenDetected = 
            _isADFNamespaceInSubtree( event.getModel().getDocument() );
    }

    /**
     * The rewrite task runs only when the flag goes from not detected to detected because of the
     * nodes this event added or changed.
     */
    public void modelChanged( XmlModelEvent event )
    {
        // Do nothing when undoing or redoing.
        if(event.isInUndoOrRedo())
            return;
            
        Document doc = event.getModel().getDocument();
        AbstractModel model = event.getModel();
        // Once detected, the task is never run again. The whole document is re-scanned so that
        // removing the namespace clears the flag and a later addition can trigger the rewrite
        // again.
        if ( _hasADFNamespaceBeenDetected ) 
        {
            // ADF namespace seen before; just re-check whether it is still present
            _hasADFNamespaceBeenDetected = _isADFNamespaceInSubtree( doc );
            return;
        }

        // Check to see if the added or changed nodes involve the ADF NS.
        NodeChangeDetails details = event.getNodeChangeDetails();
        // Without node details there is no way to tell which nodes changed, so the event is
        // ignored and the flag stays false.
        if ( details == null 
          || NodeChangeDetails.NO_DETAILS_AVAILABLE.equals( details ) )
            return;

        Set addedNodes = details.getAddedNodes();
        Set changedNodes = details.getChangedNodes();
        TreeTraversal tt = model.getTreeTraversal();

        // Check if change is occurring in the panelPartialRoot.
        QualifiedName panelPartialRootQN = QualifiedName.getQualifiedName("http://xmlns.oracle.com/adf/faces", "panelPartialRoot");
        // Edits that fall entirely inside the first panelPartialRoot subtree never trigger the
        // rewrite. containsAll of an empty set is true, so an event with no added or changed nodes
        // also returns here whenever such an element exists.
        Element panelPartialRootTag = XMLUtils.findFirstElement(model.getTreeTraversal(), doc.getDocumentElement(), panelPartialRootQN);
        if (panelPartialRootTag != null)
        {
          // Get all nodes that could have been updated or added.
          Set possibleNodesChanged = DomUtils.getNodesInSubtree(tt, panelPartialRootTag);

          // If all of the added or changed nodes are in the panelPartialRoot,
          // then we can return.
          if (possibleNodesChanged.containsAll(addedNodes) && 
              possibleNodesChanged.containsAll(changedNodes))
              return;
        }

        // Only the added and changed subtrees are examined here, not the whole document.
        _hasADFNamespaceBeenDetected = 
            _isADFNamespaceInNodeSet( addedNodes ) ||
            _isADFNamespaceInNodeSet( changedNodes );
        
        // The task's requiresTask decides whether there is anything to rewrite, so this may end up
        // changing nothing.
        if (_hasADFNamespaceBeenDetected)
        {
          // Perform the fix to the editor content.
          new UpdateADFNamespaceTask().run(event.getModel());
        }
        
    }

    // Returns true if node set contains at least one node
    // referencing ADF namespace, false otherwise
    private boolean _isADFNamespaceInNodeSet( Set nodes )
    {
        // A null set counts as no ADF namespace.
        if ( nodes == null )
            return false;
        for ( Iterator iterator = nodes.iterator(); iterator.hasNext(); )
        {
            if ( _isADFNamespaceInSubtree( (Node)iterator.next() ) )
                return true;
        }
        return false;
    }

    // Returns true if subtree contains at least one node
    // referencing ADF namespace, false otherwise
    private boolean _isADFNamespaceInSubtree( Node node )
    {
        if ( node == null )
            return false;

        Set subtreeNamespaces = DomUtils.getNamespacesInSubtree(node);

        if ( subtreeNamespaces != null )
        {
            for ( Iterator iterator = subtreeNamespaces.iterator(); iterator.hasNext(); )
            {
                String namespace = (String)iterator.next();
                if ( namespace != null && namespace.startsWith("http://xmlns.oracle.com/adf/faces") )
                    return true;
            }
        }
        return false;
    }

    /**
     * Constructor
     */
    public ADFFacesModelListener()
    {
        super();
        initializeFields();
    }

    // initialize fields from constants
    private void initializeFields()
    {
        _hasADFNamespaceBeenDetected = false; 
    }

    // if XML Document contains ADF namespace has been detected already
    private boolean _hasADFNamespaceBeenDetected;

    /**
     * Transaction task triggered when ADF Faces namespace updated
     * It replaces html, head and body elements to ADF Faces NS.
     */
    protected final class UpdateADFNamespaceTask
        extends StandardTransactionTask
    {
        /**
         * Finds html in the page's current html namespace, then head and body only beneath it. The
         * elements are kept in fields for performTask. A new task instance is created for each
         * run, so the flags start out false. Returns false when there is no html element, and also
         * when html has neither head nor body.
         */
        protected boolean requiresTask(
            AbstractModel model )
        {
            TreeTraversal tt = model.getTreeTraversal();

            // Find the corresponding elements...
            Document doc = model.getDocument();
            // starting from the node manipulation
            Element documentRoot = doc.getDocumentElement();
            // Uses the html namespace declared by the model, falling back to the context's
            // default.
            String htmlNamespace = WebDocumentUtil.findHtmlNamespace( model, WebDocumentUtil.getDefaultHtmlNamespace(model.getContext()));
            QualifiedName htmlQueryName = _createHTMLQualifiedName(htmlNamespace, "html");
            QualifiedName headQueryName = _createHTMLQualifiedName(htmlNamespace, "head");
            QualifiedName bodyQueryName = _createHTMLQualifiedName(htmlNamespace, "body");
            
            _htmlElement = XMLUtils.findFirstElement( tt, documentRoot, htmlQueryName );
            
            if ( _htmlElement == null )
                return false;
            
            _headElement = XMLUtils.findFirstElement( tt, _htmlElement, headQueryName );
            if ( _headElement != null )
                _fixHead = true;
            
            _bodyElement = XMLUtils.findFirstElement( tt, _htmlElement, bodyQueryName );
            if ( _bodyElement != null )
                _fixBody = true;

            return _fixBody || _fixHead;
        }

        protected void performTask(
            AbstractModel model )
            throws XmlCommitException
        {
            Document doc = model.getDocument();
            // The selection is copied into a set. updateNode swaps each selected original for its
            // copy in that set, so the selection can be restored after the original subtree is
            // removed.
            Node[] selectedNodes = 
                model.getSelection().getSelectedNodesArray();
            Set selectedNodesSet = 
                new HashSet( selectedNodes.length );
            for(int selIdx = 0; selIdx < selectedNodes.length; selIdx++)
                selectedNodesSet.add( selectedNodes[selIdx] );
            
            // Taken before html is removed from its parent.
            Node htmlParentNode = _htmlElement.getParentNode(); // for replacement
            TreeTraversal tt = model.getTreeTraversal();
            
            // Find the JSF core view tag under the html element.
            QualifiedName viewQueryName = QualifiedName.getQualifiedName("http://java.sun.com/jsf/core", "view");
            // The view is searched only beneath the html element.
            _viewElement = XMLUtils.findFirstElement( tt, _htmlElement, viewQueryName );
            _fixView = (_viewElement != null);
            // The shallow clone keeps the view's attributes but no children. updateNode moves the
            // view's children into the new html, and the clone then wraps the new html, so the
            // nesting becomes view > html.
            Element oldView = _fixView ? (Element)_viewElement.cloneNode(false) : null;
            
            // Build a copy of the html subtree. If a node does not match the criteria
            // (for example, it is a tag in different namespace), it is cloned as is
            Element newHtml = (Element)updateNode(model, tt, doc, null, _htmlElement, selectedNodesSet);

            // remove html node from document
            htmlParentNode.removeChild(_htmlElement);
            
            // Fix namespace prefixes for the new html node
            model.getBaseModel().fixPrefixes(htmlParentNode, newHtml);

            // appendChild puts the new subtree after any siblings the old html had, not in its old
            // position.
            if (_fixView){
                // add view node back to edited tree
                htmlParentNode.appendChild(oldView);
                // and put the new html under it
                oldView.appendChild(newHtml);
            } else {
                // add new html node to edited tree
                htmlParentNode.appendChild (newHtml);
            }
            
            // set new selection for node which was removed
            Selection selection = model.getSelection();
            selection.clear();
            selection.set(selectedNodesSet);
            // The cursor goes inside whichever node the HashSet iterator yields first. That order
            // is not defined. With nothing selected the cursor is left alone.
            Node selectedNode = selectedNodesSet.isEmpty() ? null : (Node) selectedNodesSet.iterator().next();
            if(selectedNode != null)
                selection.setCursorLocation(DomPositionFactory.inside(selectedNode));
        }
        
        /* Builds the replacement for a node, recursing into its children */
        protected Node updateNode(
            AbstractModel model,
            TreeTraversal treeTraversal,
            Document doc,
            Node newParent,
            Node existing,
            Set selectedNodesSet)
        {
            // Returns the copy of the node, or null for the view element. Children are rebuilt one
            // by one, so nested head, body and view elements are still matched at any depth.
            Node newNode = null;
            
            // html, head and body get new elements in the ADF Faces html namespace;
            // the view tag is dropped and its children are moved to the given parent;
            // any other node is cloned without its children.
            if ( existing.equals(_htmlElement)){
                // The new html, head and body elements copy none of the originals' attributes.
                // Only head gets a title attribute. Prefixes are assigned later by fixPrefixes.
                newNode = doc.createElementNS("http://xmlns.oracle.com/adf/faces/html", "html");
            } else if ( _fixBody && existing.equals(_bodyElement) ){
                newNode = doc.createElementNS("http://xmlns.oracle.com/adf/faces/html", "body");
            } else if ( _fixHead && existing.equals(_headElement) ){
                newNode = doc.createElementNS("http://xmlns.oracle.com/adf/faces/html", "head");
                // grab the title, set the attribute on html.head,
                // and delete it from the document.
                String htmlNamespace = WebDocumentUtil.findHtmlNamespace( model, WebDocumentUtil.getDefaultHtmlNamespace(model.getContext()));
                QualifiedName find = _createHTMLQualifiedName(htmlNamespace, "title");
                // The title is removed before head's children are copied in the loop below. It is
                // therefore not copied into the new head, and its text survives only as the title
                // attribute.
                Element titleTag = XMLUtils.findFirstElement(treeTraversal, _headElement, find);
                if (titleTag != null){
                    String str = XMLUtils.getFirstTextChildValue(treeTraversal, titleTag);
                    ((Element)newNode).setAttributeNS(null, "title", str);
                    // remove from document, from whichever element in head holds it.  We are
                    // getting rid of _headElement later
                    titleTag.getParentNode().removeChild(titleTag);
                }
            } else if ( _fixView && existing.equals(_viewElement)){
                // Shift all node structure contained in the view tag to that 
                // which contained the view tag but return null to remove view tag.
                for(Node child = existing.getFirstChild(); child != null;
                    child = child.getNextSibling())
                {
                    // The view's children are appended straight to the copy of its parent. This
                    // keeps their order between the view's former siblings.
                    Node newChild = updateNode(model, treeTraversal, doc, null, child, selectedNodesSet);
                    if (newChild != null)
                        newParent.appendChild(newChild);
                }
                // return null to remove view tag.
                return null;
            } else {
                // A shallow clone carries the node itself without children. The children are
                // rebuilt by the loop below.
                newNode = existing.cloneNode(false);
            }

            for(Node child = existing.getFirstChild(); child != null;
                child = child.getNextSibling())
            {
                Node newChild = updateNode(model, treeTraversal, doc, newNode, child, selectedNodesSet);
                if (newChild != null)
                    newNode.appendChild(newChild);
            }
            if (selectedNodesSet.contains(existing)){
                // Replace the selected node by its new copy
                selectedNodesSet.remove(existing);
                selectedNodesSet.add(newNode);
            }
            return newNode;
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

        // _viewElement is <f:view> element which is to be transformed
        private Element _viewElement;

        // Transformation conditions
        private boolean _fixBody;
        private boolean _fixHead;
        /**
         * Set on each performTask run from whether a JSF core view exists beneath html.
         */
        private boolean _fixView;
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
}
