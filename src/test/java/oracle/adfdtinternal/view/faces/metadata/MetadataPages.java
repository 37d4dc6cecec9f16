package oracle.adfdtinternal.view.faces.metadata;

import java.nio.file.Files;
import java.nio.file.Path;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.ide.model.Project;

import org.w3c.dom.Element;

/** Pages of a project on disk, opened as the IDE opens them; for the metadata tests. */
public final class MetadataPages
{
  public static final String AF = "http://xmlns.oracle.com/adf/faces";
  public static final String AFH = "http://xmlns.oracle.com/adf/faces/html";

  /** Writes body inside f:view of public_html/page and opens it (the add-in must be initialized). */
  public static JDevXmlContext open(Path project, String page, String body) throws Exception
  {
    Path file = project.resolve("public_html/" + page);
    Files.createDirectories(file.getParent());
    Files.writeString(file, "<jsp:root xmlns:jsp='http://java.sun.com/JSP/Page' version='2.0'" +
                      " xmlns:f='http://java.sun.com/jsf/core' xmlns:af='" + AF + "' xmlns:afh='" + AFH +
                      "'><f:view>" + body + "</f:view></jsp:root>");
    return JDevXmlContext.open(new Project(project.toFile()), file.toUri().toURL());
  }

  public static XmlKey attrKey(String ns, String tag, String attr)
  {
    return ImmutableXmlKey.createAttributeKey(QualifiedName.getQualifiedName(ns, tag), attr);
  }

  public static Element af(JDevXmlContext cx, String tag, int index)
  {
    return (Element)cx.getModel().getDocument().getElementsByTagNameNS(AF, tag).item(index);
  }
}
