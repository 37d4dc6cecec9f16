/*
 * Plugs ADF Faces support into the IDE when the addin starts. initialize registers a configuration
 * task for the ADF Faces namespace, an XML context setup hook, two JSP tag libraries with their
 * metadata, a design-time configurator, image, import and form callbacks for the JSP XML model,
 * the adf-faces-config element mapping with its metadata provider, and a project migrator helper.
 * The two tag libraries are kept in instance fields so that shutdown can remove them again;
 * shutdown undoes no other registration. Classes needed by name go through loadClass and are
 * cached in static fields shared by every instance.
 */
package oracle.adfdtinternal.view.faces.addin;

import java.net.URL;

import oracle.bali.share.util.ClassLoaderUtils;
import oracle.bali.xml.addin.config.NamespaceTaskManager;
import oracle.bali.xml.metadata.MetadataRegistry;
import oracle.bali.xml.metadata.standalone.OracleStandaloneMetadataFactory;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFile;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFileException;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFileRegistry;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataProvider;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Addin;
import oracle.ide.Ide;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.model.ProjectMigrator;
import oracle.ide.net.URLFactory;
import oracle.ide.xml.XMLRecognizer;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;
import oracle.jdeveloper.webapp.datatransfer.URLToNodeTransformerRegistry;
import oracle.jdevimpl.webapp.common.FormControlsFixerRegistry;
import oracle.jdevimpl.webapp.common.ImportDataCallbackRegistry;
import oracle.jdevimpl.webapp.design.DesignTimeEngine;

/**
 * The root class for the ADF Faces addin.
 *
 */


