// Stand-in for the host IDE's PropertyFilter.
package oracle.jdeveloper.el;

public interface PropertyFilter
{
  boolean accept(Property property);

  String getName();
}
