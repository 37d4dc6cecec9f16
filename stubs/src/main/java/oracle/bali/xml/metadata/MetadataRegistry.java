// Stand-in for the host IDE's MetadataRegistry.
package oracle.bali.xml.metadata;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class MetadataRegistry
{
  private static final MetadataRegistry _sInstance = new MetadataRegistry();

  private final MetadataProvider _base =
    new MetadataProvider(null, Collections.emptyList());
  private final Map<String, MetadataProvider> _providers = new HashMap<String, MetadataProvider>();

  private MetadataRegistry()
  {
  }

  public static MetadataRegistry getInstance()
  {
    return _sInstance;
  }

  /** The base provider the host's own metadata lives in (empty in the stand-in). */
  public MetadataProvider getBaseMetadataProvider()
  {
    return _base;
  }

  public synchronized void registerMetadataProvider(String id, MetadataProvider provider)
  {
    _providers.put(id, provider);
  }

  public synchronized MetadataProvider getMetadataProvider(String id)
  {
    return _providers.get(id);
  }

  public synchronized Set<String> getMetadataProviderIds()
  {
    return Collections.unmodifiableSet(new TreeSet<String>(_providers.keySet()));
  }
}
