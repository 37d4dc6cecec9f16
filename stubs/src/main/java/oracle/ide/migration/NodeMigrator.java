// Stand-in for the host IDE's NodeMigrator.
package oracle.ide.migration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.ide.model.ProjectMigrator;
import oracle.ide.panels.TraversableContext;

public class NodeMigrator {
  private static final Map<String, NodeMigrator> _MIGRATORS = new ConcurrentHashMap<String, NodeMigrator>();
  static {
    _MIGRATORS.put(ProjectMigrator.MIGRATOR_NAME, new ProjectMigrator());
  }
  private final List<NodeMigratorHelper> _helpers = new ArrayList<NodeMigratorHelper>();

  public static NodeMigrator getNodeMigrator(String name) {
    return _MIGRATORS.get(name);
  }

  public void addHelper(NodeMigratorHelper helper) {
    _helpers.add(helper);
  }

  public List<NodeMigratorHelper> getHelpers() {
    return Collections.unmodifiableList(_helpers);
  }

  // Host entry: runs every helper on the nodes to migrate.
  public void migrate(MigrationInfo[] infos, TraversableContext context) {
    for (NodeMigratorHelper helper : new ArrayList<NodeMigratorHelper>(_helpers))
      helper.migrate(infos, context);
  }
}
