/*
 * Supplies the default English text for a set of UI strings, keyed by constant-style names,
 * through the standard Java resource bundle mechanism. Callers look a string up by key, for
 * example with ResourceBundle.getString, and the base class reaches the table only through
 * getContents. The table covers palette and group names, the steps, labels and error messages of
 * table and treeTable creation wizards, and a few prompts and validation messages. No state other
 * than the static table is kept, and no order of calls is needed beyond asking for a key.
 */
package oracle.adfdtinternal.view.faces.metadata.resource;

import java.util.ListResourceBundle;

/**
 * Having no locale suffix in its name, this class acts as the base bundle: a locale-specific
 * bundle loaded by ResourceBundle.getBundle would fall back to it for any key it lacks, and a key
 * found nowhere makes getString throw MissingResourceException.
 */
public class MetadataBundle extends ListResourceBundle
{
  /**
   * Each row is a two-element pair of key then value; keys must be Strings and neither part may be
   * null, or the base class fails when it builds its lookup map. Keys are matched exactly, so case
   * counts, and if a key appeared twice the later row would replace the earlier one in that map.
   * Values are returned exactly as written: the ampersands inside labels such as "Bin&d Now" stay
   * in the text, and patterns like "col{0}" come back with the placeholder unfilled, so any caller
   * must do its own substitution to turn index 3 into "col3". Adding a message means adding a row
   * here under a new key.
   */
  static final Object[][] contents =
  {
    {"DISPLAY_NAME", "ADF Faces Core"}, 
    {"PALETTE_DATA", "ADF Faces Core Data"}, 
    {"PALETTE_INPUT", "ADF Faces Core Input"}, 
    {"PALETTE_LAYOUT", "ADF Faces Core Layout"}, 
    {"PALETTE_OTHER", "ADF Faces Core Other"}, 
    {"PALETTE_NAVIGATION", "ADF Faces Core Navigation"}, 
    {"PALETTE_OUTPUT", "ADF Faces Core Output"}, 
    {"EVENTS_GROUP", "JavaScript Events"},
    {"CORE_GROUP", "Core"},
    {"MESSAGE_GROUP", "Message"}, 
    {"HTML_DISPLAY_NAME", "ADF Faces HTML"}, 
    
    {"TABLE_WIZARD_WELCOME_TITLE", "Welcome to the Create ADF Faces Table Wizard"}, 
    {"TABLE_WIZARD_WELCOME_DESC",
    "This wizard helps you quickly create an ADF Faces table including setting column information as well as formatting."+
    "  Click Next to continue."},
    {"TABLE_WIZARD_FINISH_TITLE", "You have finished creating a new ADF Faces Table"},
    {"TABLE_WIZARD_FINISH_DESC",
    "The new ADF Faces table will appear in the visual editor when you click the Finish button."+
    "  To reenter this wizard, you may double-click the table,"+
    " or right click on the table and select the \"Properties...\" command from the pop-up menu."},
    {"TABLE_WIZARD_FINISH_LABEL", "Finish"},
    {"TABLE_WIZARD_BINDING_LABEL", "Binding"},
    {"TABLE_WIZARD_BINDING_DESC", "Choose to bind the table now or specify a number of columns and bind the table later."},
    {"TABLE_WIZARD_ERROR_VALUE", "Please specify a value for the value binding."},
    {"TABLE_WIZARD_ERROR_VAR", "Please specify a value for the var attribute."},
    {"TABLE_WIZARD_ERROR_COLUMNS", "Please specify the number of columns."},
    {"TABLE_WIZARD_BIND_NOW_LABEL", "Bin&d Now"},
    {"TABLE_WIZARD_BIND_VALUE_LABEL", "V&alue:"},
    {"BIND_D_MNEMONIC", "Bin&d..."},
    {"TABLE_WIZARD_VAR_LABEL", "&Var:"},
    {"TABLE_WIZARD_DATATYPE_LABEL", "Data &Type Hint:"},
    {"TABLE_WIZARD_BIND_BROWSE", "Bro&wse..."},
    {"TABLE_WIZARD_BIND_LATER_LABEL", "Bind &Later"},
    {"TABLE_WIZARD_BIND_COUNT", "Column Coun&t:"},
    {"TABLE_WIZARD_ERROR", "Error"},
    {"TABLE_WIZARD_COLUMN_SUMMARY_LABEL", "Column Summary"},
    {"TABLE_WIZARD_COLUMN_DETAILS_LABEL", "Column Details"},
    {"TABLE_WIZARD_COLUMN_DESC", "Enter the following information for each of the columns that will appear in this table."},
    {"TABLE_WIZARD_COLUMN_SUMMARY_DESC", "The following columns will appear in this table.  Edit the existing columns, change the display order, add new columns, or remove existing columns."},
    {"TABLE_WIZARD_COLUMN_COLUMNS_LABEL", "&Columns:"},
    {"TABLE_WIZARD_COLUMN_HEADER_VALUE_LABEL", "He&ader Text:"},
    {"TABLE_WIZARD_COLUMN_COMPONENT_VALUE", "Component &Value:"},
    {"TABLE_WIZARD_COLUMN_COMPONENT", "UIC&omponent:"},
    {"TABLE_WIZARD_COLUMN_FORMAT", "Format T&ype:"},
    {"TABLE_WIZARD_COLUMN_EMPTY", "<Empty>"},
    {"TABLE_WIZARD_COLUMN_EDIT_TITLE", "Edit Column"},
    {"TABLE_WIZARD_FORMAT_LABEL", "Formatting"},
    {"TABLE_WIZARD_FORMAT_DESC", "Specify additional formating options for this table."},
    {"TABLE_WIZARD_FORMAT_ERROR_ROWS", "Please specify the number of rows for range navigation."},
    {"TABLE_WIZARD_FORMAT_ERROR_BANDING", "Please specify the banding interval."},
    {"TABLE_WIZARD_FORMAT_RANGE_LABEL", "Include &Range Navigation"},
    {"TABLE_WIZARD_FORMAT_ROWS_LABEL", "R&ows:"},
    {"TABLE_WIZARD_FORMAT_DETAIL_LABEL", "Include &Detail Disclosure"},
    {"TABLE_WIZARD_FORMAT_SELECTION_LABEL", "Include &Selection Column"},
    {"TABLE_WIZARD_FORMAT_SINGLE", "Sing&le Selection"},
    {"TABLE_WIZARD_FORMAT_MULTIPLE", "&Multiple Selection"},
    {"TABLE_WIZARD_FORMAT_BANDING_LABEL", "Include &Table Banding"},
    {"TABLE_WIZARD_FORMAT_ROWS", "Ro&ws"},
    {"TABLE_WIZARD_FORMAT_COLUMNS", "&Columns"},
    {"TABLE_WIZARD_FORMAT_INTERVAL", "Bandin&g Interval:"},
    
    {"TABLE_WIZARD_DEFAULT_COL_NAME_FORMAT", "col{0}"},
    {"TABLE_WIZARD_DEFAULT_GROUP_NAME_FORMAT", "group{0}"},

    {"COLUMN_WIZARD_TITLE", "Column"},
    {"COLUMN_WIZARD_DESC", "Enter the following information for this column."},
    {"TREETABLE_WIZARD_BINDING_DESC", "Choose to bind the treeTable now or specify a number of columns and bind the treeTable later."},
    {"TREETABLE_WIZARD_WELCOME_TITLE", "Welcome to the Create ADF Faces TreeTable Wizard"}, 
    {"TREETABLE_WIZARD_WELCOME_DESC",
    "This wizard helps you quickly create an ADF Faces treeTable including setting nodeStamp, columns and formatting."+
    "  Click Next to continue."},
    {"TREETABLE_WIZARD_FINISH_TITLE", "You have finished creating a new ADF Faces TreeTable"},
    {"TREETABLE_WIZARD_FINISH_DESC",
    "The new ADF Faces treeTable will appear in the visual editor when you click the Finish button."+
    "  To reenter this wizard, you may double-click the treeTable,"+
    " or right click on the treeTable and select the \"Properties...\" command from the pop-up menu."},
    {"TREETABLE_WIZARD_FINISH_LABEL", "Finish"},
    {"TREETABLE_WIZARD_COLUMN_DESC", "Enter the following information for each of the columns that will appear in this treeTable."},
    {"TREETABLE_WIZARD_COLUMN_SUMMARY_DESC", "The following columns will appear in this treeTable.  Edit the existing columns, change the display order, add new columns, or remove existing columns."},
    {"TREETABLE_WIZARD_FORMAT_LABEL", "Formatting"},
    {"TREETABLE_WIZARD_FORMAT_DESC", "Specify additional formating options for this treeTable."},
    {"TREETABLE_WIZARD_NODESTAMP_LABEL", "Node Stamp Column"},
    {"TREE_WIZARD_TITLE", "Common Properties"},
    {"TREE_WIZARD_NODESTAMP_LABEL", "Node Stamp &Component:"},
    {"TREE_WIZARD_NODESTAMP_VALUE", "&Node Stamp Value:"},
    {"NODE_STAMP_LABEL", "Node Stamp"},
    {"BINDING_EDITOR_TITLE", "Bind to Data"},

    {"CUSTOM_COMPONENT", "Custom"},
    {"BIND_I_MNEMONIC", "B&ind..."},

    /**
     * @translate Asks the user whether a file that is not under the
     * document root should be put there.
     */
    {"OBJECT_MEDIA_SOURCE_PROMPT_MESSAGE", "This file is not located under the current Document Root. Would you like to put it there?" },
    {"OBJECT_MEDIA_SOURCE_PROMPT_TITLE", "File Location Problem" },
    {"OBJECT_MEDIA_SOURCE_SAVE_TITLE", "Save File" },
    {"FOR_EACH_END_REQUIRED_MESSAGE", "'end' is required when 'begin' is present."},
    {"FOR_EACH_BEGIN_REQUIRED_MESSAGE", "'begin' is required when 'end' is present."},
    {"FOR_EACH_END_BEGIN_AND_END_REQUIRED_MESSAGE", "'begin' and 'end' are required if 'items' is not present."}
  };

  /**
   * The ListResourceBundle base class calls this when it builds its key-to-value table on a
   * lookup, so the key set a caller can reach is exactly the first elements of the rows in
   * contents.
   */
  public Object[][] getContents()
  {
    // Hands back the static array itself rather than a copy, so every call returns the same
    // instance, and each bundle object built from this class reads the same table.
    return contents;
  }
}
