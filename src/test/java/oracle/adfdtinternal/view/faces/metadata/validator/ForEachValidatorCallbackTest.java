/*
 * Checks the messages page validation reports for af:forEach. A tag with items, or with both begin
 * and end, passes; a tag lacking these gets one warning, and warnings arrive in tag order.
 * validate prefixes error and fatal reports, so any of them would make the comparison with plain
 * warning texts fail.
 */
package oracle.adfdtinternal.view.faces.metadata.validator;

import static oracle.adfdtinternal.view.faces.metadata.MetadataPages.open;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import oracle.adfdtinternal.view.faces.addin.ADFFacesAddin;
import oracle.adfdtinternal.view.faces.metadata.resource.MetadataResources;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

class ForEachValidatorCallbackTest
{
  @TempDir
  Path _project;

  @BeforeAll
  static void initialize()
  {
    new ADFFacesAddin().initialize();
  }

  // page validation as the host runs it; each warning's text, errors marked
  private List<String> validate(String body) throws Exception
  {
    List<String> reports = new ArrayList<String>();
    open(_project, "page.jspx", body).getModel().getXmlMetadataResolver().validate(new ErrorHandler()
    {
      public void warning(SAXParseException e) { reports.add(e.getMessage()); }
      public void error(SAXParseException e) { reports.add("error " + e.getMessage()); }
      public void fatalError(SAXParseException e) { reports.add("fatal " + e.getMessage()); }
    });
    return reports;
  }

  @Test
  void boundedForEachPasses() throws Exception
  {
    // The empty list also shows that neither form produced an error or a fatal report.
    assertEquals(List.of(), validate("<af:forEach items='#{b.list}' var='v'/><af:forEach begin='1' end='3'/>"));
  }

  @Test
  void unboundedForEachGetsOneWarningEach() throws Exception
  {
    // The expected texts come from the resource bundle, so the test does not depend on the
    // wording. Begin without end expects END_REQUIRED, end without begin expects BEGIN_REQUIRED,
    // and a tag with neither expects the combined message, in the same order as the three tags.
    assertEquals(List.of(MetadataResources.getTranslatedString("FOR_EACH_END_REQUIRED_MESSAGE"),
                         MetadataResources.getTranslatedString("FOR_EACH_BEGIN_REQUIRED_MESSAGE"),
                         MetadataResources.getTranslatedString("FOR_EACH_END_BEGIN_AND_END_REQUIRED_MESSAGE")),
                 validate("<af:forEach begin='1'/><af:forEach end='3'/><af:forEach var='v'/>"));
  }
}
