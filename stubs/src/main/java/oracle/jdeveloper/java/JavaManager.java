// Stand-in for the host IDE's JavaManager.
package oracle.jdeveloper.java;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;

public class JavaManager {
  private static final Map<String, Class<?>> _PRIMITIVES = Map.of(
    "boolean", boolean.class, "byte", byte.class, "char", char.class, "short", short.class,
    "int", int.class, "long", long.class, "float", float.class, "double", double.class, "void", void.class);
  private final ClassLoader _loader;

  private JavaManager(ClassLoader loader) {
    _loader = loader;
  }

  // The project's classpath: <project folder>/classes/ over the system class loader.
  public static JavaManager getJavaManager(Project project) {
    try {
      // The loader sees only the project's classes folder over the system class loader;
      // JDeveloper's JavaManager also resolves classes from the project's source path and
      // libraries.
      URL classes = new File(project.getFolder(), "classes").toURI().toURL();
      return new JavaManager(new URLClassLoader(new URL[] { classes }, ClassLoader.getSystemClassLoader()));
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException(e);
    }
  }

  // Accepts "pkg.Name", "pkg.Name[]", primitives and "pkg.Name<Arg>"; null for an unknown class.
  public JavaClass getClass(String name) {
    Class<?> c = _load(name == null ? "" : name.trim());
    return c == null ? null : new JavaClass(c);
  }

  private Class<?> _load(String name) {
    int generic = name.indexOf('<');
    if (generic > 0 && name.endsWith(">"))
      return _load(name.substring(0, generic));
    if (name.endsWith("[]")) {
      Class<?> component = _load(name.substring(0, name.length() - 2).trim());
      return component == null ? null : component.arrayType();
    }
    if (_PRIMITIVES.containsKey(name))
      return _PRIMITIVES.get(name);
    try {
      return Class.forName(name, false, _loader);
    } catch (ClassNotFoundException | LinkageError e) {
      return null;
    }
  }
}
