/*
 * Groups the string constants used in this package: namespace URIs and tag prefixes, tag-library
 * and servlet or filter registration names, attribute and element local names, fixed attribute
 * values and facet names. XMLUtils uses the namespace URIs. Its isJspFacesNode looks up a view
 * element in JSF_CORE_NS, and its qualified-name builders pair JSF_HTML_NS, JSF_CORE_NS,
 * ADF_FACES_NS or ADF_HTML_NS with a local name. Several constants hold the same string under
 * different names, so code that compares values cannot tell them apart.
 */
package oracle.adfdtinternal.view.faces;

/**
 * Common Constants for files in oracle.adfdtinternal.view.faces package.
 */
public interface ADFFacesConstants {
  // Settings related to JSF
  public static final String CONFIG_NS = "http://xmlns.oracle.com/adf/view/faces/config";
  /**
   * These are bare local names with no namespace. XMLUtils matching requires both the namespace
   * and the local name to be equal, and a null namespace matches only nodes without one, so they
   * must be combined with CONFIG_NS to find elements in that document.
   */
  public static final String CONFIG_ROOT = "adf-faces-config";
  public static final String CONFIG_EXPRESSION_TYPE = "expressionType";

  public static final String JSF_HTML_NS = "http://java.sun.com/jsf/html";
  /**
   * XMLUtils.isJspFacesNode reports a Faces page only when findFirstElement, starting from the
   * document root, reaches a view element in this namespace.
   */
  public static final String JSF_CORE_NS = "http://java.sun.com/jsf/core";

  // Settings related to ADF Faces
  public static final String ADF_FACES_NS = "http://xmlns.oracle.com/adf/faces";
  /**
   * These three constants repeat the same three values held in ADFFacesDTConstants, so editing
   * only one copy leaves the two interfaces disagreeing.
   */
  public static final String ADF_FACES_PFX = "af";
  public static final String ADF_FACES_RT_LIB_NAME = "ADF Faces Runtime";

  public static final String ADF_HTML_NS = "http://xmlns.oracle.com/adf/faces/html";
  public static final String ADF_HTML_PFX = "afh";

  public static final String ADF_FACES_TAGLIB_NAME = "ADF Faces Components";
  public static final String ADF_FACES_HTML_TAGLIB_NAME = "ADF Faces HTML";
  public static final String ADF_FACES_TAGLIB_VERSION = "1.0.20";
  public static final String ADF_FACES_DEFAULT_RENDER_KIT_ID = "oracle.adf.core";

  public static final String ADF_FACES_RESOURCE_SERVLET_NAME = "resources";
  public static final String ADF_FACES_RESOURCE_SERVLET_CLASS = "oracle.adf.view.faces.webapp.ResourceServlet";
  public static final String ADF_FACES_RESOURCE_SERVLET_URL_PATTERN = "/adf/*";

  public static final String ADF_FACES_FILTER_NAME = "adfFaces";
  public static final String ADF_FACES_FILTER_CLASS = "oracle.adf.view.faces.webapp.AdfFacesFilter";

  // General
  public static final String NAME_ATTR = "name";
  public static final String VALUE_ATTR = "value";
  public static final String SOURCE_ATTR = "source";
  public static final String VAR_ATTR = "var";

  public static final String FORMAT_TYPE_ATTR = "formatType";
  public static final String GRID_VISIBLE_ATTR = "gridVisible";
  public static final String WIDTH_ATTR = "width";
  public static final String BANDING_SHADE_ATTR = "bandingShade";
  public static final String NO_WRAP_ATTR = "noWrap";
  public static final String HEADER_NO_WRAP_ATTR = "headerNoWrap";
  public static final String SEPARATE_ROWS_ATTR = "separateRows";
  public static final String ROWS_ATTR = "rows";

  public static final String TEXT_ATTR = "text";

  public static final String PROPERTY_ATTR = "property";
  
  public static final String BANDING_ATTR = "banding";
  public static final String BANDING_INTERVAL_ATTR = "bandingInterval";

  // selectItem attributes
  public static final String SELECT_ITEM_VALUE_ATTR = "value";
  public static final String SELECT_ITEM_LABEL_ATTR = "label";
  public static final String SORTABLE_ATTR = "sortable";
  public static final String SORT_PROPERTY_ATTR = "sortProperty";

  /**
   * These are the string forms of boolean attribute values. Values read from markup are compared
   * as text, so "TRUE" in another letter case does not equal this constant.
   */
  public static final String TRUE = "true";
  public static final String FALSE = "false";
  
  // Values for the formatType attribute
  public static final String FORMAT_TYPE_VALUE_TEXT = "text";
  public static final String FORMAT_TYPE_VALUE_NUMBER = "number";
  public static final String FORMAT_TYPE_VALUE_ICON = "icon";

  // Values for the bandingShade attribute
  public static final String BANDING_SHADE_VALUE_LIGHT = "light";
  public static final String BANDING_SHADE_VALUE_DARG = "dark";

  // Values for the banding attribute
  public static final String BANDING_VALUE_COLUMN = "column";
  public static final String BANDING_VALUE_ROW = "row";
  public static final String BANDING_VALUE_NONE = "none";

  // Element Names
  public static final String HEAD_ELEMENT = "head";
  public static final String BODY_ELEMENT = "body";

  /**
   * COLUMN_ELEMENT holds the same string as BANDING_VALUE_COLUMN, one used as an element local
   * name and the other as an attribute value.
   */
  public static final String COLUMN_ELEMENT = "column";
  public static final String COLUMN_ELEMENT_HEADERTEXT_ATTR = "headerText";

  public static final String FACET_ELEMENT = "facet";
  
  public static final String TABLE_SELECT_ONE_ELEMENT = "tableSelectOne";
  public static final String TABLE_SELECT_MANY_ELEMENT = "tableSelectMany";
  public static final String SORTABLE_HEADER_ELEMENT = "sortableHeader";
  public static final String FORM_ELEMENT = "form";
  public static final String INPUT_TEXT_ELEMENT = "inputText";
  public static final String OUTPUT_FORMATTED_ELEMENT = "outputFormatted";
  public static final String OUTPUT_TEXT_ELEMENT = "outputText";
  public static final String SELECT_INPUT_TEXT_ELEMENT = "selectInputText";
  public static final String PANEL_PARTIAL_ROOT = "panelPartialRoot";  

  public static final String FOR_EACH = "forEach";


  // Facet Names
  public static final String HEADER_FACET = "header";
  public static final String DETAIL_STAMP_FACET = "detailStamp";
  public static final String SELECTION_FACET = "selection";
  public static final String NODE_STAMP_FACET = "nodeStamp";

}
