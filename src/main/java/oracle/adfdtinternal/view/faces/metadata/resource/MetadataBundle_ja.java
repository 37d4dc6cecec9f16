/*
 * Supplies the Japanese-locale text for the MetadataBundle resource family as one static table of
 * key/value rows, read through the standard java.util.ResourceBundle machinery.
 * ResourceBundle.getBundle picks this class by its _ja suffix and builds it with the public
 * no-argument constructor. ListResourceBundle then calls getContents to get the table and answers
 * getString or getObject by key. Keys are grouped by prefix, such as TABLE_WIZARD_,
 * TREETABLE_WIZARD_, TREE_WIZARD_, OBJECT_MEDIA_SOURCE_ and FOR_EACH_. The static table is the
 * only state, and every instance shares it.
 */
package oracle.adfdtinternal.view.faces.metadata.resource;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written here; key lookup, getKeys
 * and the getString and getObject accessors all come from the superclass. A lookup for a key not
 * in this table goes on to the parent bundle that getBundle links, and ends in
 * MissingResourceException if no bundle in that chain has it. Every value in the table is a String
 * literal, so getString works for any key here, while getStringArray would fail with
 * ClassCastException on these values.
 */
public class MetadataBundle_ja extends ListResourceBundle
{

  /**
   * ResourceBundle.getBundle creates the bundle by reflection through a public constructor that
   * takes no arguments. If this constructor were removed in favour of one with parameters, or made
   * non-public, the reflective creation would fail and getBundle would not find this locale
   * variant. Lookups would then fall back to another bundle in the chain or end in
   * MissingResourceException. The body needs no work, because all data lives in the static table.
   */
  public MetadataBundle_ja()
  {
  }

  /**
   * ListResourceBundle declares this method protected; Java allows an override to widen access, so
   * making it public lets any caller read the raw table. The split brackets in Object[]
   * []getContents() are only spacing and still declare a two-dimensional Object array. Each row
   * must hold exactly two elements. The first is a non-null String key and the second is its
   * non-null value, because that is the layout ListResourceBundle reads when it builds its lookup.
   */
  public Object[] []getContents(){
     // Every call, on every instance, hands back the same static array rather than a copy. A
     // caller that writes into a row therefore changes what every later reader of this array sees.
     // Callers should treat the result as read-only.
     return contents;
  }

