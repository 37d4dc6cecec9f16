// Stand-in for the host IDE's StandaloneMetadataFileException.
package oracle.bali.xml.metadata.standalone;

public class StandaloneMetadataFileException extends Exception
{
  public StandaloneMetadataFileException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
