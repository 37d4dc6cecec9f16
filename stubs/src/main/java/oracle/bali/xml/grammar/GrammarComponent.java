// Stand-in for the host IDE's GrammarComponent.
package oracle.bali.xml.grammar;

/** A named declaration of a grammar: element, attribute or type. */
public class GrammarComponent
{
  private final String _namespace;
  private final String _name;

  GrammarComponent(String namespace, String name)
  {
    _namespace = namespace;
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  public String getTargetNamespace()
  {
    return _namespace;
  }

  public String toString()
  {
    return getClass().getSimpleName() + "[" + QualifiedName.getQualifiedName(_namespace, _name) + "]";
  }
}