public class ADFFacesAddin implements Addin {
    /**
     * Initialization callback notification.
     */
    public void initialize() {
        // Register custom tasks
        NamespaceTaskManager.registerConfigurationTaskForNamespace("http://xmlns.oracle.com/adf/faces",
                                                                   new ADFConfigurationTask());

        XmlContext.registerSetupHook(new ADFFacesXmlContextListener());

        // Add ADF Faces JSP Library
        JspLibraryManager lmanager = JspLibraryManager.getInstance();

        // Each tag library is set up in its own try block, so a failure with af.tld does not stop
        // afh.tld. Exceptions are printed. shutdown removes only libraries whose field was set.
        try {
            // The path reaches into the jar with "!/" and is built from the Oracle home plus
            // LIB_DIR, for example home + "jlib/adf-faces-impl.jar!/META-INF/af.tld".
            String libPath =
                Ide.getOracleHomeDirectory() + LIB_DIR + "adf-faces-impl.jar!/META-INF/af.tld";

            // The field is set before the library is added, so shutdown will call removeLibrary on
            // it even if addLibrary or a later step in this block threw.
            _adfFacesLibrary =
                    new JspLibrary(libPath, "http://xmlns.oracle.com/adf/faces", "ADF Faces Components",
                                   "ADF Faces Runtime;ADF Common Runtime");
            _adfFacesLibrary.setTechnologyScope("JSF");
            _adfFacesLibrary.setJspVersion("1.2");
            _adfFacesLibrary.setPrefix("af");
            _adfFacesLibrary.setRunInEditor(true);
            lmanager.addLibrary(_adfFacesLibrary);

            // The metadata is looked up on the class path under _METADATA_LOCATION, here
            // oracle/adfdtinternal/view/faces/metadata/ADFFacesMetadata.xml, and tied to the
            // library's URI.
            JspLibraryManager.registerKnownLibraryAnnotations(_adfFacesLibrary.getURI(),
                                                              _getMetadataFileFromExtension("ADFFacesMetadata.xml"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The HTML library repeats the steps above with its own namespace, display name, the "afh"
        // prefix and ADFFacesHTMLMetadata.xml as its metadata.
        try {
            String libPath =
                Ide.getOracleHomeDirectory() + LIB_DIR + "adf-faces-impl.jar!/META-INF/afh.tld";

            _adfHtmlFacesLibrary =
                    new JspLibrary(libPath, "http://xmlns.oracle.com/adf/faces/html", "ADF Faces HTML",
                                   "ADF Faces Runtime;ADF Common Runtime");
            _adfHtmlFacesLibrary.setTechnologyScope("JSF");
            _adfHtmlFacesLibrary.setJspVersion("1.2");
            _adfHtmlFacesLibrary.setPrefix("afh");
            _adfHtmlFacesLibrary.setRunInEditor(true);
            lmanager.addLibrary(_adfHtmlFacesLibrary);

            JspLibraryManager.registerKnownLibraryAnnotations(_adfHtmlFacesLibrary.getURI(),
                                                              _getMetadataFileFromExtension("ADFFacesHTMLMetadata.xml"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Add custom configurator to the DesignTimeEngine
        DesignTimeEngine dte = DesignTimeEngine.getInstance();
        // The static cache means a second initialize reuses the class loaded by the first; a
        // missing class raises NoClassDefFoundError from loadClass, which nothing here catches, so
        // the rest of initialize does not run.
        if (configuratorClass == null) {
            configuratorClass =
                ADFFacesAddin.loadClass("oracle.adfdtinternal.view.faces.renderer.ADFFacesDesignTimeConfigurator");
        }
        // The engine receives only the class name, not the loaded class.
        dte.addConfigurator(configuratorClass.getName());

        // Image Source modifiers
        URLToNodeTransformerRegistry.registerURLToNodeTransformer(new ADFImageToNodeTransformer());
        // The same JspXmlModel class keys both the head-content import callback and the
        // form-controls callback below.
        if (jspXmlModelClass == null)
            jspXmlModelClass = ADFFacesAddin.loadClass("oracle.jdevimpl.webapp.jsp.JspXmlModel");
        ImportDataCallbackRegistry.registerImportDataCallback(jspXmlModelClass,
                                                              new ADFFacesHeadContentCallback());
        FormControlsFixerRegistry.getFormControlsFixerRegistry().registerCallback(jspXmlModelClass,
                                                                                  new ADFFacesFormControlsCallback());

        // Register namespace for adf-faces-config node
        if (facesConfigNodeClass == null)
            facesConfigNodeClass =
                    ADFFacesAddin.loadClass("oracle.adfdtinternal.view.faces.addin.config.ADFFacesConfigNode");
        // Elements named adf-faces-config in this namespace are mapped to the loaded config node
        // class.
        XMLRecognizer.mapNamespaceElemToClass("http://xmlns.oracle.com/adf/view/faces/config",
                                              "adf-faces-config", facesConfigNodeClass);

        // Register metadata file for adffaces config
        if (addinClass == null)
            addinClass = ADFFacesAddin.loadClass("oracle.adfdtinternal.view.faces.addin.ADFFacesAddin");

        // A relative name given to Class.getResource resolves against the class's package, so this
        // finds oracle/adfdtinternal/view/faces/addin/config/adffacesconfig_metadata.xml.
        URL facesConfigMetaFileURL =
            addinClass.getResource("config/adffacesconfig_metadata.xml");
        try {
            StandaloneMetadataFile metaFile =
                OracleStandaloneMetadataFactory.createStandaloneMetadataFile(facesConfigMetaFileURL);

            StandaloneMetadataFileRegistry registry =
                new StandaloneMetadataFileRegistry();
            registry.addStandaloneMetadataFile(metaFile);

            StandaloneMetadataProvider prov =
                new StandaloneMetadataProvider(MetadataRegistry.getInstance().getBaseMetadataProvider(),
                                               registry);
            // The provider is registered under the literal string "ADFFacesConfigNode.METADATA_ID"
            // as its id.
            MetadataRegistry.getInstance().registerMetadataProvider("ADFFacesConfigNode.METADATA_ID",
                                                                    prov);
        } catch (StandaloneMetadataFileException e) {
            // A metadata file failure is only printed; the migrator helper below is still
            // registered.
            e.printStackTrace();
        }

        // Register a migrator helper that replaces a project's ADF Faces library
        // with the current one when they differ
        ADFFacesLibraryMigrator migrator = new ADFFacesLibraryMigrator();
        NodeMigrator mg = NodeMigrator.getNodeMigrator(ProjectMigrator.MIGRATOR_NAME);
        // When no project migrator exists, the helper is simply not added.
        if (null != mg) {
            mg.addHelper(migrator);
        }
    }

    /**
     * Shutdown callback notification.
     */
    public void shutdown() {
        // Each library is removed only while its field is set and the field is then cleared, so a
        // second shutdown removes nothing more.
        JspLibraryManager lmanager = JspLibraryManager.getInstance();

        if (_adfFacesLibrary != null) {
            lmanager.removeLibrary(_adfFacesLibrary);
            _adfFacesLibrary = null;
        }

        if (_adfHtmlFacesLibrary != null) {
            lmanager.removeLibrary(_adfHtmlFacesLibrary);
            _adfHtmlFacesLibrary = null;
        }
    }

    public boolean canShutdown() {
        return true;
    }

    /**
     * LIB_DIR is prefixed and _getOracleHomeUrl adds a slash after the home directory, so "x.jar"
     * becomes home + "/jlib/x.jar".
     */
    private URL _getJLibUrl(String file) {
        return _getOracleHomeUrl(LIB_DIR + file);
    }

    private URL _getOracleHomeUrl(String file) {
        return URLFactory.newURL(Ide.getOracleHomeDirectory() + "/" + file);
    }

    private URL _getMetadataFileFromExtension(String pFileName) {
        return ClassLoaderUtils.getResource(_METADATA_LOCATION +
                                            pFileName);
    }

    /**
     * The trailing slash lets callers append a file name directly.
     */
    public static final String LIB_DIR = "jlib/";
    private static final String _METADATA_LOCATION =
        "oracle/adfdtinternal/view/faces/metadata/";
    private JspLibrary _adfFacesLibrary;
    private JspLibrary _adfHtmlFacesLibrary;

    /**
     * The checked ClassNotFoundException becomes an Error carrying the same message, so callers
     * need no handling and a missing class fails hard.
     */
    static Class loadClass(String pClassName) {
        try {
            return Class.forName(pClassName);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Filled lazily by initialize; each stays null until its first use there.
     */
    private static Class configuratorClass;
    private static Class jspXmlModelClass;
    private static Class facesConfigNodeClass;
    private static Class addinClass;
}
