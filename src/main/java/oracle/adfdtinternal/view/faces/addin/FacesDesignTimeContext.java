package oracle.adfdtinternal.view.faces.addin;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.lifecycle.LifeCycle;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;

/**
 * Container for JDeveloper-specific implementation code for FacesDesignContext.
 */
public class FacesDesignTimeContext extends JDevDesignTimeContext
{

    public FacesDesignTimeContext(XmlContext xmlContext)
    {
        super(xmlContext);
        initializeFields();
    }

    public FacesDesignTimeContext(Context context)
    {
        super(context);
        initializeFields();
    }
    
    // configure the project environment for the view
    public void setupEnvironmentForView() 
    {
        // Order: state-saving parameter, then the faces-config phase listener, then the runtime
        // library. A failure in the first two is logged, not thrown, so the later steps still run.
        Context context = getIdeContext();
        Project project = context.getProject();

        _setDefaultFacesStateSavingMode(project);

        // Register the ADFm phase listener in faces-config.
        _setupFacesConfig( project );
        
        // add ADF Faces Runtime libraries to the project
        JProjectLibraries libs = JProjectLibraries.getInstance(project);
        libs.addLibrary("ADF Faces Runtime");
    }

    /**
     * Adds the ADF Faces filter to the web.xml.
     */
    protected void addAdditionalWebappFilters(
        WebApp webApp)
    {
        addJSPWebAppFilter(webApp,
                           "adfFaces", "oracle.adf.view.faces.webapp.AdfFacesFilter");
    }

    /**
     * Both lookups fail with the same log message and leave faces-config untouched.
     */
    private void _setupFacesConfig( Project project )
    {
        // Get the faces-config node, creating it if needed.
        FacesConfigNode facesConfigNode = FacesConfigNode.findAnyOrCreate(project);

        if (facesConfigNode == null)
        {
            _LOGGER.severe("[ADFFacesInteg] Cannot find faces-config node.");
            return;
        }


        FacesConfig facesConfig = facesConfigNode.getFacesConfig(project);
        if (facesConfig == null)
        {
            _LOGGER.severe("[ADFFacesInteg] Cannot find faces-config node.");
            return;
        }

        List lifecycleNodes = facesConfig.getLifeCycles();
        
        LifeCycle lifecycle = null;
        boolean addedNewLifeCycle = false;
        
        // A new lifecycle is attached to faces-config only inside the transaction below, and only
        // if the listener is actually added. Otherwise, the first existing lifecycle is used.
        if (lifecycleNodes.isEmpty()) {
            lifecycle = facesConfig.createLifeCycle();
            addedNewLifeCycle = true;
        } else {
            // use the first one.
            lifecycle = (LifeCycle) lifecycleNodes.get(0);
        }


        List phaseListenersNodes = lifecycle.getPhaseListeners();

        // Counts as registered when a listener has the exact ADF class name or is assignable to
        // that class.
        if (_isADFPhaseListenerRegistered(phaseListenersNodes, project) == false)
        {
            // BEGIN TRANSACTION
            facesConfig.startTransaction("Adding Faces-ADFm Phase Listener");

            try {
                // The listener and any new lifecycle are added in one transaction, so either both
                // are committed or both are rolled back.
                phaseListenersNodes.add("oracle.adf.controller.faces.lifecycle.ADFPhaseListener");
                
                // if we needed to create the lifecycle, add it
                // to the faces-config bean.
                if (addedNewLifeCycle)
                    facesConfig.getLifeCycles().add(lifecycle);
                
                facesConfig.commitTransaction();
            } catch (ThreadDeath death) {
                facesConfig.rollbackTransaction();
                // Propagate
                throw death;
            } catch (Throwable t) {
                facesConfig.rollbackTransaction();
                _LOGGER.log(Level.SEVERE, "[ADFFacesInteg] Could not add ADFm-Faces listener.", t);
            } 
            // END TRANSACTION
        }

    }


    private boolean _isADFPhaseListenerRegistered(List phaseListenersNodes, Project project)
    {
        Iterator ppIter = phaseListenersNodes.iterator();
        JavaManager jm = JavaManager.getJavaManager(project);
        // When this class cannot be found in the project, only an exact class-name match counts as
        // registered.
        JavaClass adfPhaseListenerClass = jm.getClass("oracle.adf.controller.faces.lifecycle.ADFPhaseListener");
        
        while(ppIter.hasNext())
        {
            // iterate the phase listeners
            JavaClass parsedPhaseListenerClass = null;
            String parsedPhaseListenerClassName = (String) ppIter.next();
            
            // test the string first, so that we don't need to parse it.
            if ("oracle.adf.controller.faces.lifecycle.ADFPhaseListener".equals(parsedPhaseListenerClassName))
                return true;
            
            // Null and empty names are skipped, and names are parsed only after the cheap string
            // test has failed.
            if (parsedPhaseListenerClassName != null && !"".equals(parsedPhaseListenerClassName)
                && adfPhaseListenerClass != null)
            {
                // parse if available
                parsedPhaseListenerClass = jm.getClass(parsedPhaseListenerClassName);
                
                // test to see if the listener extends or implements the ADF phase listener.
                if (parsedPhaseListenerClass != null
                    && adfPhaseListenerClass.isAssignableFrom(parsedPhaseListenerClass))
                {
                    return true;
                }
            }
        }

        // if we got thru the rest, then we
        // are not in here
        return false;
    }

    private void _setDefaultFacesStateSavingMode(Project project)
    {
        try
        {
            // Create web.xml node and get the object model
            WebAppNode webAppNode = WebAppNode.findOrCreateIn(project);
            WebApp webApp = webAppNode.getWebApp();
            
            
            // Sets javax.faces.STATE_SAVING_METHOD to "client". This runs on every view setup, and
            // any exception is logged and swallowed.
            webApp.addContextParam(_PARAM_STATE_SAVING, _DEFAULT_STATE_SAVING);
            webAppNode.commit();
        }
        catch (Exception e)
        {
            _LOGGER.log(Level.SEVERE, e.getMessage(), e);
        }
    }


    // initialize fields from constants
    private void initializeFields()
    {
        _ADF_FACES_PHASE_LISTENER_CLASS = "oracle.adf.controller.faces.lifecycle.ADFPhaseListener"; 
    }
    
    private static final Logger _LOGGER = Logger.getLogger( FacesDesignTimeContext.class.getName());
    
    private static final String _PARAM_STATE_SAVING = "javax.faces.STATE_SAVING_METHOD";
    private static final String _DEFAULT_STATE_SAVING = "client";
    
    private  String _ADF_FACES_PHASE_LISTENER_CLASS;
}
