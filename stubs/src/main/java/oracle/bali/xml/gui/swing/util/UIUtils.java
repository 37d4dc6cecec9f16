// Stand-in for the host IDE's UIUtils.
package oracle.bali.xml.gui.swing.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public final class UIUtils
{
  // A two-column container: components added in turn go to the label column, then the field column.
  public static Container createLabelFieldContainer()
  {
    return new JPanel(new GridBagLayout())
    {
      protected void addImpl(Component comp, Object constraints, int index)
      {
        int n = getComponentCount();
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = n % 2;
        c.gridy = n / 2;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, c.gridx == 0 ? 0 : 5, 2, 0);
        if (c.gridx == 1)
        {
          c.fill = GridBagConstraints.HORIZONTAL;
          c.weightx = 1.0;
        }
        super.addImpl(comp, c, index);
      }
    };
  }

  private UIUtils()
  {
  }
}
