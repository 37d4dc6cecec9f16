// Stand-in for the host IDE's ELType.
package oracle.jdeveloper.el;

public enum ELType
{
  JSF
}
