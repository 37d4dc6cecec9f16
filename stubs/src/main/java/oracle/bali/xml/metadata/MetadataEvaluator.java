// Stand-in for the host IDE's MetadataEvaluator.
package oracle.bali.xml.metadata;

import oracle.bali.xml.grammar.GrammarProvider;

/** Answers metadata values for keys from a metadata provider, backed by a grammar. */
public class MetadataEvaluator
{
  private final MetadataProvider _metadata;
  private final GrammarProvider _grammar;

  public MetadataEvaluator(MetadataProvider metadata, GrammarProvider grammar)
  {
    _metadata = metadata;
    _grammar = grammar;
  }

  public GrammarProvider getGrammarProvider()
  {
    return _grammar;
  }

  /** The named metadata value of a key, or null. */
  public String getValue(XmlKey key, String name)
  {
    return (_metadata == null || key == null) ? null : _metadata.getValue(key, name);
  }
}
