package oracle.adfdt.view.faces;

import java.io.IOException;

import oracle.ide.model.Project;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.xml.j2ee.Param;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;

/**
 * Utility method used by the ADF Faces dt code - not intended for any other use.
 *
 */
public final class ADFFacesDTUtils {

  /**
   * Sets or changes the value of a context parameter.
   * @param p
   * @param paramName
   * @param paramValueToSet
   * @throws DeployException
   * @throws IOException
   */
  public static final void setConfigurationParameter(Project p, String paramName, String paramValueToSet) throws DeployException, IOException {
      // The node is committed only when a parameter was added or its value changed, so setting an
      // unchanged value writes nothing.
      boolean doCommit = false;
      // Add or change context parameter
      WebAppNode refWebAppNode = WebAppNode.findOrCreateIn(p);
      WebApp refWebApp = refWebAppNode.getWebApp();
      Param configParam = refWebApp.findContextParam(paramName);
      if (configParam == null) {
        refWebApp.addContextParam(paramName, paramValueToSet);
        doCommit = true;
      } else {
        // paramValueToSet must not be null when the parameter already exists, since equals is
        // called on it.
        if (!paramValueToSet.equals(configParam.getParamValue())) {
          configParam.setParamValue(paramValueToSet);
          doCommit = true;
        }
      }
      if (doCommit) refWebAppNode.commit();
     }
   }
