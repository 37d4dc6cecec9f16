// Stand-in for the host IDE's MigrationInfo.
package oracle.ide.migration;

import oracle.ide.model.Node;

public class MigrationInfo {
  public static final int MIGRATION_PENDING = 1;
  private final Node _node;
  private final int _status;

  public MigrationInfo(Node node, int status) {
    _node = node;
    _status = status;
  }

  public Node getNode() {
    return _node;
  }

  public int getMigrationStatus() {
    return _status;
  }
}
