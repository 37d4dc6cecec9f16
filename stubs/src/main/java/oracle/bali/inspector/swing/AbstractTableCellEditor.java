// Stand-in for the host IDE's AbstractTableCellEditor.
package oracle.bali.inspector.swing;

import javax.swing.AbstractCellEditor;
import javax.swing.table.TableCellEditor;

// listener support, stopCellEditing and cancelCellEditing come from AbstractCellEditor
public abstract class AbstractTableCellEditor extends AbstractCellEditor implements TableCellEditor
{
}
