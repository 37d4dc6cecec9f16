package oracle.adfdtinternal.view.faces.addin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.adfdtinternal.view.faces.addin.config.ADFFacesConfigNode;
import oracle.bali.xml.addin.config.ConfigurationTask;
import oracle.ide.model.Project;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.application.Application;
import oracle.jdeveloper.faces.model.application.DefaultRenderKitID;
import oracle.jdeveloper.webapp.utils.WebAppUtils;
import oracle.jdeveloper.xml.j2ee.war.Filter;
import oracle.jdeveloper.xml.j2ee.war.FilterMapping;
import oracle.jdeveloper.xml.j2ee.war.Servlet;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webapp.design.DesignTimeEngine;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;

public class ADFConfigurationTask extends ConfigurationTask {
    /**
    * Constructor.
    */
    public ADFConfigurationTask() {
        super();
    }

    public String getTaskDescription() {
        return "Configuring project for ADF Faces";
    }

    /**
     * Auto-restart is stopped before web.xml and faces-config.xml are edited. The finally block
     * turns it back on even when a step throws. Steps run in order (web.xml, faces-config, then
     * the ADF Faces config node), and an exception in one skips the ones after it.
     */
    protected void configureProjectImpl(Project p, Map properties) throws Exception {
        DesignTimeEngine dte = DesignTimeEngine.getInstance();
        dte.stopWebAppAutoRestart(p);

        try {
            configureWebXmlForADFFaces(p);
            configureFacesConfigForADFFaces(p);
            configureADFConfigForADFFaces(p);
        } finally {
            dte.startWebAppAutoRestart(p);
        }
    }

    /**
     * Adds the "oracle.adf.core" default render kit id only when the application element has no
     * default render kit id yet. An existing one is left untouched, whatever its value. A failure
     * is rolled back and rethrown.
     */
    protected void configureFacesConfigForADFFaces(Project p) throws Exception {
        FacesConfigNode fcn = FacesConfigNode.findAnyOrCreate(p);
        FacesConfig fc = fcn.getFacesConfig(p);

        // Try to find application element in faces-config.xml
        Application app = fc.getApplication();

        // Check whether render kit id is already specified.
        if (app != null) {
            ElementList<DefaultRenderKitID> renderkits = app.getDefaultRenderKitIDs();
            Iterator<DefaultRenderKitID> itr = renderkits.iterator();

            if (itr.hasNext()) {
                return; // The render kit id is already specified. Nothing to do.
            }
        }

        // Creating the application element and adding the render kit id share one transaction, so
        // a failure leaves neither change in faces-config.xml.
        fc.startTransaction("Adding ADF Faces Default render kit id");

        try {
            // Create application element in faces-config.xml
            if (app == null) {
                app = fc.createApplication();
                fc.getApplications().add(app);
            }

            // Add default render kit id
            DefaultRenderKitID kit = app.createDefaultRenderKitID("oracle.adf.core");
            app.getDefaultRenderKitIDs().add(kit);

            fc.commitTransaction();
        } catch (ThreadDeath e) {
            fc.rollbackTransaction();
            throw e;
        } catch (Throwable t) {
            fc.rollbackTransaction();
            throw t;
        }
    }

    /**
     * The filter and the resource servlet are both applied to the same WebApp model, and then
     * committed once.
     */
    protected void configureWebXmlForADFFaces(Project p) throws Exception {
        WebAppNode web = WebAppNode.findOrCreateIn(p);
        WebApp app = web.getWebApp();

        // add filter
        _addWebAppFilter(p, app, "adfFaces", "oracle.adf.view.faces.webapp.AdfFacesFilter");

        // add resource servlet
        _addWebAppServlet(app, "resources", "oracle.adf.view.faces.webapp.ResourceServlet", "/adf/*");

        web.commit();
    }

    protected void configureADFConfigForADFFaces(Project p) {
        ADFFacesConfigNode.findOrCreate(p);
    }

