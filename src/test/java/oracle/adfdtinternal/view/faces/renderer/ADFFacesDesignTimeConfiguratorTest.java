package oracle.adfdtinternal.view.faces.renderer;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import oracle.adfdtinternal.view.faces.addin.ADFFacesAddin;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.model.Project;
import oracle.jdevimpl.webapp.design.DesignTimeDocumentContext;
import oracle.jdevimpl.webapp.design.DesignTimeEngine;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 12: a page shown in the visual editor renders the af namespace with ADFFacesActionRenderer. */
class ADFFacesDesignTimeConfiguratorTest
{
  private static final String AF = "http://xmlns.oracle.com/adf/faces";

  @Test
  void pageContextRendersAfWithTheActionRenderer(@TempDir Path dir) throws Exception
  {
    ADFFacesAddin addin = new ADFFacesAddin();
    addin.initialize();
    try
    {
      Path page = Files.createDirectories(dir.resolve("public_html")).resolve("p.jspx");
      Files.writeString(page, "<jsp:root xmlns:jsp='http://java.sun.com/JSP/Page' xmlns:f='http://java.sun.com/jsf/core' " +
                        "xmlns:af='" + AF + "' version='2.0'><f:view><af:form/></f:view></jsp:root>");
      DesignTimeDocumentContext ctx =
        DesignTimeEngine.getInstance().createDocumentContext(JDevXmlContext.open(new Project(dir.toFile()), page.toUri().toURL()));

      assertEquals(ADFFacesActionRenderer.class.getName(), ctx.getRendererClassName(AF));
      assertTrue(ctx.createRenderer(AF) instanceof ADFFacesActionRenderer);
    }
    finally
    {
      addin.shutdown();
    }
  }
}
