package oracle.adfdtinternal.view.faces.addin.config;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.ListCellRenderer;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.GrammarComponent;
import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.SimpleType;
import oracle.bali.xml.grammar.Type;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;
import oracle.bali.xml.gui.GuiXmlContext;
import oracle.bali.xml.gui.base.binding.BaseDatabindingEditorGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.DerivedXmlKey;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.MetadataRegistry;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlMetadataEvaluator;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.util.AttributeValueItem;
import oracle.bali.xml.util.AttributeValueItemProvider;
import oracle.bali.xml.util.DefaultAttributeValueItem;
import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.IdeUtil;
import oracle.javatools.buffer.TextBuffer;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdevimpl.webapp.design.DesignTimeUtil;

/**
 * Node type representing the adf-faces-config.xml file found under WEB-INF
 * in an ADFFaces webapp.
 * 
 */
public class ADFFacesConfigNode extends XMLSourceNode 
{

  /** MetadataProvider ID for ADFFacesConfigNode */
  public static final String CONFIG_METADATA_PROVIDER_ID = 
    "ADFFacesConfigNode.METADATA_ID";

  private static final String _JARNAME = "jlib/adf-faces-api.jar";
  private static final String _FILENAME =
    "WEB-INF/adf-faces-config.xml"; //$NON-NLS-1$

  private static final String _ORACLE_SKIN = "oracle";
  private static final String _MINIMAL_SKIN = "minimal";
  private static final String _SKIN_FAMILY = "skin-family";


  // Schema grammar model associated with all instances of this node type
  private static final SchemaGrammarProvider _sProvider;

  // skin family provider
  private static AttributeValueItemProvider _skinProvider;
  
  /**
   * Runs once per class load, so every node shares one parsed schema. The schema is read from the
   * entry adf-faces-config.xsd inside jlib/adf-faces-api.jar under the Oracle home directory.
   */
  static 
  {
    // Create the GrammarModelProvider, identifying the schema location with
    // a jar URL that points to the .jar file where the schema is stored. In
    // this case, it's the adf-faces-api.jar file.
    URL schemaURL = 
          URLFactory.newURL(URLFactory.newDirURL(Ide.getOracleHomeDirectory()),
                _JARNAME);
    URL jarSchemaURL =
        URLFactory.newJarURL(schemaURL, "adf-faces-config.xsd");
    _sProvider = new SchemaGrammarProvider();
    try
    {
      _sProvider.addSchema(jarSchemaURL);
    }
    catch (GrammarException ge)
    {
      // A failed load is only printed; the class still loads and the provider has no schema.
      ge.printStackTrace();
    }
  }
  
  /**
   * This method uses _sProvider to avoid loading the .xsd each time this
   * node type is opened.
   */
  public GrammarProvider createGrammarProvider(JDevXmlContext cx) 
  {
    // The same static provider is returned for every node and context, and cx is ignored.
    return _sProvider;
  }

  /**
   * Returns the registered metadata provider for the config file.
   */
  public MetadataProvider createMetadataProvider(JDevXmlContext cx, 
                                                 boolean fromCache)
  {
    // fromCache and cx are ignored; the provider is looked up by CONFIG_METADATA_PROVIDER_ID each
    // time.
    MetadataRegistry registry = MetadataRegistry.getInstance();
    return registry.getMetadataProvider(CONFIG_METADATA_PROVIDER_ID);
  }
  
  
  /**
   * Returns the ADFFacesConfigNode instance in the given JDeveloper Project
   * if one can be found.
   * 
   * @param prj the project to be searched
   * 
   * @return the ADFFacesConfigNode in the given Project or null
   */
  public static ADFFacesConfigNode findConfigNode(Project prj)
  {
    // Returns null for a null project, for a missing file, or for a file whose buffer is empty.
    ADFFacesConfigNode node = null;

    // retrieve the HTML root dir for the project and append the name
    // of the adf-faces-config.xml file
    if (prj != null)
    {
      URL htmlRoot = J2eeSettings.getInstance(prj).getHtmlRootDirectory();
      URL configFile = URLFactory.newURL(htmlRoot, _FILENAME);
      
      Node projectNode = null;
      try
      {
        // Checks the file on disk first so that a lookup does not create a node for a file that is
        // not there.
        if (URLFileSystem.exists(configFile))
          projectNode = NodeFactory.findOrCreate(ADFFacesConfigNode.class, 
                                                 configFile);
      }
      catch (IllegalAccessException   e) { /* ignore */ }
      catch (InstantiationException   e) { /* ignore */ }
      
      if (projectNode instanceof ADFFacesConfigNode)
        node = (ADFFacesConfigNode)projectNode;

    }
    
    // A node with an empty buffer counts as absent, so findOrCreate goes on to createInProject,
    // which fills that same buffer.
    if (node != null && node.hasEmptyTextBuffer())
      node = null;
    
    return node;
  }
  
