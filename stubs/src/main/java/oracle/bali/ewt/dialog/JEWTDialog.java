// Stand-in for the host IDE's JEWTDialog.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.help.HelpUtils;

// A modal OK/Cancel(/Help) dialog. Before it closes on OK, listeners get a vetoable
// "dialogClosing" change and may keep it open.
public class JEWTDialog
{
  public static final int BUTTON_OK = 1;
  public static final int BUTTON_CANCEL = 2;
  public static final int BUTTON_HELP = 4;

  public static JEWTDialog createDialog(Component owner, String title, int buttons)
  {
    return new JEWTDialog(owner, title, buttons);
  }

  private JEWTDialog(Component owner, String title, int buttons)
  {
    _owner = owner;
    _title = title;
    _buttons = buttons;
  }

  public void setContent(Component content)
  {
    _content = content;
  }

  public void addVetoableChangeListener(VetoableChangeListener listener)
  {
    _vetoSupport.addVetoableChangeListener(listener);
  }

  // Shows the dialog modally; true when closed with OK. Headless, no dialog opens and it returns false.
  public boolean runDialog()
  {
    if (GraphicsEnvironment.isHeadless())
      return false;
    Window owner = (_owner == null) ? null : SwingUtilities.getWindowAncestor(_owner);
    final JDialog dialog = new JDialog(owner, _title, JDialog.DEFAULT_MODALITY_TYPE);
    _dialog = dialog;
    _accepted = false;
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    if ((_buttons & BUTTON_OK) != 0)
    {
      JButton ok = new JButton("OK");
      ok.addActionListener(e -> {
        try
        {
          _vetoSupport.fireVetoableChange("dialogClosing", Boolean.FALSE, Boolean.TRUE);
          _accepted = true;
          dialog.dispose();
        }
        catch (PropertyVetoException ex)
        {
          // stays open
        }
      });
      buttons.add(ok);
      dialog.getRootPane().setDefaultButton(ok);
    }
    if ((_buttons & BUTTON_CANCEL) != 0)
    {
      JButton cancel = new JButton("Cancel");
      cancel.addActionListener(e -> dialog.dispose());
      buttons.add(cancel);
    }
    if ((_buttons & BUTTON_HELP) != 0)
    {
      JButton help = new JButton("Help");
      help.addActionListener(e -> JOptionPane.showMessageDialog(dialog, "Help topic: " + HelpUtils.getHelpID(_content)));
      buttons.add(help);
    }
    dialog.getContentPane().setLayout(new BorderLayout());
    if (_content != null)
      dialog.getContentPane().add(_content, BorderLayout.CENTER);
    dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
    dialog.pack();
    dialog.setLocationRelativeTo(_owner);
    dialog.setVisible(true);
    if (_content != null)
      dialog.getContentPane().remove(_content);
    return _accepted;
  }

  public void dispose()
  {
    if (_dialog != null)
      _dialog.dispose();
    _dialog = null;
  }

  private final Component _owner;
  private final String _title;
  private final int _buttons;
  private Component _content;
  private JDialog _dialog;
  private boolean _accepted;
  private final VetoableChangeSupport _vetoSupport = new VetoableChangeSupport(this);
}
