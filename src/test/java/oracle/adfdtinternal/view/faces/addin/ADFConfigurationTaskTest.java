/*
 * Drives project configuration for the ADF Faces tag library against real files in a temporary
 * project folder, then reads the results back by local name. Adding the library to an empty
 * project generates web.xml, faces-config.xml and adf-faces-config.xml, and running the task again
 * must add nothing and must keep an edited config file. Other cases cover an existing filter of
 * the filter class, a 2.3 web.xml without dispatchers, a render kit that is already set, and a
 * failing step that stops the later files while auto-restart is still stopped and started. The
 * add-in is initialized once for the class and shut down after all tests.
 */
package oracle.adfdtinternal.view.faces.addin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfdtinternal.view.faces.addin.config.ADFFacesConfigNode;
import oracle.ide.model.Project;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdevimpl.webapp.design.DesignTimeEngine;
import oracle.jdevimpl.webapp.jsp.libraries.LocalJspLibraryManager;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.NodeList;

class ADFConfigurationTaskTest
{
  private static final ADFFacesAddin ADDIN = new ADFFacesAddin();
  /**
   * Opening tag of a 2.4 web-app in the j2ee namespace, left unclosed so a test appends the body
   * and the closing tag.
   */
  private static final String WEB_24 =
    "<web-app xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.4\">";

  /**
   * A non-static TempDir, so each test gets its own fresh project folder and no files carry over
   * between tests.
   */
  @TempDir
  Path tmp;

  @BeforeAll
  static void load()
  {
    ADDIN.initialize();
  }

  @AfterAll
  static void unload()
  {
    ADDIN.shutdown();
  }

  /** Writes WEB-INF/name under the project's public_html when text is given; returns the file. */
  static File webInf(Path folder, String name, String text) throws Exception
  {
    Path file = folder.resolve("public_html/WEB-INF/" + name);
    Files.createDirectories(file.getParent());
    // With null text only the folders are made, so the returned File may not exist; tests use this
    // both to locate generated files and to check that a file was never created.
    if (text != null)
      Files.writeString(file, text);
    return file.toFile();
  }

