// Stand-in for the host IDE's XmlMetadataResolver.
package oracle.bali.xml.model;

import java.beans.PropertyEditor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.GrammarComponent;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.SimpleType;
import oracle.bali.xml.grammar.Type;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.metadata.PropertyEditorContext;
import oracle.bali.xml.util.AttributeValueItemProvider;
import oracle.bali.xml.validator.BaseValidatorCallback;
import oracle.ide.Context;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;
import oracle.jdeveloper.webapp.metadata.types.JspVariable;
import oracle.jdeveloper.webapp.metadata.types.JspVariableGatherer;
import oracle.jdevimpl.webapp.jsp.libraries.LocalJspLibraryManager;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;

/**
 * Answers what the grammar and the metadata say about keys of a model. Metadata values name
 * static methods (pkg.Class.method), classes, or bundle strings (pkg.Bundle#KEY); they are
 * loaded with the context class loader.
 */
public class XmlMetadataResolver
{
  private final MetadataEvaluator _evaluator;
  private final AbstractModel _model;

  public XmlMetadataResolver(MetadataEvaluator evaluator, AbstractModel model)
  {
    _evaluator = evaluator;
    _model = model;
  }

  public XmlContext getContext()
  {
    return _model.getContext();
  }

  public GrammarComponent getGrammarComponent(XmlKey key)
  {
    GrammarProvider grammar = _grammar();
    return (grammar == null) ? null : grammar.getGrammarComponent(key);
  }

  /** The simple type of the key's element, null when it has none. */
  public SimpleType getModifiedSimpleType(Node domNodeOrNull, XmlKey key, Object typeKeyOrNull)
  {
    GrammarComponent gc = getGrammarComponent(key);
    Type type = (gc instanceof ElementDef) ? ((ElementDef)gc).getType() : null;
    return (type instanceof SimpleType) ? (SimpleType)type : null;
  }

  public Collection getCreateableChildrenXmlKeys(DomPosition position, XmlKey key)
  {
    return getCreateableChildrenXmlKeysImpl(position, key);
  }

  /** The keys of the child elements the grammar allows in the key's element. */
  protected Collection getCreateableChildrenXmlKeysImpl(DomPosition position, XmlKey key)
  {
    GrammarComponent gc = getGrammarComponent(key);
    if (!(gc instanceof ElementDef))
      return Collections.emptyList();
    List<XmlKey> keys = new ArrayList<XmlKey>();
    for (ElementDef child : ((ElementDef)gc).getChildElementDefs())
      keys.add(ImmutableXmlKey.createElementKey(child.getTargetNamespace(), child.getName()));
    return keys;
  }

  public AttributeValueItemProvider getAttributeValueProvider(Node node, XmlKey key)
  {
    return getAttributeValueProviderImpl(node, key);
  }

  protected AttributeValueItemProvider getAttributeValueProviderImpl(Node node, XmlKey key)
  {
    return null;
  }

  protected boolean isDatabindingSupportedImpl()
  {
    return true;
  }

  public boolean getSupportsDatabinding(Node node, XmlKey key)
  {
    return getSupportsDatabindingImpl(node, key);
  }

  /** By default attribute values may be bound where the model supports data binding. */
  protected boolean getSupportsDatabindingImpl(Node node, XmlKey key)
  {
    return isDatabindingSupportedImpl() && key != null && key.getNodeType() == 2;
  }

  public String getHelpTopic(XmlKey key, Node node)
  {
    String method = _value(key, "helpTopic");
    return (method == null) ? null : (String)_invoke(method, getContext(), key, node);
  }

  public String getDefaultValue(XmlKey key)
  {
    String method = _value(key, "defaultValue");
    return (method == null) ? null : (String)_invoke(method, getContext(), key);
  }

  /** The display name the metadata computes, else the key's local name. */
  public String getDisplayName(XmlKey key, Node node)
  {
    String method = _value(key, "displayName");
    return (method == null) ? key.getLocalName() : (String)_invoke(method, getContext(), key, node);
  }

  private List<BaseValidatorCallback> _validators(XmlKey key)
  {
    return _instances(key, "validator", BaseValidatorCallback.class);
  }

  private List<JspVariableGatherer> _variableGatherers(XmlKey key)
  {
    return _instances(key, "variableGatherer", JspVariableGatherer.class);
  }

  private Class<?> _propertyEditorClass(XmlKey key)
  {
    return _class(_value(key, "propertyEditor"));
  }

  /**
   * Host entry (EL support): the scoped variables visible at node, from each gatherer the metadata
   * names for the node or one of its ancestors (each gatherer class asked once).
   */
  public List<JspVariable> gatherScopedVariables(Context ideContext, Node node)
  {
    Map<Class<?>, JspVariableGatherer> gatherers = new LinkedHashMap<Class<?>, JspVariableGatherer>();
    for (Node n = node; n != null; n = n.getParentNode())
      if (n.getNodeType() == Node.ELEMENT_NODE)
        for (JspVariableGatherer g : _variableGatherers(_model.getBaseModel().getNodeXmlKey(n)))
          gatherers.putIfAbsent(g.getClass(), g);
    List<JspVariable> vars = new ArrayList<JspVariable>();
    for (JspVariableGatherer g : gatherers.values())
      vars.addAll(g.gatherScopedVariables(ideContext, node));
    return vars;
  }

