// Stand-in for the host IDE's DerivedXmlKey.
package oracle.bali.xml.metadata;

import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.QualifiedName;

public final class DerivedXmlKey
{
  private DerivedXmlKey()
  {
  }

  /** The key of an element with the given name, derived from the key of its parent. */
  public static XmlKey createElementKey(GrammarProvider grammar, XmlKey parentKey, QualifiedName name)
  {
    return ImmutableXmlKey.createElementKey(name);
  }
}