  /**
   * Returns true if there is an instance of the adf-faces-config.xml
   * file stored for the given Project.
   * 
   * @param prj the Project in which to search
   * 
   * @return true if the adf-faces-config.xml file exists; false otherwise.
   */
  public static boolean exists (Project prj)
  {
    return (findConfigNode(prj) != null);
  }
  
  /**
   * Finds or creates an ADFFacesConfigNode for the given Project.
   * @param prj the Project
   * @return the ADFFacesConfigNode
   */
  public static ADFFacesConfigNode findOrCreate(Project prj)
  {
    ADFFacesConfigNode node = findConfigNode(prj);
    
    if (node != null) 
      return node;
    else
      return createInProject(prj);
  }

  /**
   * Creates a new file in the prj.
   * @param prj the Project
   * @return the newly created ADFFacesConfigNode
   */
  public static ADFFacesConfigNode createInProject(Project prj)
  {
    // The file always goes to WEB-INF/adf-faces-config.xml under the project's HTML root
    // directory.
    URL htmlRoot = J2eeSettings.getInstance(prj).getHtmlRootDirectory();
    URL configFile = URLFactory.newURL(htmlRoot, _FILENAME);

    try
    {
      Node node =
        NodeFactory.findOrCreate(ADFFacesConfigNode.class, configFile);
      
      if (node instanceof ADFFacesConfigNode)
      {
        ADFFacesConfigNode configNode = (ADFFacesConfigNode)node;
        
        // Content is written before save so the file on disk is never empty. The node is added to
        // the project's web content set only after it has been saved.
        configNode._initialize();
        configNode.save();
        prj.add(configNode, J2eeSettings.WEB_CONTENT_SET_KEY);
        
        return configNode;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    // Reached when the factory returns another node type or when any step throws; the exception is
    // printed.
    return null;
  }

  
 
  /**
   * Creates and returns an XmlModel for this XML source file.
   * The returned ADFConfigModel uses its own metadata resolver and
   * restarts the web app when the skin family changes.
   *
   * @param cx the XmlContext for the new model
   * @param provider the MetadataProvider
   * @return the newly created XmlModel
   */
  protected XmlModel createXmlModel(JDevXmlContext cx,
                                    MetadataProvider provider) 
  {
    // cx is ignored; the model takes its context from the framework, not from this argument.
    return new ADFConfigModel(provider);
  }
  
  /**
   * Overridden to disable certain context menu actions on this node (like
   * Convert Node, Surround Node).
   *
   * @param act - the Action to be executed on the Node
   * @return boolean true if the supplied action is supported on this node.
   */
  public boolean supportsXmlContextAction(Action act)
  {
    // The command may be null; equals on null is false, so such actions stay supported.
    Object cmd = act.getValue(Action.ACTION_COMMAND_KEY);

    return !("convertNode".equals(cmd) || 
             "surroundNode".equals(cmd));
  }

  /**
   * Initialize the TextBuffer contents with the adf-faces-config.xml delta
   * document
   */
  private void _initialize()
  {
    // Only an empty buffer is filled, so existing content is never overwritten.
    if ( !hasEmptyTextBuffer() ) return;

    StringBuffer newContent = new StringBuffer(1024);
    // The XML declaration names the IDE encoding, so the declared charset matches how the buffer
    // is saved.
    String charSet = IdeUtil.getIdeIanaEncoding();
    newContent.append("<?xml version=\"1.0\" encoding=\"" + //$NON-NLS-1$
                      charSet + "\"?>\n"); //$NON-NLS-1$
    newContent.append("<adf-faces-config xmlns=\"http://xmlns.oracle.com/adf/view/faces/config\">\n\n"); //$NON-NLS-1$
    newContent.append("  <skin-family>oracle</skin-family>\n\n"); //$NON-NLS-1$
    newContent.append("</adf-faces-config>"); //$NON-NLS-1$
    
    // write the initial content into the text buffer
    TextBuffer textBuffer = null;
    try
    {
      textBuffer = acquireTextBuffer();
      textBuffer.insert(0, newContent.toString().toCharArray());
    }
    finally
    {
      // Release only what was acquired; if acquireTextBuffer throws, there is nothing to release.
      if ( textBuffer != null )
        releaseTextBuffer();
    }
  }


  /**
   * _currentSkin starts as null, so the first tree change that finds a skin other than oracle
   * restarts the web app.
   */
  private class ADFConfigModel extends XmlModel
  {
    // the current skin family as defined in the config file
    private String _currentSkin;


    public ADFConfigModel(MetadataProvider provider)
    {
      super(provider);
    }

    protected XmlMetadataResolver createMetadataResolver(MetadataProvider mp)
    {
      XmlMetadataEvaluator evaluator =
        new XmlMetadataEvaluator(mp, getContext().getGrammarProvider(), 
                                 getContext().getGrammarResolver(), this);
      
      return new ADFConfigMetadataResolver(evaluator, this);
    }
    
    /**
     * Restarts the web app when the skin family in the document changes.
     */
    protected void handleModelChangeEvent(XmlModelEvent e)
    {
      // check if the tree actually changed
      if (e.isDomTreeChanged())
      {
        // The read lock covers every DOM read below, and the finally block releases it even if the
        // restart throws.
        acquireReadLock();
        try
        {
          // compare the skin-family tag with the last known skin family; a
          // missing tag counts as the oracle skin.  only a real change
          // restarts the web app.
          org.w3c.dom.Node node = getDocument().getDocumentElement();
          node = 
            DomUtils.getNamedChild(node, "http://xmlns.oracle.com/adf/view/faces/config", "skin-family");
          String family = (node == null) ? null : DomUtils.getTextNodeValue(node);
          String oldFamily = _currentSkin;
          if (family != oldFamily)
          {
            _currentSkin = family;

            boolean restart = false;
            // A null value stands for the oracle skin. Going from null to "oracle" does not
            // restart, while going from "minimal" to null does.
            if (oldFamily == null)
              restart = !_ORACLE_SKIN.equals(family);
            else if (family == null)
              restart= !_ORACLE_SKIN.equals(oldFamily);
            else if (!oldFamily.equals(family))
              restart = true;

            if (restart)
              // restart the web app
              DesignTimeUtil.restartWebApp(((JDevXmlContext)getContext()).getProject());
          }
        }
        finally
        {
          releaseReadLock();
        }
      }
    }
  }

  private class ADFConfigMetadataResolver extends XmlMetadataResolver
  {
    public ADFConfigMetadataResolver(MetadataEvaluator eval, AbstractModel model)
    {
      super(eval, model);
    }

    /**
     * Returns the SimpleType that should be used for an element of the XmlKey
     * whose type is a union.  When the location is data bound the
     * expressionType member is used, otherwise the first member that is not
     * expressionType.
     */
    public SimpleType getModifiedSimpleType(org.w3c.dom.Node domNodeOrNull, XmlKey xmlKey, Object typeKeyOrNull)
    {
      // get default answer
      GrammarComponent defaultComp = getGrammarComponent(xmlKey);

      // check for default answer that we care about
      if (defaultComp != null && defaultComp instanceof ElementDef)
      {
        Type defaultType = ((ElementDef)defaultComp).getType();

        SimpleType defaultSimpleType = null;

        // check for a union type (variety 2)
        if (defaultType instanceof SimpleType && defaultType.getVariety() == 2)
        {
          defaultSimpleType = (SimpleType)defaultType;
          Collection memberTypes = defaultSimpleType.getUnionMemberTypes();
          if (memberTypes != null)
          {
            // get boolean for whether we are data bound
            boolean isDataBound = _isDatabound(domNodeOrNull, xmlKey, typeKeyOrNull);
  
            // use the expressionType member when data bound, otherwise the
            // first member that is not expressionType.
            Iterator it = memberTypes.iterator();
            // The XOR picks the first member whose expression-ness matches the binding state.
            // Bound and expressionType: true ^ false is true. Unbound and another type: false ^
            // true is true.
            while (it.hasNext())
            {
              SimpleType type = (SimpleType)it.next();
              
              // expressionType
              boolean isExpressionType = ("expressionType".equals(type.getName()) && "http://xmlns.oracle.com/adf/view/faces/config".equals(type.getTargetNamespace()));
              
              // found our member
              if (isDataBound ^ !isExpressionType)
              {
                defaultSimpleType = type;
                break;
              }
            }
          }
        }

        // If no member matches, or the member list is null, the union type itself is returned
        // rather than the superclass answer.
        return defaultSimpleType != null ? defaultSimpleType : super.getModifiedSimpleType(domNodeOrNull, xmlKey, typeKeyOrNull);
      }

      // default is good default answer
      return super.getModifiedSimpleType(domNodeOrNull, xmlKey, typeKeyOrNull);
    }

    /**
     * For the Document node in the config namespace, returns the children
     * of the root adf-faces-config element instead.
     */
    public Collection getCreateableChildrenXmlKeysImpl(DomPosition position, XmlKey key)
    {
      // check for Document node (node type 0)
      if (key.getNodeType() == 0 && 
          "http://xmlns.oracle.com/adf/view/faces/config".equals(key.getNamespace()))
      {
        // create an ElementKey for the root adf-faces-config node.
        QualifiedName elemName = QualifiedName.getQualifiedName("http://xmlns.oracle.com/adf/view/faces/config", "adf-faces-config");
        // The document key is replaced by the root element key, so the editor offers the root's
        // children instead of the root itself.
        key = DerivedXmlKey.createElementKey(getContext().getGrammarResolver(), key,
                                             elemName);
      }

      return super.getCreateableChildrenXmlKeysImpl(position, key);
    }

    protected AttributeValueItemProvider getAttributeValueProviderImpl(org.w3c.dom.Node inst, XmlKey xmlKey)
    {
      AttributeValueItemProvider askProvider = super.getAttributeValueProviderImpl(inst, xmlKey);
      // The skin list is used only when the superclass gives no provider. The match is on local
      // name alone, in any namespace.
      if (askProvider == null && _SKIN_FAMILY.equals(xmlKey.getLocalName()))
      {
        // The provider is created lazily and kept in a static field, so all models share one
        // instance.
        if (_skinProvider == null)
          _skinProvider = new SkinFamilyProvider();
        
        askProvider = _skinProvider;
      }
      
      return askProvider;
    }

    protected boolean isDatabindingSupportedImpl()
    {
      // This is kept separate from the per-key answer in getSupportsDatabindingImpl, which can
      // still return true.
      return false;
    }

    protected boolean getSupportsDatabindingImpl(org.w3c.dom.Node inst, XmlKey xmlKey)
    {
      boolean v = super.getSupportsDatabindingImpl(inst, xmlKey);
      // A true answer from the superclass wins; the union check below can only add support.
      if (v)
        return v;

      // get default answer
      GrammarComponent defaultComp = getGrammarComponent(xmlKey);

      // check for default answer that we care about
      if (defaultComp != null && defaultComp instanceof ElementDef)
      {
        Type defaultType = ((ElementDef)defaultComp).getType();

        SimpleType defaultSimpleType = null;

        // check for a union type (variety 2)
        if (defaultType instanceof SimpleType && defaultType.getVariety() == 2)
        {
          defaultSimpleType = (SimpleType)defaultType;
          Collection memberTypes = defaultSimpleType.getUnionMemberTypes();
          if (memberTypes != null)
          {
            // data binding is supported if any union member is expressionType
            Iterator it = memberTypes.iterator();
            while (it.hasNext())
            {
              SimpleType type = (SimpleType)it.next();
              
              // expressionType
              boolean isExpressionType = ("expressionType".equals(type.getName()) && "http://xmlns.oracle.com/adf/view/faces/config".equals(type.getTargetNamespace()));
              
              // found our member
              if (isExpressionType)
              {
                // One expressionType member is enough, wherever it appears in the union.
                return true;
              }
            }
          }
        }
      }

      // default is good default answer
      return false;
    }

    // returns true if the current location is databound.
    private boolean _isDatabound(org.w3c.dom.Node domNodeOrNull, XmlKey xmlKey, Object typeKeyOrNull)
    {
      // The context must be a GuiXmlContext; otherwise this cast throws ClassCastException.
      BaseDatabindingEditorGui dbGui = (BaseDatabindingEditorGui)
        ((GuiXmlContext)getContext()).getGui(XmlUsage.DATABINDING_PROPERTY_EDITOR);

      return dbGui.isDatabound(xmlKey, domNodeOrNull, typeKeyOrNull);
    }
  }

  /**
   * Provider for skin-family values.
   */
  private static class SkinFamilyProvider implements AttributeValueItemProvider
  {
    // fixed list of the known skin families
    private List _values;

    private SkinFamilyProvider()
    {
      List values = new ArrayList(2);
      values.add(new DefaultAttributeValueItem(_ORACLE_SKIN));
      values.add(new DefaultAttributeValueItem(_MINIMAL_SKIN));
      // The list is fixed as oracle followed by minimal, and callers cannot modify it.
      _values = Collections.unmodifiableList(values);
    }
    
    public List getAttributeValueItems()
    {
      return _values;
    }
    
    public boolean hasCustomRenderer()
    {
      return false;
    }
    
    public ListCellRenderer getCustomListCellRenderer(AttributeValueItem arg0)
    {
      return null;
    }

  };
}
