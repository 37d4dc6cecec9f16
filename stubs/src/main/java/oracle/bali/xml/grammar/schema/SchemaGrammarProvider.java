// Stand-in for the host IDE's SchemaGrammarProvider.
package oracle.bali.xml.grammar.schema;

import java.net.URL;

import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;

/** A grammar read from W3C XML schemas. */
public class SchemaGrammarProvider extends GrammarProvider
{
  public SchemaGrammarProvider()
  {
  }

  public void addSchema(URL schemaURL) throws GrammarException
  {
    readSchema(schemaURL);
  }
}
