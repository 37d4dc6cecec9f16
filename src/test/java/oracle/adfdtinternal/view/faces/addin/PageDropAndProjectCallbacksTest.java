/*
 * Covers callbacks the add-in registers for pages and projects. A dropped image file becomes an af
 * objectImage whose size comes from the image and whose source points at a copy inside the
 * project; a drop is refused from a jar URL, at the top of the document, for a .txt file, or when
 * the af library is not registered. Pasted link and style elements are moved into afh:head, or
 * into afh:body when there is no head. The form-controls callback returns the af form key only for
 * projects holding the af library, and project migration replaces a local af library of JSP
 * version 1.1 with the global one.
 */
package oracle.adfdtinternal.view.faces.addin;

import static oracle.adfdtinternal.view.faces.metadata.MetadataPages.AF;
import static oracle.adfdtinternal.view.faces.metadata.MetadataPages.AFH;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import oracle.adfdtinternal.view.faces.metadata.MetadataPages;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectMigrator;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;
import oracle.jdeveloper.webapp.datatransfer.URLToNodeTransformerRegistry;
import oracle.jdevimpl.webapp.common.FormControlsFixerRegistry;
import oracle.jdevimpl.webapp.common.ImportDataCallback;
import oracle.jdevimpl.webapp.common.ImportDataCallbackRegistry;
import oracle.jdevimpl.webapp.html.FormControlsCallback;
import oracle.jdevimpl.webapp.jsp.libraries.LocalJspLibraryManager;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Image drop, head content paste, form controls, library migration. */
class PageDropAndProjectCallbacksTest
{
  /**
   * A head with a title and a meta child and a body with a p child, so offsets in both can be
   * tested.
   */
  private static final String HEAD_BODY = "<afh:html><afh:head title='T'><meta/></afh:head><afh:body><p/></afh:body></afh:html>";

  /**
   * Static, so one folder serves every test in the class; pages get distinct names through the
   * counter, and projects use distinct subfolders.
   */
  @TempDir
  static Path _dir;
  private static final ADFFacesAddin _addin = new ADFFacesAddin();
  /**
   * Incremented on each open, giving p0.jspx, p1.jspx and so on, so pages in the shared folder
   * never collide.
   */
  private static int _count;

  @BeforeAll
  static void load()
  {
    _addin.initialize();
  }

  @AfterAll
  static void unload()
  {
    _addin.shutdown();
  }

  private static JDevXmlContext open(String body) throws Exception
  {
    return MetadataPages.open(_dir.resolve("proj"), "pages/p" + _count++ + ".jspx", body);
  }

  private static Element first(XmlModel model, String ns, String name)
  {
    return (Element)model.getDocument().getElementsByTagNameNS(ns, name).item(0);
  }

