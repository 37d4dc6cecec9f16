/*
 * Holds resource-bundle key names, grouped by prefix such as TABLE_WIZARD_, TREETABLE_WIZARD_,
 * TREE_WIZARD_ and COLUMN_WIZARD_. Every constant's value is the same string as its own name, so
 * passing one to MetadataResources.getTranslatedString looks up the MetadataBundle entry of that
 * name. A key absent from the bundle comes back as a ##key ... not found## marker string rather
 * than an exception, so a mistyped value shows up as that marker in the displayed text. The class
 * has no state and no instances, and callers only read its static fields.
 */
package oracle.adfdtinternal.view.faces.metadata.resource;

public class MetadataResourceConstants
{
  /**
   * These are compile-time constant strings, so javac copies each value into every class that
   * reads it. Editing a value here reaches those callers only after they are recompiled, and the
   * bundle entry must be renamed to match or the lookup returns the not-found marker.
   */
  public static final String TABLE_WIZARD_WELCOME_TITLE = 
    "TABLE_WIZARD_WELCOME_TITLE";
  public static final String TABLE_WIZARD_WELCOME_DESC = 
    "TABLE_WIZARD_WELCOME_DESC";
  public static final String TABLE_WIZARD_FINISH_TITLE = 
    "TABLE_WIZARD_FINISH_TITLE";
  public static final String TABLE_WIZARD_FINISH_DESC = 
    "TABLE_WIZARD_FINISH_DESC";
  public static final String TABLE_WIZARD_FINISH_LABEL = 
    "TABLE_WIZARD_FINISH_LABEL";
  public static final String TABLE_WIZARD_BINDING_LABEL = 
    "TABLE_WIZARD_BINDING_LABEL";
  public static final String TABLE_WIZARD_BINDING_DESC = 
    "TABLE_WIZARD_BINDING_DESC";
  /**
   * TABLE_WIZARD_ERROR_VALUE, _VAR, _COLUMNS and TABLE_WIZARD_ERROR below are four separate keys;
   * each must exist in the bundle on its own, and lookup matches the full string case-sensitively.
   */
  public static final String TABLE_WIZARD_ERROR_VALUE = 
    "TABLE_WIZARD_ERROR_VALUE";
  public static final String TABLE_WIZARD_ERROR_VAR = 
    "TABLE_WIZARD_ERROR_VAR";
  public static final String TABLE_WIZARD_ERROR_COLUMNS = 
    "TABLE_WIZARD_ERROR_COLUMNS";
  public static final String TABLE_WIZARD_BIND_NOW_LABEL = 
    "TABLE_WIZARD_BIND_NOW_LABEL";
  public static final String TABLE_WIZARD_BIND_VALUE_LABEL = 
    "TABLE_WIZARD_BIND_VALUE_LABEL";
  /**
   * BIND_D_MNEMONIC, like BIND_I_MNEMONIC further down, breaks the TABLE_WIZARD_ prefix pattern
   * but keeps the same rule that the value equals the name.
   */
  public static final String BIND_D_MNEMONIC = 
    "BIND_D_MNEMONIC";
  public static final String TABLE_WIZARD_VAR_LABEL = 
    "TABLE_WIZARD_VAR_LABEL";
  public static final String TABLE_WIZARD_DATATYPE_LABEL = 
    "TABLE_WIZARD_DATATYPE_LABEL";
  public static final String TABLE_WIZARD_BIND_BROWSE = 
    "TABLE_WIZARD_BIND_BROWSE";
  public static final String TABLE_WIZARD_BIND_LATER_LABEL = 
    "TABLE_WIZARD_BIND_LATER_LABEL";
  /**
   * getTranslatedString returns bundle text exactly as stored, with no argument substitution, so
   * any placeholders in this or other entries are left for the caller to fill.
   */
  public static final String TABLE_WIZARD_BIND_COUNT = 
    "TABLE_WIZARD_BIND_COUNT";
  public static final String TABLE_WIZARD_ERROR = 
    "TABLE_WIZARD_ERROR";
  public static final String TABLE_WIZARD_COLUMN_SUMMARY_LABEL = 
    "TABLE_WIZARD_COLUMN_SUMMARY_LABEL";
  public static final String TABLE_WIZARD_COLUMN_DETAILS_LABEL = 
    "TABLE_WIZARD_COLUMN_DETAILS_LABEL";
  public static final String TABLE_WIZARD_COLUMN_DESC = 
    "TABLE_WIZARD_COLUMN_DESC";
  public static final String TABLE_WIZARD_COLUMN_SUMMARY_DESC = 
    "TABLE_WIZARD_COLUMN_SUMMARY_DESC";
  public static final String TABLE_WIZARD_COLUMN_COLUMNS_LABEL = 
    "TABLE_WIZARD_COLUMN_COLUMNS_LABEL";
  public static final String TABLE_WIZARD_COLUMN_EDIT_TITLE = 
    "TABLE_WIZARD_COLUMN_EDIT_TITLE";
  public static final String TABLE_WIZARD_COLUMN_HEADER_VALUE_LABEL = 
    "TABLE_WIZARD_COLUMN_HEADER_VALUE_LABEL";
  public static final String TABLE_WIZARD_COLUMN_COMPONENT_VALUE = 
    "TABLE_WIZARD_COLUMN_COMPONENT_VALUE";
  public static final String TABLE_WIZARD_COLUMN_COMPONENT = 
    "TABLE_WIZARD_COLUMN_COMPONENT";
  public static final String TABLE_WIZARD_COLUMN_FORMAT = 
    "TABLE_WIZARD_COLUMN_FORMAT";
  public static final String TABLE_WIZARD_COLUMN_EMPTY = 
    "TABLE_WIZARD_COLUMN_EMPTY";
  public static final String TABLE_WIZARD_FORMAT_LABEL = 
    "TABLE_WIZARD_FORMAT_LABEL";
  public static final String TABLE_WIZARD_FORMAT_DESC = 
    "TABLE_WIZARD_FORMAT_DESC";
  public static final String TABLE_WIZARD_FORMAT_ERROR_ROWS = 
    "TABLE_WIZARD_FORMAT_ERROR_ROWS";
  public static final String TABLE_WIZARD_FORMAT_ERROR_BANDING = 
    "TABLE_WIZARD_FORMAT_ERROR_BANDING";
  public static final String TABLE_WIZARD_FORMAT_RANGE_LABEL = 
    "TABLE_WIZARD_FORMAT_RANGE_LABEL";
  public static final String TABLE_WIZARD_FORMAT_ROWS_LABEL = 
    "TABLE_WIZARD_FORMAT_ROWS_LABEL";
  public static final String TABLE_WIZARD_FORMAT_DETAIL_LABEL = 
    "TABLE_WIZARD_FORMAT_DETAIL_LABEL";
  public static final String TABLE_WIZARD_FORMAT_SELECTION_LABEL = 
    "TABLE_WIZARD_FORMAT_SELECTION_LABEL";
  public static final String TABLE_WIZARD_FORMAT_SINGLE = 
    "TABLE_WIZARD_FORMAT_SINGLE";
  public static final String TABLE_WIZARD_FORMAT_MULTIPLE = 
    "TABLE_WIZARD_FORMAT_MULTIPLE";
  public static final String TABLE_WIZARD_FORMAT_BANDING_LABEL = 
    "TABLE_WIZARD_FORMAT_BANDING_LABEL";
  public static final String TABLE_WIZARD_FORMAT_ROWS = 
    "TABLE_WIZARD_FORMAT_ROWS";
  public static final String TABLE_WIZARD_FORMAT_COLUMNS = 
    "TABLE_WIZARD_FORMAT_COLUMNS";
  public static final String TABLE_WIZARD_FORMAT_INTERVAL = 
    "TABLE_WIZARD_FORMAT_INTERVAL";
  public static final String BIND_I_MNEMONIC = 
    "BIND_I_MNEMONIC";
  /**
   * The two _NAME_FORMAT keys are looked up the same way as plain labels; the returned pattern is
   * not formatted here, so the caller applies it to its own values.
   */
  public static final String TABLE_WIZARD_DEFAULT_COL_NAME_FORMAT = 
    "TABLE_WIZARD_DEFAULT_COL_NAME_FORMAT";
  public static final String TABLE_WIZARD_DEFAULT_GROUP_NAME_FORMAT = 
    "TABLE_WIZARD_DEFAULT_GROUP_NAME_FORMAT";
  /**
   * COLUMN_WIZARD_TITLE and COLUMN_WIZARD_DESC are distinct entries from the TABLE_WIZARD_COLUMN_
   * keys above, despite the overlap in wording.
   */
  public static final String COLUMN_WIZARD_TITLE = 
    "COLUMN_WIZARD_TITLE";
  public static final String COLUMN_WIZARD_DESC = 
    "COLUMN_WIZARD_DESC";
  /**
   * The TREETABLE_WIZARD_ keys repeat several TABLE_WIZARD_ suffixes, such as WELCOME_TITLE and
   * FORMAT_DESC, but are separate bundle entries, so the two sets of text can differ.
   */
  public static final String TREETABLE_WIZARD_BINDING_DESC = 
    "TREETABLE_WIZARD_BINDING_DESC";
  public static final String TREETABLE_WIZARD_WELCOME_TITLE = 
    "TREETABLE_WIZARD_WELCOME_TITLE";
  public static final String TREETABLE_WIZARD_WELCOME_DESC = 
    "TREETABLE_WIZARD_WELCOME_DESC";
  public static final String TREETABLE_WIZARD_FINISH_TITLE = 
    "TREETABLE_WIZARD_FINISH_TITLE";
  public static final String TREETABLE_WIZARD_FINISH_DESC = 
    "TREETABLE_WIZARD_FINISH_DESC";
  public static final String TREETABLE_WIZARD_FINISH_LABEL = 
    "TREETABLE_WIZARD_FINISH_LABEL";
  public static final String TREETABLE_WIZARD_COLUMN_DESC = 
    "TREETABLE_WIZARD_COLUMN_DESC";
  public static final String TREETABLE_WIZARD_COLUMN_SUMMARY_DESC = 
    "TREETABLE_WIZARD_COLUMN_SUMMARY_DESC";
  public static final String TREETABLE_WIZARD_FORMAT_LABEL = 
    "TREETABLE_WIZARD_FORMAT_LABEL";
  public static final String TREETABLE_WIZARD_FORMAT_DESC = 
    "TREETABLE_WIZARD_FORMAT_DESC";
  public static final String TREETABLE_WIZARD_NODESTAMP_LABEL = 
    "TREETABLE_WIZARD_NODESTAMP_LABEL";
  public static final String TREE_WIZARD_TITLE = 
    "TREE_WIZARD_TITLE";
  public static final String TREE_WIZARD_NODESTAMP_LABEL = 
    "TREE_WIZARD_NODESTAMP_LABEL";
  public static final String TREE_WIZARD_NODESTAMP_VALUE = 
    "TREE_WIZARD_NODESTAMP_VALUE";
  /**
   * The keys from here down carry no wizard prefix, but each value still equals its name.
   */
  public static final String BINDING_EDITOR_TITLE = 
    "BINDING_EDITOR_TITLE";
  public static final String NODE_STAMP_LABEL = 
    "NODE_STAMP_LABEL";
  public static final String CUSTOM_COMPONENT = 
    "CUSTOM_COMPONENT";
  public static final String OBJECT_MEDIA_SOURCE_PROMPT_MESSAGE = 
    "OBJECT_MEDIA_SOURCE_PROMPT_MESSAGE";
  public static final String OBJECT_MEDIA_SOURCE_PROMPT_TITLE = 
    "OBJECT_MEDIA_SOURCE_PROMPT_TITLE";
  public static final String OBJECT_MEDIA_SOURCE_SAVE_TITLE = 
    "OBJECT_MEDIA_SOURCE_SAVE_TITLE";

  /**
   * The constructor is private and empty, so no code outside the class can create an instance, and
   * the keys are reached only as static fields.
   */
  private MetadataResourceConstants()
  {
  }
}
