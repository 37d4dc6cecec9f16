// Stand-in for the host IDE's FastMessageFormat.
package oracle.bali.xml.share;

// Replaces each {n} in the pattern with the n-th argument.
public class FastMessageFormat
{
  public FastMessageFormat(String pattern)
  {
    _pattern = pattern;
  }

  public String format(Object... args)
  {
    StringBuilder b = new StringBuilder(_pattern.length() + 16);
    int i = 0;
    while (i < _pattern.length())
    {
      char c = _pattern.charAt(i);
      int close = (c == '{') ? _pattern.indexOf('}', i) : -1;
      if (close > i + 1)
      {
        try
        {
          int n = Integer.parseInt(_pattern.substring(i + 1, close));
          if (n >= 0 && n < args.length)
          {
            b.append(args[n]);
            i = close + 1;
            continue;
          }
        }
        catch (NumberFormatException e)
        {
          // not a placeholder
        }
      }
      b.append(c);
      i++;
    }
    return b.toString();
  }

  public static String formatMessage(String pattern, String arg0, String arg1)
  {
    return new FastMessageFormat(pattern).format(arg0, arg1);
  }

  private final String _pattern;
}
