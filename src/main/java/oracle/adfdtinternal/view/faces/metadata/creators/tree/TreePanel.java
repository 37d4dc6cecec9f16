/*
 * Editor panel for a tree element. It reads the element's value and var attributes and its
 * nodeStamp facet into four rows of fields, and commit writes them back into the DOM. The
 * constructor builds the fields at once through _init and keeps the context, node and creation
 * flag that commit uses later. validatePage only checks that value and var are not blank, and
 * commit does no checks of its own and writes the trimmed texts as they are. The two bind buttons
 * share one Listener, which opens the EL expression builder and copies its result into the
 * matching field.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.tree;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.adfdtinternal.view.faces.metadata.creators.table.ADFDTUIUtils;
import oracle.adfdtinternal.view.faces.metadata.creators.table.TableUtils;
import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;
import oracle.jdeveloper.el.ELTextField;
import oracle.jdeveloper.el.ELType;
import oracle.jdeveloper.el.ELUtils;
import oracle.jdeveloper.el.PropertyFilter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TreePanel extends JPanel
{
  /**
   * Also the entry _init selects when there is no stamp component, when its namespace is unknown,
   * or when it is not among the listed choices.
   */
  private static final String _CUSTOM_COMPONENT="Custom";
  /**
   * _BIND and _NODE_BIND are the action commands the Listener uses to tell the two bind buttons
   * apart.
   */
  private static final String _BIND="bind";
  private static final String _NODE_BIND="NODEBIND";
  /**
   * Node stamp choices. In commit, the prefix before the colon picks the namespace: "h" for JSF
   * HTML, "af" for ADF Faces. The custom entry keeps any existing stamp component and creates
   * none.
   */
  private static final String[] _CUSTOM_TYPES= {"h:outputText",
  "h:outputLink",
  "h:commandButton",
  "h:commandLink",
  
  "af:outputText",
  "af:inputText",
  "af:commandButton",
  "af:commandLink",
  "af:goButton",
  "af:goLink",
  "af:inputText",
  "af:objectImage",
  "af:outputFormatted",
  _CUSTOM_COMPONENT};

  private static final String         _HELP_TOPIC =
    "f1_adffaces_tree_html";
  /**
   * The constructor casts the context to this type, and its model is used to fix prefixes and to
   * build EL contexts.
   */
  private JDevXmlContext              _context;
  private XmlKey                      _key;
  /**
   * The tree element being edited; commit casts it to Element and writes its attributes and its
   * nodeStamp facet.
   */
  private Node                        _node;
  private DomPosition                 _position;
  /**
   * When false, the node already lives in a document, so commit calls fixPrefixes on each element
   * it adds.
   */
  private boolean                     _isCreating;

  /**
   * The four input fields are created in _init and read by validatePage, __getErrorFocus, commit
   * and the Listener.
   */
  private JTextField                  _value;
  private JTextField                  _var;
  private JComboBox                 _nodeStamp;
  private JTextField                  _nodeStampValue;
  /**
   * Created on the first click of the value bind button and reused after that.
   */
  private PropertyFilter              _propertyFilter;

  /**
   * Builds the whole field grid right away, so the fields show the node's attributes as they are
   * at construction time.
   */
  public TreePanel(XmlContext context, XmlKey key, Node node,
                   DomPosition position, boolean isCreating)
  {
    _context=(JDevXmlContext) context;
    _key=key;
    _node=node;
    _position=position;
    _isCreating=isCreating;

    setLayout(new BorderLayout());

    add(BorderLayout.CENTER, _init(_context, node));
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
  }

  public static final String getTranslatedString(String key)
  {
    return MetadataResources.getTranslatedString(key);
  }

  /**
   * Checks value first, then var, and throws on the first one whose text is empty after trimming,
   * so a value made only of spaces counts as missing.
   */
  public void validatePage() throws Exception
  {
    if("".equals(_value.getText().trim()))
      throw new IllegalArgumentException(getTranslatedString("TABLE_WIZARD_ERROR_VALUE"));
    if("".equals(_var.getText().trim()))
      throw new IllegalArgumentException(getTranslatedString("TABLE_WIZARD_ERROR_VAR"));
  }

  /**
   * Returns the field to focus after a validation error.
   */
  Component __getErrorFocus()
  {
    // Uses the same order as validatePage, so when both fields are blank the value field gets
    // focus.
    return ("".equals(_value.getText().trim()))?_value:_var;
  }

  /**
   * Writes value and var, makes sure a nodeStamp facet exists, brings the stamp component in line
   * with the combo choice, and then sets or clears its value attribute. The order matters because
   * the last step works on whichever component the earlier steps left in the facet.
   */
  public void commit()
  {
    Element node=(Element) _node;
    node.setAttributeNS(null, "value", _value.getText().trim());
    node.setAttributeNS(null, "var", _var.getText().trim());

    String name=null;
    String ns=null;

    String component=(String) _nodeStamp.getSelectedItem();
    boolean isCustom=_CUSTOM_COMPONENT.equals(component);
    // Splits a choice into namespace and local name. For example, "af:goLink" gives the ADF Faces
    // namespace and the name "goLink", and "h:outputText" gives the JSF HTML namespace and the
    // name "outputText". The custom entry or an empty selection leaves both null.
    if (!isCustom && component != null)
    {
      String[] parts = component.split(":");
      if (parts.length == 2)
      {
        String prefix = parts[0];
        if (prefix.equals("h"))
          ns="http://java.sun.com/jsf/html";
        else if (prefix.equals("af"))
          ns="http://xmlns.oracle.com/adf/faces";
        name = parts[1];
      }
    }
    
    // Reuses an existing nodeStamp facet, or else creates one and inserts it as the node's first
    // child.
    Node nodeStamp=TableUtils.getFacet(_node, "nodeStamp");
    if (nodeStamp==null)
    {
      nodeStamp=TableUtils.createFacet(_node, "nodeStamp");

      if(!_isCreating)
        _context.getModel().fixPrefixes(_node, nodeStamp);

      _node.insertBefore(nodeStamp, _node.getFirstChild());
    }

    // Four cases follow. An existing component is replaced when the chosen type differs, removed
    // when no type was chosen, and left alone for the custom entry. When there is no component,
    // one is created only if a type was chosen.
    Element nodeStampComponent=TableUtils.getFirstUIComponent(_context,
                                                             nodeStamp);
    if(nodeStampComponent!=null)
    {
      if (!isCustom)
      {
        if (!("".equals(name) || name==null))
        {
          // A replacement is needed when either the local name or the namespace differs. For
          // example, an existing af:outputText with af:inputText chosen gives a new af:inputText
          // element. The new element goes in before the old one, which is then removed, so it
          // keeps the same place in the facet, but the old element's attributes and children are
          // not copied over.
          boolean createChild=(!(name.equals(nodeStampComponent.getLocalName())
                              && ns.equals(nodeStampComponent.getNamespaceURI())));
          if(createChild)
          {
            Element child = TableUtils.createElement(nodeStamp, ns, name);
            if(!_isCreating)
              _context.getModel().fixPrefixes(nodeStamp, child);
              
            nodeStamp.insertBefore(child, nodeStampComponent);
            nodeStamp.removeChild(nodeStampComponent);
            nodeStampComponent=child;
          }
        }
        else if(nodeStampComponent!=null)
          nodeStamp.removeChild(nodeStampComponent);
      }
    }
    else
    {
      // With the custom entry and no existing component, nothing is created and the facet stays
      // empty.
      if(!("".equals(name) || name==null))
      {
        Element child=TableUtils.createElement(nodeStamp, ns, name);
        if(!_isCreating)
          _context.getModel().fixPrefixes(nodeStamp, child);

        nodeStamp.appendChild(child);
        nodeStampComponent=child;
      }
    }

    // An empty value removes the attribute rather than writing an empty string. A component with
    // no value attribute for its type is left unchanged.
    String value=_nodeStampValue.getText().trim();
    // When the facet has no component, valueAttrName stays null and the typed stamp value is not
    // written anywhere.
    String valueAttrName=(nodeStampComponent==null)?null:
                         TableUtils.getValueTypeAttribute(_context, nodeStampComponent);
    if(valueAttrName!=null)
    {
      if(value!=null && !"".equals(value))
        nodeStampComponent.setAttributeNS(null, valueAttrName, value);
      else if(nodeStampComponent.hasAttributeNS(null, valueAttrName))
        nodeStampComponent.removeAttributeNS(null, valueAttrName);
    }      
  }

  private String _getHelpTopic()
  {
    return _HELP_TOPIC;
  }

  /**
   * Each row adds exactly three children: a label, a field, and either a button or an empty
   * placeholder label. This keeps the label, field and button columns of the container aligned.
   * The four rows are value, var, stamp type and stamp value.
   */
  private Component _init(JDevXmlContext context, Node node)
  {
    Container component=ADFDTUIUtils.createLabelFieldButtonContainer();
    JLabel label=null;
    // EL context shared by both EL fields; the Listener builds a fresh one on each click.
    Context elContext=JDevXmlContext.createContext(context);

    label=
         ADFDTUIUtils.createLabel(getTranslatedString("TABLE_WIZARD_BIND_VALUE_LABEL"));
    String value=TableUtils.getAttribute(node, "value");
    // create the EL input text field, which has an
    // editor button next to it...
    ELTextField textField = new ELTextField(elContext, node, ELType.JSF);
    label.setLabelFor(textField);
    textField.setText(value);

    // button that opens the EL expression builder for the value
    final JButton bindValueBtn =
              ADFDTUIUtils.createButton(getTranslatedString("BIND_D_MNEMONIC"), true);
    bindValueBtn.setActionCommand(_BIND);

    component.add(label);
    component.add(textField);
    component.add(bindValueBtn);

    String varValue=TableUtils.getAttribute(node, "var");
    label=ADFDTUIUtils.createLabel(getTranslatedString("TABLE_WIZARD_VAR_LABEL"));
    JTextField var=new JTextField(varValue);

    label.setLabelFor(var);

    component.add(label);
    component.add(var);
    component.add(new JLabel());
    
    label=ADFDTUIUtils.createLabel(getTranslatedString("TREE_WIZARD_NODESTAMP_LABEL"));
    
    String selItem=null;

    // Preselects the combo from the existing stamp component. A component outside the two known
    // namespaces, or not among the choices, shows as the custom entry.
    Element nodeStampComponent=_getNodeStampNode();
    if(nodeStampComponent!=null)
    {
      String namespace=nodeStampComponent.getNamespaceURI();
      String nsPrefix=null;
      if("http://xmlns.oracle.com/adf/faces".equals(namespace))
        nsPrefix="af";
      else if("http://java.sun.com/jsf/html".equals(namespace))
        nsPrefix="h";
        
      // For example, an ADF Faces component named goLink yields "af:goLink", which is a listed
      // choice. An ADF Faces component whose name is not in the list, or a component from any
      // other namespace, yields the custom entry.
      selItem=(nsPrefix==null)?_CUSTOM_COMPONENT:nsPrefix+":"+nodeStampComponent.getLocalName();                
      if(!Arrays.asList(_CUSTOM_TYPES).contains(selItem))
        selItem=_CUSTOM_COMPONENT;
    }
    else
    {
      selItem=_CUSTOM_COMPONENT;
    }
    
    final JComboBox customCombo=new JComboBox(_CUSTOM_TYPES);

    label.setLabelFor(customCombo);
    customCombo.setSelectedItem(selItem);
    
    component.add(label);
    component.add(customCombo);
    component.add(new JLabel());

    // Node stamp value
    label=ADFDTUIUtils.createLabel(getTranslatedString("TREE_WIZARD_NODESTAMP_VALUE"));

    // Stays null when there is no stamp component or when its type has no value attribute, so the
    // field shows that attribute's current text only when one exists.
    String nodeStampValueAttr=null;
    if(nodeStampComponent!=null)
    {
      String valueAttr=TableUtils.getValueTypeAttribute(context, nodeStampComponent);

      if(valueAttr!=null)
        nodeStampValueAttr=nodeStampComponent.getAttributeNS(null, valueAttr);
    }
    
    ELTextField nodeStampValueField=new ELTextField(elContext, node, ELType.JSF);
    label.setLabelFor(nodeStampValueField);
    nodeStampValueField.setText(nodeStampValueAttr);

    // button that opens the EL expression builder for the node stamp value
    final JButton bindNodeStampValueBtn=
                    ADFDTUIUtils.createButton(getTranslatedString("BIND_I_MNEMONIC"), true);
    bindNodeStampValueBtn.setActionCommand(_NODE_BIND);
    
    component.add(label);
    component.add(nodeStampValueField);
    component.add(bindNodeStampValueBtn);    
    
    // One listener serves both buttons and tells them apart by action command.
    Listener listener = new Listener();
    bindValueBtn.addActionListener(listener);
    bindNodeStampValueBtn.addActionListener(listener);

    // Stored last, after the grid is built; the other methods rely on these fields being set.
    _value=textField;
    _var=var;
    _nodeStamp=customCombo;
    _nodeStampValue=nodeStampValueField;

    HelpUtils.setHelpID((JComponent) component, _getHelpTopic());

    return component;
  }

  /**
   * Reads the facet from the DOM on each call, so it reflects a component that commit has just
   * added or replaced. Returns null when there is no facet or no UI component inside it.
   */
  private Element _getNodeStampNode()
  {
    Node nodeStamp=TableUtils.getFacet(_node, "nodeStamp");
    return (nodeStamp==null)?null: 
            TableUtils.getFirstUIComponent(_context, nodeStamp);
  }  

  /**
   * Opens the EL expression builder for whichever bind button was pressed and puts the builder's
   * result into the matching field.
   */
  private class Listener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)  
    {
      Context elContext = JDevXmlContext.createContext(_context);

      String action= e.getActionCommand();
      // The value builder is limited by a TreePropertyFilter, so it offers only properties whose
      // type is a TreeModel.
      if (_BIND.equals(action))
      {
        /* show the EL Expression Builder with the current bean context */
        if (_propertyFilter==null)
          _propertyFilter=new TreePropertyFilter(elContext);

        String text = ELUtils.getELExpression(elContext, _node, ELType.JSF,
                                              _propertyFilter,
                                              _value.getText()) ;
        // a null result (the builder was cancelled) keeps the field's text
        if (text != null)
          _value.setText(text);
      }
      else if(_NODE_BIND.equals(action))
      {
        // The stamp value builder is anchored on the current stamp component, or on the tree node
        // when the facet has none, and uses no property filter.
        Node node=_getNodeStampNode();
        
        if(node==null)
          node=_node;
        
        String text = ELUtils.getELExpression(elContext, node, ELType.JSF,
                                              null,
                                              _nodeStampValue.getText()) ;
        // a null result (the builder was cancelled) keeps the field's text
        if (text != null)
          _nodeStampValue.setText(text);
      }
    }
  }

}