   static final Object contents[][] = 
    {
      {"DISPLAY_NAME",                "ADF Faces Core"},
      {"PALETTE_DATA",                "ADF Faces Core Data"},
      {"PALETTE_INPUT",               "ADF Faces Core Input"},
      {"PALETTE_LAYOUT",              "ADF Faces Core Layout"},
      {"PALETTE_OTHER",               "ADF Faces Core Other"},
      {"PALETTE_NAVIGATION",          "ADF Faces Core Navigation"},
      {"PALETTE_OUTPUT",              "ADF Faces Core Output"},
      {"EVENTS_GROUP",                "JavaScript Events"},
      {"CORE_GROUP",                  "\u30b3\u30a2"},
      {"MESSAGE_GROUP",               "\u30e1\u30c3\u30bb\u30fc\u30b8"}, 
      {"HTML_DISPLAY_NAME",           "ADF Faces HTML"},
      {"TABLE_WIZARD_WELCOME_TITLE",  "ADF Faces Table\u306e\u4f5c\u6210\u30a6\u30a3\u30b6\u30fc\u30c9\u3078\u3088\u3046\u3053\u305d"},
      {"TABLE_WIZARD_WELCOME_DESC",   "\u3053\u306e\u30a6\u30a3\u30b6\u30fc\u30c9\u3092\u4f7f\u7528\u3059\u308b\u3068\u3001\u66f8\u5f0f\u8a2d\u5b9a\u306e\u307f\u3067\u306a\u304f\u3001\u5217\u60c5\u5831\u306e\u8a2d\u5b9a\u3082\u884c\u3063\u3066ADF Faces Table\u3092\u7c21\u5358\u306b\u4f5c\u6210\u3067\u304d\u307e\u3059\u3002\u7d9a\u884c\u3059\u308b\u306b\u306f\u3001\u300c\u6b21\u3078\u300d\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
      {"TABLE_WIZARD_FINISH_TITLE",   "\u65b0\u3057\u3044ADF Faces Table\u306e\u4f5c\u6210\u304c\u7d42\u4e86\u3057\u307e\u3057\u305f\u3002"},
      {"TABLE_WIZARD_FINISH_DESC",    "\u300c\u7d42\u4e86\u300d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3059\u308b\u3068\u3001\u65b0\u3057\u3044ADF Faces Table\u304c\u30d3\u30b8\u30e5\u30a2\u30eb\u30fb\u30a8\u30c7\u30a3\u30bf\u306b\u8868\u793a\u3055\u308c\u307e\u3059\u3002\u3053\u306e\u30a6\u30a3\u30b6\u30fc\u30c9\u3092\u518d\u5ea6\u958b\u59cb\u3059\u308b\u306b\u306f\u3001\u8868\u3092\u30c0\u30d6\u30eb\u30af\u30ea\u30c3\u30af\u3059\u308b\u304b\u3001\u307e\u305f\u306f\u8868\u3092\u53f3\u30af\u30ea\u30c3\u30af\u3057\u3066\u30dd\u30c3\u30d7\u30a2\u30c3\u30d7\u30fb\u30e1\u30cb\u30e5\u30fc\u304b\u3089\u300c\u30d7\u30ed\u30d1\u30c6\u30a3...\u300d\u30b3\u30de\u30f3\u30c9\u3092\u9078\u629e\u3057\u307e\u3059\u3002"},
      {"TABLE_WIZARD_FINISH_LABEL",   "\u7d42\u4e86"},

      {"TABLE_WIZARD_BINDING_LABEL",       "\u30d0\u30a4\u30f3\u30c7\u30a3\u30f3\u30b0"},
      {"TABLE_WIZARD_BINDING_DESC",        "\u4eca\u3059\u3050\u8868\u3092\u30d0\u30a4\u30f3\u30c9\u3059\u308b\u304b\u3001\u5f8c\u3067\u591a\u6570\u306e\u5217\u3092\u6307\u5b9a\u3057\u3066\u8868\u3092\u30d0\u30a4\u30f3\u30c9\u3059\u308b\u304b\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
      {"TABLE_WIZARD_ERROR_VALUE",         "\u5024\u30d0\u30a4\u30f3\u30c7\u30a3\u30f3\u30b0\u306e\u5024\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
      {"TABLE_WIZARD_ERROR_VAR",           "var\u5c5e\u6027\u306e\u540d\u524d\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
      {"TABLE_WIZARD_ERROR_COLUMNS",       "\u5217\u6570\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
      {"TABLE_WIZARD_BIND_NOW_LABEL",      "\u4eca\u3059\u3050\u30d0\u30a4\u30f3\u30c9(&D)"},
      {"TABLE_WIZARD_BIND_VALUE_LABEL",    "\u5024(&A):"},
      {"BIND_D_MNEMONIC",                  "\u30d0\u30a4\u30f3\u30c9(&D)..."},
      {"TABLE_WIZARD_VAR_LABEL",           "Var(&V):"},
      {"TABLE_WIZARD_DATATYPE_LABEL",      "\u30c7\u30fc\u30bf\u578b\u306e\u30d2\u30f3\u30c8(&T):"},
      {"TABLE_WIZARD_BIND_BROWSE",         "\u53c2\u7167(&W)..."},
      {"TABLE_WIZARD_BIND_LATER_LABEL",    "\u5f8c\u3067\u30d0\u30a4\u30f3\u30c9(&L)"},
      {"TABLE_WIZARD_BIND_COUNT",          "\u5217\u30ab\u30a6\u30f3\u30c8(&T):"},
      {"TABLE_WIZARD_ERROR",               "\u30a8\u30e9\u30fc"},

      {"TABLE_WIZARD_COLUMN_SUMMARY_LABEL",  "\u5217\u306e\u30b5\u30de\u30ea\u30fc"},
      {"TABLE_WIZARD_COLUMN_DETAILS_LABEL",  "\u5217\u306e\u8a73\u7d30"},
      {"TABLE_WIZARD_COLUMN_DESC",           "\u3053\u306e\u8868\u306b\u8868\u793a\u3055\u308c\u308b\u5404\u5217\u306b\u6b21\u306e\u60c5\u5831\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
      {"TABLE_WIZARD_COLUMN_SUMMARY_DESC",   "\u6b21\u306e\u5217\u304c\u3053\u306e\u8868\u306b\u8868\u793a\u3055\u308c\u307e\u3059\u3002\u65e2\u5b58\u306e\u5217\u306e\u7de8\u96c6\u3001\u8868\u793a\u9806\u306e\u5909\u66f4\u3001\u65b0\u3057\u3044\u5217\u306e\u8ffd\u52a0\u3001\u307e\u305f\u306f\u65e2\u5b58\u306e\u5217\u306e\u524a\u9664\u3092\u884c\u3063\u3066\u304f\u3060\u3055\u3044\u3002"},
      {"TABLE_WIZARD_COLUMN_COLUMNS_LABEL",        "\u5217(&C):"},
      {"TABLE_WIZARD_COLUMN_HEADER_VALUE_LABEL",   "\u30d8\u30c3\u30c0\u30fc\u30fb\u30c6\u30ad\u30b9\u30c8(&A):"},
      {"TABLE_WIZARD_COLUMN_COMPONENT_VALUE",      "\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u5024(&V):"},
      {"TABLE_WIZARD_COLUMN_COMPONENT",            "UI\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8(&O):"},
      {"TABLE_WIZARD_COLUMN_FORMAT",               "\u66f8\u5f0f\u8a2d\u5b9a\u30bf\u30a4\u30d7(&Y):"},
      {"TABLE_WIZARD_COLUMN_EMPTY",                    "<\u7a7a>"},
      {"TABLE_WIZARD_COLUMN_EDIT_TITLE",           "\u5217\u306e\u7de8\u96c6"},
 
      {"TABLE_WIZARD_FORMAT_LABEL",                "\u66f8\u5f0f\u8a2d\u5b9a"},
      {"TABLE_WIZARD_FORMAT_DESC",                 "\u3053\u306e\u8868\u306e\u8ffd\u52a0\u306e\u66f8\u5f0f\u8a2d\u5b9a\u30aa\u30d7\u30b7\u30e7\u30f3\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
      {"TABLE_WIZARD_FORMAT_ERROR_ROWS",           "\u7bc4\u56f2\u30ca\u30d3\u30b2\u30fc\u30b7\u30e7\u30f3\u7528\u306b\u884c\u6570\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
      {"TABLE_WIZARD_FORMAT_ERROR_BANDING",        "\u30d0\u30f3\u30c9\u9593\u9694\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
      {"TABLE_WIZARD_FORMAT_RANGE_LABEL",          "\u7bc4\u56f2\u30ca\u30d3\u30b2\u30fc\u30b7\u30e7\u30f3\u3092\u542b\u3081\u308b(&R)"},
      {"TABLE_WIZARD_FORMAT_ROWS_LABEL",           "\u884c(&O):"},
      {"TABLE_WIZARD_FORMAT_DETAIL_LABEL",         "\u8a73\u7d30\u306e\u958b\u793a\u3092\u542b\u3081\u308b(&D)"},
      {"TABLE_WIZARD_FORMAT_SELECTION_LABEL",      "\u9078\u629e\u5217\u3092\u542b\u3081\u308b(&S)"},
      {"TABLE_WIZARD_FORMAT_SINGLE",               "\u5358\u4e00\u9078\u629e(&L)"},
      {"TABLE_WIZARD_FORMAT_MULTIPLE",             "\u8907\u6570\u9078\u629e(&M)"},
      {"TABLE_WIZARD_FORMAT_BANDING_LABEL",        "\u8868\u30d0\u30f3\u30c7\u30a3\u30f3\u30b0\u3092\u542b\u3081\u308b(&T)"},
      {"TABLE_WIZARD_FORMAT_ROWS",                 "\u884c(&W)"},
      {"TABLE_WIZARD_FORMAT_COLUMNS",              "\u5217(&C)"},
      {"TABLE_WIZARD_FORMAT_INTERVAL",             "\u30d0\u30f3\u30c9\u9593\u9694(&G):"},
      {"TABLE_WIZARD_DEFAULT_COL_NAME_FORMAT",     "\u5217{0}"},
      {"TABLE_WIZARD_DEFAULT_GROUP_NAME_FORMAT",   "\u30b0\u30eb\u30fc\u30d7{0}"},
      {"COLUMN_WIZARD_TITLE",                      "\u5217"},
      {"COLUMN_WIZARD_DESC",                       "\u3053\u306e\u5217\u306b\u6b21\u306e\u60c5\u5831\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"}, 

      {"TREETABLE_WIZARD_BINDING_DESC",            "\u4eca\u3059\u3050treeTable\u3092\u30d0\u30a4\u30f3\u30c9\u3059\u308b\u304b\u3001\u5f8c\u3067\u591a\u6570\u306e\u5217\u3092\u6307\u5b9a\u3057\u3066treeTable\u3092\u30d0\u30a4\u30f3\u30c9\u3059\u308b\u304b\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
      {"TREETABLE_WIZARD_WELCOME_TITLE",           "ADF Faces TreeTable\u4f5c\u6210\u30a6\u30a3\u30b6\u30fc\u30c9\u3078\u3088\u3046\u3053\u305d"},
      {"TREETABLE_WIZARD_WELCOME_DESC",            "\u3053\u306e\u30a6\u30a3\u30b6\u30fc\u30c9\u3092\u4f7f\u7528\u3059\u308b\u3068\u3001\u66f8\u5f0f\u8a2d\u5b9a\u306e\u307f\u3067\u306a\u304f\u3001nodeStamp\u3084\u5217\u306e\u8a2d\u5b9a\u3082\u884c\u3063\u3066ADF Faces TreeTable\u3092\u7c21\u5358\u306b\u4f5c\u6210\u3067\u304d\u307e\u3059\u3002\u7d9a\u884c\u3059\u308b\u306b\u306f\u3001\u300c\u6b21\u3078\u300d\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
      {"TREETABLE_WIZARD_FINISH_TITLE",            "\u65b0\u3057\u3044ADF Faces TreeTable\u306e\u4f5c\u6210\u304c\u7d42\u4e86\u3057\u307e\u3057\u305f\u3002"},
      {"TREETABLE_WIZARD_FINISH_DESC",             "\u300c\u7d42\u4e86\u300d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3059\u308b\u3068\u3001\u65b0\u3057\u3044ADF Faces TreeTable\u304c\u30d3\u30b8\u30e5\u30a2\u30eb\u30fb\u30a8\u30c7\u30a3\u30bf\u306b\u8868\u793a\u3055\u308c\u307e\u3059\u3002\u3053\u306e\u30a6\u30a3\u30b6\u30fc\u30c9\u3092\u518d\u5ea6\u958b\u59cb\u3059\u308b\u306b\u306f\u3001TreeTable\u3092\u30c0\u30d6\u30eb\u30af\u30ea\u30c3\u30af\u3059\u308b\u304b\u3001\u307e\u305f\u306fTreeTable\u3092\u53f3\u30af\u30ea\u30c3\u30af\u3057\u3066\u30dd\u30c3\u30d7\u30a2\u30c3\u30d7\u30fb\u30e1\u30cb\u30e5\u30fc\u304b\u3089\u300c\u30d7\u30ed\u30d1\u30c6\u30a3...\u300d\u30b3\u30de\u30f3\u30c9\u3092\u9078\u629e\u3057\u307e\u3059\u3002"},
      {"TREETABLE_WIZARD_FINISH_LABEL",            "\u7d42\u4e86"},
      
      {"TREETABLE_WIZARD_COLUMN_DESC",             "\u3053\u306etreeTable\u306b\u8868\u793a\u3055\u308c\u308b\u5404\u5217\u306b\u6b21\u306e\u60c5\u5831\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
      {"TREETABLE_WIZARD_COLUMN_SUMMARY_DESC",     "\u6b21\u306e\u5217\u304c\u3053\u306etreeTable\u306b\u8868\u793a\u3055\u308c\u307e\u3059\u3002\u65e2\u5b58\u306e\u5217\u306e\u7de8\u96c6\u3001\u8868\u793a\u9806\u5e8f\u306e\u5909\u66f4\u3001\u65b0\u3057\u3044\u5217\u306e\u8ffd\u52a0\u3001\u307e\u305f\u306f\u65e2\u5b58\u306e\u5217\u306e\u524a\u9664\u3092\u884c\u3063\u3066\u304f\u3060\u3055\u3044\u3002"},

      {"TREETABLE_WIZARD_FORMAT_LABEL",            "\u66f8\u5f0f\u8a2d\u5b9a"},
      {"TREETABLE_WIZARD_FORMAT_DESC",             "\u3053\u306etreeTable\u306e\u8ffd\u52a0\u306e\u66f8\u5f0f\u8a2d\u5b9a\u30aa\u30d7\u30b7\u30e7\u30f3\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
      {"TREETABLE_WIZARD_NODESTAMP_LABEL",         "\u30ce\u30fc\u30c9\u30fb\u30b9\u30bf\u30f3\u30d7\u5217"},

      {"TREE_WIZARD_TITLE",                        "\u5171\u901a\u30d7\u30ed\u30d1\u30c6\u30a3"},
      {"TREE_WIZARD_NODESTAMP_LABEL",              "\u30ce\u30fc\u30c9\u30fb\u30b9\u30bf\u30f3\u30d7\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8(&C):"},
      {"TREE_WIZARD_NODESTAMP_VALUE",              "\u30ce\u30fc\u30c9\u30fb\u30b9\u30bf\u30f3\u30d7\u5024(&N):"},

      {"NODE_STAMP_LABEL",                         "\u30ce\u30fc\u30c9\u30fb\u30b9\u30bf\u30f3\u30d7"},
      {"BINDING_EDITOR_TITLE",                     "\u30c7\u30fc\u30bf\u306b\u30d0\u30a4\u30f3\u30c9"},
      {"CUSTOM_COMPONENT",                         "\u30ab\u30b9\u30bf\u30e0"},

      {"BIND_I_MNEMONIC",                          "\u30d0\u30a4\u30f3\u30c9(&I)..."},

      // messages for prompting the user for the location of 
      // an imported file
      {"OBJECT_MEDIA_SOURCE_PROMPT_MESSAGE",       "\u3053\u306e\u30d5\u30a1\u30a4\u30eb\u306f\u73fe\u5728\u306e\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u30fb\u30eb\u30fc\u30c8\u306e\u4e0b\u306b\u3042\u308a\u307e\u305b\u3093\u3002\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u30fb\u30eb\u30fc\u30c8\u306e\u4e0b\u306b\u914d\u7f6e\u3057\u307e\u3059\u304b\u3002"}, 
      {"OBJECT_MEDIA_SOURCE_PROMPT_TITLE",         "\u30d5\u30a1\u30a4\u30eb\u306e\u5834\u6240\u306e\u554f\u984c"}, 

      {"OBJECT_MEDIA_SOURCE_SAVE_TITLE",           "\u30d5\u30a1\u30a4\u30eb\u306e\u4fdd\u5b58"},

      {"FOR_EACH_END_REQUIRED_MESSAGE",               "\u300c\u958b\u59cb\u300d\u304c\u3042\u308b\u5834\u5408\u306f\u300c\u5b8c\u4e86\u300d\u304c\u5fc5\u8981\u3067\u3059\u3002"},
      {"FOR_EACH_BEGIN_REQUIRED_MESSAGE",             "\u300c\u5b8c\u4e86\u300d\u304c\u3042\u308b\u5834\u5408\u306f\u300c\u958b\u59cb\u300d\u304c\u5fc5\u8981\u3067\u3059\u3002"},
      {"FOR_EACH_END_BEGIN_AND_END_REQUIRED_MESSAGE", "\u300c\u30a2\u30a4\u30c6\u30e0\u300d\u304c\u5b58\u5728\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u300c\u958b\u59cb\u300d\u304a\u3088\u3073\u300c\u5b8c\u4e86\u300d\u304c\u5fc5\u8981\u3067\u3059\u3002"}
  };
}
