// Stand-in for the host IDE's JavaClass.
package oracle.javatools.parser.java.v2.model;

public class JavaClass {
  private final Class<?> _class;

  public JavaClass(Class<?> realClass) {
    _class = realClass;
  }

  public Class<?> getRealClass() {
    return _class;
  }

  public boolean isAssignableFrom(JavaClass other) {
    return _class.isAssignableFrom(other._class);
  }

  public boolean isArray() {
    return _class.isArray();
  }
}
