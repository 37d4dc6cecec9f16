package oracle.adfdtinternal.view.faces.addin;

import static oracle.adfdtinternal.view.faces.addin.ADFFacesModelListenerTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.SetChangeEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ADFNamespaceListenerTest
{
  private static final ADFFacesAddin _ADDIN = new ADFFacesAddin();

  @BeforeAll
  static void initialize()
  {
    _ADDIN.initialize();
  }

  @AfterAll
  static void shutdown()
  {
    _ADDIN.shutdown();
  }

  @Test
  void addingTheAfNamespaceMovesHtmlHeadBodyAndTheFormIntoTheAfNamespaces(@TempDir Path dir) throws Exception
  {
    JDevXmlContext cx = open(dir, ROOT + "><f:view><html>" + HTML + "</html></f:view></jsp:root>");
    Path page = dir.resolve("public_html/page.jspx");
    String before = Files.readString(page);
    new ADFNamespaceListener().setChanged(new SetChangeEvent(cx.getModel(), Set.of(AFH)));
    assertEquals(before, Files.readString(page));

    new ADFNamespaceListener().setChanged(new SetChangeEvent(cx.getModel(), Set.of(AF)));
    assertTrue(Files.readString(page).contains("<f:view><afh:html xmlns:afh=\"" + AFH + "\"><afh:head><title>T</title></afh:head>" +
                                               "<afh:body><af:form xmlns:af=\"" + AF + "\"/></afh:body></afh:html></f:view>"),
               Files.readString(page));
  }
}