    /**
     * Does nothing when a filter with filterName already exists. If another filter already uses
     * the same class, that filter's name is adopted instead of adding a second entry. All mapping
     * checks below then use the adopted name.
     */
    private void _addWebAppFilter(Project p, WebApp app, String filterName,
                                  String filter) {
        Filter f = app.findFilter(filterName);
        if (f != null) {
            return;
        }

        boolean alreadyHasFilter = false;
        ElementList eList = app.getFilters();
        if (eList != null) {
            for (Iterator it = eList.iterator(); it.hasNext(); ) {
                f = (Filter)it.next();
                if (filter.equals(f.getFilterClass())) {
                    alreadyHasFilter = true;
                    filterName = f.getFilterName();
                    break;
                }
            }
        }

        if (!alreadyHasFilter) {
            app.addFilter(filterName, filter);
        }

        // Mappings and dispatchers are touched only when no mapping exists yet for the possibly
        // adopted filter name.
        if (app.findFilterMapping(filterName) == null) {
            String facesServletName = null;
            eList = app.getServlets();

            if (eList != null) {
                for (Iterator it = eList.iterator(); it.hasNext(); ) {
                    Servlet s = (Servlet)it.next();
                    // Use the name of the first servlet that uses the
                    // javax.faces.webapp.FacesServlet class
                    if (_FACES_SERVLET_CLASSNAME.equals(s.getServletClass())) {
                        facesServletName = s.getServletName();
                        break;
                    }
                }
            }

            // Maps the filter to the first servlet whose class is FacesServlet. Without such a
            // servlet it falls back to the "*.jsp" and "*.jspx" entries.
            if (facesServletName != null) {
                app.addFilterMappingServletName(filterName, facesServletName);
            } else {
                app.addFilterMappingUrlPattern(filterName, "*.jsp");
                app.addFilterMappingUrlPattern(filterName, "*.jspx");
            }

            // Runs only on the path where a mapping was just added above. It ensures every mapping
            // for this filter name lists FORWARD and REQUEST, each at most once.
            if (WebAppUtils.getWebAppVersion(p) >= 516) {
                // if this is a filter-mapping created by us previously, then
                // go back and add any missing dispatcher elements
                Iterator fmi = app.getFilterMappings().iterator();

                while (fmi.hasNext()) {
                    FilterMapping fm = (FilterMapping)fmi.next();

                    if (filterName.equals(fm.getFilterName())) {
                        ElementList<String> dispatchers = fm.getDispatchers();
                        boolean hasForward = false;
                        boolean hasRequest = false;
                        Iterator<String> dispatcherI = dispatchers.iterator();

                        while (dispatcherI.hasNext()) {
                            String dispatcher = dispatcherI.next();

                            if ("FORWARD".equals(dispatcher)) {
                                hasForward = true;
                            }

                            if ("REQUEST".equals(dispatcher)) {
                                hasRequest = true;
                            }
                        }

                        if (!hasForward) {
                            dispatchers.add("FORWARD");
                        }

                        if (!hasRequest) {
                            dispatchers.add("REQUEST");
                        }
                    }
                }
            }
        }
    }

    /**
     * The servlet and its mapping are checked independently. An existing servlet with this name is
     * kept as it is. The mapping is added only when nothing is mapped to urlPattern yet, so a
     * pattern already mapped elsewhere stays with that servlet.
     */
    private void _addWebAppServlet(WebApp app, String servletName,
                                   String servletClassName, String urlPattern) {
        Servlet servlet = app.findServlet(servletName);
        if (servlet == null) {
            app.addServlet(servletName, servletClassName, false);
        }
        if (app.findServletMapping(urlPattern) == null) {
            app.addServletMapping(servletName, urlPattern);
        }
    }

    /**
     * helper method that expands an archive to a given directory
     * @param archivename name of archive
     * @param destDir   target directory of extraction
     * @throws Exception
     */
    public static void expandArchive(String archivename, String destDir) throws  Exception
    {
        // If the archive cannot be opened, the exception reaches the caller and nothing is
        // extracted.
        ZipFile zipFile = new ZipFile(archivename);
        try
        {
            // The canonical destination root is used to skip entries whose names resolve outside
            // destDir, for example "../x". Such entries are skipped without notice.
            File destRoot = new File(destDir + File.separator).getCanonicalFile();
            Enumeration enu = zipFile.entries();
            while(enu.hasMoreElements())
            {
                ZipEntry ze = (ZipEntry)enu.nextElement();
                File destFile = new File(destDir + File.separator + ze.getName());
                // skip entries that would end up outside the target directory
                if (!destFile.getCanonicalFile().toPath().startsWith(destRoot.toPath())) {
                    continue;
                }
                // An entry is written only when its file is missing or the file's length differs
                // from the entry's size. A file of the same length is left alone even if its
                // content differs.
                if(!destFile.exists() || destFile.length() != ze.getSize()) {
                    if(ze.isDirectory()){
                        destFile.mkdirs();
                    } else {
                        if (destFile.exists()) {
                            destFile.delete();
                        }

                        // Any existing file was deleted first, so the file is written from scratch.
                        // Both streams are closed even when reading or writing throws.
                        destFile.getParentFile().mkdirs();
                        try (InputStream is = zipFile.getInputStream(ze);
                             FileOutputStream out = new FileOutputStream(destFile))
                        {
                            is.transferTo(out);
                        }
                    }
                }
            }
        }
        finally
        {
            zipFile.close();
        }
    }

    /**
     * helper method to determine the existence of a file
     * @param fileName name of file
     * @return existence of file
     */
    public boolean ifExists(String fileName){
        return ( new File( fileName ) ).exists();
    }
    private static final String _FACES_SERVLET_CLASSNAME =
        "javax.faces.webapp.FacesServlet";
}
