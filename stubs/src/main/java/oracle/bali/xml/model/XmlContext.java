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

  // the source's text and its new text on commit
  protected abstract String readText() throws Exception;

  protected abstract void writeText(String text) throws Exception;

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
  public abstract String getRelativePathForURL(URL url);
}
