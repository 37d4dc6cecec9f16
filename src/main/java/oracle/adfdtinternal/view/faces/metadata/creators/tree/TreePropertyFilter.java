/*
 * Property filter for the EL expression builder that accepts only properties whose declared type
 * is, or derives from, the TreeModel class. Both classes are looked up through the project's
 * JavaManager. The TreeModel class is resolved once in the constructor, and each candidate type is
 * resolved on every accept call.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.tree;

import oracle.ide.Context;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.el.Property;
import oracle.jdeveloper.el.PropertyFilter;
import oracle.jdeveloper.java.JavaManager;

public class TreePropertyFilter implements PropertyFilter
{
    private final JavaClass _treeModelClass;
    private final JavaManager _javaManager;

    public TreePropertyFilter(Context context)
    {
      _javaManager = JavaManager.getJavaManager(context.getProject());
      _treeModelClass =
          _javaManager.getClass("oracle.adf.view.faces.model.TreeModel");
    }

    /**
     * Returns false when the property has no type name, when its type cannot be resolved, or when
     * TreeModel itself was not found in the project. For example, a property typed as String
     * resolves but is not assignable, so it is rejected.
     */
    public boolean accept(Property property)
    {
      String typeName = property.getType();
      if (typeName != null)
      {
        JavaClass jclass = _javaManager.getClass(typeName);
        if (jclass != null)
        {
          return (_treeModelClass != null &&
                  _treeModelClass.isAssignableFrom(jclass));
        }
      }
      return false;
    }

    public String getName()
    {
      return "TreeModel";
    }
}
