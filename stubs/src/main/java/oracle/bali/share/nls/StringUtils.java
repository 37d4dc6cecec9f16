// Stand-in for the host IDE's StringUtils.
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

// '&' marks the mnemonic character; "&&" stands for a literal '&'.
public final class StringUtils
{
  public static String stripMnemonic(String s)
  {
    if (s == null)
      return null;
    StringBuilder b = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '&' && i + 1 < s.length())
        c = s.charAt(++i);
      b.append(c);
    }
    return b.toString();
  }

  public static int getMnemonicKeyCode(String s)
  {
    int i = _mnemonicIndex(s);
    if (i < 0)
      return KeyEvent.VK_UNDEFINED;
    return KeyEvent.getExtendedKeyCodeForChar(Character.toUpperCase(s.charAt(i + 1)));
  }

  private static int _mnemonicIndex(String s)
  {
    if (s == null)
      return -1;
    for (int i = 0; i + 1 < s.length(); i++)
    {
      if (s.charAt(i) == '&')
      {
        if (s.charAt(i + 1) != '&')
          return i;
        i++;
      }
    }
    return -1;
  }

  private StringUtils()
  {
  }
}
