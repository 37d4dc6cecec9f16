// Stand-in for the host IDE's DesignTimeConfigurator.
package oracle.jdevimpl.webapp.design;

public interface DesignTimeConfigurator {
  void configure(DesignTimeDocumentContext context);
}
