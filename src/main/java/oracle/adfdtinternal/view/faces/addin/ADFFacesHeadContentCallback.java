package oracle.adfdtinternal.view.faces.addin;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlModel;
import oracle.jdevimpl.webapp.common.ImportDataCallback;
import oracle.jdevimpl.webapp.metadata.HtmlMetadataKeys;
import oracle.jdevimpl.webapp.metadata.MetadataUtils;
import oracle.jdevimpl.webapp.model.content.dom.util.XmlDomUtils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Import-data callback that places imported head content (link and style
 * elements) inside the http://xmlns.oracle.com/adf/faces/html:head
 * element, if there is one.
 */
public class ADFFacesHeadContentCallback extends ImportDataCallback {
    /**
     * Create an instance.
     */
    public ADFFacesHeadContentCallback() {
        super();
    }


    /**
     * Decides before insertion whether the new nodes can be inserted.
     *
     * @param model The model that a node will over-write
     * @param newNodes The new nodes
     * @param insertionNode The node that will be inserted before
     * @return true if all new nodes are head content and the page has an
     *         ADF Faces HTML head or body element
     */
    public boolean willMakeInsertValid(XmlModel model, List newNodes,
                                       Node insertionNode) {
        // An empty list is rejected here. Otherwise an ADF head is looked for first, and either a
        // head or a body in the page is enough.
        if (!_areAllHeadContentKeys(newNodes)) {
            return false;
        }

        // See if there's already a http://xmlns.oracle.com/adf/faces/html:head
        // or http://xmlns.oracle.com/adf/faces/html:body element in the page.
        Iterator adfHeads = XmlDomUtils.findNodes(model, _adfHeadKey);
        if (adfHeads.hasNext()) {
            return true;
        } else {
            Iterator bodies = XmlDomUtils.findNodes(model, _adfBodyKey);
            if (bodies.hasNext()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Moves the insertion position of head content into the ADF Faces HTML
     * head element, or else relative to the ADF Faces HTML body element.
     * @param model the model to insert into
     * @param newNodes the nodes to insert
     * @param insertPos the current insertion position
     * @return the new position, or null to keep the current one
     */
    public DomPosition updateInsertionPosition(XmlModel model,
                                               NodeList newNodes,
                                               DomPosition insertPos) {
        // The read lock covers reading the new nodes and searching the model. The finally block
        // releases it on every return path.
        model.acquireReadLock();
        try {
            int length = newNodes.getLength();
            for (int i = 0; i < length; i++) {
                Node nodeToInsert = newNodes.item(i);
                Object nodeID = MetadataUtils.getNodeId(nodeToInsert);
                // A single node that is not link or style content keeps the current position.
                if (!_adfHeadNodes.contains(nodeID)) {
                    return null;
                }
            }

            Node insertPN = insertPos.getContainerNode();
            // Already inside an ADF head, so the position is kept.
            if (_adfHeadKey.equals(MetadataUtils.getNodeId(insertPN))) {
                return null;
            } else {
                // Find the ADF Faces HTML head node
                Iterator adfHeads = XmlDomUtils.findNodes(model, _adfHeadKey);
                if (adfHeads.hasNext()) {
                    // Offset 0 of the first ADF head found, before its existing children.
                    return DomPositionFactory.createDomPosition((Node)adfHeads.next(),
                                                                0);
                } else {
                    Iterator bodies =
                        XmlDomUtils.findNodes(model, _adfBodyKey);
                    if (bodies.hasNext()) {
                        // With no ADF head, the content goes to offset 1 of the first ADF body.
                        return DomPositionFactory.createDomPosition((Node)bodies.next(),
                                                                   1);
                    }
                }

                return null;
            }
        } finally {
            model.releaseReadLock();
        }
    }

    /**
     * Ids come from the keys through MetadataUtils.getId. Returns false for an empty list, so at
     * least one node is required.
     */
    private static boolean _areAllHeadContentKeys(List nodeKeys) {
        int len = nodeKeys.size();
        for (int i = 0; i < len; i++) {
            Object nodeID = MetadataUtils.getId((XmlKey)nodeKeys.get(i));
            if (!_adfHeadNodes.contains(nodeID)) {
                return false;
            }
        }

        return len > 0;
    }

    /**
     * Xml key of head element
     */
    private static XmlKey _adfHeadKey =
        ImmutableXmlKey.createElementKey("http://xmlns.oracle.com/adf/faces/html",
                                         "head");
    private static XmlKey _adfBodyKey =
        ImmutableXmlKey.createElementKey("http://xmlns.oracle.com/adf/faces/html",
                                         "body");

    /**
     * Only link and style elements count as head content; membership depends on the equality of
     * these metadata ids.
     */
    private static final Set _adfHeadNodes;
    static {
        _adfHeadNodes = new HashSet();
        _adfHeadNodes.add(HtmlMetadataKeys.LINK_EL);
        _adfHeadNodes.add(HtmlMetadataKeys.STYLE_EL);
    }
}
