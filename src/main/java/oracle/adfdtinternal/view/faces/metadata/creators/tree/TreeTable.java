/*
 * Table model for a tree table. It adds one extra column, the node stamp, which is kept apart from
 * the regular items and stored in the table's nodeStamp facet. init finds the stamp column in an
 * existing facet or creates a new one. commit writes the table first, then the stamp column, and
 * finally attaches a newly created stamp under the facet.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.tree;

import java.util.List;

import oracle.adfdtinternal.view.faces.metadata.creators.table.Column;
import oracle.adfdtinternal.view.faces.metadata.creators.table.ItemHolderHelper;
import oracle.adfdtinternal.view.faces.metadata.creators.table.Table;
import oracle.adfdtinternal.view.faces.metadata.creators.table.TableUtils;
import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlCommitException;

import org.w3c.dom.Node;

public class TreeTable extends Table
{
  public TreeTable(JDevXmlContext context, Node node, boolean isCreating)
  {
    super(context, node, isCreating);
  }

  public void commit() throws XmlCommitException
  {
    super.commit();

    _nodeStamp.commit();
    // Only a stamp created by init is attached here, since one read from an existing facet already
    // lives there. The facet is created and put first in the table when missing, and prefixes are
    // fixed only when editing an existing document.
    if(_newNodeStamp)
    {
      Node tableNode=getNode();
      Node nodeStamp=TableUtils.getFacet(tableNode, "nodeStamp");
      if(nodeStamp==null)
      {
        nodeStamp=TableUtils.createFacet(tableNode, "nodeStamp");
        
        if(!isCreation())
          getContext().getModel().fixPrefixes(tableNode, nodeStamp);

        tableNode.insertBefore(nodeStamp, tableNode.getFirstChild());
      }
      if(!isCreation())
        getContext().getModel().fixPrefixes(nodeStamp, _nodeStamp.getNode());

      nodeStamp.appendChild(_nodeStamp.getNode());
    }
  }

  public Column getNodeStamp()
  {
    return _nodeStamp;
  }

  protected void init(Node node)
  {
    super.init(node);
    Node nodeStamp=TableUtils.getFacet(node, "nodeStamp");
    if(nodeStamp!=null)
    {
      // Only the first column found in the facet becomes the stamp.
      List components=TableUtils.getColumns(getContext(), nodeStamp, isCreation(), null);

      if(components!=null && components.size()!=0)
        _nodeStamp=(Column) components.get(0);
    }
    if(_nodeStamp==null)
    {
      // A new stamp is created as an item and then removed from a copy of the item list, so it
      // stays out of the regular columns and is marked to be attached in commit.
      _nodeStamp=(Column) createItem();
      _nodeStamp.setItemLabelValue(MetadataResources.getTranslatedString("NODE_STAMP_LABEL"));
      List items=ItemHolderHelper.clone(getItems());
      items.remove(_nodeStamp);
      setItems(items);
      _newNodeStamp=true;
    }
  }

  private Column _nodeStamp;
  private boolean _newNodeStamp;
}
