// Stand-in for the host IDE's JspSourceNode.
package oracle.jdeveloper.model;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.model.XmlModel;
import oracle.jdevimpl.webapp.jsp.JspXmlModel;

public class JspSourceNode extends XMLSourceNode
{
  public GrammarProvider createGrammarProvider(JDevXmlContext cx)
  {
    return GrammarProvider.createForTagLibraries();
  }

  public MetadataProvider createMetadataProvider(JDevXmlContext cx, boolean fromCache)
  {
    return MetadataProvider.createForTagLibraries();
  }

  protected XmlModel createXmlModel(JDevXmlContext cx, MetadataProvider provider)
  {
    return new JspXmlModel(provider);
  }
}
