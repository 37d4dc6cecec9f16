/*
 * Holds helpers shared by the metadata tests. open writes a page under public_html, wraps it in
 * jsp:root and f:view with the jsp, f, af and afh prefixes declared, and opens it as the IDE
 * would. attrKey and af build keys and look up elements. compile writes Java sources to
 * project/src and compiles them into project/classes, which open's Project is expected to use as
 * its class path.
 */
package oracle.adfdtinternal.view.faces.metadata;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.tools.ToolProvider;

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
    // Creates public_html and any subfolder named in page, and does nothing when they already
    // exist.
    Files.createDirectories(file.getParent());
    // The body is pasted in as is, so it must be well-formed XML that uses only the declared jsp,
    // f, af and afh prefixes.
    Files.writeString(file, "<jsp:root xmlns:jsp='http://java.sun.com/JSP/Page' version='2.0'" +
                      " xmlns:f='http://java.sun.com/jsf/core' xmlns:af='" + AF + "' xmlns:afh='" + AFH +
                      "'><f:view>" + body + "</f:view></jsp:root>");
    // The Project is rooted at the directory, so files written there, such as compiled classes or
    // WEB-INF files, belong to it.
    return JDevXmlContext.open(new Project(project.toFile()), file.toUri().toURL());
  }

  public static XmlKey attrKey(String ns, String tag, String attr)
  {
    // The owning element is named by namespace and tag, and the attribute by its bare local name.
    return ImmutableXmlKey.createAttributeKey(QualifiedName.getQualifiedName(ns, tag), attr);
  }

  public static Element af(JDevXmlContext cx, String tag, int index)
  {
    // Searches the whole document in document order, so index 1 is the second af element of that
    // tag. It returns null past the end.
    return (Element)cx.getModel().getDocument().getElementsByTagNameNS(AF, tag).item(index);
  }

  /** Compiles the sources (one public type each) into project/classes, the project's class path. */
  public static void compile(Path project, String... sources) throws Exception
  {
    Path src = Files.createDirectories(project.resolve("src"));
    List<String> args = new ArrayList<String>(List.of("-d", project.resolve("classes").toString()));
    for (String s : sources)
      args.add(Files.writeString(src.resolve(s.replaceAll("(?s).*?public (?:class|interface) (\\w+).*", "$1") + ".java"), s).toString());
    // The null streams send javac's input and output to the standard streams. A nonzero exit code
    // means a compile error and becomes an IllegalStateException.
    if (ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])) != 0)
      throw new IllegalStateException("javac failed");
  }
}