  /**
   * Host entry (property inspector): the editor the metadata names for an attribute key, set up
   * for this page and the key; null when none is named.
   */
  public PropertyEditor createPropertyEditor(XmlKey key)
  {
    Class<?> c = _propertyEditorClass(key);
    if (c == null)
      return null;
    try
    {
      PropertyEditor editor = (PropertyEditor)c.getDeclaredConstructor().newInstance();
      PropertyEditorContext.setContext(editor, getContext(), key, null, null);
      return editor;
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("Cannot create " + c.getName(), e);
    }
  }

  public Class<?> getCreatorClass(XmlKey key)
  {
    return _class(_value(key, "creator"));
  }

  public Class<?> getPageFactoryClass(XmlKey key)
  {
    return _class(_value(key, "pageFactory"));
  }

  /** The display name of the grammar of the model's root namespace. */
  public String getGrammarName()
  {
    Element root = _model.getDocument().getDocumentElement();
    String ref = _value(ImmutableXmlKey.createNamespaceKey(root == null ? null : root.getNamespaceURI()), "grammarName");
    if (ref == null)
      return null;
    int hash = ref.indexOf('#');
    return ResourceBundle.getBundle(ref.substring(0, hash), Locale.getDefault(), _loader()).getString(ref.substring(hash + 1));
  }

  /** The prefix of the key's tag library, else the one its grammar declares. */
  public String getPreferredPrefix(XmlKey key)
  {
    JspLibrary lib = JspLibraryManager.getInstance().getLibraryFromURI(key.getNamespace());
    if (lib != null && lib.getPrefix() != null)
      return lib.getPrefix();
    GrammarProvider grammar = _grammar();
    return (grammar == null) ? null : grammar.getPreferredPrefix(key.getNamespace());
  }

  /** True when the key's tag library is one of the project's and declares the key's tag. */
  public boolean isXmlKeyCreatableInPalette(XmlKey key)
  {
    QualifiedName tag = key.getElementQName();
    XmlContext context = getContext();
    return tag != null && context instanceof JDevXmlContext &&
           LocalJspLibraryManager.getManager(((JDevXmlContext)context).getProject()).getLibraryFromURI(key.getNamespace()) != null &&
           getGrammarComponent(ImmutableXmlKey.createElementKey(tag)) != null;
  }

  /** Page validation: runs the validators the metadata names on the document and each node. */
  public void validate(ErrorHandler handler)
  {
    _model.acquireReadLock();
    try
    {
      Document doc = _model.getDocument();
      Element root = doc.getDocumentElement();
      for (BaseValidatorCallback v : _validators(ImmutableXmlKey.createDocumentKey(root == null ? null : root.getNamespaceURI())))
        v.validateDocument(doc, handler);
      if (root != null)
        _validate(root, handler);
    }
    finally
    {
      _model.releaseReadLock();
    }
  }

  private void _validate(Element element, ErrorHandler handler)
  {
    QualifiedName name = QualifiedName.getQualifiedName(element.getNamespaceURI(), ElementList.localName(element));
    for (BaseValidatorCallback v : _validators(ImmutableXmlKey.createElementKey(name)))
      v.validateElement(element, handler);
    NamedNodeMap attrs = element.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      Attr attr = (Attr)attrs.item(i);
      if (!"http://www.w3.org/2000/xmlns/".equals(attr.getNamespaceURI()))
        for (BaseValidatorCallback v : _validators(ImmutableXmlKey.createAttributeKey(name, ElementList.localName(attr))))
          v.validateAttribute(attr, handler);
    }
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
      if (n.getNodeType() == Node.ELEMENT_NODE)
        _validate((Element)n, handler);
  }

  private GrammarProvider _grammar()
  {
    GrammarProvider grammar = (_evaluator == null) ? null : _evaluator.getGrammarProvider();
    return (grammar != null || getContext() == null) ? grammar : getContext().getGrammarProvider();
  }

  private String _value(XmlKey key, String name)
  {
    return (_evaluator == null) ? null : _evaluator.getValue(key, name);
  }

  private <T> List<T> _instances(XmlKey key, String name, Class<T> type)
  {
    Class<?> c = _class(_value(key, name));
    if (c == null)
      return Collections.emptyList();
    try
    {
      return Collections.singletonList(type.cast(c.getDeclaredConstructor().newInstance()));
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("Cannot create " + c.getName(), e);
    }
  }

  private Object _invoke(String ref, Object... args)
  {
    int dot = ref.lastIndexOf('.');
    String name = ref.substring(dot + 1);
    for (Method m : _class(ref.substring(0, dot)).getMethods())
    {
      if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == args.length)
      {
        try
        {
          return m.invoke(null, args);
        }
        catch (InvocationTargetException e)
        {
          if (e.getCause() instanceof RuntimeException)
            throw (RuntimeException)e.getCause();
          throw new IllegalStateException(e.getCause());
        }
        catch (IllegalAccessException e)
        {
          throw new IllegalStateException(e);
        }
      }
    }
    throw new IllegalStateException("No static method " + ref + " with " + args.length + " parameters");
  }

  private Class<?> _class(String name)
  {
    if (name == null)
      return null;
    try
    {
      return Class.forName(name, true, _loader());
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalStateException("The metadata names a missing class: " + name, e);
    }
  }

  private static ClassLoader _loader()
  {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    return (cl != null) ? cl : XmlMetadataResolver.class.getClassLoader();
  }
}
