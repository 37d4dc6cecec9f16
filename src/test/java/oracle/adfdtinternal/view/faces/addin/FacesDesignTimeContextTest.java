/*
 * Runs the IDE's view set-up twice on one project and checks that web.xml and faces-config.xml
 * hold each entry once: the client state-saving parameter, the filter on *.jsp, a single lifecycle
 * with the phase listener, and the runtime library on the project. A second test compiles a class
 * with the listener's name, a subclass of it and an unrelated class into the project, then checks
 * that a configured subclass counts as the listener while the unrelated class gets the listener
 * added after it.
 */
package oracle.adfdtinternal.view.faces.addin;

import static oracle.adfdtinternal.view.faces.addin.ADFConfigurationTaskTest.texts;
import static oracle.adfdtinternal.view.faces.addin.ADFConfigurationTaskTest.webInf;
import static oracle.adfdtinternal.view.faces.metadata.MetadataPages.compile;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.model.JProjectLibraries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FacesDesignTimeContextTest
{
  private static final String ADF_LISTENER = "oracle.adf.controller.faces.lifecycle.ADFPhaseListener";

  @TempDir
  Path tmp;

  /** The IDE's view set-up: the environment, then web.xml with the additional filters. */
  private static Project setUpView(Path folder) throws Exception
  {
    Project p = new Project(folder.toFile());
    FacesDesignTimeContext ctx = new FacesDesignTimeContext(new Context(p, null));
    ctx.setupEnvironmentForView();
    ctx.setupWebXml();
    return p;
  }

  @Test
  void viewSetUpConfiguresTheProjectOnce() throws Exception
  {
    Files.createDirectories(tmp.resolve("public_html"));
    // Run twice: the assertions below show that the second run added no duplicates.
    setUpView(tmp);
    Project p = setUpView(tmp);

    File web = webInf(tmp, "web.xml", null);
    File faces = webInf(tmp, "faces-config.xml", null);
    assertEquals(List.of("javax.faces.STATE_SAVING_METHOD"), texts(web, "param-name"));
    assertEquals(List.of("client"), texts(web, "param-value"));
    assertEquals(List.of("oracle.adf.view.faces.webapp.AdfFacesFilter"), texts(web, "filter-class"));
    assertEquals(List.of("*.jsp"), texts(web, "url-pattern"));
    assertEquals(1, texts(faces, "lifecycle").size());
    assertEquals(List.of(ADF_LISTENER), texts(faces, "phase-listener"));
    assertEquals(List.of("ADF Faces Runtime"), JProjectLibraries.getInstance(p).getLibraries());
  }

  @Test
  void subclassOfTheListenerCountsAsRegisteredAnotherListenerDoesNot() throws Exception
  {
    // Compiles each source into the project, giving a class with the listener's name, a subclass
    // of it and an unrelated class.
    compile(tmp, "package oracle.adf.controller.faces.lifecycle; public class ADFPhaseListener {}",
            "package my; public class Sub extends " + ADF_LISTENER + " {}", "package my; public class Other {}");

    for (String listener : List.of("my.Sub", "my.Other"))
    {
      // The same faces-config.xml is rewritten each round, so each round starts from a file naming
      // only that one listener.
      File faces = webInf(tmp, "faces-config.xml",
        "<faces-config><lifecycle><phase-listener>" + listener + "</phase-listener></lifecycle></faces-config>");
      setUpView(tmp);
      // my.Sub extends the listener, so nothing is added; my.Other does not, so the listener is
      // appended after it.
      assertEquals(listener.equals("my.Sub") ? List.of(listener) : List.of(listener, ADF_LISTENER),
                   texts(faces, "phase-listener"));
    }
  }
}
