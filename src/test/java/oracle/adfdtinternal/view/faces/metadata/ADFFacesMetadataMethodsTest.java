/*
 * Checks that the resolver for a JSPX page answers help topics, attribute defaults and element
 * display names for af and afh tags from the page metadata. The add-in is initialized once, and
 * the page is written and opened through MetadataPages.open in a per-test temp project.
 */
package oracle.adfdtinternal.view.faces.metadata;

import static oracle.adfdtinternal.view.faces.metadata.MetadataPages.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import oracle.adfdtinternal.view.faces.addin.ADFFacesAddin;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.model.XmlMetadataResolver;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

class ADFFacesMetadataMethodsTest
{
  @TempDir
  Path _project;

  @BeforeAll
  static void initialize()
  {
    new ADFFacesAddin().initialize();
  }

  @Test
  void helpTopicDefaultValueAndColumnNamesComeThroughThePageMetadata() throws Exception
  {
    JDevXmlContext cx = open(_project, "page.jspx",
                             "<af:table><af:column headerText='Name'/><af:column/></af:table>");
    XmlMetadataResolver resolver = cx.getModel().getXmlMetadataResolver();

    // Help topics are asked for by key alone, with no element, for both the af and afh namespaces.
    assertEquals("af_table_html", resolver.getHelpTopic(ImmutableXmlKey.createElementKey(AF, "table"), null));
    assertEquals("afh_body_html", resolver.getHelpTopic(ImmutableXmlKey.createElementKey(AFH, "body"), null));
    assertEquals("false", resolver.getDefaultValue(attrKey(AF, "column", "sortable")));
    assertEquals("25", resolver.getDefaultValue(attrKey(AF, "table", "rows")));
    // An attribute with no declared default yields null, not an empty string.
    assertNull(resolver.getDefaultValue(attrKey(AF, "table", "var")));
    Element named = af(cx, "column", 0), plain = af(cx, "column", 1);
    // A column with headerText is shown as "column - Name", while one without it shows just the
    // tag name.
    assertEquals("column - Name", resolver.getDisplayName(cx.getModel().getNodeXmlKey(named), named));
    assertEquals("column", resolver.getDisplayName(cx.getModel().getNodeXmlKey(plain), plain));
  }
}