  /** Text of every element with that local name, in document order. */
  static List<String> texts(File file, String name) throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    // Turning off external DTD loading lets the 2.3 web.xml, which has a DOCTYPE, be parsed
    // without fetching its DTD.
    f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    // The namespace wildcard matches elements in any namespace or in none, and a local name of "*"
    // matches every element, which the re-configuration check relies on.
    NodeList nodes = f.newDocumentBuilder().parse(file).getElementsByTagNameNS("*", name);
    List<String> list = new ArrayList<String>();
    for (int i = 0; i < nodes.getLength(); i++)
      list.add(nodes.item(i).getTextContent().trim());
    return list;
  }

  private void configure(Path folder) throws Exception
  {
    // A new Project over the same folder, as if the project were opened again, with an empty
    // options map.
    new ADFConfigurationTask().configureProject(new Project(folder.toFile()), new HashMap());
  }

  @Test
  void addingTheLibraryConfiguresAnEmptyProjectOnce() throws Exception
  {
    Files.createDirectories(tmp.resolve("public_html"));
    Project p = new Project(tmp.toFile());
    // Adding the library to the project is what triggers configuration here; configureProject is
    // not called directly.
    LocalJspLibraryManager.getManager(p)
      .addNewLibrary(JspLibraryManager.getInstance().getLibraryFromURI("http://xmlns.oracle.com/adf/faces"));

    File web = webInf(tmp, "web.xml", null);
    File faces = webInf(tmp, "faces-config.xml", null);
    File config = webInf(tmp, "adf-faces-config.xml", null);
    assertEquals(List.of("adfFaces", "adfFaces", "adfFaces"), texts(web, "filter-name"));
    assertEquals(List.of("oracle.adf.view.faces.webapp.AdfFacesFilter"), texts(web, "filter-class"));
    assertEquals(List.of("*.jsp", "*.jspx", "/adf/*"), texts(web, "url-pattern"));
    assertEquals(List.of("FORWARD", "REQUEST", "FORWARD", "REQUEST"), texts(web, "dispatcher"));
    assertEquals(List.of("resources", "resources"), texts(web, "servlet-name"));
    assertEquals(List.of("oracle.adf.view.faces.webapp.ResourceServlet"), texts(web, "servlet-class"));
    assertEquals(List.of("oracle.adf.core"), texts(faces, "default-render-kit-id"));
    assertEquals(List.of("oracle"), texts(config, "skin-family"));
    assertTrue(p.getContentSet(J2eeSettings.WEB_CONTENT_SET_KEY).get(0) instanceof ADFFacesConfigNode);
    // Configuration stops the web app's auto-restart and then starts it again, recorded as the
    // pair stop, start.
    assertEquals(List.of("stop", "start"), DesignTimeEngine.getInstance().getWebAppAutoRestartChanges(p));

    // the project opened again and configured again: nothing added, the config file found, not rewritten
    List<String> webText = texts(web, "*");
    List<String> facesText = texts(faces, "*");
    // Editing the skin family before the second run shows that the existing config file is found
    // and not written over.
    Files.writeString(config.toPath(), Files.readString(config.toPath()).replace(">oracle<", ">minimal<"));
    configure(tmp);
    assertEquals(webText, texts(web, "*"));
    assertEquals(facesText, texts(faces, "*"));
    assertEquals(List.of("minimal"), texts(config, "skin-family"));
  }

  @Test
  void existingFilterOfTheClassIsMappedToTheFacesServletAndAdfPatternKept() throws Exception
  {
    File web = webInf(tmp, "web.xml", WEB_24 +
      "<filter><filter-name>mine</filter-name><filter-class>oracle.adf.view.faces.webapp.AdfFacesFilter</filter-class></filter>" +
      "<servlet><servlet-name>other</servlet-name><servlet-class>a.B</servlet-class></servlet>" +
      "<servlet><servlet-name>Faces</servlet-name><servlet-class>javax.faces.webapp.FacesServlet</servlet-class></servlet>" +
      "<servlet-mapping><servlet-name>other</servlet-name><url-pattern>/adf/*</url-pattern></servlet-mapping></web-app>");
    configure(tmp);

    // The existing filter named mine is reused: its declaration plus one mapping give two
    // filter-names, and no filter under another name is added.
    assertEquals(List.of("mine", "mine"), texts(web, "filter-name"));
    assertEquals(List.of("/adf/*"), texts(web, "url-pattern"));
    // Sorted because only the counts are checked, not where the new elements sit: Faces twice
    // (servlet and filter mapping), other twice (servlet and its mapping), and resources once,
    // declared but unmapped.
    assertEquals(List.of("Faces", "Faces", "other", "other", "resources"), texts(web, "servlet-name").stream().sorted().toList());
    assertEquals(List.of("FORWARD", "REQUEST"), texts(web, "dispatcher"));
  }

  @Test
  void webApp23GetsNoDispatchersAndAnExistingRenderKitStays() throws Exception
  {
    File web = webInf(tmp, "web.xml", "<!DOCTYPE web-app PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN\"" +
      " \"http://java.sun.com/dtd/web-app_2_3.dtd\"><web-app></web-app>");
    File faces = webInf(tmp, "faces-config.xml",
      "<faces-config><application><default-render-kit-id>HTML_BASIC</default-render-kit-id></application></faces-config>");
    configure(tmp);

    // The same three patterns as for a 2.4 file, but a 2.3 web-app gets no dispatcher elements.
    assertEquals(List.of("*.jsp", "*.jspx", "/adf/*"), texts(web, "url-pattern"));
    assertEquals(List.of(), texts(web, "dispatcher"));
    // A default render kit that is already set is kept, not overwritten.
    assertEquals(List.of("HTML_BASIC"), texts(faces, "default-render-kit-id"));
  }

  @Test
  void failingStepSkipsTheRestAndRestartsAutoRestart() throws Exception
  {
    // A root that is not web-app makes the web.xml step throw.
    webInf(tmp, "web.xml", "<not-a-web-app/>");
    Project p = new Project(tmp.toFile());
    assertThrows(Exception.class, () -> new ADFConfigurationTask().configureProject(p, new HashMap()));

    // Both files are only located here; neither was created, so the steps after the failure did
    // not run.
    assertFalse(webInf(tmp, "faces-config.xml", null).exists());
    assertFalse(webInf(tmp, "adf-faces-config.xml", null).exists());
    // Auto-restart is still stopped and started again when a step fails.
    assertEquals(List.of("stop", "start"), DesignTimeEngine.getInstance().getWebAppAutoRestartChanges(p));
  }
}
