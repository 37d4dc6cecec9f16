/*
 * Checks the property editors the XML metadata resolver creates for af attributes. The styleClass
 * and partialTriggers editors are list editors whose item cell editor is a combo box of choices.
 * The media source editor stores a chosen file as a relative path. Each test opens a page under a
 * temporary directory and fetches editors by namespace, tag and attribute; choices then reads the
 * combo box from the editor's custom JTable.
 */
package oracle.adfdtinternal.view.faces.metadata.inspector;

import static oracle.adfdtinternal.view.faces.metadata.MetadataPages.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.beans.PropertyEditor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

import oracle.adfdtinternal.view.faces.addin.ADFFacesAddin;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.jdevimpl.webapp.inspector.propertyeditor.AbstractImageSrcURIPropertyEditor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InspectorEditorsTest
{
  @TempDir
  Path _dir;

  @BeforeAll
  static void initialize()
  {
    new ADFFacesAddin().initialize();
  }

  // the inspector's editor for the attribute, as the metadata names it
  private static PropertyEditor editor(JDevXmlContext cx, String ns, String tag, String attr)
  {
    return cx.getModel().getXmlMetadataResolver().createPropertyEditor(attrKey(ns, tag, attr));
  }

  // the choices of the list editor's item cell editor; null for a plain text field
  private static List<Object> choices(PropertyEditor editor)
  {
    // The custom editor is cast to JTable, and column 0's cell editor to DefaultCellEditor. If the
    // editor has another shape, the casts throw and the test fails rather than returning null.
    JTable table = (JTable)editor.getCustomEditor();
    Component c = ((DefaultCellEditor)table.getColumnModel().getColumn(0).getCellEditor()).getComponent();
    // Only the component's class is checked, so a text field or any component other than a combo
    // box gives null.
    if (!(c instanceof JComboBox))
      return null;
    List<Object> items = new ArrayList<Object>();
    for (int i = 0; i < ((JComboBox)c).getItemCount(); i++)
      items.add(((JComboBox)c).getItemAt(i));
    return items;
  }

  @Test
  void editorsOfferStyleClassesIdsAndStoreTheChosenMediaRelative() throws Exception
  {
    // The project is a subfolder of _dir, so clip.mov, written directly in _dir, lies outside the
    // project.
    Path project = _dir.resolve("project");
    JDevXmlContext cx = open(project, "pages/page.jspx", "<af:form id='f1'><af:inputText id='i1'/><af:media/></af:form>");

    List<Object> styles = choices(editor(cx, AF, "inputText", "styleClass"));
    // Twelve style classes are expected for inputText; the test spot-checks two of them.
    assertEquals(12, styles.size());
    assertTrue(styles.contains("AFFieldText") && styles.contains("AFAddressFieldTextDisabled"));
    // Only the ids present on the page are offered, in this order. af:media has no id, so it adds
    // nothing.
    assertEquals(List.of("f1", "i1"), choices(editor(cx, AF, "inputText", "partialTriggers")));

    Path clip = Files.writeString(_dir.resolve("clip.mov"), "movie");
    AbstractImageSrcURIPropertyEditor media = (AbstractImageSrcURIPropertyEditor)editor(cx, AF, "media", "source");
    assertTrue(media instanceof MediaSourceEditor);
    // Plays the user picking the file. The test then reads what the editor stored.
    media.chooseURL(clip.toUri().toURL());
    // The value is a path that climbs one level out, not the file URL that was passed in.
    assertEquals("../clip.mov", media.getValue());
  }

  @Test
  void elementWithoutStyleClassesAndPageWithoutIdsGetThePlainEditor() throws Exception
  {
    JDevXmlContext cx = open(_dir, "page.jspx", "<af:table><af:column/></af:table>");

    // The table offers no style classes and the page has no ids, so choices returns null for both
    // editors, meaning neither item cell editor is a combo box.
    assertNull(choices(editor(cx, AF, "table", "styleClass")));
    assertNull(choices(editor(cx, AF, "column", "partialTriggers")));
  }
}
