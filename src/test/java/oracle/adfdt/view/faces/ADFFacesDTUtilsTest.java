/*
 * Checks that setting a context parameter on a project writes it into web.xml, replaces the value
 * of an existing parameter of that name instead of adding a second one, and leaves the file
 * untouched, modification time included, when the value already matches.
 */
package oracle.adfdt.view.faces;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.ide.model.Project;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ADFFacesDTUtilsTest
{
  @TempDir
  Path tmp;

  @Test
  void parameterIsAddedThenChangedAndAnUnchangedValueWritesNothing() throws Exception
  {
    // Only public_html is created here; web.xml does not exist yet, so the first call has to
    // create it.
    Files.createDirectories(tmp.resolve("public_html"));
    Project p = new Project(tmp.toFile());
    File web = tmp.resolve("public_html/WEB-INF/web.xml").toFile();

    ADFFacesDTUtils.setConfigurationParameter(p, "skin", "oracle");
    assertTrue(Files.readString(web.toPath()).contains("<param-value>oracle</param-value>"));

    ADFFacesDTUtils.setConfigurationParameter(p, "skin", "minimal");
    String text = Files.readString(web.toPath());
    // Splitting on the opening tag gives one more piece than there are occurrences, so two pieces
    // minus one means exactly one context-param.
    assertEquals(1, text.split("<context-param>").length - 1);
    assertTrue(text.contains("<param-name>skin</param-name>"));
    assertTrue(text.contains("<param-value>minimal</param-value>"));

    // Stamping a known modification time lets the next call be shown to skip the write, since a
    // rewrite would move lastModified away from it.
    assertTrue(web.setLastModified(1000000L));
    ADFFacesDTUtils.setConfigurationParameter(p, "skin", "minimal");
    assertEquals(1000000L, web.lastModified());
    assertEquals(text, Files.readString(web.toPath()));
  }
}
