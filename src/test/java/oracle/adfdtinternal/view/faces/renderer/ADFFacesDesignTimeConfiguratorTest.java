/*
 * Starts the addin inside the test itself, with no class-level set-up. It asks the design-time
 * engine for the document context of a page holding a single af:form, and compares the renderer
 * class name it gives for the af namespace.
 */
package oracle.adfdtinternal.view.faces.renderer;

import static oracle.adfdtinternal.view.faces.metadata.MetadataPages.AF;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import oracle.adfdtinternal.view.faces.addin.ADFFacesAddin;
import oracle.adfdtinternal.view.faces.metadata.MetadataPages;
import oracle.jdevimpl.webapp.design.DesignTimeEngine;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A page shown in the visual editor renders the af namespace with ADFFacesActionRenderer. */
class ADFFacesDesignTimeConfiguratorTest
{
  @Test
  void pageContextRendersAfWithTheActionRenderer(@TempDir Path dir) throws Exception
  {
    ADFFacesAddin addin = new ADFFacesAddin();
    addin.initialize();
    try
    {
      assertEquals(ADFFacesActionRenderer.class.getName(), DesignTimeEngine.getInstance()
                   .createDocumentContext(MetadataPages.open(dir, "p.jspx", "<af:form/>")).getRendererClassName(AF));
    }
    finally
    {
      // Runs even when the assertion fails, so the addin is always shut down at the end of this
      // test.
      addin.shutdown();
    }
  }
}
