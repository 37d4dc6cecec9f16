/*
 * Keeps an editable copy of a table element's settings and writes it back to the DOM. The settings
 * are the value, var, rows, banding and bandingInterval attributes, the detailStamp and selection
 * facets, and the column items. The constructor reads all of them from the node through init. The
 * setters change only the in-memory fields, and commit later writes every field to the element,
 * adding or removing attributes and facets as needed. setClassHint builds one column per visible
 * bean property of a named class, and setColumnCount grows or trims the column list. The
 * isCreation flag controls prefix fixing on new children and how column counts are rebuilt.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.table;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.ui.collection.Collection;
import oracle.adfdt.view.ui.collection.Item;
import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlCommitException;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdevimpl.webapp.faces.backingfile.introspection.DesigntimeIntrospectionUtils;
import oracle.jdevimpl.webapp.faces.backingfile.introspection.PropertyDescriptor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Table extends Collection {
    /**
     * The node, context and flag must be stored before init runs, because init calls getContext()
     * and isCreation() while building the column items.
     */
    public Table(JDevXmlContext context, Node tableNode, boolean isCreation) {
        super();

        _node = tableNode;
        _context = context;
        _isCreation = isCreation;

        init(tableNode);
    }

    public Node getNode() {
        return _node;
    }

    public JDevXmlContext getContext() {
        return _context;
    }

    public boolean isCreation() {
        return _isCreation;
    }

    /**
     * Writes the in-memory state to the table element in a fixed order: plain attributes, the
     * detailStamp facet, the selection facet, banding, and finally the items. The node must be an
     * Element, or the cast fails.
     */
    public void commit() throws XmlCommitException {
        Element node = (Element)getNode();

        // update the value
        String value = getValue();
        // A null field means unset, so the attribute is removed instead of being written as an
        // empty string; the hasAttributeNS check makes removal a no-op when it is already absent.
        if (value == null) {
            if (node.hasAttributeNS(null, "value"))
                node.removeAttributeNS(null, "value");
        }
        else {
            node.setAttributeNS(null, "value", value);
        }

        // update the var
        String var = getVar();
        if (var == null) {
            if (node.hasAttributeNS(null, "var"))
                node.removeAttributeNS(null, "var");
        }
        else {
            node.setAttributeNS(null, "var", var);
        }

        //
        // update the rows attribute
        // 
        String rows = getRows();
        if (rows == null) {
          if (node.hasAttributeNS(null, "rows"))
              node.removeAttributeNS(null, "rows");
        }
        else {
          node.setAttributeNS(null, "rows", rows);
        }

        //
        // update the detailStamp facet
        //
        Node f = TableUtils.getFacet(node, "detailStamp");
        // Whether the detailStamp facet exists follows the boolean. It is created and appended
        // only when missing and removed when disclosure is off; an existing facet's contents are
        // never touched.
        if (isDetailDisclosure()) {
            if (f == null) {
                Node ds = TableUtils.createFacet(getNode(), "detailStamp");

                //  make sure that all prefixes are defined on this
                if (!isCreation())
                    getContext().getModel().fixPrefixes(getNode(), ds);

                getNode().appendChild(ds);
            }

        }
        else {
            if (f != null)
                node.removeChild(f);
        }

        //
        // Selection
        //
        f = TableUtils.getFacet(node, "selection");
        // Selection has three cases. Null removes the facet. A missing facet is created and
        // filled. An existing facet is compared by the local name of its first selection child and
        // replaced only on a mismatch; for example, a facet holding tableSelectOne with selection
        // "tableSelectMany" loses that child and gains a tableSelectMany element.
        String selection = getSelection();
        if (selection == null) {
            // remove the child
            if (f != null)
                node.removeChild(f);
        }
        else if (f == null) {
            //  This does not exist so we need to add it.
            f = TableUtils.createFacet(getNode(), "selection");

            //  make sure that all prefixes are defined on this
            if (!isCreation())
                getContext().getModel().fixPrefixes(getNode(), f);

            getNode().appendChild(f);

            // insertSelectionChild recognises only tableSelectMany and tableSelectOne, so any
            // other selection string leaves the new facet empty.
            insertSelectionChild(f, selection);
        }
        else {  // check the child from our selection
            Node n = TableUtils.getFirstSelectionNode(f);
            // A facet with no selection child compares as "", so any non-null selection causes an
            // insertion.
            String s = (n == null) ? "" : n.getLocalName();

            if (! s.equals(selection)) {
                // we actually need to change it
                if (n != null)
                    f.removeChild(n);
                insertSelectionChild(f, selection);
            }

        }

       //
        // update the banding attribute
        // 
        String banding = getBanding();
        // bandingInterval is written only while banding is set. Clearing banding removes both
        // attributes, even when an interval value is still stored in the field.
        if (banding == null) {
          if (node.hasAttributeNS(null, "banding"))
              node.removeAttributeNS(null, "banding");
          if (node.hasAttributeNS(null, "bandingInterval")) {
              node.removeAttributeNS(null, "bandingInterval");
          }
        }
        else {
          node.setAttributeNS(null, "banding", banding);
          String bandingInterval = getBandingInterval();
          if (bandingInterval == null) {
            if (node.hasAttributeNS(null, "bandingInterval"))
              node.removeAttributeNS(null, "bandingInterval");
          }
          else {
            node.setAttributeNS(null, "bandingInterval", bandingInterval);
          }
        }
       
        //
        // Let the helper take care of the items
        //
        ItemHolderHelper.commit(this, getContext(), getNode(), isCreation());
    }

    public String getValue() {
        return _value;
    }

    public void setValue(String value) {
        _value = value;
    }

    public String getVar() {
        return _var;
    }

    public void setVar(String var) {
        _var = var;
    }

    public String getRows() {
        return _rows;
    }

    public void setRows(String rows) {
        _rows = rows;
    }

    public boolean isDetailDisclosure() {
        return _details;
    }

    public void setDetailDisclosure(boolean value) {
        _details = value;
    }

    public String getSelection() {
        return _selection;
    }

    public void setSelection(String value) {
        _selection = value;
    }

    public String getBanding() {
        return _banding;
    }

    public void setBanding(String value) {
        _banding = value;
    }

    public String getBandingInterval() {
        return _bandingInterval;
    }

    public void setBandingInterval(String value) {
        _bandingInterval = value;
    }

    /**
     * This is called by the table data bindings panel after
     * someone enters a new class name. We react to this change
     * by creating a new set of item holders with the appropriate
     * elements.
     * 
     * @param className The entered name of the class
     * @return <code>true</code> if the class hint is unchanged or the class was found,
     *         <code>false</code> otherwise
     */
    public boolean setClassHint(String className, boolean isCreation) {
    	// The hint is stored before the class lookup. Calling again with the same name therefore
    	// returns true at once without rebuilding columns, whatever the earlier lookup returned.
    	boolean success = false;
    	
        if ((_classHint != null) && _classHint.equals(className))
            return true;

        _classHint = className;
        // A null or empty name stores the hint and returns false without changing the columns.
        if (! "".equals(_classHint) && (_classHint != null)) {
        	try {
        		// Get the class
        		JavaManager jm = JavaManager.getJavaManager(getContext().getProject());
        		
        		// Each failed step (no JavaManager, no class, or no descriptors) falls through to
        		// return false and leaves the existing items in place.
        		if (jm != null) {
        			JavaClass jc = jm.getClass(className);
        			
            		if (jc != null) {
            			//
            			// Get the property descriptors.
            			//
            			PropertyDescriptor[] descriptors = DesigntimeIntrospectionUtils.getPropertyDescriptors(jc, jm);
            			
            			if (descriptors != null) {
            				// Prefix of each column's EL expression, built from the current var;
            				// with var "row" and property "firstName" the value becomes
            				// "#{row.firstName}".
            				String property = new StringBuffer()
            					.append("#{").append(getVar()).append(".").toString();
            				
            	            // Create the columns
            	            ArrayList columns = new ArrayList();

            	            for (int i = 0; i < descriptors.length; i++) {
            	            	PropertyDescriptor desc = descriptors[i];

            	            	// Check that we can include the property
            	            	if ("class".equals(desc.getName())
            	            			|| desc.isExpert() || desc.isHidden()) {
            	            		continue;
            	            	}
            	            	
            	            	String columnLabel = desc.getDisplayName();
            	            	
            	            	// We got no display name so we create one also make it human readable
            	            	if (columnLabel == null) {
            	            		columnLabel = desc.getName();
            	            	}
            	            	
            	            	// Only labels equal to the raw property name are reformatted, so
            	            	// "firstName" becomes "First Name". A distinct display name from
            	            	// the descriptor is used verbatim.
            	            	if (columnLabel.equals(desc.getName())) {
            	            		columnLabel = _makeHumanReadable(columnLabel);
            	            	}
            	            	
                    			String columnValue = new StringBuffer()
                    				.append(property).append(desc.getName()).append("}").toString();
                    			
                    			Column column = TableUtils.createColumn(getContext(), 
                    					                                getNode(), 
						                                                columnLabel,
						                                                columnValue,
						                                                isCreation(),
						                                                this);
                    			
                    			// Set format to number or icon, if that is what the property type is
                    			String typeName = desc.getPropertyType().getName();
                    			
                    			if (_isNumber(typeName)) {
	                    			column.setFormatType("number");
                    			}
                    			else if (_isIcon(typeName)) {
	                    			column.setFormatType("icon");
                    			}
                    			else {
	                    			column.setFormatType("text");
                    			}
                    			
	                    		columns.add(column);
            	            }

            	            // Replaces the whole item list with the new columns, discarding
            	            // earlier ones, and syncs _columnCount to the new size.
            	            setItems(columns);

            	            _columnCount = getItems().size();
            	            
            	            success = true;
            			}
            		}
        		}
        	}
        	catch (Exception e) {
        		// No one cares about the exceptions. The return value will do.
        	}
        }
        
        return success;
    }

    /**
     * Negative counts and counts equal to the last stored count are ignored. In creation mode the
     * list is rebuilt from empty with default columns. Otherwise the current columns are cloned,
     * so the originals are untouched, and then trimmed from the end or extended. Example: 5
     * columns and count 3 give diff -2, and the last two are removed; count 7 gives diff 2, and
     * two columns are appended.
     */
    public void setColumnCount(int count, boolean isCreation) {
        if ((_columnCount == count) || (count < 0))
            return;

        _columnCount = count;

        if (isCreation) {
            _addColumns(new ArrayList(), count);
        }
        else {  // must be clones since we don't touch the source
            List orig = getItems();
            List clones = ItemHolderHelper.clone(orig);
            int cnt = clones.size();

            int diff = _columnCount - cnt;

            if (diff <= 0) {
                // remove columns
                for (int i = diff; i < 0; i++) {
                    clones.remove(clones.size() - 1);
                }

                setItems(clones);
            }
            else
                _addColumns(clones, diff);
        }
    }

    /**
     * Falls back to "row" as the row variable when no var has been set.
     */
    public Item createItem() {
        String var = getVar();

        if (var == null)
            var = "row"; // default

        return ItemHolderHelper.newItem(this, var, getContext(), getNode(), isCreation());
    }

    public Item group(Item[] kids) {
        return ItemHolderHelper.group(this, kids, 
                                      getContext(), getNode(), isCreation());
    }

    public void ungroup(Item group) {
        ItemHolderHelper.ungroup(this, group);
    }

    /**
     * Loads the fields from the node's attributes and facets. _details is true exactly when a
     * detailStamp facet exists. _selection stays null when there is no selection facet or it has
     * no selection child. The column count is taken from the columns read here.
     */
    protected void init(Node tableNode) {
        _value = TableUtils.getAttribute(tableNode, "value");
        _var = TableUtils.getAttribute(tableNode, "var");
        _rows = TableUtils.getAttribute(tableNode, "rows");
        _banding = TableUtils.getAttribute(tableNode, "banding");
        _bandingInterval = TableUtils.getAttribute(tableNode, "bandingInterval");
        _details = TableUtils.getFacet(tableNode, "detailStamp") != null;

        Node f = TableUtils.getFacet(tableNode, "selection");
        if (f != null) {
            Element n = TableUtils.getFirstSelectionNode(f);

            if (n != null) {
                _selection = n.getLocalName();
            }
        }

        setItems(TableUtils.getColumns(getContext(), tableNode, isCreation(), this));
        _columnCount = getItems().size();
    }

    /**
     * Creates the matching element through the table node, fixes its prefixes against the facet
     * when editing, and appends it to the facet; any other selection value adds nothing.
     */
    private void insertSelectionChild(Node f, String selection) throws XmlCommitException {
        if ("tableSelectMany".equals(selection)) {
            Element ds = TableUtils.createADFFacesElement(getNode(), "tableSelectMany");

            //  make sure that all prefixes are defined on this
            if (!isCreation())
                getContext().getModel().fixPrefixes(f, ds);

            f.appendChild(ds);
        }
        else if ("tableSelectOne".equals(selection)) {
            Element ds = TableUtils.createADFFacesElement(getNode(), "tableSelectOne");

            //  make sure that all prefixes are defined on this
            if (!isCreation())
                getContext().getModel().fixPrefixes(f, ds);

            f.appendChild(ds);
        }
    }

    /**
     * Appends count default columns to the given list. Each name comes from
     * ItemHolderHelper.__uniqueName, applied to the translated format and the list as it grows, so
     * the columns added earlier in this call are included. Each value is "#{var.name}", with var
     * defaulting to "row". The result replaces the table's items.
     */
    private void _addColumns(List columns, int count) {
        // Now add the right number of columns
     
        String var = getVar();
        if (var == null)
            var = "row";

        String property = new StringBuffer()
            .append("#{").append(var).append(".").toString();

        String name = MetadataResources.getTranslatedString("TABLE_WIZARD_DEFAULT_COL_NAME_FORMAT");

        for (int i = 1; i <= count; i++) {
            String columnName = ItemHolderHelper.__uniqueName(columns, name);

            String columnValue = new StringBuffer()
                .append(property).append(columnName).append("}").toString();

            columns.add(TableUtils.createColumn(getContext(), 
                                                getNode(), 
                                                columnName,
                                                columnValue,
                                                isCreation(),
                                                this));
        }

        setItems(columns);
    }

    /**
     * Matches exact fully qualified type names only, so subclasses of these image types get no
     * icon format.
     */
    private boolean _isIcon(String className) {
    	if ("java.awt.Image".equals(className)) {
    		return true;
    	}
    	else if ("javax.swing.Icon".equals(className)) {
    		return true;
    	}
    	else if ("javax.swing.ImageIcon".equals(className)) {
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Recognises primitive and boxed byte, short, int, long, float and double plus BigDecimal and
     * BigInteger; char, boolean and their boxed types are not treated as numbers.
     */
    private boolean _isNumber(String className) {
    	if ("java.lang.Byte".equals(className)) {
    		return true;
    	}
    	else if ("java.lang.Double".equals(className)) {
    		return true;
    	}
    	else if ("java.lang.Float".equals(className)) {
    		return true;
    	}
    	else if ("java.lang.Long".equals(className)) {
    		return true;
    	}
    	else if ("java.lang.Short".equals(className)) {
    		return true;
    	}
    	else if ("java.lang.Integer".equals(className)) {
    		return true;
    	}
    	else if ("java.math.BigDecimal".equals(className)) {
    		return true;
    	}
    	else if ("java.math.BigInteger".equals(className)) {
    		return true;
    	}
    	else if ("byte".equals(className)) {
    		return true;
    	}
    	else if ("double".equals(className)) {
    		return true;
    	}
    	else if ("float".equals(className)) {
    		return true;
    	}
    	else if ("int".equals(className)) {
    		return true;
    	}
    	else if ("long".equals(className)) {
    		return true;
    	}
    	else if ("short".equals(className)) {
    		return true;
    	}
    	
    	return false;
    }

    /**
     * This method is used to transform a java variable to a human readable
     * string. I.e. converting "firstName" into "First Name".
     * 
     * @param javaVariable A string holding a Java property name
     * @return The human readable version of the java variable name
     */
    private String _makeHumanReadable(String javaVariable) {
    	// The first character is uppercased, and a space is inserted before every later uppercase
    	// character. So "firstName" gives "First Name", "URL" gives "U R L", and an empty string
    	// gives an empty string.
    	StringBuffer humanReadable = new StringBuffer(javaVariable.length());
    	
    	for (int i = 0; i < javaVariable.length(); i++) {
    		char curr = javaVariable.charAt(i);

    		// If this is the first char then we need to uppercase it
    		if (i == 0) {
	    		if (! Character.isUpperCase(curr)) {
	    			humanReadable.append(Character.toUpperCase(curr));
	    		}
	    		else {
	    			humanReadable.append(curr);
	    		}
    		}
    		else {
    			// If we find an uppercase char then we insert a space in front
	    		if (Character.isUpperCase(curr)) {
	    			humanReadable.append(' ');
	    		}

	    		humanReadable.append(curr);
    		}
    	}
        	
        return humanReadable.toString();
    }

    /**
     * Fixed at construction; it picks prefix fixing in commit and the creation path passed to
     * column and item helpers.
     */
    private boolean _isCreation;
    private JDevXmlContext _context;
    private Node _node; // the table
    private String _value;
    private String _var;
    private String _rows;
    private String _selection;
    private boolean _details;
    /**
     * Last count set by init, setClassHint or setColumnCount. setColumnCount compares against it
     * rather than against the current item list.
     */
    private int _columnCount;
    /**
     * Last name given to setClassHint, used to skip rebuilding when the same name comes again.
     */
    private String _classHint;
    private String _banding;
    private String _bandingInterval;
}
