/*
 * Form-controls callback for ADF Faces pages: it gives the ADF Faces form element as the form key
 * and applies only to projects that have the ADF Faces tag library.
 */
package oracle.adfdtinternal.view.faces.addin;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.Project;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdevimpl.webapp.html.FormControlsCallback;
import oracle.jdevimpl.webapp.jsp.libraries.LocalJspLibraryManager;

public class ADFFacesFormControlsCallback extends FormControlsCallback {
    /**
     * Constructor.
     */
    public ADFFacesFormControlsCallback() {
        super();
    }


    /**
     * The key is the same for every model; the argument is not consulted.
     */
    public XmlKey getFormElementKey(XmlModel pModel) {
        return ImmutableXmlKey.createElementKey("http://xmlns.oracle.com/adf/faces",
                                                "form");
    }


    /**
     * A null project is rejected before any manager lookup; otherwise the project counts as valid
     * only when its local library manager resolves the ADF Faces URI. The context is not used.
     */
    protected boolean isValidProject(Project pProject,
                                     JDevXmlContext pContext) {

        if (pProject == null) {
            return false;
        }

        LocalJspLibraryManager manager =
            LocalJspLibraryManager.getManager(pProject);

        JspLibrary library =
            manager.getLibraryFromURI("http://xmlns.oracle.com/adf/faces");

        return (library != null);
    }
}
