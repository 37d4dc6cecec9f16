// Stand-in for the host IDE's PropertyEditorFactory.
package oracle.bali.inspector;

import java.util.Locale;

import javax.swing.table.TableCellEditor;

public interface PropertyEditorFactory
{
  TableCellEditor getInPlaceEditor(Locale locale);
}
