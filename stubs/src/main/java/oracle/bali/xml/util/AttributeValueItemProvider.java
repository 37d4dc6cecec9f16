// Stand-in for the host IDE's AttributeValueItemProvider.
package oracle.bali.xml.util;

import java.util.List;

import javax.swing.ListCellRenderer;

public interface AttributeValueItemProvider
{
  public List getAttributeValueItems();

  public boolean hasCustomRenderer();

  public ListCellRenderer getCustomListCellRenderer(AttributeValueItem item);
}
