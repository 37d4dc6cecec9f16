// Stand-in for the host IDE's XmlMetadataEvaluator.
package oracle.bali.xml.model;

import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.MetadataProvider;

/** The metadata evaluator of an XML model: its metadata, grammar and grammar resolver. */
public class XmlMetadataEvaluator extends MetadataEvaluator
{
  private final GrammarProvider _resolver;
  private final XmlModel _model;

  public XmlMetadataEvaluator(MetadataProvider metadata, GrammarProvider grammar,
                              GrammarProvider grammarResolver, XmlModel model)
  {
    super(metadata, grammar);
    _resolver = grammarResolver;
    _model = model;
  }

  public GrammarProvider getGrammarResolver()
  {
    return _resolver;
  }

  public XmlModel getModel()
  {
    return _model;
  }
}
