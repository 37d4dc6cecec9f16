// Stand-in for the host IDE's WebAppUtils.
package oracle.jdeveloper.webapp.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.ide.model.Project;
import oracle.jdeveloper.model.J2eeSettings;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class WebAppUtils {
  private static final Pattern _DTD_VERSION = Pattern.compile("Web Application (\\d+)\\.(\\d+)");

  // web.xml's version as (major << 8) | minor; without a version (no file, no attribute, no DTD) 2.4.
  public static int getWebAppVersion(Project project) {
    File file = getWebInfFile(project, "web.xml");
    if (file.isFile()) {
      try {
        Document doc = readXml(file);
        String version = doc.getDocumentElement().getAttribute("version").trim();
        DocumentType type = doc.getDoctype();
        if (version.length() == 0 && type != null && type.getPublicId() != null) {
          Matcher m = _DTD_VERSION.matcher(type.getPublicId());
          if (m.find())
            version = m.group(1) + "." + m.group(2);
        }
        if (version.length() > 0) {
          String[] parts = version.split("\\.");
          return (Integer.parseInt(parts[0]) << 8) | (parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        }
      } catch (IOException | NumberFormatException e) {
        // an unreadable file counts as the version of a new one
      }
    }
    return (2 << 8) | 4;
  }

  public static File getWebInfFile(Project project, String name) {
    URL root = J2eeSettings.getInstance(project).getHtmlRootDirectory();
    try {
      return new File(new File(root.toURI()), "WEB-INF/" + name);
    } catch (URISyntaxException e) {
      throw new IllegalArgumentException(root.toString(), e);
    }
  }

  public static DocumentBuilder newBuilder() {
    try {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      DocumentBuilder b = f.newDocumentBuilder();
      b.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
      return b;
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }

  public static Document readXml(File file) throws IOException {
    try {
      return newBuilder().parse(file);
    } catch (SAXException e) {
      throw new IOException(file + ": " + e.getMessage(), e);
    }
  }

  // Writes the document indented (whitespace between elements is redone), keeping its DOCTYPE.
  public static void writeXml(Document doc, File file) throws IOException {
    _stripIndent(doc.getDocumentElement());
    try {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      DocumentType type = doc.getDoctype();
      if (type != null && type.getSystemId() != null) {
        if (type.getPublicId() != null)
          t.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, type.getPublicId());
        t.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, type.getSystemId());
      }
      file.getParentFile().mkdirs();
      try (OutputStream out = new FileOutputStream(file)) {
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes(StandardCharsets.UTF_8));
        t.transform(new DOMSource(doc), new StreamResult(out));
      }
    } catch (TransformerException e) {
      throw new IOException(file + ": " + e.getMessage(), e);
    }
  }

  private static void _stripIndent(Element e) {
    boolean hasElements = false;
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      hasElements |= n instanceof Element;
    Node n = e.getFirstChild();
    while (n != null) {
      Node next = n.getNextSibling();
      if (n instanceof Element)
        _stripIndent((Element)n);
      else if (hasElements && n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().isEmpty())
        e.removeChild(n);
      n = next;
    }
  }
}
