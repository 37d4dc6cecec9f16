// Stand-in for the host IDE's XmlCommitException.
package oracle.bali.xml.model;

public class XmlCommitException extends Exception
{
  public XmlCommitException(String message)
  {
    super(message);
  }

  public XmlCommitException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
