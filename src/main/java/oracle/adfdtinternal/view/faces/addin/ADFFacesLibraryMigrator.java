package oracle.adfdtinternal.view.faces.addin;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigratorHelper;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;
import oracle.jdevimpl.webapp.jsp.libraries.LocalJspLibraryManager;

/*
 * Implementation of the node migrator which is responsible for removing an instance
 * of the old adf faces library from a project and replace it with a new one.  The old instance
 * will need to be found during migration.
 */
public class ADFFacesLibraryMigrator extends NodeMigratorHelper {
    private static final Logger _LOGGER = Logger.getLogger(ADFFacesLibraryMigrator.class.getName());

    /**
     * Only project nodes whose status is pending are handled. Other nodes are skipped, and no
     * status is changed here.
     */
    public void migrate(MigrationInfo[] infos, TraversableContext tContext) {
        for (int i = 0; i < infos.length; i++) {
            if (infos[i].getMigrationStatus() == MigrationInfo.MIGRATION_PENDING) {
                Node node = infos[i].getNode();
                if (node instanceof Project) {
                    Project project = (Project)node;
                    StringBuffer taskID = new StringBuffer();
                    String projectID = taskID.append(ADFFacesLibraryMigrator.class.getName()).append(project.getLongLabel()).toString();
                    try {
                        JspLibraryManager lmgr = JspLibraryManager.getInstance();
                        // the global library
                        JspLibrary adfLibrary = lmgr.getLibraryFromURI("http://xmlns.oracle.com/adf/faces");
                        LocalJspLibraryManager manager =
                            LocalJspLibraryManager.getManager(project);
                        // now get the project library for that same library
                        JspLibrary loc = manager.getLibraryFromURI("http://xmlns.oracle.com/adf/faces");
                        // Projects without the ADF Faces library are left alone. A project copy
                        // that is not equal to the global library is removed and replaced by the
                        // global one.
                        if (loc != null) {
                            // if the project library differs from the global one,
                            // replace it with the global one
                            if (!loc.equals(adfLibrary)) {
                                manager.removeLibrary(loc, true);
                                manager.addNewLibrary(adfLibrary);
                            }
                        }
                    } catch (Exception ex) {
                        _LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
                    }
                }
            }
        }
    }
}
