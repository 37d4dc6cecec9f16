// Stand-in for the host IDE's ELTextField.
package oracle.jdeveloper.el;

import javax.swing.JTextField;

import oracle.ide.Context;

import org.w3c.dom.Node;

// a plain text field for an EL expression (the stand-in offers no completion)
public class ELTextField extends JTextField
{
  public ELTextField(Context context, Node node, ELType type)
  {
  }
}
