/*
 * Checks in one pass that initializing the add-in registers each of its parts where the IDE looks
 * them up, from the namespace configuration task and tag libraries to the migrator helper, and
 * that shutdown removes the two tag libraries it added. A second shutdown must leave the library
 * count unchanged.
 */
package oracle.adfdtinternal.view.faces.addin;

import static org.junit.jupiter.api.Assertions.*;

import oracle.adfdtinternal.view.faces.addin.config.ADFFacesConfigNode;
import oracle.adfdtinternal.view.faces.renderer.ADFFacesDesignTimeConfigurator;
import oracle.bali.xml.addin.config.NamespaceTaskManager;
import oracle.bali.xml.metadata.MetadataRegistry;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.model.ProjectMigrator;
import oracle.ide.xml.XMLRecognizer;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;
import oracle.jdeveloper.webapp.datatransfer.URLToNodeTransformerRegistry;
import oracle.jdevimpl.webapp.common.FormControlsFixerRegistry;
import oracle.jdevimpl.webapp.common.ImportDataCallbackRegistry;
import oracle.jdevimpl.webapp.design.DesignTimeEngine;
import oracle.jdevimpl.webapp.jsp.JspXmlModel;
import org.junit.jupiter.api.Test;

class ADFFacesAddinTest
{
  private static final String AF = "http://xmlns.oracle.com/adf/faces";
  private static final String AFH = "http://xmlns.oracle.com/adf/faces/html";

  @Test
  void initializeRegistersEveryPartAndShutdownRemovesTheLibraries()
  {
    ADFFacesAddin addin = new ADFFacesAddin();
    addin.initialize();

    // The configuration task is keyed by the core tag namespace, not by the html one.
    assertTrue(NamespaceTaskManager.getConfigurationTask(AF) instanceof ADFConfigurationTask);
    assertTrue(XmlContext.getSetupHooks().stream().anyMatch(h -> h instanceof ADFFacesXmlContextListener));
    JspLibraryManager libs = JspLibraryManager.getInstance();
    assertEquals("af", libs.getLibraryFromURI(AF).getPrefix());
    assertEquals("afh", libs.getLibraryFromURI(AFH).getPrefix());
    // Each library's annotations point at its own metadata file, checked only by the file name at
    // the end of the path.
    assertTrue(JspLibraryManager.getKnownLibraryAnnotations(AF).getPath().endsWith("/ADFFacesMetadata.xml"));
    assertTrue(JspLibraryManager.getKnownLibraryAnnotations(AFH).getPath().endsWith("/ADFFacesHTMLMetadata.xml"));
    // Design-time configurators are registered by class name, not as instances.
    assertTrue(DesignTimeEngine.getInstance().getConfigurators().contains(ADFFacesDesignTimeConfigurator.class.getName()));
    assertTrue(URLToNodeTransformerRegistry.getTransformers().stream().anyMatch(t -> t instanceof ADFImageToNodeTransformer));
    assertTrue(ImportDataCallbackRegistry.getImportDataCallback(JspXmlModel.class) instanceof ADFFacesHeadContentCallback);
    assertTrue(FormControlsFixerRegistry.getFormControlsFixerRegistry().getCallback(JspXmlModel.class) instanceof ADFFacesFormControlsCallback);
    // Config files are recognised by their root element, written as {namespace}local-name, and
    // mapped to the config node class.
    assertSame(ADFFacesConfigNode.class,
               XMLRecognizer.getMappings().get("{http://xmlns.oracle.com/adf/view/faces/config}adf-faces-config"));
    // The config node supplies the id under which its metadata provider must now be found.
    assertNotNull(MetadataRegistry.getInstance().getMetadataProvider(ADFFacesConfigNode.CONFIG_METADATA_PROVIDER_ID));
    assertTrue(NodeMigrator.getNodeMigrator(ProjectMigrator.MIGRATOR_NAME).getHelpers().stream()
               .anyMatch(h -> h instanceof ADFFacesLibraryMigrator));

    addin.shutdown();
    assertNull(libs.getLibraryFromURI(AF));
    assertNull(libs.getLibraryFromURI(AFH));
    // The count is taken after the first shutdown, so the second call is compared against a state
    // with both libraries already gone.
    int left = libs.getLibraries().size();
    addin.shutdown();
    assertEquals(left, libs.getLibraries().size());
  }
}
