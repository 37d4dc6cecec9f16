// Stand-in for the host IDE's XmlContext.
package oracle.bali.xml.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.grammar.GrammarProvider;

public abstract class XmlContext
{
  private static final List<XmlContextSetupHook> _hooks = new ArrayList<XmlContextSetupHook>();

  private GrammarProvider _grammarProvider;
  private XmlModel _model;

  public static void registerSetupHook(XmlContextSetupHook hook)
  {
    synchronized (_hooks)
    {
      _hooks.add(hook);
    }
  }

  public static List<XmlContextSetupHook> getSetupHooks()
  {
    synchronized (_hooks)
    {
      return new ArrayList<XmlContextSetupHook>(_hooks);
    }
  }

  // the source's text, its new text on commit, and its URL
  protected abstract String readText() throws Exception;

  protected abstract void writeText(String text) throws Exception;

  protected abstract URL getSourceURL();

  public XmlModel getModel()
  {
    return _model;
  }

  public AbstractModel getSourceModel()
  {
    return _model;
  }

  public GrammarProvider getGrammarProvider()
  {
    return _grammarProvider;
  }

  public GrammarProvider getGrammarResolver()
  {
    return _grammarProvider;
  }

  protected void setGrammarProvider(GrammarProvider provider)
  {
    _grammarProvider = provider;
  }

  // attaches the model (which loads the document), then runs every registered setup hook
  protected void setModel(XmlModel model) throws Exception
  {
    _model = model;
    model.attach(this);
    for (XmlContextSetupHook hook : getSetupHooks())
      hook.setup(this);
  }

  // the URL's path relative to the folder of this context's file
  public String getRelativePathForURL(URL url)
  {
    URL base = getSourceURL();
    if (base == null || !base.getProtocol().equals(url.getProtocol()))
      return url.toExternalForm();
    try
    {
      String[] from = base.toURI().resolve(".").getPath().split("/");
      String[] to = url.toURI().getPath().split("/");
      int common = 0;
      while (common < from.length && common < to.length - 1 && from[common].equals(to[common]))
        common++;
      StringBuilder path = new StringBuilder();
      for (int i = common; i < from.length; i++)
        path.append("../");
      for (int i = common; i < to.length; i++)
        path.append(to[i]).append(i < to.length - 1 ? "/" : "");
      return path.toString();
    }
    catch (Exception e)
    {
      return url.toExternalForm();
    }
  }
}
