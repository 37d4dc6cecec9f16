// Stand-in for the host IDE's StandaloneMetadataFileRegistry.
package oracle.bali.xml.metadata.standalone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StandaloneMetadataFileRegistry
{
  private final List<StandaloneMetadataFile> _files = new ArrayList<StandaloneMetadataFile>();

  public StandaloneMetadataFileRegistry()
  {
  }

  public void addStandaloneMetadataFile(StandaloneMetadataFile file)
  {
    _files.add(file);
  }

  public List<StandaloneMetadataFile> getStandaloneMetadataFiles()
  {
    return Collections.unmodifiableList(_files);
  }
}
