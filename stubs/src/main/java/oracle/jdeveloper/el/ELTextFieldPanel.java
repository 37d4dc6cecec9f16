// Stand-in for the host IDE's ELTextFieldPanel.
package oracle.jdeveloper.el;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;

import org.w3c.dom.Node;

// a field for an EL expression and a button opening the EL builder; "elchange" fires on a new expression
public class ELTextFieldPanel extends JPanel
{
  private final ELTextField _field;
  private final JButton _button;

  public ELTextFieldPanel(Context context, Node node, ELType type)
  {
    super(new BorderLayout(4, 0));
    _field = new ELTextField(context, node, type);
    _button = new JButton("...");
    _button.addActionListener(e -> {
      String expr = ELUtils.getELExpression(context, node, type, null, getExpression());
      if (expr != null)
        setExpression(expr);
    });
    add(_field, BorderLayout.CENTER);
    add(_button, BorderLayout.EAST);
  }

  public void setBindingButtonText(String text)
  {
    _button.setText(StringUtils.stripMnemonic(text));
    _button.setMnemonic(StringUtils.getMnemonicKeyCode(text));
  }

  public JTextField getTextField()
  {
    return _field;
  }

  public void setExpression(String expression)
  {
    String old = getExpression();
    _field.setText(expression);
    firePropertyChange("elchange", old, getExpression());
  }

  public String getExpression()
  {
    return _field.getText();
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _field.setEnabled(enabled);
    _button.setEnabled(enabled);
  }
}
