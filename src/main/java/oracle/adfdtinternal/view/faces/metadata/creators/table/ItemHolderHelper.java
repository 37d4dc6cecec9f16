package oracle.adfdtinternal.view.faces.metadata.creators.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.adfdt.view.ui.collection.Item;
import oracle.adfdt.view.ui.collection.ItemHolder;
import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;
import oracle.bali.share.util.IntegerUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.share.FastMessageFormat;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * ItemHolderHelper is a helper class that defines static functions to create items (columns,
 * ...), and group them.
 */
public final class ItemHolderHelper {
  /**
   * Groups a list of items in an ItemHolder
   * @param holder
   * @param items
   */
  public static Item group(ItemHolder holder, Item[] items, JDevXmlContext context,
      Node table, boolean createDataTableContainer) {
    // _newItem appends the group to the holder, so it ends up at the end of the list. A group has
    // no value or component of its own.
    Item item = _newItem(holder, __uniqueName(holder, 
                                              MetadataResources.getTranslatedString("TABLE_WIZARD_DEFAULT_GROUP_NAME_FORMAT")),
                                              null, context, table, createDataTableContainer);
    item.setValue(null);
    item.setComponent(null);
    List selected = Arrays.asList(items);
    // The holder's list is copied and replaced through setItems rather than changed in place.
    List all = clone(holder.getItems());
    // Remove items from the parent
    all.removeAll(selected);
    item.setItems(selected);
    holder.setItems(all);
    return item;
  }
  
  public static void ungroup(ItemHolder holder, Item item) {
    List all = clone(holder.getItems());
    List sub = item.getItems();
    // Re-insert children at the right place, in place of the group
    all.addAll(all.indexOf(item) + 1, sub);
    all.remove(item);
    // remove reference
    item.setItems(null);
    holder.setItems(all);
  }
  
  /**
   * Creates a new item in an ItemHolder.
   * @param holder
   */
  public static Item newItem(ItemHolder holder, String path, JDevXmlContext context, Node table, boolean createDataTableContainer) {
    return _newItem(holder, __uniqueName(holder, MetadataResources.getTranslatedString("TABLE_WIZARD_DEFAULT_COL_NAME_FORMAT")), path, context, table, createDataTableContainer);
  }

  /**
   * Rewrites the table's column children to match the holder's order. Every item must be a Column.
   * A failed commit still leaves that node appended; the remaining columns are still put back, and
   * the first failure is thrown at the end.
   */
  public static void commit(ItemHolder holder, JDevXmlContext context, Node table, boolean createDataTableContainer) throws XmlCommitException {
    // Delete all column nodes from the table node
    List items = holder.getItems();
    NodeList list = table.getChildNodes();
    Set toReuse = new HashSet(list.getLength());
    // Walks backwards because removing from a live NodeList shifts later indices.
    for (int i = list.getLength() - 1; i >= 0; i--) {
      Node columnNode = list.item(i);
      // Matched by local name only, in any namespace.
      if ("column".equals(columnNode.getLocalName())) {
        table.removeChild(columnNode);
        toReuse.add(columnNode);
      }
    }
    XmlCommitException failure = null;
    for (Iterator it = items.iterator(); it.hasNext();) {
      Column child = (Column)it.next();
      try {
        // Prefixes are fixed only for nodes that were not already children of this table.
        if (!createDataTableContainer && !toReuse.contains(child.getNode()))
          // The nodes are already uptodate in case of a table container
          context.getModel().fixPrefixes(table, child.getNode());
        table.appendChild(child.getNode());
        child.commit();
      } catch (XmlCommitException e) {
        if (failure == null)
          failure = e;
      }
    }
    if (failure != null)
      throw failure;
  }

  /*
   * Create unique name for group and column
   */
  /*package*/ static String __uniqueName(ItemHolder holder, String format) {
    return __uniqueName(holder.getItems(), format);
  }
  

  /*package*/ static String __uniqueName(List items, String format) {
    // 'Normalize' the base name, by chopping off the suffix location of
    // the format "{0}
    int suffixLocation = format.indexOf("{0}");
    String baseName = "";
    if (suffixLocation != 0) {
      baseName += format.substring(0, suffixLocation);
    } else if (suffixLocation + "{0}".length() < format.length()) {
      baseName += format.substring(suffixLocation + "{0}".length());
    }
    // The new index will be 1 + max index
    int idx = 1;
    
    // Iterate on all existing labels to increase the index
    // If label is not suffixed by an Integer, it is ignored
    for (Iterator it = items.iterator(); it.hasNext();) {
      Item item = (Item)it.next();
      String itemName = item.getItemLabelValue();
      if (itemName != null && itemName.startsWith(baseName)) {
        itemName = itemName.substring(baseName.length());
        try {
          // Check label is suffixed by an integer greater than idx
          int v = Integer.valueOf(itemName).intValue() + 1;
          if (v > idx) {
            idx = v;
          }
        } catch (java.lang.NumberFormatException e) {
          // Ignore
        }
      }
    }

    // Compute suffix
    FastMessageFormat messageFormat = new FastMessageFormat(format);
    return messageFormat.format(IntegerUtils.getInteger(idx));
  }

  /*
   * Static function to create a new item.
   */
  private static Item _newItem(ItemHolder parent, String label, String path, JDevXmlContext context, Node table, boolean createDataTableContainer) {
    String value = null;
    if (path != null) {
      // For example, path "bindings.emp" and label "column2" give "#{bindings.emp.column2}". A
      // null path leaves the value null.
      value = "#{" + path + '.' + label + "}";
    }
    
    Column item = TableUtils.createColumn(context, table, label, value, createDataTableContainer, parent);
    List items = clone(parent.getItems());
    items.add(item);
    parent.setItems(items);
    return item;
  }

  /**
   * Shallow copy; the items themselves are shared. A null list stays null.
   */
  public static List clone(List items) {
    if (items == null)
      return null;
    List ret = new ArrayList();
    ret.addAll(items);
    return ret;
  }

  /*
   * Check that items are contained in holder
   */
  /*package*/static boolean checkItems(ItemHolder holder, Item[] items) {
    // Returns true for an empty array. Membership uses equals.
    List all = holder.getItems();
    for (int i = 0; i < items.length; i++) {
      if (!all.contains(items[i]))
        return false;
    }
    return true;
  }

  private static final String _FORMAT = "{0}";
}
