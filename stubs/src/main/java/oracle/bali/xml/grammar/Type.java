// Stand-in for the host IDE's Type.
package oracle.bali.xml.grammar;

public class Type extends GrammarComponent
{
  // 0: complex type, 1: atomic, 2: union, 3: list
  private int _variety;

  Type(String namespace, String name, int variety)
  {
    super(namespace, name);
    _variety = variety;
  }

  public int getVariety()
  {
    return _variety;
  }

  void setVariety(int variety)
  {
    _variety = variety;
  }
}
