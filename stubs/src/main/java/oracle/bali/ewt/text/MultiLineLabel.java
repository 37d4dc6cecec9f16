// Stand-in for the host IDE's MultiLineLabel.
package oracle.bali.ewt.text;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class MultiLineLabel extends JTextArea
{
  public MultiLineLabel()
  {
    this(null, null);
  }

  public MultiLineLabel(WordWrapper wrapper, String text)
  {
    super(text);
    setEditable(false);
    setFocusable(false);
    setOpaque(false);
    setLineWrap(true);
    setFont(UIManager.getFont("Label.font"));
    setTextWrapper(wrapper);
  }

  public void setTextWrapper(WordWrapper wrapper)
  {
    setWrapStyleWord(wrapper != null);
  }
}
