// Stand-in for the host IDE's ELManager.
package oracle.jdeveloper.el;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.webapp.utils.WebAppUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ELManager
{
  private static final ELManager _INSTANCE = new ELManager();

  public static ELManager getELManager()
  {
    return _INSTANCE;
  }

  // "#{bean.items}", "bean.items" or "bean['items']" -> [bean, items]
  public List tokenizeExpression(String expression)
  {
    List<String> tokens = new ArrayList<String>();
    String expr = expression.trim();
    if ((expr.startsWith("#{") || expr.startsWith("${")) && expr.endsWith("}"))
      expr = expr.substring(2, expr.length() - 1).trim();
    StringBuilder cur = new StringBuilder();
    for (int i = 0; i < expr.length(); i++)
    {
      char c = expr.charAt(i);
      if (c == '.' || c == '[' || c == ']')
      {
        if (cur.length() > 0)
          tokens.add(cur.toString().trim());
        cur.setLength(0);
      }
      else if (c != '\'' && c != '"')
        cur.append(c);
    }
    if (cur.length() > 0)
      tokens.add(cur.toString().trim());
    return tokens;
  }

  // first token: a managed bean of the project's faces-config.xml; the rest: bean properties
  public Property getProperty(Context ctx, Element element, ELType type, List tokens)
  {
    if (ctx == null || tokens == null || tokens.isEmpty())
      return null;
    Project project = ctx.getProject();
    Property prop = getBeanProperty(project, (String)tokens.get(0));
    for (int i = 1; prop != null && i < tokens.size(); i++)
      prop = prop.getChild((String)tokens.get(i));
    return prop;
  }

  Property getBeanProperty(Project project, String beanName)
  {
    String className = getManagedBeans(project).get(beanName);
    if (className == null)
      return null;
    JavaManager jm = JavaManager.getJavaManager(project);
    JavaClass jc = (jm == null) ? null : jm.getClass(className);
    Class<?> cls = (jc == null) ? null : jc.getRealClass();
    return (cls == null) ? null : new Property(beanName, cls, cls);
  }

  // managed-bean-name -> managed-bean-class, in file order
  Map<String, String> getManagedBeans(Project project)
  {
    Map<String, String> beans = new LinkedHashMap<String, String>();
    if (project == null)
      return beans;
    try
    {
      Document doc = WebAppUtils.readXml(WebAppUtils.getWebInfFile(project, "faces-config.xml"));
      for (Element bean : ElementList.elements(doc.getDocumentElement(), "managed-bean"))
      {
        String name = ElementList.childText(bean, "managed-bean-name");
        String cls = ElementList.childText(bean, "managed-bean-class");
        if (name != null && cls != null)
          beans.put(name, cls);
      }
    }
    catch (Exception e)
    {
      // no readable faces-config.xml: no managed beans
    }
    return beans;
  }
}
