// Stand-in for the host IDE's JDevXmlContext.
package oracle.bali.xml.gui.jdev;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.GuiXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.xml.XMLRecognizer;
import oracle.javatools.buffer.TextBuffer;
import oracle.jdevimpl.webapp.common.jsp.JspUtils;

public class JDevXmlContext extends GuiXmlContext
{
  private final Project _project;
  private final XMLSourceNode _node;

  protected JDevXmlContext(Project project, XMLSourceNode node)
  {
    _project = project;
    _node = node;
  }

  // host entry: the user opens a file of a project in the XML editor
  public static JDevXmlContext open(Project project, URL file)
  {
    try
    {
      Node node = NodeFactory.findOrCreate(XMLRecognizer.recognize(file), file);
      JDevXmlContext cx = new JDevXmlContext(project, (XMLSourceNode)node);
      XMLSourceNode source = cx._node;
      cx.setGrammarProvider(source.createGrammarProvider(cx));
      MetadataProvider provider = source.createMetadataProvider(cx, false);
      cx.setModel(source.createModelFor(cx, provider));
      return cx;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot open " + file + ": " + e, e);
    }
  }

  public static Context createContext(JDevXmlContext context)
  {
    return context.createContext();
  }

  public Context createContext()
  {
    return new Context(_project, _node);
  }

  public String getRelativePathForURL(URL url)
  {
    return JspUtils.getRelativeString(createContext(), url);
  }

  public Node getIdeDocument()
  {
    return _node;
  }

  public Project getProject()
  {
    return _project;
  }

  protected String readText()
  {
    try
    {
      return _node.acquireTextBuffer().getText();
    }
    finally
    {
      _node.releaseTextBuffer();
    }
  }

  protected void writeText(String text) throws Exception
  {
    try
    {
      TextBuffer buffer = _node.acquireTextBuffer();
      buffer.setText(text);
    }
    finally
    {
      _node.releaseTextBuffer();
    }
    _node.save();
  }
}
