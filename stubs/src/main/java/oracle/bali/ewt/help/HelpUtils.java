// Stand-in for the host IDE's HelpUtils.
package oracle.bali.ewt.help;

import java.awt.Component;

import javax.swing.JComponent;

// The help topic of a component is kept as a client property.
public final class HelpUtils
{
  public static void setHelpID(JComponent component, String topic)
  {
    component.putClientProperty(_KEY, topic);
  }

  public static String getHelpID(Component component)
  {
    return (component instanceof JComponent) ? (String)((JComponent)component).getClientProperty(_KEY) : null;
  }

  private static final String _KEY = "oracle.bali.ewt.help.HelpID";

  private HelpUtils()
  {
  }
}
