// Stand-in for the host IDE's MetadataProvider.
package oracle.bali.xml.metadata;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.metadata.standalone.OracleStandaloneMetadataFactory;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFile;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFileException;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;

/** Metadata values from a list of metadata files, falling back to a parent provider. */
public class MetadataProvider
{
  private final MetadataProvider _parent;
  private final List<StandaloneMetadataFile> _files;

  public MetadataProvider(MetadataProvider parent, List<StandaloneMetadataFile> files)
  {
    _parent = parent;
    _files = new ArrayList<StandaloneMetadataFile>(files);
  }

  /** The metadata of the known tag libraries (registerKnownLibraryAnnotations). */
  public static MetadataProvider createForTagLibraries()
  {
    List<StandaloneMetadataFile> files = new ArrayList<StandaloneMetadataFile>();
    for (URL url : JspLibraryManager.getKnownLibraryAnnotations().values())
    {
      try
      {
        files.add(OracleStandaloneMetadataFactory.createStandaloneMetadataFile(url));
      }
      catch (StandaloneMetadataFileException e)
      {
        e.printStackTrace();
      }
    }
    return new MetadataProvider(MetadataRegistry.getInstance().getBaseMetadataProvider(), files);
  }

  public String getValue(XmlKey key, String name)
  {
    for (StandaloneMetadataFile file : _files)
    {
      String value = file.getValue(key, name);
      if (value != null)
        return value;
    }
    return (_parent == null) ? null : _parent.getValue(key, name);
  }
}
