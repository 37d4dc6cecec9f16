// Stand-in for the host IDE's SetChangeListener.
package oracle.bali.xml.model;

public interface SetChangeListener
{
  void setChanged(SetChangeEvent event);
}
