/*
 * Checks that the add-in's config file node, once opened through the XML editor context, supplies
 * grammar metadata, value choices, simple types and createable children, refuses convert and
 * surround actions, and restarts the web app only when the effective skin changes. The add-in is
 * initialized once before all tests and shut down after them. Each test calls open() on its own
 * temp directory, which has createInProject write the config file and then opens that file. Edits
 * go through edit(), so each change is committed in one model transaction before any restart count
 * is read.
 */
package oracle.adfdtinternal.view.faces.addin.config;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import oracle.adfdtinternal.view.faces.addin.ADFFacesAddin;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.util.AttributeValueItem;
import oracle.ide.model.Project;
import oracle.jdevimpl.webapp.design.DesignTimeUtil;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

class ADFFacesConfigNodeTest
{
  private static final String CFG = "http://xmlns.oracle.com/adf/view/faces/config";
  private static final ADFFacesAddin _ADDIN = new ADFFacesAddin();

  /**
   * JUnit gives each test a new directory, so every open() builds a project from scratch and
   * restart counts start at zero.
   */
  @TempDir
  Path tmp;

  @BeforeAll
  static void load()
  {
    _ADDIN.initialize();
  }

  @AfterAll
  static void unload()
  {
    _ADDIN.shutdown();
  }

  // the user opens the project's WEB-INF/adf-faces-config.xml, written by the add-in
  private JDevXmlContext open()
  {
    Project project = new Project(tmp.toFile());
    // The context is opened on the URL of the node that createInProject returns, which is why
    // getIdeDocument() is expected to be an ADFFacesConfigNode.
    return JDevXmlContext.open(project, ADFFacesConfigNode.createInProject(project).getURL());
  }

  private static XmlKey key(String name)
  {
    return ImmutableXmlKey.createElementKey(CFG, name);
  }

  private static Element child(XmlModel m, String name)
  {
    // Takes the first matching element anywhere under the root. NodeList.item returns null when
    // there is none, so callers rely on the written file containing the element.
    return (Element)m.getDocument().getDocumentElement().getElementsByTagNameNS(CFG, name).item(0);
  }

  private static void edit(XmlModel m, Runnable change) throws Exception
  {
    // The change runs between start and commit, and assertions are made only after commit, so
    // restart counts and types are observed on the committed model.
    m.startTransaction("edit");
    change.run();
    m.commitTransaction();
  }

  @Test
  void changingTheSkinOfTheOpenedFileRestartsTheWebAppOnce() throws Exception
  {
    JDevXmlContext cx = open();
    assertTrue(cx.getIdeDocument() instanceof ADFFacesConfigNode);
    XmlModel m = cx.getModel();
    XmlMetadataResolver r = m.getXmlMetadataResolver();
    Element skin = child(m, "skin-family");
    assertEquals("f1_afcf_skin-family_html", r.getHelpTopic(key("skin-family"), skin));
    assertEquals("ADF Faces Configuration Elements", r.getGrammarName());

    // The change moves the skin from its initial value to minimal, so exactly one restart is
    // expected.
    edit(m, () -> skin.setTextContent("minimal"));

    assertEquals(1, DesignTimeUtil.getRestartCount(cx.getProject()));
  }

  @Test
  void skinFamilyOffersOracleAndMinimalOnly()
  {
    XmlModel m = open().getModel();
    XmlMetadataResolver r = m.getXmlMetadataResolver();
    List<String> values = new ArrayList<String>();
    for (Object item : r.getAttributeValueProvider(child(m, "skin-family"), key("skin-family")).getAttributeValueItems())
      values.add(((AttributeValueItem)item).getValue());
    assertEquals(List.of("oracle", "minimal"), values);
    // With a null element, output-mode gets no value provider at all rather than an empty one.
    assertNull(r.getAttributeValueProvider(null, key("output-mode")));
  }

  @Test
  void unionElementUsesTheExpressionMemberOnlyWhenBound() throws Exception
  {
    XmlModel m = open().getModel();
    XmlMetadataResolver r = m.getXmlMetadataResolver();
    Element skin = child(m, "skin-family");
    // Plain text in skin-family resolves to "string", while debug-output resolves to "boolean"
    // even with no element.
    assertEquals("string", r.getModifiedSimpleType(skin, key("skin-family"), null).getName());
    assertEquals("boolean", r.getModifiedSimpleType(null, key("debug-output"), null).getName());

    // An EL expression in the text switches the member type of the union to expressionType, and
    // with it data binding support.
    edit(m, () -> skin.setTextContent("#{prefs.skin}"));

    assertEquals("expressionType", r.getModifiedSimpleType(skin, key("skin-family"), null).getName());
    assertTrue(r.getSupportsDatabinding(skin, key("skin-family")));
    assertFalse(r.getSupportsDatabinding(null, key("output-mode")));
  }

  @Test
  void documentOffersTheChildrenOfTheRootElement()
  {
    XmlModel m = open().getModel();
    List<String> names = new ArrayList<String>();
    for (Object k : m.getXmlMetadataResolver().getCreateableChildrenXmlKeys(null, m.getNodeXmlKey(m.getDocument())))
      names.add(((XmlKey)k).getNamespace() + " " + ((XmlKey)k).getLocalName());
    assertTrue(names.contains(CFG + " skin-family"), names.toString());
    assertTrue(names.contains(CFG + " output-mode"), names.toString());
    // The root element itself is not offered as its own child.
    assertFalse(names.contains(CFG + " adf-faces-config"));
  }

  @Test
  void restartsOnlyWhenTheSkinReallyChanges() throws Exception
  {
    JDevXmlContext cx = open();
    XmlModel m = cx.getModel();
    Element root = m.getDocument().getDocumentElement();
    Element skin = child(m, "skin-family");

    // no skin-family stands for the oracle skin; surrounding blanks do not count
    Runnable[] edits = {
      () -> root.appendChild(m.getDocument().createElementNS(CFG, "output-mode")).setTextContent("default"),
      () -> root.removeChild(skin),
      () -> root.appendChild(skin).setTextContent("minimal"),
      () -> skin.setTextContent(" minimal "),
      () -> skin.setTextContent("custom"),
      () -> root.removeChild(skin) };
    // Trace: adding output-mode leaves 0. Removing skin-family still gives 0, since a missing skin
    // counts as oracle. Re-adding it as minimal gives 1. " minimal " stays 1 because blanks are
    // trimmed. "custom" gives 2. Removing it again, back to oracle, gives 3.
    int[] restarts = { 0, 0, 1, 1, 2, 3 };
    for (int i = 0; i < edits.length; i++)
    {
      edit(m, edits[i]);
      // The message names the edit index, so a failure points at the step that miscounted.
      assertEquals(restarts[i], DesignTimeUtil.getRestartCount(cx.getProject()), "after edit " + i);
    }
  }

  @Test
  void convertAndSurroundActionsAreRefused()
  {
    ADFFacesConfigNode node = (ADFFacesConfigNode)open().getIdeDocument();
    // Of the three commands, only "copy" is expected to be accepted.
    for (String cmd : new String[] { "convertNode", "surroundNode", "copy" })
    {
      // The action body is empty because supportsXmlContextAction is only expected to read
      // ACTION_COMMAND_KEY.
      Action act = new AbstractAction()
      {
        public void actionPerformed(ActionEvent e)
        {
        }
      };
      act.putValue(Action.ACTION_COMMAND_KEY, cmd);
      assertEquals("copy".equals(cmd), node.supportsXmlContextAction(act), cmd);
    }
  }
}
