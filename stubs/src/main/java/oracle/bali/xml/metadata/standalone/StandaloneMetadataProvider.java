// Stand-in for the host IDE's StandaloneMetadataProvider.
package oracle.bali.xml.metadata.standalone;

import oracle.bali.xml.metadata.MetadataProvider;

/** The metadata files of a registry layered over a base provider. */
public class StandaloneMetadataProvider extends MetadataProvider
{
  public StandaloneMetadataProvider(MetadataProvider base, StandaloneMetadataFileRegistry registry)
  {
    super(base, registry.getStandaloneMetadataFiles());
  }
}
