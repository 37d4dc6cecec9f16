// Stand-in for the host IDE's GrammarException.
package oracle.bali.xml.grammar;

public class GrammarException extends Exception
{
  public GrammarException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
