// Stand-in for the host IDE's Launcher.
package oracle.ide;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import oracle.bali.xml.addin.config.ConfigurationTask;
import oracle.bali.xml.addin.config.NamespaceTaskManager;
import oracle.bali.xml.metadata.MetadataRegistry;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.migration.NodeMigratorHelper;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectMigrator;
import oracle.ide.xml.XMLRecognizer;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;
import oracle.jdeveloper.webapp.datatransfer.URLToNodeTransformer;
import oracle.jdeveloper.webapp.datatransfer.URLToNodeTransformerRegistry;
import oracle.jdevimpl.webapp.common.FormControlsFixerRegistry;
import oracle.jdevimpl.webapp.common.ImportDataCallbackRegistry;
import oracle.jdevimpl.webapp.design.DesignTimeEngine;
import oracle.jdevimpl.webapp.jsp.libraries.LocalJspLibraryManager;

// Usage: Launcher [--addin <class>] [<project folder>]
public class Launcher {
  private static final String _DEFAULT_ADDIN = "oracle.adfdtinternal.view.faces.addin.ADFFacesAddin";
  private static final String _AF_URI = "http://xmlns.oracle.com/adf/faces";

  public static void main(String[] args) throws Exception {
    String addinClass = _DEFAULT_ADDIN;
    File folder = null;
    for (int i = 0; i < args.length; i++) {
      if ("--addin".equals(args[i]) && i + 1 < args.length)
        addinClass = args[++i];
      else
        folder = new File(args[i]);
    }

    Addin addin = (Addin)Class.forName(addinClass).getDeclaredConstructor().newInstance();
    System.out.println("Loading " + addinClass);
    addin.initialize();
    _printRegistries();

    int status = 0;
    if (folder != null)
      status = _configureProject(folder) ? 0 : 1;

    if (addin.canShutdown()) {
      addin.shutdown();
      System.out.println("Unloaded " + addinClass + "; tag libraries left: " +
                         JspLibraryManager.getInstance().getLibraries().size());
    }
    System.exit(status);
  }

  private static void _printRegistries() {
    System.out.println("NamespaceTaskManager:");
    for (Map.Entry<String, ConfigurationTask> e : NamespaceTaskManager.getConfigurationTasks().entrySet())
      System.out.println("  " + e.getKey() + " -> " + e.getValue().getClass().getName() +
                         " (" + e.getValue().getTaskDescription() + ")");
    System.out.println("XmlContext setup hooks:");
    for (Object hook : XmlContext.getSetupHooks())
      System.out.println("  " + hook.getClass().getName());
    System.out.println("JspLibraryManager:");
    for (JspLibrary lib : JspLibraryManager.getInstance().getLibraries())
      System.out.println("  " + lib + " metadata " + JspLibraryManager.getKnownLibraryAnnotations(lib.getURI()));
    System.out.println("DesignTimeEngine configurators:");
    for (String name : DesignTimeEngine.getInstance().getConfigurators())
      System.out.println("  " + name);
    System.out.println("URLToNodeTransformerRegistry:");
    for (URLToNodeTransformer t : URLToNodeTransformerRegistry.getTransformers())
      System.out.println("  " + t.getClass().getName() + " rank " + t.getSuitabilityRank());
    System.out.println("ImportDataCallbackRegistry:");
    for (Map.Entry<Class, ?> e : ImportDataCallbackRegistry.getImportDataCallbacks().entrySet())
      System.out.println("  " + e.getKey().getName() + " -> " + e.getValue().getClass().getName());
    System.out.println("FormControlsFixerRegistry:");
    for (Map.Entry<Class, ?> e : FormControlsFixerRegistry.getFormControlsFixerRegistry().getCallbacks().entrySet())
      System.out.println("  " + e.getKey().getName() + " -> " + e.getValue().getClass().getName());
    System.out.println("XMLRecognizer:");
    for (Map.Entry<String, Class> e : XMLRecognizer.getMappings().entrySet())
      System.out.println("  " + e.getKey() + " -> " + e.getValue().getName());
    System.out.println("MetadataRegistry:");
    for (String id : MetadataRegistry.getInstance().getMetadataProviderIds())
      System.out.println("  " + id);
    System.out.println("NodeMigrator " + ProjectMigrator.MIGRATOR_NAME + ":");
    for (NodeMigratorHelper helper : NodeMigrator.getNodeMigrator(ProjectMigrator.MIGRATOR_NAME).getHelpers())
      System.out.println("  " + helper.getClass().getName());
  }

  // The user adds the af tag library to the project.
  private static boolean _configureProject(File folder) throws Exception {
    JspLibrary af = JspLibraryManager.getInstance().getLibraryFromURI(_AF_URI);
    if (af == null) {
      System.out.println("No tag library " + _AF_URI + " is registered");
      return false;
    }
    Project project = new Project(folder);
    Map<Path, byte[]> before = _snapshot(folder.toPath());
    System.out.println("Adding " + _AF_URI + " to project " + folder);
    LocalJspLibraryManager.getManager(project).addNewLibrary(af);
    for (Map.Entry<Path, byte[]> e : _snapshot(folder.toPath()).entrySet()) {
      if (!Arrays.equals(e.getValue(), before.get(e.getKey()))) {
        System.out.println("Wrote " + e.getKey() + ":");
        System.out.println(new String(e.getValue(), StandardCharsets.UTF_8));
      }
    }
    return true;
  }

  private static Map<Path, byte[]> _snapshot(Path folder) throws IOException {
    Map<Path, byte[]> files = new TreeMap<Path, byte[]>();
    if (Files.isDirectory(folder)) {
      try (Stream<Path> paths = Files.walk(folder)) {
        for (Path p : (Iterable<Path>)paths.filter(Files::isRegularFile)::iterator)
          files.put(p, Files.readAllBytes(p));
      }
    }
    return files;
  }
}