  private static URL image(String name, int width, int height) throws Exception
  {
    Path file = Files.createDirectories(_dir.resolve("outside")).resolve(name);
    // A blank RGB image of the given size written as PNG outside the project folder, so a drop has
    // to copy it in.
    ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file.toFile());
    return file.toUri().toURL();
  }

  @Test
  void droppedImageBecomesObjectImageCopiedIntoTheProject() throws Exception
  {
    XmlModel m = open(HEAD_BODY).getModel();
    // Dropped at offset 1 of afh:body, after its p child.
    Element img = (Element)URLToNodeTransformerRegistry.drop(image("logo.png", 120, 40), m,
                                                             DomPositionFactory.createDomPosition(first(m, AFH, "body"), 1));

    assertEquals(AF + " objectImage", img.getNamespaceURI() + " " + img.getLocalName());
    // the project copy, relative to pages/
    assertEquals("120 40 ../logo.png", img.getAttribute("width") + " " + img.getAttribute("height") + " " +
                 img.getAttribute("source"));
  }

  @Test
  void imageRefusedWithoutAfGrammarFromJarOutsideViewOrNotAnImage() throws Exception
  {
    ADFImageToNodeTransformer t = new ADFImageToNodeTransformer();
    XmlModel m = open(HEAD_BODY).getModel();
    DomPosition inView = DomPositionFactory.createDomPosition(first(m, AFH, "body"), 0);
    URL png = image("a.png", 3, 2);
    // The accepted case; each refusal below changes one thing from it.
    assertTrue(t.canTransform(png, m, inView));
    // A jar URL wrapping the PNG's URL is refused even though it names a .png file.
    assertFalse(t.canTransform(new URL("jar:" + png + "!/b.png"), m, inView));
    // Offset 0 of the document element is outside afh:body.
    assertFalse(t.canTransform(png, m, DomPositionFactory.createDomPosition(m.getDocument().getDocumentElement(), 0)));
    // Resolves to a.txt in the same folder, which is refused.
    assertFalse(t.canTransform(new URL(png, "a.txt"), m, inView));

    // bad.png has an image name but text content.
    URL unreadable = Files.writeString(_dir.resolve("outside/bad.png"), "not an image").toUri().toURL();
    // canTransform does not reject it, but transform yields null because the file cannot be read
    // as an image.
    assertTrue(t.canTransform(unreadable, m, inView));
    assertNull(t.transform(unreadable, m, inView));

    JspLibraryManager libs = JspLibraryManager.getInstance();
    JspLibrary af = libs.getLibraryFromURI(AF);
    // Removing af from the global manager means the next page opened has no af grammar.
    libs.removeLibrary(af);
    try
    {
      XmlModel noAf = open(HEAD_BODY).getModel();
      assertFalse(t.canTransform(png, noAf, DomPositionFactory.createDomPosition(first(noAf, AFH, "body"), 0)));
    }
    finally
    {
      // Restored in finally so later tests still find the af library even when an assertion fails.
      libs.addLibrary(af);
    }
  }

  /** Pasted elements (no namespace, as HTML is pasted) and their keys. */
  private static NodeList paste(XmlModel m, List keys, String... names)
  {
    DocumentFragment f = m.getDocument().createDocumentFragment();
    for (String name : names)
      keys.add(m.getNodeXmlKey(f.appendChild(m.getDocument().createElementNS(null, name))));
    // The fragment's children are what updateInsertionPosition receives as the pasted nodes.
    return f.getChildNodes();
  }

  @Test
  void pastedHeadContentMovesIntoAfhHead() throws Exception
  {
    XmlModel m = open(HEAD_BODY).getModel();
    ImportDataCallback cb = ImportDataCallbackRegistry.getImportDataCallback(m.getClass());
    List keys = new ArrayList();
    NodeList nodes = paste(m, keys, "link", "style");
    Element head = first(m, AFH, "head");
    Element body = first(m, AFH, "body");

    // body's first child is the p element; link and style are still accepted at that point because
    // they can be moved.
    assertTrue(cb.willMakeInsertValid(m, keys, body.getFirstChild()));
    // Asked for offset 1 of afh:body, the callback redirects to offset 0 of afh:head.
    DomPosition pos = cb.updateInsertionPosition(m, nodes, DomPositionFactory.createDomPosition(body, 1));
    assertSame(head, pos.getContainerNode());
    assertEquals(0, pos.getOffset());
    // A position already inside afh:head gets null back.
    assertNull(cb.updateInsertionPosition(m, nodes, DomPositionFactory.createDomPosition(head, 1)));
  }

  @Test
  void headContentGoesIntoAfhBodyWithoutHeadAndIsRefusedOtherwise() throws Exception
  {
    XmlModel bodyOnly = open("<afh:html><afh:body><p/></afh:body></afh:html>").getModel();
    ImportDataCallback cb = ImportDataCallbackRegistry.getImportDataCallback(bodyOnly.getClass());
    List keys = new ArrayList();
    NodeList nodes = paste(bodyOnly, keys, "link");
    Element body = first(bodyOnly, AFH, "body");
    assertTrue(cb.willMakeInsertValid(bodyOnly, keys, body));
    // With no head the target stays afh:body, and offset 0 moves to 1, after the existing p.
    DomPosition pos = cb.updateInsertionPosition(bodyOnly, nodes, DomPositionFactory.createDomPosition(body, 0));
    assertSame(body, pos.getContainerNode());
    assertEquals(1, pos.getOffset());

    List mixed = new ArrayList();
    // A div alongside the style makes the whole paste invalid.
    NodeList mixedNodes = paste(bodyOnly, mixed, "style", "div");
    assertFalse(cb.willMakeInsertValid(bodyOnly, mixed, body));
    assertNull(cb.updateInsertionPosition(bodyOnly, mixedNodes, DomPositionFactory.createDomPosition(body, 0)));
    // An empty key list is refused as well.
    assertFalse(cb.willMakeInsertValid(bodyOnly, new ArrayList(), body));

    // A page with no afh elements at all: both calls refuse.
    XmlModel none = open("<p/>").getModel();
    Element p = first(none, null, "p");
    assertFalse(cb.willMakeInsertValid(none, keys, p));
    assertNull(cb.updateInsertionPosition(none, nodes, DomPositionFactory.createDomPosition(p, 0)));
  }

  @Test
  void formElementKeyOnlyForProjectHoldingTheAfLibrary() throws Exception
  {
    JDevXmlContext cx = open(HEAD_BODY);
    XmlModel m = cx.getModel();
    FormControlsCallback cb = FormControlsFixerRegistry.getFormControlsFixerRegistry().getCallback(m.getClass());
    Project project = new Project(_dir.resolve("forms").toFile());
    // The forms project has no af library, and a null project also gives no key.
    assertNull(cb.getFormElementKey(m, project, cx));
    assertNull(cb.getFormElementKey(m, null, cx));

    // Adding the global af library to this project's local manager is enough for the af form key
    // to be returned.
    LocalJspLibraryManager.getManager(project).addNewLibrary(JspLibraryManager.getInstance().getLibraryFromURI(AF));
    assertEquals(ImmutableXmlKey.createElementKey(AF, "form"), cb.getFormElementKey(m, project, cx));
  }

  /**
   * A separate library object with the global one's tld path, URI, name and libraries, so the two
   * migration tests differ only in the JSP version passed in.
   */
  private static JspLibrary copyOfAf(String jspVersion)
  {
    JspLibrary af = JspLibraryManager.getInstance().getLibraryFromURI(AF);
    JspLibrary copy = new JspLibrary(af.getTldPath(), AF, af.getDisplayName(), af.getLibraryNames());
    copy.setTechnologyScope("JSF");
    copy.setJspVersion(jspVersion);
    copy.setPrefix("af");
    copy.setRunInEditor(true);
    return copy;
  }

  private static LocalJspLibraryManager migrate(String folder, JspLibrary local) throws Exception
  {
    Project project = new Project(_dir.resolve(folder).toFile());
    LocalJspLibraryManager manager = LocalJspLibraryManager.getManager(project);
    if (local != null)
      manager.addNewLibrary(local);
    // Runs the project migrator with the project marked as pending, which reaches the library
    // migrator the add-in registered.
    NodeMigrator.getNodeMigrator(ProjectMigrator.MIGRATOR_NAME)
      .migrate(new MigrationInfo[] { new MigrationInfo(project, MigrationInfo.MIGRATION_PENDING) }, new TraversableContext());
    return manager;
  }

  @Test
  void migrationReplacesAnOutdatedAfLibraryWithTheGlobalOne() throws Exception
  {
    LocalJspLibraryManager manager = migrate("old", copyOfAf("1.1"));
    // The 1.1 copy is replaced by the very same global library object, and no second entry is
    // left.
    assertSame(JspLibraryManager.getInstance().getLibraryFromURI(AF), manager.getLibraryFromURI(AF));
    assertEquals(1, manager.getLibraries().size());
  }

  @Test
  void migrationLeavesProjectsWithoutTheLibraryOrWithTheCurrentOneAlone() throws Exception
  {
    // A project with no af library gets none added.
    assertTrue(migrate("none", null).getLibraries().isEmpty());
    JspLibrary current = copyOfAf("1.2");
    // A copy at 1.2 is kept as the same object.
    assertSame(current, migrate("current", current).getLibraryFromURI(AF));
  }
}
