// Stand-in for the host IDE's Addin.
package oracle.ide;

public interface Addin {
  void initialize();

  void shutdown();

  boolean canShutdown();
}
