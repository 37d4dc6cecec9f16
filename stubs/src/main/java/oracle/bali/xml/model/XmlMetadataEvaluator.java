// Stand-in for the host IDE's XmlMetadataEvaluator.
package oracle.bali.xml.model;

import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.MetadataProvider;

/** The metadata evaluator of an XML model: its metadata over its grammar. */
public class XmlMetadataEvaluator extends MetadataEvaluator
{
  public XmlMetadataEvaluator(MetadataProvider metadata, GrammarProvider grammar,
                              GrammarProvider grammarResolver, XmlModel model)
  {
    super(metadata, grammar);
  }
}
