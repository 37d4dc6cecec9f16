// Stand-in for the host IDE's NumberTextField.
package oracle.bali.ewt.text;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

// A text field that accepts digits only (and a leading '-' when signed).
public class NumberTextField extends JTextField
{
  public NumberTextField(int columns)
  {
    super(columns);
    ((AbstractDocument)getDocument()).setDocumentFilter(new Filter());
  }

  public void setDataType(Class type)
  {
    _type = type;
  }

  public void setSigned(boolean signed)
  {
    _signed = signed;
  }

  public void setNumber(Number number)
  {
    setText(number == null ? "" : number.toString());
  }

  // The text as a number of the data type; null when empty or out of range.
  public Number getNumber()
  {
    String s = getText().trim();
    if (s.isEmpty())
      return null;
    try
    {
      if (_type == Short.class)
        return Short.valueOf(s);
      if (_type == Long.class)
        return Long.valueOf(s);
      if (_type == Byte.class)
        return Byte.valueOf(s);
      return Integer.valueOf(s);
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  private boolean _accepts(String text)
  {
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (!Character.isDigit(c) && !(c == '-' && i == 0 && _signed))
        return false;
    }
    return true;
  }

  private class Filter extends DocumentFilter
  {
    public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
      throws BadLocationException
    {
      replace(fb, offset, 0, string, attr);
    }

    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
      throws BadLocationException
    {
      String current = fb.getDocument().getText(0, fb.getDocument().getLength());
      String result = current.substring(0, offset) + (text == null ? "" : text) + current.substring(offset + length);
      if (_accepts(result))
        super.replace(fb, offset, length, text, attrs);
    }
  }

  private Class _type = Integer.class;
  private boolean _signed = true;
}
