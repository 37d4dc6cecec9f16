// Stand-in for the host IDE's MessageDialog.
package oracle.ide.dialogs;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

// An error message box. Headless, the message is printed and kept (getLastMessage) instead.
public final class MessageDialog
{
  public static void error(Component parent, String message, String title, String helpTopic)
  {
    _lastMessage = message;
    if (GraphicsEnvironment.isHeadless())
      System.err.println(title + ": " + message);
    else
      JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
  }

  // Host side: the text of the last error shown.
  public static String getLastMessage()
  {
    return _lastMessage;
  }

  private static volatile String _lastMessage;

  private MessageDialog()
  {
  }
}
