// Stand-in for the host IDE's XmlContextSetupHook.
package oracle.bali.xml.model;

public interface XmlContextSetupHook
{
  void setup(XmlContext xmlContext);
}
