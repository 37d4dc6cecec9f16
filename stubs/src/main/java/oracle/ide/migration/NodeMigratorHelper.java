// Stand-in for the host IDE's NodeMigratorHelper.
package oracle.ide.migration;

import oracle.ide.panels.TraversableContext;

public class NodeMigratorHelper {
  public void migrate(MigrationInfo[] infos, TraversableContext context) {
  }
}
